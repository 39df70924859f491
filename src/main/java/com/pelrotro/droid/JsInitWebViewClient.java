/*
 * WebViewClient whose behaviour is chosen by mode. Mode 0, used for cast list views, owns a
 * CastWebView and initialises the page after each load; other modes keep the default WebViewClient
 * behaviour.
 */
package com.pelrotro.droid;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

public final class JsInitWebViewClient extends WebViewClient {
    public final int mode;
    public final Object owner;

    public JsInitWebViewClient(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        switch (mode) {
            case 0 -> {
                CastWebView castWebView = (CastWebView) owner;
                // JSONObject.quote turns each value into an escaped JavaScript string literal, so
                // instanceId abc and session s1 give init("abc");setSession("s1"); and a quote
                // inside a value cannot end the literal. This runs on every finished load, reloads
                // included.
                webView.evaluateJavascript("init(" + JSONObject.quote(castWebView.instanceId) + ");setSession(" + JSONObject.quote(castWebView.session) + ");", null);
                castWebView.channel.invokeMethod("onPageFinished", null, null);
            }
            default -> super.onPageFinished(webView, url);
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (mode) {
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
