package com.google.android.gms.internal.mlkit_vision_digital_ink;

import android.graphics.Bitmap;

import com.pelrotro.droid.MainActivity;

import java.io.ByteArrayOutputStream;

import app.util2.ScreenshotListener;

/**
 * The whole-screen screenshot listener (kind 20): the crop listener ThumbnailCache kind 0 without
 * the crop. The captured frame goes back to the reply as JPEG bytes, a stopped capture as null.
 */
public final class ScreenshotJpegListener implements ScreenshotListener {
    public final int kind;
    public final MainActivity activity;
    public final sx reply;
    public final boolean flag;

    public ScreenshotJpegListener(int kind, MainActivity activity, sx reply, boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.reply = reply;
        this.flag = flag;
    }

    /** The capture asks for the screen, so a running cast-out is cancelled first. */
    @Override
    public void onRequestStarted() {
        activity.cancelCastOut();
    }

    /** Replies the frame as JPEG (quality 80) and recycles it; a failure replies null. */
    @Override
    public void onBitmapCaptured(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            reply.h(out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            reply.h(null);
        } finally {
            bitmap.recycle();
        }
    }

    @Override
    public void onStopped() {
        reply.h(null);
    }
}
