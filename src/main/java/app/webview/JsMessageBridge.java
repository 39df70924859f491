/*
 * Exposes a postMessage method to WebView JavaScript under a channel name and forwards each
 * message to the main thread through the hub's activity.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import app.runtime.TaskRunnable;

public final class JsMessageBridge {
    public final String channelName;
    public final MessageHub hub;

    public JsMessageBridge(String channelName, MessageHub hub) {
        this.channelName = channelName;
        this.hub = hub;
    }

    @JavascriptInterface
    public void postMessage(String data) {
        // JavaScript calls this on a WebView background thread, so the data is wrapped in a task
        // and handed to runOnMainThread.
        hub.activity.runOnMainThread(new TaskRunnable(26, this, data));
    }
}
