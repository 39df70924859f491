package app.webview;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import app.bridge.MessageTransport;
import app.bridge.PayloadCodec;
import app.callback.ResultCallback;
import app.channel.MessageChannel;
import app.collections.PigeonArgs;
import app.core.SharedFacade;
import app.core2.ImageEncoder;
import app.lang.Checks;
import app.runtime.TaskRunnable;
import com.google.android.gms.internal.measurement.m5_2;
import com.google.android.gms.measurement.internal.u1_2;
import java.nio.ByteBuffer;

/**
 * Runs one of three jobs chosen by mode. The meaning of stringArg and the three Object fields
 * depends on mode, so each constructor fixes its own mapping.
 */
public final class WebViewCallbackTask implements Runnable {
    // 0 = login request callback, 1 = HTTP auth request callback, 2 = video frame extraction
    public final int mode;
    public final Object owner;
    public final String stringArg;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Video frame job (mode 2). positionMs is in milliseconds and quality is handed to the JPEG
     * encoder.
     */
    public WebViewCallbackTask(u1_2 measurement, String path, Long positionMs, Long quality, ResultCallback callback) {
        mode = 2;
        owner = measurement;
        stringArg = path;
        firstArg = positionMs;
        secondArg = quality;
        thirdArg = callback;
    }

    /**
     * Login request job (mode 0): realm goes in stringArg, account in secondArg and args in
     * thirdArg.
     */
    public WebViewCallbackTask(WebViewClientHost host, WebView webView, String realm, String account, String args) {
        mode = 0;
        owner = host;
        firstArg = webView;
        stringArg = realm;
        secondArg = account;
        thirdArg = args;
    }

    /**
     * HTTP auth job (mode 1): hostName goes in stringArg, realm in secondArg and the handler in
     * thirdArg.
     */
    public WebViewCallbackTask(WebViewClientHost host, WebView webView, HttpAuthHandler handler, String hostName, String realm) {
        mode = 1;
        owner = host;
        firstArg = webView;
        thirdArg = handler;
        stringArg = hostName;
        secondArg = realm;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                WebViewClientHost client = (WebViewClientHost) owner;
                WebView webView = (WebView) firstArg;
                String account = (String) secondArg;
                String argsArg = (String) thirdArg;
                ReplyWrapper wrapper = new ReplyWrapper(2);
                ClientCallbacks callbacks = client.callbacks;
                callbacks.getClass();
                Checks.checkNotNull(webView, "viewArg");
                String realm = stringArg;
                Checks.checkNotNull(realm, "realmArg");
                Checks.checkNotNull(argsArg, "argsArg");
                SharedFacade facade = callbacks.facade;
                facade.getClass();
                // If the client is not registered, only an error is reported and no message is
                // sent.
                if (!((InstanceRegistry) facade.delegate).containsInstance(client)) {
                    m5_2.r("missing-instance-error", "Callback to `WebViewClient.onReceivedLoginRequest` failed because native instance was not in the instance manager.", "");
                } else {
                    MessageTransport messenger = (MessageTransport) facade.owner;
                    PayloadCodec codec = facade.getBridge();
                    // The argument order client, view, realm, account, args is the order the
                    // channel receives.
                    new MessageChannel(13, messenger, codec, null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest").send(PigeonArgs.of(client, webView, realm, account, argsArg), new ReplyHandler(5, wrapper));
                }
                return;
            }
            case 1: {
                WebViewClientHost client2 = (WebViewClientHost) owner;
                WebView webView2 = (WebView) firstArg;
                HttpAuthHandler handler = (HttpAuthHandler) thirdArg;
                String realmArg2 = (String) secondArg;
                ReplyWrapper wrapper2 = new ReplyWrapper(2);
                ClientCallbacks callbacks2 = client2.callbacks;
                callbacks2.getClass();
                Checks.checkNotNull(webView2, "webViewArg");
                Checks.checkNotNull(handler, "handlerArg");
                String hostArg = stringArg;
                Checks.checkNotNull(hostArg, "hostArg");
                Checks.checkNotNull(realmArg2, "realmArg");
                SharedFacade facade2 = callbacks2.facade;
                facade2.getClass();
                if (!((InstanceRegistry) facade2.delegate).containsInstance(client2)) {
                    m5_2.r("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpAuthRequest` failed because native instance was not in the instance manager.", "");
                } else {
                    // Arguments are sent in the order client, view, handler, host, realm.
                    new MessageChannel(13, (MessageTransport) facade2.owner, facade2.getBridge(), null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest").send(PigeonArgs.of(client2, webView2, handler, hostArg, realmArg2), new ReplyHandler(12, wrapper2));
                }
                return;
            }
            default: {
                u1_2 receiver = (u1_2) owner;
                String path = stringArg;
                Long positionArg = (Long) firstArg;
                Long qualityArg = (Long) secondArg;
                ResultCallback callback = (ResultCallback) thirdArg;
                long positionMs = positionArg.longValue();
                int quality = qualityArg.intValue();
                // Stays null unless a frame is encoded. The callback gets the value either way,
                // posted through the handler.
                byte[] jpegBytes = null;
                MediaExtractor e = new MediaExtractor();
                MediaCodec codec = null;
                ImageReader imageReader = null;
                try {
                    e.setDataSource(path);
                    MediaFormat fmt = null;
                    int videoTrackIndex = -1;
                    for (int i = 0; i < e.getTrackCount(); i++) {
                        MediaFormat mf = e.getTrackFormat(i);
                        String mime = mf.getString("mime");
                        // Only the first track with a "video/" MIME type is used. With no such
                        // track nothing is decoded and the result is null.
                        if (mime != null && mime.startsWith("video/")) {
                            videoTrackIndex = i;
                            fmt = mf;
                            break;
                        }
                    }
                    if (videoTrackIndex >= 0 && fmt != null) {
                        int width = fmt.getInteger("width");
                        int height = fmt.getInteger("height");
                        String mimeType = fmt.getString("mime");
                        e.selectTrack(videoTrackIndex);
                        // Converts milliseconds to microseconds, and negative positions become 0.
                        // For example, 1500 ms gives 1,500,000 µs.
                        long seekUs = Math.max(0L, positionMs * 1000);
                        // Positions past the end fall back to the middle of the video.
                        if (fmt.containsKey("durationUs")) {
                            long duration = fmt.getLong("durationUs");
                            // For example, with a duration of 10,000,000 µs and a seek to
                            // 12,000,000 µs, the seek goes to 5,000,000 µs.
                            if (duration > 0 && seekUs > duration) {
                                seekUs = duration / 2;
                            }
                        }
                        // Mode 2 is SEEK_TO_CLOSEST_SYNC, so decoding starts at the sync frame
                        // nearest the target.
                        e.seekTo(seekUs, 2);
                        imageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 2);
                        codec = MediaCodec.createDecoderByType(mimeType);
                        // The decoder renders into the reader's surface, so frames come back as
                        // Image objects rather than byte buffers.
                        codec.configure(fmt, imageReader.getSurface(), null, 0);
                        codec.start();
                        Image latestImage = null;
                        boolean inputDone = false;
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        long startTimeNs = System.nanoTime();
                        while (true) {
                            // Give up after five seconds of decoding.
                            long elapsedNs = System.nanoTime() - startTimeNs;
                            // 5,000,000,000 ns is 5 seconds.
                            if (elapsedNs >= 5000000000L) break;
                            if (!inputDone) {
                                // Waits at most 10,000 µs (10 ms) for an input buffer.
                                int inputIndex = codec.dequeueInputBuffer(10000L);
                                if (inputIndex >= 0) {
                                    ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
                                    int sampleSize = inputBuffer == null ? -1 : e.readSampleData(inputBuffer, 0);
                                    if (sampleSize < 0) {
                                        // An empty buffer with flag 4 (end of stream) tells the
                                        // decoder no more input will follow.
                                        codec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                                        inputDone = true;
                                    } else {
                                        long presentationTimeUs = e.getSampleTime();
                                        codec.queueInputBuffer(inputIndex, 0, sampleSize, presentationTimeUs, 0);
                                        e.advance();
                                    }
                                }
                            }
                            int outputIndex = codec.dequeueOutputBuffer(info, 10000L);
                            if (outputIndex >= 0) {
                                // Only non-empty output is rendered to the surface. Empty buffers
                                // are just returned.
                                boolean render = info.size > 0;
                                codec.releaseOutputBuffer(outputIndex, render);
                                if (render) {
                                    int attempts = 0;
                                    // Waits up to 50 × 10 ms, about 500 ms, for the rendered frame
                                    // to reach the reader.
                                    while (attempts < 50 && latestImage == null) {
                                        latestImage = imageReader.acquireLatestImage();
                                        if (latestImage == null) {
                                            Thread.sleep(10);
                                        }
                                        attempts++;
                                    }
                                    if (latestImage != null) {
                                        Image img = latestImage;
                                        try {
                                            // The image is closed even if encoding throws. The
                                            // first acquired frame ends the loop.
                                            jpegBytes = ImageEncoder.encodeJpeg(img, quality);
                                        } finally {
                                            img.close();
                                        }
                                        break;
                                    }
                                }
                                // If end of stream arrives without an image, the loop stops and
                                // the result stays null.
                                if ((info.flags & 4) != 0) {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable err) {
                    // Any failure makes the result null instead of propagating.
                    Log.e("VideoFrameExtractor", "extractFirstFrameJpeg error: " + err.getMessage(), err);
                    jpegBytes = null;
                } finally {
                    // The codec is released before the reader whose surface it renders to. Each
                    // release swallows its own error so the others still run.
                    if (codec != null) {
                        try {
                            codec.stop();
                            codec.release();
                        } catch (Throwable t) {
                        }
                    }
                    if (imageReader != null) {
                        try {
                            imageReader.close();
                        } catch (Throwable t2) {
                        }
                    }
                    try {
                        e.release();
                    } catch (Throwable t3) {
                    }
                }
                ((Handler) receiver.y).post(new TaskRunnable(27, callback, jpegBytes));
                return;
            }
        }
    }
}
