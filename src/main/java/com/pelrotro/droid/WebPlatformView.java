/*
 * Per-view state of a cast in view, created by WebViewFactory: the WebView Flutter shows, the
 * session from the creation arguments and the view's method channel. dispose destroys the WebView
 * and clears the field. After that getView returns null and CastWebViewClient skips its delayed
 * task.
 */
package com.pelrotro.droid;

import android.view.View;
import android.webkit.WebView;

import messaging.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

public final class WebPlatformView implements PlatformView {
    public MethodChannel channel;
    public String session;
    public WebView webView;

    @Override // io.flutter.plugin.platform.PlatformView
    public final void dispose() {
        WebView webView = this.webView;
        // The null check makes a second dispose do nothing.
        if (webView != null) {
            webView.removeAllViews();
            this.webView.clearHistory();
            this.webView.clearCache(true);
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override // io.flutter.plugin.platform.PlatformView
    public final View getView() {
        return this.webView;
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
