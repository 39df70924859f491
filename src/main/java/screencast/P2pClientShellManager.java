package screencast;

import android.util.Log;

import com.google.android.gms.internal.measurement.m5_2;
import com.pelrotro.droid.MainActivity;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class P2pClientShellManager {
    public boolean streaming;
    public ExecutorService executorService;
    public HashMap castSources;
    public StreamManager castSource;
    public wk.d_2 sessionHandle;
    public P2pClientHelper helper;
    public MainActivity activity;
    public xk.j_2 castOutStream;
//    抓取屏幕数据
    public CastScreenCapturer capturer;
    public static final int INITIAL_STATE = 0;

    /**
     * Releases the stream first, then the capturer, then the session handle. castSources must be
     * non-null; the helper sets it on creation.
     */
    public final void disposeCastOutStream() {
        Log.e("i", "disposeCastOutStream: ");
        if (castOutStream != null) {
            castOutStream.a();
            castOutStream = null;
        }
        CastScreenCapturer castScreenCapturer = capturer;
        if (castScreenCapturer != null) {
            castScreenCapturer.stopCapture();
            capturer.dispose();
            capturer = null;
        }
        if (sessionHandle != null) {
            sessionHandle.d();
            sessionHandle = null;
        }
        castSources.clear();
        castSource = null;
        streaming = false;
    }

    /**
     * True when no request is saved for the peer or neither field matches. False only when both
     * action and status match the saved request.
     */
    public final boolean isNotDuplicateState(CastRequest srcReq) {
        Log.e("i", "isNotDuplicateState");
        CastRequest castSrcSaved = (CastRequest) castSources.get(srcReq.peerId);
        if (castSrcSaved != null) {
            Log.e("i", "castSrcSaved isn't null");
            int savedAction = castSrcSaved.action;
            String actionName;
            if (savedAction == 1) {
                actionName = "play";
            } else if (savedAction == 2) {
                actionName = "pause";
            } else if (savedAction == 3) {
                actionName = "stop";
            } else if (savedAction == 4) {
                actionName = "join";
            } else {
                actionName = "null";
            }
            Log.e("i", "castSrcSaved.action = ".concat(actionName));
            int savedStatus = castSrcSaved.status;
            String statusName;
            if (savedStatus == 1) {
                statusName = "open";
            } else if (savedStatus == 2) {
                statusName = "play";
            } else if (savedStatus == 3) {
                statusName = "stop";
            } else {
                statusName = "null";
            }
            Log.e("i", "castSrcSaved.status = ".concat(statusName));
            // 只有动作或状态其中之一相同时视为异常
            if (castSrcSaved.action == srcReq.action || castSrcSaved.status == srcReq.status) {
                if (castSrcSaved.action != srcReq.action || castSrcSaved.status != srcReq.status) {
                    throw new RuntimeException("isNotDuplicateState condition error");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Only unpublishes the cast-out stream, and keeps the session handle and capturer running.
     * Returns true whenever a source with a peer exists, even if nothing was left to unpublish.
     */
    public final boolean stopCastOut(CastRequest srcReq) {
        Log.e("i", "stopCastOut");
        if (isNotDuplicateState(srcReq)) {
            StreamManager source = castSource;
            if (source != null && source.peer != null) {
                if (castOutStream != null) {
                    castOutStream.a();
                    castOutStream = null;
                    m5_2.t(new StringBuilder("Unpublished (channel kept alive) for allowedId: "), srcReq.peerId, "i");
                }
                return true;
            }
        }
        m5_2.t(new StringBuilder("castOut-stopCastOut: false. ClientId:").append(srcReq.clientId).append(" PeerId: "), srcReq.peerId, "i");
        return false;
    }
}
