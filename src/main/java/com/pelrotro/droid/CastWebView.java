/*
 * Per-view state of a cast list view, filled in by CastListViewFactory and shared by its
 * JavaScript bridges, tasks and page client. Flutter shows the WebView returned by getView.
 * dispose tears that WebView down and clears the field, after which getView returns null.
 */
package com.pelrotro.droid;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import messaging.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

public final class CastWebView implements PlatformView {
    public MainActivity activity;
    public MethodChannel channel;
    public Handler handler;
    public String instanceId;
    public boolean loaded;
    public String session;
    public WebView view;

    @Override // io.flutter.plugin.platform.PlatformView
    public final void dispose() {
        WebView webView = this.view;
        // The null check lets dispose run more than once. History and cache are cleared before
        // destroy, and the field is dropped so the destroyed WebView is not reached again.
        if (webView != null) {
            webView.removeAllViews();
            this.view.clearHistory();
            this.view.clearCache(true);
            this.view.destroy();
            this.view = null;
        }
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public final View getView() {
        return this.view;
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public final void onFlutterViewAttached(View view) {
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public final void onFlutterViewDetached() {
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public final void onInputConnectionLocked() {
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public final void onInputConnectionUnlocked() {
    }
}
