package com.google.android.gms.measurement.internal;

import android.os.Handler;
import android.os.Looper;

import app.service.ServiceBridge;
import app.webview.WebViewCallbackTask;

import com.pelrotro.droid.MainActivity;

import messaging.EventStreamSink;
import messaging.StreamHandler;

/**
 * A callback in several roles, picked by kind; target is what the role works on.
 */
public final class VideoFrameOrMotionHandler implements StreamHandler {
    public final int kind;
    public final Object target;
    /** Kind 14: the main-thread handler the video frame reply is posted through. */
    public Object handler;

    public VideoFrameOrMotionHandler(int kind) {
        this(kind, null);
    }

    public VideoFrameOrMotionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        if (kind == 14) {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Kind 14, VideoFrameHostApi.extractVideoFirstFrame: decodes the frame at positionMs of the
     * video at path on a worker thread and replies the JPEG bytes (null when none was decoded).
     */
    public void extractVideoFirstFrame(String path, Long positionMs, Long quality, ServiceBridge callback) {
        new Thread(new WebViewCallbackTask(this, path, positionMs, quality, callback)).start();
    }

    /**
     * Kind 4 (target: MainActivity): mvb/motion_event_stream hands the motion record builder its
     * sink.
     */
    @Override
    public void onListen(Object arguments, EventStreamSink events) {
        if (kind == 4) {
            ((MainActivity) target).motionEventDetector.sink = events;
        }
    }

    /** Kind 4: the records stop with the stream. */
    @Override
    public void onCancel(Object arguments) {
        if (kind == 4) {
            ((MainActivity) target).motionEventDetector.sink = null;
        }
    }
}
