/*
 * Builds the cast in platform view. The constructor always sets kind to 0, so create always takes
 * the default branch. That branch reads url and session, sets up a WebView with JavaScript, wide
 * viewport and zoom, and attaches a CastWebViewClient. It then loads the url unchanged and opens a
 * per-view method channel handled by CastViewChannelHandler. Unlike CastListViewFactory, it adds
 * no JavaScript bridges.
 */
package com.pelrotro.droid;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.AppHelpers;
import messaging.BinaryMessenger;
import codec.MessageCodec;
import messaging.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public final class WebViewFactory extends PlatformViewFactory {
    /**
     * Holds the BinaryMessenger set by CastViewPlugin; create casts it back, so any other type
     * stored here throws a ClassCastException.
     */
    public Object delegate;
    public final int kind;

    public WebViewFactory(MessageCodec messageCodec) {
        super(messageCodec);
        this.kind = 0;
    }

    @Override // io.flutter.plugin.platform.PlatformViewFactory
    public final PlatformView create(Context context, int viewId, Object args) {
        switch (kind) {
            default: // kind 0; kinds 1 and 2 are in WebViewFactory.2.java, out of the build
                Map map = (Map) args;
                BinaryMessenger binaryMessenger = (BinaryMessenger) delegate;
                WebPlatformView webPlatformView = new WebPlatformView();
                String url = map.get("url").toString();
                // args must still carry instanceId, because a missing key throws a
                // NullPointerException here.
                map.get("instanceId").toString();
                webPlatformView.session = map.get("session").toString();
                webPlatformView.webView = new WebView(context);
                WebSettings settings = webPlatformView.webView.getSettings();
                settings.setDomStorageEnabled(true);
                // Overview mode with a wide viewport lays out the page at its viewport width and
                // zooms out to fit the view.
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setJavaScriptEnabled(true);
                // Lets page scripts open windows through window.open without a user gesture.
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                webPlatformView.webView.setWebChromeClient(new WebChromeClient());
                webPlatformView.webView.setWebViewClient(new CastWebViewClient(webPlatformView));
                webPlatformView.webView.loadUrl(url);
                webPlatformView.channel = new MethodChannel(binaryMessenger, AppHelpers.numbered(viewId, "com.pelrotro.droid/cast_in_event_"));
                webPlatformView.channel.setMethodCallHandler(new a3.CastViewChannelHandler(4, webPlatformView));
                return webPlatformView;
        }
    }
}
