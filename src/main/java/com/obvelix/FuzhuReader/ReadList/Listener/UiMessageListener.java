/*
 * Sends TTS events to a UI Handler. Playback progress is posted as UI_CHANGE_INPUT_TEXT_SELECTION
 * and synthesis progress as UI_CHANGE_SYNTHES_TEXT_SELECTION, each with the value in arg1. Text
 * events are logged by the parent first, then posted with what set to PRINT and the string in obj.
 */
package com.obvelix.FuzhuReader.ReadList.Listener;

import android.os.Handler;
import android.os.Message;

/**
 * 语音播放百分比的监听器
 *
 */

public class UiMessageListener extends MessageListener {

    private static final String TAG = "logcat";


    private Handler mainHandler;


    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        // This path has no null check, so a null handler throws here even though text messages
        // tolerate it.
        mainHandler.sendMessage(mainHandler.obtainMessage(MainHandlerConstant.UI_CHANGE_INPUT_TEXT_SELECTION, progress, 0));
    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {
        mainHandler.sendMessage(mainHandler.obtainMessage(MainHandlerConstant.UI_CHANGE_SYNTHES_TEXT_SELECTION, i, 0));
    }

    protected void sendMessage(String message) {
        sendMessage(message, false);
    }

    @Override
    protected void sendMessage(String message, boolean isError) {
        sendMessage(message, isError, MainHandlerConstant.PRINT);
    }

    /**
     * Logs through the parent first. A handler message is sent only when a handler exists, so
     * logging still works with a null handler.
     */
    protected void sendMessage(String message, boolean isError, int what) {
        super.sendMessage(message, isError);
        if (mainHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = message;
            mainHandler.sendMessage(msg);
        }
    }

}
