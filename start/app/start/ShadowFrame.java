package app.start;

import android.content.Intent;
import android.media.Image;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.IBinder;
import android.view.Surface;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.util2.ScreenCaptureHelper;

/**
 * What a screen capture needs under Robolectric (the start's and the tests'; graphics mode NATIVE):
 * the consent's projection, and the screen's frames. Robolectric draws nothing into the virtual
 * display, so the image that the capture's reader hands out has the pixels last shown here.
 */
@Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
public class ShadowFrame {
    static byte[] pixels;
    static int rowStride;

    @Implementation
    protected Image.Plane[] getPlanes() {
        ByteBuffer buffer = ByteBuffer.wrap(pixels.clone());
        return new Image.Plane[]{new Image.Plane() {
            public int getRowStride() {
                return rowStride;
            }

            public int getPixelStride() {
                return 4;
            }

            public ByteBuffer getBuffer() {
                return buffer;
            }
        }};
    }

    /** The screen shows pixels (RGBA rows of rowStride bytes): a frame of them reaches the capture's reader. */
    public static void show(byte[] pixels, int rowStride) {
        ShadowFrame.pixels = pixels;
        ShadowFrame.rowStride = rowStride;
        Surface surface = ScreenCaptureHelper.getInstance().imageReader.getSurface();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
    }

    /** The consent screen's result data as the system gives it: the projection's token. */
    public static Intent projection() {
        Binder token = new Binder();
        token.attachInterface(new IMediaProjection.Default(), IMediaProjection.Stub.DESCRIPTOR);
        return new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", (IBinder) token);
    }
}
