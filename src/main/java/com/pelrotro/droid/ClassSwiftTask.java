package com.pelrotro.droid;

import java.io.File;

/**
 * Runs one of two jobs chosen by kind. Kind 0 forwards a receiver's payload to Flutter, and kind 1
 * deletes the file at payload.
 */
public final class ClassSwiftTask implements Runnable {

    public final int kind;
    public final String payload;

    /**
     * The receiver argument is not stored. Only the payload is kept.
     */
    public ClassSwiftTask(ClassSwiftReceiver receiver, String payload) {
        this.kind = 0;
        this.payload = payload;
    }

    public ClassSwiftTask(String filePath) {
        this.kind = 1;
        this.payload = filePath;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // A null payload is forwarded as an empty string, so Flutter always receives a
                // non-null argument.
                ClassSwiftReceiver.forwardToFlutter("com.pelrotro.classswift.ACTION_CLASSSWIFT", payload != null ? payload : "");
                break;
            }
            default:
                new File(this.payload).delete();
                break;
        }
    }
}
