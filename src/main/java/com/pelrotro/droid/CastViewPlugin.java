/*
 * Registers two platform view types when attached to the Flutter engine: cast_list_view, built by
 * CastListViewFactory, and cast_in_view, built by WebViewFactory. Both factories share the
 * engine's messenger and the standard codec.
 */
package com.pelrotro.droid;

import messaging.BinaryMessenger;
import de.StandardMessageCodec;
import plugins.FlutterPlugin;
import plugins.FlutterPluginBinding;

public class CastViewPlugin implements FlutterPlugin {
    public MainActivity activity;
    public CastListViewFactory listFactory;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        BinaryMessenger binaryMessenger = flutterPluginBinding.binaryMessenger;
        StandardMessageCodec codec = StandardMessageCodec.INSTANCE;
        CastListViewFactory castListViewFactory = new CastListViewFactory(codec);
        castListViewFactory.messenger = binaryMessenger;
        // activity is copied at this point, so it must be set before the engine attaches;
        // CastListViewFactory.create writes to it and fails if it is null.
        castListViewFactory.activity = activity;
        this.listFactory = castListViewFactory;
        io.flutter.plugin.platform.m_2 registry = (io.flutter.plugin.platform.m_2) flutterPluginBinding.platformViewRegistry;
        registry.c("plugins.flutter.io/cast_list_view", castListViewFactory);
        WebViewFactory webViewFactory = new WebViewFactory(codec);
        webViewFactory.delegate = binaryMessenger;
        registry.c("plugins.flutter.io/cast_in_view", webViewFactory);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding flutterPluginBinding) {

    }
}
