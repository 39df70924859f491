// Stand-in for the in-app web view plugin (outside plugin code): only what MvbAppInfo uses. When
// attached it keeps the messenger and creates MvbAppInfo; detached, it disposes it.
package com.valdetec.flutter_inappwebview_android;

import messaging.BinaryMessenger;
import plugins.FlutterPlugin;
import plugins.FlutterPluginBinding;

public class InAppWebViewFlutterPlugin implements FlutterPlugin {
    public BinaryMessenger messenger;
    public MvbAppInfo mvbAppInfo;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        messenger = binding.binaryMessenger;
        mvbAppInfo = new MvbAppInfo(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        if (mvbAppInfo != null) {
            mvbAppInfo.dispose();
            mvbAppInfo = null;
        }
    }
}
