/*
 * Runs on the main thread after CastJsInterface posts it and forwards a play or stop event to
 * Dart. Action 0 invokes castInPlay and any other action invokes castInStop, both with no
 * arguments and no result callback.
 */
package com.pelrotro.droid;

public final class CastPlayStopTask implements Runnable {
    public final int action;
    public final CastJsInterface owner;

    public CastPlayStopTask(CastJsInterface castJsInterface, int action) {
        this.action = action;
        this.owner = castJsInterface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (action) {
            case 0:
                this.owner.webView.channel.invokeMethod("castInPlay", null, null);
                return;
            default:
                this.owner.webView.channel.invokeMethod("castInStop", null, null);
                return;
        }
    }
}
