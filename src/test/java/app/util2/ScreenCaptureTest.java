package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.gms.internal.mlkit_vision_digital_ink.nx;
import com.google.android.gms.measurement.internal.s_2;
import com.pelrotro.droid.MainActivity;
import com.pelrotro.droid.ThumbnailCache;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import de.StandardMessageCodec;
import messaging.DartSide;

/** screen_shot's parts: the command, the frame the listener takes, the crop and the replies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenCaptureTest.ShadowFrame.class)
public class ScreenCaptureTest {
    private MainActivity activity;
    private final List<Object> replies = new ArrayList<>();

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void commandsAskForConsentAndRefusalRepliesNull() {
        DartSide dart = new DartSide(MainActivity.messenger);
        String channel = "com.pelrotro.droid.whiteboard/screen_shot";
        DartSide.Reply crop = dart.send(channel, StandardMessageCodec.INSTANCE,
                "getScreenShotWithCrop,true,10,20,30,40");
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, consent.requestCode);
        ThumbnailCache listener = (ThumbnailCache) ScreenCaptureHelper.getInstance3().callback;
        assertEquals(10, listener.maxSize);
        assertEquals(20, listener.size);
        assertEquals(30, listener.hitCount);
        assertEquals(40, listener.missCount);
        assertFalse(crop.done);
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertTrue(crop.done);
        assertNull(crop.result);

        dart.send(channel, StandardMessageCodec.INSTANCE, "getScreenShot,false");
        assertTrue(ScreenCaptureHelper.getInstance3().callback instanceof nx);
        assertFalse(dart.send(channel, StandardMessageCodec.INSTANCE, "remindMediaProjectLimitAfter").done);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels,
                dart.send(channel, StandardMessageCodec.INSTANCE, "other").result);
    }

    /** The screen's frames: the pixels (4 x 2, RGBA) of the image the reader hands out next. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class ShadowFrame {
        static byte[] pixels;

        @Implementation
        protected Image.Plane[] getPlanes() {
            ByteBuffer buffer = ByteBuffer.wrap(pixels.clone());
            return new Image.Plane[]{new Image.Plane() {
                public int getRowStride() {
                    return 16;
                }

                public int getPixelStride() {
                    return 4;
                }

                public ByteBuffer getBuffer() {
                    return buffer;
                }
            }};
        }
    }

    @Test
    public void blankFramesAreSkipped() {
        ScreenCaptureHelper helper = ScreenCaptureHelper.getInstance3();
        helper.activityRef = new WeakReference<>(activity);
        helper.callback = new ScreenshotListener() {
            public void onRequestStarted() {
            }

            public void onBitmapCaptured(Bitmap bitmap) {
                replies.add(bitmap);
            }

            public void onStopped() {
                replies.add(null);
            }
        };
        helper.logger = new s_2(12);
        helper.width = 4;
        helper.height = 2;
        helper.imageReader = ImageReader.newInstance(4, 2, PixelFormat.RGBA_8888, 1);
        helper.imageReader.setOnImageAvailableListener(helper.imageListener,
                new Handler(Looper.getMainLooper()));

        post(helper.imageReader.getSurface(), new byte[32]);
        assertTrue(replies.isEmpty());
        byte[] white = new byte[32];
        Arrays.fill(white, (byte) -1);
        post(helper.imageReader.getSurface(), white);
        Bitmap frame = (Bitmap) replies.get(0);
        assertEquals(4, frame.getWidth());
        assertEquals(Color.WHITE, frame.getPixel(3, 1));
        assertNull(helper.imageReader);
    }

    private static void post(Surface surface, byte[] pixels) {
        ShadowFrame.pixels = pixels;
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void repliesJpegCroppedOrWhole() {
        new ThumbnailCache(activity, 10, 20, 30, 40, replies::add).onBitmapCaptured(frame());
        new nx(20, activity, replies::add, false).onBitmapCaptured(frame());
        new nx(20, activity, replies::add, false).onStopped();
        assertJpeg(replies.get(0), 30, 40);
        assertJpeg(replies.get(1), 100, 80);
        assertNull(replies.get(2));
    }

    private static Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static void assertJpeg(Object reply, int width, int height) {
        byte[] bytes = (byte[]) reply;
        assertEquals(0xFF, bytes[0] & 0xFF);
        assertEquals(0xD8, bytes[1] & 0xFF);
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(width, decoded.getWidth());
        assertEquals(height, decoded.getHeight());
    }
}
