/*
 * Callback pair a player invokes when audio playback starts and when it ends.
 */
package com.obvelix.FuzhuReader.activity.read;

public  interface AudioPlayerCallback {
    void playOver();
    void playStart();

}
