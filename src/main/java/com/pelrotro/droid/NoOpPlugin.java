/*
 * Flutter plugin with empty attach and detach methods; registering it sets up no channels or
 * views.
 */
package com.pelrotro.droid;

import plugins.FlutterPlugin;
import plugins.FlutterPluginBinding;

public class NoOpPlugin implements FlutterPlugin {
    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {

    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding flutterPluginBinding) {

    }
}
