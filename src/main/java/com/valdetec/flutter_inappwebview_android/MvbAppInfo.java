/*
 * Holds the latest user token, instance id and app-info string sent from the Dart side over a
 * method channel, exposed in public fields for other plugin code. The constructor binds the
 * channel to the plugin's messenger with this handler, and dispose unbinds it.
 */
package com.valdetec.flutter_inappwebview_android;

import channel.MethodCall;
import channel.MethodCallHandler;
import messaging.MethodResult;
import messaging.MethodChannel;

public class MvbAppInfo implements MethodCallHandler {

    public String userToken = "";
    public String instanceId = "";
    public String appInfoForOG = "";

    public InAppWebViewFlutterPlugin plugin;
    public MethodChannel channel;
    public MvbAppInfo(final InAppWebViewFlutterPlugin plugin) {
        this.plugin = plugin;
        channel = new MethodChannel(plugin.messenger, "com.pelrotro.myviewboard/browser_user_token");
        channel.setMethodCallHandler(this);
    }

    public void dispose() {
        channel.setMethodCallHandler(null);
        plugin = null;
    }

    @Override
    public void onMethodCall(final MethodCall call, final MethodResult result) {
        switch (call.method) {
            case "refreshMvbAppInfo":
                // Each cast throws ClassCastException for a non-String argument; a successful call
                // replaces all three fields together.
                this.userToken = (String) call.argument("token");
                this.instanceId = (String) call.argument("instanceId");
                this.appInfoForOG = (String) call.argument("appInfoForOG");
                result.success(true);
                break;
            default:
                result.notImplemented();
        }
    }
}
