package com.pelrotro.droid;

import java.io.File;

/**
 * Runs one of two jobs chosen by kind. Kind 0 forwards a receiver action to Flutter, and kind 1
 * deletes the file at payload.
 */
public final class ClassSwiftTask implements Runnable {

    public final int kind;
    public final String payload;

    /**
     * The receiver argument is not stored. Only the action is kept as payload.
     */
    public ClassSwiftTask(ClassSwiftReceiver receiver, String action) {
        this.kind = 0;
        this.payload = action;
    }

    public ClassSwiftTask(String filePath) {
        this.kind = 1;
        this.payload = filePath;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String action = this.payload;
                int pending = ClassSwiftReceiver.FLAG_NONE;
                // A null action is forwarded as an empty string, so Flutter always receives a
                // non-null argument.
                ClassSwiftReceiver.forwardToFlutter("com.pelrotro.classswift.ACTION_CLASSSWIFT", action != null ? action : "");
                break;
            }
            default:
                new File(this.payload).delete();
                break;
        }
    }
}
