/*
 * Runnable posted for a delayed capture attempt; each run re-enters
 * ScreenCaptureHelper.captureFrame on the helper it was built with.
 */
package app.util2;

import com.pelrotro.droid.helper.ScreenCaptureHelper.ScreenCaptureService;

public final class CaptureRunnable implements Runnable {
    public final int kind;
    public final ScreenCaptureHelper capturer;

    public CaptureRunnable(ScreenCaptureHelper capturer, int kind) {
        this.kind = kind;
        this.capturer = capturer;
    }

    /**
     * The capture helper decides on each call whether to retry again or release its resources.
     */
    @Override
    public void run() {
        if (kind != 0) {
            // Any kind other than 0 touches the capture service class first.
            int state = ScreenCaptureService.DEFAULT_VALUE;
        }

        this.capturer.captureFrame();
    }
}
