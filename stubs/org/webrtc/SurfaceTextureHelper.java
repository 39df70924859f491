// WebRTC stand-in (a native library that cannot run here): the texture helper a capturer renders
// into; only what the callers use.
package org.webrtc;

public class SurfaceTextureHelper {
    public final String threadName;
    public final EglBase.Context sharedContext;

    private SurfaceTextureHelper(String threadName, EglBase.Context sharedContext) {
        this.threadName = threadName;
        this.sharedContext = sharedContext;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }

    /** The stand-in holds no thread or texture, so there is nothing to release. */
    public void dispose() {
    }
}
