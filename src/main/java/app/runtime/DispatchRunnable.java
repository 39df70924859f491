package app.runtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.pelrotro.droid.CastListJsBridge;
import com.pelrotro.droid.CastWebView;
import com.pelrotro.droid.CastWebViewClient;
import com.pelrotro.droid.ClassSwiftHelperTask;
import com.pelrotro.droid.ClassSwiftServiceManager;
import com.pelrotro.droid.MainActivity;
import com.pelrotro.droid.MainBroadcastReceiver;
import com.pelrotro.droid.WebPlatformView;

import org.json.JSONObject;
import org.webrtc.ScreenCapturerAndroid;

import screencast.P2pClientHelper;
import screencast.P2pClientShellManager;

import xk.j_2;

import rtc.RtcStreamHolder;

/**
 * Runs one of many small tasks chosen by kind. The target's type depends on kind, and a mismatched
 * pair fails with ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 8:
                WebPlatformView webPlatformView = ((CastWebViewClient) this.target).platformView;
                WebView webView = webPlatformView.webView;
                if (webView != null) {
                    // JSONObject.quote escapes the session text into a valid JavaScript string
                    // literal. The channel is notified even when there is no WebView.
                    webView.evaluateJavascript("setSession(" + JSONObject.quote(String.valueOf(webPlatformView.session)) + ");", null);
                }
                webPlatformView.channel.invokeMethod("processCastStatusMqtt", Boolean.TRUE, null);
                return;
            case 9:
                ((CastListJsBridge) this.target).webView.loaded = false;
                return;
            case 11:
                ClassSwiftServiceManager classSwiftServiceManager = (ClassSwiftServiceManager) this.target;
                // Cleared before the listener runs, so the listener sees no pending reconnect
                // task.
                classSwiftServiceManager.reconnectTask = null;
                ClassSwiftHelperTask classSwiftHelperTask = classSwiftServiceManager.listener;
                if (classSwiftHelperTask != null) {
                    classSwiftHelperTask.run();
                    return;
                }
                return;
            case 12:
                ((MainActivity) this.target).castStatusChannel.invokeMethod("onCastOutScreenSuccess", null, null);
                return;
            case 13:
                CastWebView castWebView = ((MainBroadcastReceiver) this.target).activity.castWebView;
                if (castWebView != null) {
                    WebView webView2 = castWebView.view;
                    if (webView2 != null) {
                        webView2.evaluateJavascript("cancelCastOut();", null);
                    }
                    // Each cast-out resource is closed or released and its field nulled, so a
                    // repeated run skips what is already gone.
                    P2pClientShellManager p2pClientShellManager = P2pClientHelper.getInstance().shellManager;
                    if (p2pClientShellManager != null) {
                        Log.e("i", "disposeCastOutWhenMediaProjectionOnStop: ");
                        j_2 remoteConnection = p2pClientShellManager.castOutStream;
                        if (remoteConnection != null) {
                            remoteConnection.close();
                            p2pClientShellManager.castOutStream = null;
                        }
                        ScreenCapturerAndroid screenCapturerAndroid = p2pClientShellManager.capturer;
                        if (screenCapturerAndroid != null) {
                            screenCapturerAndroid.stopCapture();
                            p2pClientShellManager.capturer.dispose();
                            p2pClientShellManager.capturer = null;
                        }
                        RtcStreamHolder rtcStreamHolder = p2pClientShellManager.sessionHandle;
                        if (rtcStreamHolder != null) {
                            rtcStreamHolder.dispose();
                            p2pClientShellManager.sessionHandle = null;
                        }
                        p2pClientShellManager.castOutActive = false;
                    }
                    // Sent whenever the fragment exists, even with no shell manager.
                    castWebView.channel.invokeMethod("cancelCastOutWhenMediaProjectionOnStop", null, null);
                    return;
                }
                return;
        }
    }

}
