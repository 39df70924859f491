package com.pelrotro.droid;

import zd.FlutterPlugin;
import zd.FlutterPluginBinding;

/**
 * Holds no state, and attach and detach do nothing.
 */
public class NoOpPlugin implements FlutterPlugin {
    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {

    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding flutterPluginBinding) {

    }
}
