/*
 * Runnable posted by CastJsInterface.castRequest to send a cast request to Dart on the main
 * thread. Only mode 0 does anything: it treats target as the CastJsInterface, argument as the user
 * string and flag as castIn, with true sending castInRequest and false castOutRequest. Any other
 * mode returns without effect.
 */
package com.pelrotro.droid;

public final class CastTask implements Runnable {
    public final Object argument;
    public final boolean flag;
    public final int mode;
    public final Object target;

    public CastTask(int mode, Object target, Object argument, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0 -> {
                CastJsInterface castJsInterface = (CastJsInterface) target;
                String user = (String) argument;
                CastWebView castWebView = castJsInterface.webView;
                if (this.flag) {
                    castWebView.channel.invokeMethod("castInRequest", user, null);
                } else {
                    castWebView.channel.invokeMethod("castOutRequest", user, null);
                }
            }
        }
    }
}
