package app.runtime;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

/**
 * Samples display timing through Choreographer frame callbacks, re-armed every 500 ms, and reads
 * the frame interval from the display's refresh rate.
 */
public final class DisplayRefreshFrameCallback extends DisplayFrameSource implements Choreographer.FrameCallback {
    public DisplayRefreshFrameCallback(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    @Override // app.runtime.DisplayFrameSource
    public final void start() {
        // The listener is registered before the first rate read, so a later change to display 0
        // re-posts the callback and refreshes the interval.
        this.displayManager.registerDisplayListener(this, util.AppInfo.createHandler(null));
        this.choreographer.postFrameCallback(this);
        Display display = this.displayManager.getDisplay(0);
        if (display != null) {
            // Hz to nanoseconds per frame: 60 Hz gives 1e9 / 60 = 16,666,666 ns.
            this.frameIntervalNs = (long) (1.0E9d / display.getRefreshRate());
        } else {
            util.MediaLog.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Long.MIN_VALUE + 1 marks the interval as unknown.
            this.frameIntervalNs = -9223372036854775807L;
        }
    }

    @Override // app.runtime.DisplayFrameSource
    public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        this.choreographer.removeFrameCallback(this);
        this.lastFrameTimeNs = -9223372036854775807L;
        this.frameIntervalNs = -9223372036854775807L;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        this.lastFrameTimeNs = frameTimeNanos;
        // A 500 ms delay refreshes the frame time about twice a second rather than on every vsync.
        this.choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayChanged(int i) {
        // Only display 0 is tracked; changes to other displays are ignored.
        if (i == 0) {
            this.choreographer.postFrameCallback(this);
            Display display = this.displayManager.getDisplay(0);
            if (display != null) {
                this.frameIntervalNs = (long) (1.0E9d / display.getRefreshRate());
            } else {
                util.MediaLog.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
                this.frameIntervalNs = -9223372036854775807L;
            }
        }
    }
}
