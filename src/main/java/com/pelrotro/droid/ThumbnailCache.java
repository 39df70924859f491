package com.pelrotro.droid;

import android.graphics.Bitmap;

import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;
import app.util2.ScreenshotListener;

import java.io.ByteArrayOutputStream;

/**
 * Has two roles chosen by the constructor. With kind 1 it is a size-bounded cache in which every
 * entry counts as one. With kind 0 the same fields hold a crop rectangle, the activity and a
 * result callback for a screenshot. Kind 1, which the app does not use, is in
 * ThumbnailCache.2.java, out of the build.
 */
public class ThumbnailCache implements ScreenshotListener {
    // 1 = LRU cache, 0 = screenshot crop (the int fields then hold the crop rectangle and map the result callback)
    public final int kind;
    public int hitCount;
    public final Object lock;
    public final int maxSize;
    public final Object map;
    public int missCount;
    public int size;

    @Override // app.util2.ScreenshotListener
    public void onBitmapCaptured(Bitmap bitmap) {
        sx callback = (sx) this.map;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap2 = null;
        try {
            // Clamps the crop to the bitmap. For example, with a bitmap 100 wide, left 120 and
            // width 50, left becomes 99 and width becomes 1.
            int left = Math.max(0, Math.min(this.maxSize, bitmap.getWidth() - 1));
            int top = Math.max(0, Math.min(this.size, bitmap.getHeight() - 1));
            int width = Math.min(this.hitCount, bitmap.getWidth() - left);
            int height = Math.min(this.missCount, bitmap.getHeight() - top);
            // When the clamped width or height is zero or less, the whole bitmap is sent
            // uncropped.
            if (width <= 0 || height <= 0) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            } else {
                bitmap2 = Bitmap.createBitmap(bitmap, left, top, width, height);
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            }
            byte[] jpeg = byteArrayOutputStream.toByteArray();
            // Empty JPEG output reaches the callback not at all, while an exception reaches it as
            // null.
            if (jpeg.length != 0) {
                callback.h(jpeg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.h(null);
        } finally {
            // The source bitmap is always recycled here, so the caller must not use it afterwards.
            // createBitmap can return the source itself, and the second check keeps it from being
            // recycled twice.
            bitmap.recycle();
            if (bitmap2 != null && bitmap2 != bitmap) {
                bitmap2.recycle();
            }
            try {
                byteArrayOutputStream.close();
            } catch (Exception unused) {
            }
        }
    }

    @Override // app.util2.ScreenshotListener
    public void onRequestStarted() {
        // Valid only for kind 0, where lock holds the activity.
        MainActivity activity = (MainActivity) this.lock;
        activity.cancelCastOut();
    }

    @Override // app.util2.ScreenshotListener
    public void onStopped() {
        ((sx) this.map).h(null);
    }

    /**
     * Crop mode: maxSize and size hold left and top, hitCount and missCount hold width and height.
     */
    public ThumbnailCache(MainActivity mainActivity, int left, int top, int width, int height, sx callback) {
        this.kind = 0;
        this.lock = mainActivity;
        this.maxSize = left;
        this.size = top;
        this.hitCount = width;
        this.missCount = height;
        this.map = callback;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
        }
    }
}
