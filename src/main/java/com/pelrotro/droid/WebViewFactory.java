package com.pelrotro.droid;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.m5_2;
import de.BinaryMessenger;
import de.MessageCodec;
import de.MethodChannel;
import de.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;
import java.util.Objects;

/**
 * One class, three factories. Kind 0 builds a cast-in WebView, kind 1 wraps a video player looked
 * up by id, and kind 2 resolves an instance by integer id.
 */
public final class WebViewFactory extends PlatformViewFactory {
    public Object delegate;
    public final int kind;

    /**
     * Kind 0 reads delegate as a BinaryMessenger, and it must be assigned before create() runs.
     */
    public WebViewFactory(MessageCodec messageCodec) {
        super(messageCodec);
        this.kind = 0;
    }

    @Override // io.flutter.plugin.platform.PlatformViewFactory
    public final PlatformView create(Context context, int viewId, Object args) {
        switch (kind) {
            case 0:
                Map map = (Map) args;
                BinaryMessenger binaryMessenger = (BinaryMessenger) delegate;
                WebPlatformView webPlatformView = new WebPlatformView();
                // url, instanceId and session must all be present, since a missing key makes
                // toString() throw NullPointerException.
                String url = map.get("url").toString();
                map.get("instanceId").toString();
                webPlatformView.session = map.get("session").toString();
                webPlatformView.webView = new WebView(context);
                WebSettings settings = webPlatformView.webView.getSettings();
                settings.setDomStorageEnabled(true);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                webPlatformView.webView.setWebChromeClient(new WebChromeClient());
                webPlatformView.webView.setWebViewClient(new CastWebViewClient(webPlatformView));
                webPlatformView.webView.loadUrl(url);
                // The channel name is built from the prefix and viewId, so each view gets its own
                // channel.
                webPlatformView.channel = new MethodChannel(binaryMessenger, m5_2.i(viewId, "com.pelrotro.droid/cast_in_event_"));
                webPlatformView.channel.b(new a3.h(4, webPlatformView));
                return webPlatformView;
            case 1:
                ef.s_2 creationParams = (ef.s_2) args;
                Objects.requireNonNull(creationParams);
                long playerId = creationParams.a;
                // A playerId with no registered player fails here with NullPointerException.
                d1.o_2 videoPlayer = ((ef.x_2) ((LongSparseArray) ((a3.h) this.delegate).y).get(playerId)).e;
                return new ff.a_2(context, videoPlayer);
            default:
                Integer num = (Integer) args;
                // args must be a non-null Integer. Anything found that is neither a PlatformView
                // nor a View also throws.
                if (num == null) {
                    throw new IllegalStateException("An identifier is required to retrieve a View instance.");
                }
                Object instance = ((hf.c_2) this.delegate).e(num.intValue());
                if (instance instanceof PlatformView) {
                    return (PlatformView) instance;
                }
                if (instance instanceof View) {
                    return new ff.a_2((View) instance);
                }
                throw new IllegalStateException("Unable to find a PlatformView or View instance: " + args + ", " + instance);
        }
    }

    public WebViewFactory(a3.h plugin) {
        super(ef.b_2.a());
        this.kind = 1;
        this.delegate = plugin;
    }

    public WebViewFactory(hf.c_2 instanceManager) {
        super(StandardMessageCodec.INSTANCE);
        this.kind = 2;
        this.delegate = instanceManager;
    }
}
