/*
 * Builds one CastWebView for each request to create a cast list platform view. It reads url,
 * instanceId, session and deviceModel from the creation arguments and sets up a JavaScript-enabled
 * WebView with two bridges and a page client that initialises the page. It then loads the url with
 * a query picked by WebView version and device check, and opens a method channel for the view. The
 * bridges and the client all share the returned CastWebView, where JavaScript, the main-thread
 * handler and the Dart channel meet.
 */
package com.pelrotro.droid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.AppHelpers;

import messaging.BinaryMessenger;
import codec.MessageCodec;
import messaging.MethodChannel;

import screencast.P2pClientHelper;
import screencast.P2pClientShellManager;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import app.core2.FileStorageHelper;
import app.core2.WebViewVersionHelper;

import java.util.Map;

/**
 * activity and messenger must be set before create() runs, as CastViewPlugin does. The webView
 * field, and the activity's castWebView it is handed on to, keep only the most recently
 * created view.
 */
public final class CastListViewFactory extends PlatformViewFactory {
    public MainActivity activity;
    public BinaryMessenger messenger;
    public CastWebView webView;

    public CastListViewFactory(MessageCodec messageCodec) {
        super(messageCodec);
    }

    @Override // io.flutter.plugin.platform.PlatformViewFactory
    @SuppressLint({"SetJavaScriptEnabled"})
    public final PlatformView create(Context context, int viewId, Object args) {
        // args must be a Map holding url, instanceId, session and deviceModel; a missing key makes
        // toString throw a NullPointerException before any view is built.
        Map map = (Map) args;
        CastWebView castWebView = new CastWebView();
        // CastJsInterface posts its tasks to this handler, so its channel calls run on the main
        // thread.
        castWebView.handler = new Handler(Looper.getMainLooper());
        castWebView.loaded = false;
        String url = map.get("url").toString();
        castWebView.instanceId = map.get("instanceId").toString();
        castWebView.session = map.get("session").toString();
        String deviceModel = map.get("deviceModel").toString();
        try {
            castWebView.activity = activity;
        } catch (ClassCastException unused) {
        }
        // When P2pClientHelper already has a shell manager, that manager receives the same
        // activity as the view.
        P2pClientHelper instance = P2pClientHelper.getInstance();
        P2pClientShellManager p2pClientShellManager = instance.shellManager;
        if (p2pClientShellManager != null) {
            p2pClientShellManager.activity = castWebView.activity;
        }
        // Remote debugging of the page is opened only in a debuggable build.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebView webView = new WebView(context);
        castWebView.view = webView;
        webView.setSoundEffectsEnabled(false);
        // The hardware layer is applied only for these two device models.
        if (deviceModel.equals("IFP50_3_9850") || deviceModel.equals("VBS100")) {
            castWebView.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        WebSettings settings = castWebView.view.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        // callbackObj and ExternalInterface are the global names under which the page reaches the
        // two bridges.
        castWebView.view.addJavascriptInterface(new CastJsInterface(castWebView), "callbackObj");
        castWebView.view.addJavascriptInterface(new CastListJsBridge(castWebView), "ExternalInterface");
        WebView webView2 = castWebView.view;
        if (webView2 != null) {
            webView2.setWebViewClient(new JsInitWebViewClient(0, castWebView));
        }
        // The query is appended with '?', so url is expected to carry no query of its own. For
        // example, page.html becomes page.html?host=mvba&in=off when the WebView is not new
        // enough, page.html?host=mvba&out=off when isArcDevice is true, and page.html?host=mvba
        // otherwise.
        if (!WebViewVersionHelper.isWebViewVersionNewEnough(activity)) {
            castWebView.view.loadUrl(url + "?host=mvba&in=off");
        } else {
            if (FileStorageHelper.isArcDevice(castWebView.view.getContext())) {
                castWebView.view.loadUrl(url + "?host=mvba&out=off");
            } else {
                castWebView.view.loadUrl(url + "?host=mvba");
            }
        }
        // The channel is assigned after loadUrl, but loading finishes asynchronously on the main
        // thread, so JsInitWebViewClient finds it set when it sends onPageFinished. The channel
        // name is built from viewId, giving each view a separate channel.
        castWebView.channel = new MethodChannel(messenger, AppHelpers.numbered(viewId, "com.pelrotro.droid/cast_list_event_"));
        castWebView.channel.setMethodCallHandler(new a3.CastViewChannelHandler(5, castWebView));
        this.webView = castWebView;
        activity.castWebView = castWebView;
        return castWebView;
    }
}
