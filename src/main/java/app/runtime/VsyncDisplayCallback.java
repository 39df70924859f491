package app.runtime;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;

/**
 * Vsync-based frame source; the frame interval is the gap between the first two frame timelines.
 */
public final class VsyncDisplayCallback extends DisplayFrameSource implements Choreographer.VsyncCallback {
    public final Handler handler;

    public VsyncDisplayCallback(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
        // This handler carries the delayed re-arm posted from onVsync; stop() clears it.
        this.handler = util.AppInfo.createHandler(null);
    }

    @Override // app.runtime.DisplayFrameSource
    public final void start() {
        Handler listenerHandler = util.AppInfo.createHandler(null);
        this.displayManager.registerDisplayListener(this, listenerHandler);
        this.choreographer.postVsyncCallback(this);
    }

    @Override // app.runtime.DisplayFrameSource
    public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        // Pending re-arms are cleared before the callback is removed, so a delayed post cannot
        // register it again after stop().
        this.handler.removeCallbacksAndMessages(null);
        this.choreographer.removeVsyncCallback(this);
        this.lastFrameTimeNs = -9223372036854775807L;
        this.frameIntervalNs = -9223372036854775807L;
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayChanged(int i) {
        if (i == 0) {
            this.choreographer.postVsyncCallback(this);
        }
    }

    @Override // android.view.Choreographer.VsyncCallback
    public final void onVsync(Choreographer.FrameData frameData) {
        this.lastFrameTimeNs = frameData.getFrameTimeNanos();
        Choreographer.FrameTimeline[] frameTimelines = frameData.getFrameTimelines();
        if (frameTimelines.length < 2) {
            this.frameIntervalNs = -9223372036854775807L;
        } else {
            // Example: timelines presenting at 1,000,000 and 17,666,666 ns give an interval of
            // 16,666,666 ns.
            long expectedPresentationTimeNanos = frameTimelines[1].getExpectedPresentationTimeNanos() - frameTimelines[0].getExpectedPresentationTimeNanos();
            // A zero gap is stored as unknown rather than as a zero interval.
            if (expectedPresentationTimeNanos == 0) {
                expectedPresentationTimeNanos = -9223372036854775807L;
            }
            this.frameIntervalNs = expectedPresentationTimeNanos;
        }
        // Kind 2 re-posts this callback after 500 ms, so sampling continues until stop().
        this.handler.postDelayed(new DispatchRunnable(2, this), 500L);
    }
}
