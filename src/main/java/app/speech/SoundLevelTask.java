/*
 * Forwards one RMS sound-level reading to the wrapper's channel as a soundLevelChange call, and
 * skips it when no channel is set.
 */
package app.speech;

import de.p;

public final class SoundLevelTask implements Runnable {
    public final float rmsLevel;
    public final SpeechRecognizerWrapper recognizer;

    public SoundLevelTask(SpeechRecognizerWrapper recognizer, float rmsLevel) {
        this.recognizer = recognizer;
        this.rmsLevel = rmsLevel;
    }

    @Override
    public final void run() {
        p methodChannel = this.recognizer.channel;
        if (methodChannel != null) {
            methodChannel.a("soundLevelChange", Float.valueOf(this.rmsLevel), null);
        }
    }
}
