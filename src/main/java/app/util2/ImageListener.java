/*
 * Receives frames from the helper's ImageReader, turns the first non-empty frame into a bitmap for
 * the screenshot listener, then releases the capture resources. On arrival it marks the helper as
 * stopped and resets its retry count, which ends the retry loop in
 * ScreenCaptureHelper.captureFrame. Width and height come from the helper. A padded bitmap is
 * filled from the raw RGBA buffer and then cropped to the screen size. Teardown clears the reader,
 * projection, virtual display and service intent on the shared helper.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;

import java.nio.ByteBuffer;

public final class ImageListener implements ImageReader.OnImageAvailableListener {
    public final ScreenCaptureHelper helper;

    // Samples five word-aligned positions; the buffer counts as empty when all of them are zero.
    public static boolean isEmptyBuffer(ByteBuffer buffer) {
        // A null or zero-capacity buffer counts as empty. Example with capacity 10: offsets 0, 2,
        // 5, 7 and 6 align down to 0, 0, 4, 4 and 4, so only bytes 0 to 7 are checked.
        if (buffer != null && buffer.capacity() != 0) {
            try {
                int half = buffer.capacity() / 2;
                int threeQuarters = buffer.capacity() * 3 / 4;
                int last = buffer.capacity() - 4;
                int[] offsets = new int[]{0, buffer.capacity() / 4, half, threeQuarters, last};
                boolean empty = true;

                int offset;
                for (int i = 0; i < 5; ++i) {
                    offset = offsets[i] / 4 * 4;
                    if (offset + 4 <= buffer.capacity()) {
                        buffer.position(offset);
                        byte b0 = buffer.get();
                        byte b1 = buffer.get();
                        byte b2 = buffer.get();
                        byte b3 = buffer.get();
                        if (b0 != 0 || b1 != 0 || b2 != 0 || b3 != 0) {
                            empty = false;
                            break;
                        }
                    }
                }

                // The reads moved the position, so it is reset to 0 for the bitmap copy that
                // follows.
                buffer.rewind();
                return empty;
            } catch (Exception e) {
                e.printStackTrace();
                buffer.rewind();
                // On failure the buffer is treated as non-empty, so the frame is still processed.
                return false;
            }
        } else {
            return true;
        }
    }

    public void onImageAvailable(ImageReader reader) {
        // These must come first so that a delayed captureFrame call neither retries nor releases
        // resources a second time.
        helper.retryCount = 0;
        helper.stopped = true;
        Bitmap bitmap = null;

        try {
            try (Image image = reader.acquireLatestImage()) {
                if (image != null) {
                    Image.Plane[] planes = image.getPlanes();
                    ByteBuffer buffer = planes[0].getBuffer();
                    int pixelStride = planes[0].getPixelStride();
                    // Rows can be wider than the screen. Example: width 1080, pixel stride 4 and
                    // row stride 4352 give 32 padding bytes, which is 8 pixels, so the bitmap is
                    // 1088 wide.
                    int rowPadding = planes[0].getRowStride() - helper.width * pixelStride;
                    int rowPaddingPixels = rowPadding / pixelStride;
                    if (isEmptyBuffer(buffer)) {
                        // Returning here still closes the image through try-with-resources, but
                        // the release steps below do not run.
                        return;
                    }

                    bitmap = Bitmap.createBitmap(helper.width + rowPaddingPixels, helper.height,
                            Bitmap.Config.ARGB_8888);
                    // This is the alpha byte of the first pixel, since the plane holds 4-byte RGBA
                    // pixels. It stands for the whole frame.
                    byte alpha = buffer.get(3);
                    buffer.rewind();
                    if (alpha == 0) {
                        // Transparent frames get every alpha byte set to opaque.
                        buffer.rewind();
                        int remaining = buffer.remaining();
                        byte[] pixels = new byte[remaining];
                        buffer.get(pixels);
                        for (int i = 3; i < remaining; i += 4) {
                            // -1 is the byte 0xFF, which is full opacity.
                            pixels[i] = -1;
                        }
                        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
                    } else {
                        bitmap.copyPixelsFromBuffer(buffer);
                    }

                    // A frame is delivered only while the activity is still reachable through the
                    // weak reference.
                    if (helper.activityRef.get() != null) {
                        Bitmap cropped = null;
                        try {
                            // This throws NullPointerException when logger is null. The catch
                            // below swallows it, so the callback is skipped.
                            helper.logger.getClass();
                            // Cropping to width by height drops the padding columns added above.
                            // The listener gets this copy, and the padded bitmap is recycled
                            // below.
                            cropped = Bitmap.createBitmap(bitmap, 0, 0, helper.width, helper.height);
                            ScreenshotListener callback = helper.callback;
                            if (callback != null) {
                                callback.onBitmapCaptured(cropped);
                            }
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            if (cropped != null) {
                                cropped.recycle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            throw t;
        }

        if (bitmap != null) {
            bitmap.recycle();
        }

        ImageReader imageReader = helper.imageReader;
        if (imageReader != null) {
            // The listener is detached before closing so that no further frame reaches this
            // object.
            imageReader.setOnImageAvailableListener(null, null);
            helper.imageReader.close();
            helper.imageReader = null;
        }

        MediaProjection projection = helper.projection;
        if (projection != null) {
            projection.stop();
            helper.projection = null;
        }

        VirtualDisplay virtualDisplay = helper.virtualDisplay;
        if (virtualDisplay != null) {
            virtualDisplay.release();
            helper.virtualDisplay = null;
        }

        // Cleared after stopping so that a repeated teardown does not stop the service twice.
        // An activity that is gone can stop nothing; the intent is cleared all the same.
        if (helper.serviceIntent != null) {
            Activity owner = helper.activityRef.get();
            if (owner != null) {
                owner.stopService(helper.serviceIntent);
            }
            helper.serviceIntent = null;
        }

    }

    public ImageListener(ScreenCaptureHelper helper) {
        this.helper = helper;
    }
}
