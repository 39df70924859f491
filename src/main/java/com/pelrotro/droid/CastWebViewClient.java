/*
 * Page client of a cast in view. Once a page finishes loading and the view is still live, it
 * schedules a DispatchRunnable on the main thread one second later, and it keeps every link inside
 * the WebView.
 */
package com.pelrotro.droid;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.runtime.DispatchRunnable;

public final class CastWebViewClient extends WebViewClient {
    public final WebPlatformView platformView;

    public CastWebViewClient(WebPlatformView webPlatformView) {
        this.platformView = webPlatformView;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        // A disposed WebPlatformView has a null webView, so nothing is scheduled for it.
        if (this.platformView.webView == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(8, this), 1000L);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }
}
