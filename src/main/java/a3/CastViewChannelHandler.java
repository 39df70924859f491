package a3;

import channel.MethodCall;
import channel.MethodCallHandler;
import messaging.MethodResult;

/**
 * The handler of a cast view's own channel: kind 4 for a cast-in view (view is its
 * WebPlatformView), kind 5 for the cast list view (view is its CastWebView). The views only send
 * on these channels; no call from Flutter is handled, so every call is answered notImplemented.
 */
public final class CastViewChannelHandler implements MethodCallHandler {
    public final int kind;
    public final Object view;

    public CastViewChannelHandler(int kind, Object view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        result.notImplemented();
    }
}
