/*
 * Bridges page JavaScript in a CastWebView to Dart. The action methods post tasks to the view's
 * main-looper handler, and those tasks invoke methods on the view's channel. The getters return
 * the instanceId and session taken from the creation arguments.
 */
package com.pelrotro.droid;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.android.gms.internal.measurement.AppHelpers;

public final class CastJsInterface {
    public final CastWebView webView;

    public CastJsInterface(CastWebView castWebView) {
        this.webView = castWebView;
    }

    @JavascriptInterface
    public void castInPlay() {
        Log.e("j", "castInPlay: ");
        // JavascriptInterface methods run on a WebView background thread, so the channel call is
        // moved to the main thread through the handler.
        this.webView.handler.post(new CastPlayStopTask(this, 0));
    }

    @JavascriptInterface
    public void castInStop() {
        Log.e("j", "castInStop: ");
        this.webView.handler.post(new CastPlayStopTask(this, 1));
    }

    @JavascriptInterface
    public void castRequest(boolean requested, String user, String detail, boolean castIn) {
        Log.e("j", "castRequest: " + requested + ", user: " + user);
        // Only user and castIn go into the task, and castIn chooses between castInRequest and
        // castOutRequest.
        this.webView.handler.post(new CastTask(0, this, user, castIn));
    }

    @JavascriptInterface
    public String getInstanceId() {
        AppHelpers.logError(new StringBuilder("getInstanceId: "), this.webView.instanceId, "j");
        return this.webView.instanceId;
    }

    @JavascriptInterface
    public String getSession() {
        AppHelpers.logError(new StringBuilder("getSession: "), this.webView.session, "j");
        return this.webView.session;
    }
}
