/*
 * Lazily created singleton that drives one screen capture through the platform MediaProjection
 * API. start records the activity, listener and logger and launches the system consent screen.
 * captureFrame creates an ImageReader and a virtual display that mirrors the screen into it, then
 * polls every 500 ms while retryCount lasts. ImageListener and captureFrame share the mutable
 * public fields: the listener sets stopped and retryCount when a frame lands and releases
 * everything. If no frame arrives before the retries run out, captureFrame releases everything
 * itself and calls onStopped.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.view.Display;

import com.google.android.gms.measurement.internal.ModelNameSplitter;

import java.lang.ref.WeakReference;

public final class ScreenCaptureHelper {

    /**
     * Set to true by ImageListener when a frame arrives. It stops the retries and skips the
     * release in captureFrame.
     */
    public boolean stopped = false;
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built instance.
     */
    public volatile static ScreenCaptureHelper _instance;
    /**
     * A weak reference, so this long-lived singleton does not keep the activity alive.
     */
    public WeakReference<Activity> activityRef;
    public MediaProjectionManager projectionManager;
    public MediaProjection projection;
    public ImageReader imageReader;
    public VirtualDisplay virtualDisplay;

    public ScreenshotListener callback;
    public ModelNameSplitter logger;

    public int width, height, dpi;
    public Display display;
    public Intent serviceIntent;

    /**
     * The number of delayed retries left. ImageListener resets it to 0 once a frame arrives.
     */
    public int retryCount;

    /**
     * Throws once an instance exists, so creation must go through getInstance().
     */
    public ScreenCaptureHelper() {
        if (_instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Double-checked locking, so at most one instance is created even when several threads race on
     * the first call.
     */
    public static ScreenCaptureHelper getInstance() {
        if (_instance == null) {
            synchronized (ScreenCaptureHelper.class) {
                if (_instance == null) {
                    _instance = new ScreenCaptureHelper();
                }
            }
        }
        return _instance;
    }

    /**
     * Request code 1001 identifies the consent result. The projection is not set here, and
     * listener must be non-null because onRequestStarted is called on it without a check.
     */
    public void start(Activity activity, ModelNameSplitter logger, ScreenshotListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = listener;
        this.logger = logger;
        projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if(projectionManager != null){
            try {
                // From API 34, the consent request is restricted to the default display through
                // MediaProjectionConfig.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    MediaProjectionConfig config = MediaProjectionConfig.createConfigForDefaultDisplay();
                    activity.startActivityForResult(projectionManager.createScreenCaptureIntent(config), 1001);
                } else {
                    activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), 1001);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        callback.onRequestStarted();
    }

    /**
     * The field initializer runs in every construction, so each helper owns exactly one listener
     * bound to it.
     */
    public final ImageListener imageListener = new ImageListener(this);

    /**
     * display must be set beforehand, since it is dereferenced without a check. The first call
     * creates the reader and virtual display; a retry keeps them and waits for their frame.
     */
    public void captureFrame() {
        Point realSize = new Point();
        display.getRealSize(realSize);
        width = realSize.x;
        height = realSize.y;

        try {
            // The resources are created only when a projection exists and no virtual display is
            // active yet.
            if (projection != null && virtualDisplay == null) {
                // RGBA_8888 matches the 4-byte pixels the listener copies. A single buffered
                // image is enough for acquireLatestImage.
                imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
                projection.registerCallback(new ProjectionStopCallback(), null);
                virtualDisplay = projection.createVirtualDisplay("screenshot",
                        width, height, dpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                        imageReader.getSurface(), null, null);
                // A null handler delivers frames on the calling thread's looper.
                imageReader.setOnImageAvailableListener(imageListener, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Retry until a frame arrives, otherwise release the capture resources.
        if (retryCount > 0 && !stopped) {
            retryCount--;
            if (projection != null) {
                // The no-argument Handler binds to the current thread's Looper, so this must run
                // on a looper thread.
                new Handler().postDelayed(new CaptureRunnable(this, 0), 500);
            }
        } else {
            // Releases resources only when no frame arrived, and tells the listener the capture
            // stopped. Once stopped, ImageListener has already released them.
            if (!stopped) {
                if (callback != null) {
                    callback.onStopped();
                }
                if (imageReader != null) {
                    imageReader.setOnImageAvailableListener(null, null);
                    imageReader.close();
                    imageReader = null;
                }
                if (projection != null) {
                    projection.stop();
                    projection = null;
                }
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                    virtualDisplay = null;
                }
            }
        }
    }

}
