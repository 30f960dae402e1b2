// Stand-in for Baidu TTS (com.baidu.tts.client): online, offline or mixed synthesis. Android's
// TextToSpeech engine decides that itself, so every mode runs the same.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
