// Stand-in for Baidu TTS (com.baidu.tts.client): speaks text with Android's TextToSpeech and reports
// its events to the SpeechSynthesizerListener. speak queues; pause stops the engine and keeps what is
// not spoken yet, which resume speaks on from the last character reached. The speaker is heard as a pitch.
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SpeechSynthesizer {

    /** Speed, 0-15, 5 is normal. */
    public static final String PARAM_SPEED = "spd";
    /** Speaker: 0 female, 1 male, 2 special male, 3 emotional male, 4 emotional child. */
    public static final String PARAM_SPEAKER = "per";
    /** Each speaker as a pitch of Android's voice, 1 being normal. */
    private static final float[] SPEAKER_PITCH = {1f, 0.7f, 0.55f, 0.85f, 1.5f};

    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    /** Utterances not finished yet, by id, in the order they were queued. */
    private final LinkedHashMap<String, String> pending = new LinkedHashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private TextToSpeech tts;
    private boolean ready;
    private boolean paused;
    private int nextId;
    /** Characters of the first pending utterance already spoken, and where its current run began. */
    private int spoken;
    private int runStart;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /** Takes effect from the next utterance spoken. */
    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /** Starts the engine; text spoken before it is ready waits for it. Returns 0, or -1 without a context. */
    public synchronized int initTts(TtsMode mode) {
        if (context == null) {
            return -1;
        }
        if (tts == null) {
            tts = new TextToSpeech(context, this::onInit);
            tts.setOnUtteranceProgressListener(new Progress());
        }
        return 0;
    }

    private synchronized void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (!ready) {
            listener.onError(null, new SpeechError(status, "TextToSpeech init failed"));
        } else if (!paused) {
            speakPending();
        }
    }

    /** Queues text; returns 0, or -1 before initTts. */
    public synchronized int speak(String text) {
        if (tts == null) {
            return -1;
        }
        String id = String.valueOf(nextId++);
        pending.put(id, text);
        if (ready && !paused) {
            speakOne(id, text);
        }
        return 0;
    }

    public synchronized int pause() {
        paused = true;
        if (tts != null) {
            tts.stop();
        }
        return 0;
    }

    public synchronized int resume() {
        if (paused) {
            paused = false;
            if (ready) {
                speakPending();
            }
        }
        return 0;
    }

    /** Drops everything queued. */
    public synchronized int stop() {
        pending.clear();
        spoken = 0;
        runStart = 0;
        paused = false;
        if (tts != null) {
            tts.stop();
        }
        return 0;
    }

    public synchronized void release() {
        stop();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
        instance = null;
    }

    private void speakPending() {
        runStart = spoken;
        boolean first = true;
        for (Map.Entry<String, String> utterance : pending.entrySet()) {
            speakOne(utterance.getKey(), first ? utterance.getValue().substring(spoken) : utterance.getValue());
            first = false;
        }
    }

    private void speakOne(String id, String text) {
        // Baidu's speed 0-15 with 5 as normal, to Android's rate with 1 as normal.
        String speed = params.get(PARAM_SPEED);
        tts.setSpeechRate(speed == null ? 1f : (Integer.parseInt(speed) + 1) / 6f);
        String speaker = params.get(PARAM_SPEAKER);
        tts.setPitch(speaker == null ? 1f : SPEAKER_PITCH[Integer.parseInt(speaker)]);
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, id);
    }

    private class Progress extends UtteranceProgressListener {

        @Override
        public void onStart(String utteranceId) {
            listener.onSynthesizeStart(utteranceId);
            listener.onSpeechStart(utteranceId);
        }

        @Override
        public void onAudioAvailable(String utteranceId, byte[] audio) {
            listener.onSynthesizeDataArrived(utteranceId, audio, spoken, 0);
        }

        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            synchronized (SpeechSynthesizer.this) {
                spoken = runStart + end;
            }
            listener.onSpeechProgressChanged(utteranceId, spoken);
        }

        @Override
        public void onDone(String utteranceId) {
            String text;
            synchronized (SpeechSynthesizer.this) {
                text = pending.remove(utteranceId);
                spoken = 0;
                runStart = 0;
            }
            if (text != null) {
                listener.onSynthesizeFinish(utteranceId);
                listener.onSpeechProgressChanged(utteranceId, text.length());
                listener.onSpeechFinish(utteranceId);
            }
        }

        @Override
        public void onError(String utteranceId, int errorCode) {
            synchronized (SpeechSynthesizer.this) {
                pending.remove(utteranceId);
                spoken = 0;
                runStart = 0;
            }
            listener.onError(utteranceId, new SpeechError(errorCode, "TextToSpeech error " + errorCode));
        }

        @Override
        public void onError(String utteranceId) {
            onError(utteranceId, TextToSpeech.ERROR);
        }
    }
}
