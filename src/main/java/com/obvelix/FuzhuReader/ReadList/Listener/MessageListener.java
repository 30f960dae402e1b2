/*
 * Implements the Baidu TTS synthesizer callbacks by writing each event to the log under tag
 * MessageListener. Errors go to the error level and everything else to info. Each text event
 * funnels into sendMessage(String, boolean), which subclasses override to send the text elsewhere
 * as well. The four-argument data callback delegates to a three-argument overload, so a subclass
 * can override the simpler one.
 */
package com.obvelix.FuzhuReader.ReadList.Listener;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

public class MessageListener implements SpeechSynthesizerListener, MainHandlerConstant {

    private static final String TAG = "MessageListener";

    @Override
    public void onSynthesizeStart(String utteranceId) {
        sendMessage("准备开始合成,序列号:" + utteranceId);
    }

    /**
     * This is not a library callback; it receives synthesis progress from the four-argument
     * override below, and the extra argument is dropped.
     */
    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int i){
        Log.i(TAG,"合成进度回调, progress：" + i + ";序列号:" + utteranceId );
    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {
        onSynthesizeDataArrived(s, bytes, i);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        sendMessage("合成结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        sendMessage("播放开始回调, 序列号:" + utteranceId);
    }

    /**
     * Playback progress is ignored here; UiMessageListener forwards it to its Handler.
     */
    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        sendMessage("播放结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        sendErrorMessage("错误发生：" + speechError.description + "，错误编码："
                + speechError.code + "，序列号:" + utteranceId);
    }
    private void sendErrorMessage(String message) {
        sendMessage(message, true);
    }

    private void sendMessage(String message) {
        sendMessage(message, false);
    }

    /**
     * It is protected so a subclass can override it. The private one-argument helpers reach it
     * through dynamic dispatch, so such an override applies to every event.
     */
    protected void sendMessage(String message, boolean isError) {
        if (isError) {
            Log.e(TAG, message);
        } else {
            Log.i(TAG, message);
        }
    }

}
