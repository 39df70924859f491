/*
 * Second JavaScript bridge of a CastWebView. castInList only logs the list, while castOutList
 * hands the list, together with this bridge, to a TaskRunnable on the main thread.
 */
package com.pelrotro.droid;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import app.runtime.TaskRunnable;

public final class CastListJsBridge {
    public final CastWebView webView;

    public CastListJsBridge(CastWebView castWebView) {
        this.webView = castWebView;
    }

    @JavascriptInterface
    public void castInList(String list) {
        Log.e("j", "castInList: " + list);
    }

    @JavascriptInterface
    public void castOutList(final String list) {
        Log.e("j", "castOutList: " + list);
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(10, this, list));
    }
}
