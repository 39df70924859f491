/*
 * Speech SDK session event listener that only prints to standard output: eventType 0 prints the
 * started message and every other value prints the stopped message. Neither the sender nor the
 * event arguments are read.
 */
package com.pelrotro.droid;

import com.microsoft.cognitiveservices.speech.util.EventHandler;

// Speech SDK session 事件 handler：sessionStarted(0) / sessionStopped(1)，由 SpeechTranscriptionTask 註冊。
public final class SessionEventHandler implements EventHandler {
    // 0:sessionStarted 1:sessionStopped
    private final int eventType;

    public SessionEventHandler(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public void onEvent(Object s, Object e) {
        switch (eventType) {
            case 0:
                {
                    System.out.println("\n    Session started event.");
                    break;
                }
            default:
                {
                    System.out.println("\n    Session stopped event.");
                }
        }
    }
}
