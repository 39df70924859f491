package screencast;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.internal.measurement.AppHelpers;
import com.pelrotro.droid.MainActivity;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import androidx.recyclerview.widget.StreamSourceOptions;
import app.core2.NotificationFactory;
import app.runtime.TaskRunnable;
import rtc.RtcStreamHolder;
import rtc.RtcStreamRegistry;
import rtc.WebRtcFactory;
import org.webrtc.MediaStream;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import owt.webrtc.PeerIdSet;
import java.util.UUID;

public final class P2pClientShellManager {
    public boolean castOutActive;
    public ExecutorService executorService;
    public HashMap castSources;
    public StreamManager castSource;
    public rtc.RtcStreamHolder sessionHandle;
    public P2pClientHelper helper;
    public MainActivity activity;
    public xk.j_2 castOutStream;
//    抓取屏幕数据
    public CastScreenCapturer capturer;
    // The capturer's frames come through it; a new session disposes the one before.
    public SurfaceTextureHelper textureHelper;
    public static final int INITIAL_STATE = 0;

    /**
     * Releases the stream first, then the capturer, then the session handle. castSources must be
     * non-null; the helper sets it on creation.
     */
    public final void disposeCastOutStream() {
        Log.e("i", "disposeCastOutStream: ");
        if (castOutStream != null) {
            castOutStream.close();
            castOutStream = null;
        }
        if (capturer != null) {
            capturer.stopCapture();
            capturer.dispose();
            capturer = null;
        }
        if (sessionHandle != null) {
            sessionHandle.dispose();
            sessionHandle = null;
        }
        castSources.clear();
        castSource = null;
        castOutActive = false;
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
            // 只有动作或状态其中之一相同时不算重复
            if (castSrcSaved.action == srcReq.action || castSrcSaved.status == srcReq.status) {
                if (castSrcSaved.action != srcReq.action || castSrcSaved.status != srcReq.status) {
                    return true;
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
                    castOutStream.close();
                    castOutStream = null;
                    AppHelpers.logError(new StringBuilder("Unpublished (channel kept alive) for allowedId: "), srcReq.peerId, "i");
                }
                return true;
            }
        }
        AppHelpers.logError(new StringBuilder("castOut-stopCastOut: false. ClientId:").append(srcReq.clientId).append(" PeerId: "), srcReq.peerId, "i");
        return false;
    }

    /**
     * Foreground service that rebuilds the local screen-cast stream and, when peer ids are present,
     * hands the session to the manager's executor.
     */
    public static class CastOutService extends Service {
         @Override
         public final IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
         }

         @Override
         public final int onStartCommand(Intent intent, int flags, int startId) {
            Log.e("i", "onStartCommand: " + intent);
            // A null intent does nothing beyond the log line.
            if (intent != null) {
               this.startForeground(110, NotificationFactory.buildNotification(this.getApplicationContext()));
               // The same intent is given to the capturer and also carries the client ids in its
               // extras.
               Intent data = (Intent)intent.getParcelableExtra("data");
               P2pClientShellManager manager = P2pClientHelper.getInstance().shellManager;
               if (manager != null && data != null) {
                  Context context = this.getApplicationContext();
                  Log.e("i", "castOutScreen: ");
                  BaseBundle extras = data.getExtras();
                  // Either id may be null; that only skips the peer step below, not the stream setup.
                  String clientId = extras.getString("cast_out_clientId");
                  String allowedId = extras.getString("cast_out_allowedId");
                  // Tear down any previous cast session before recreating it.
                  if (manager.castOutStream != null) {
                     manager.castOutStream.close();
                     manager.castOutStream = null;
                  }

                  if (manager.sessionHandle != null) {
                     manager.sessionHandle.dispose();
                     manager.sessionHandle = null;
                  }

                  if (manager.capturer != null) {
                     // Capture is stopped before dispose. Each field is nulled right after it is
                     // released, so a later failure cannot reuse a released object.
                     manager.capturer.stopCapture();
                     manager.capturer.dispose();
                     manager.capturer = null;
                  }
                  if (manager.textureHelper != null) {
                     manager.textureHelper.dispose();
                     manager.textureHelper = null;
                  }

                  Log.e("i", "capturer/localStream is gonna be (re)created");
                  MediaProjectionStopCallback stopCallback = new MediaProjectionStopCallback(context);
                  CastScreenCapturer capturer = new CastScreenCapturer(data, stopCallback);
                  Log.e("OwtScreenCapturer", "OwtScreenCapturer: ");
                  // The capturer is stored before it is initialized, so the next start can still tear
                  // it down if a later step throws.
                  manager.capturer = capturer;
                  RtcStreamHolder holder = new RtcStreamHolder(2);
                  Log.e("OwtScreenCapturer", "getVideoSource: ");
                  holder.options = new StreamSourceOptions(2, 1, 8);
                  RtcStreamRegistry registry = RtcStreamRegistry.getInstance();
                  // A fresh id per session keeps stream ids distinct across restarts; the track id is
                  // "<id>v0".
                  String streamId = UUID.randomUUID().toString();
                  MediaStream stream = WebRtcFactory.getInstance().createLocalMediaStream(streamId);
                  VideoSource source = WebRtcFactory.getInstance().createVideoSource(capturer.isScreencast());
                  SurfaceTextureHelper textureHelper = SurfaceTextureHelper.create("CT", wk.c_2.d);
                  manager.textureHelper = textureHelper;
                  // Initialization must happen before startCapture; frames go to the source's capturer
                  // observer.
                  capturer.initialize(textureHelper, wk.c_2.c, source.getCapturerObserver());
                  capturer.startCapture(1280, 720, 0);
                  VideoTrack track = WebRtcFactory.getInstance().createVideoTrack(streamId + "v0", source);
                  track.setEnabled(true);
                  stream.addTrack(track);
                  registry.sources.put(streamId, source);
                  holder.stream = stream;
                  manager.sessionHandle = holder;
                  if (clientId != null && allowedId != null && manager.castSource != null) {
                     Log.e("i", "castOutScreen(): inside 3rd if case");
                     Log.e("i", "clientId: " + manager.castSource.streamId);
                     Log.e("i", "allowId: " + allowedId);
                     PeerIdSet peerIds = manager.castSource.peer;
                     // A duplicate id only logs a warning. The task below is still queued, and it also
                     // runs when the id set is null.
                     if (peerIds != null && !peerIds.ids.add(allowedId)) {
                        Log.w("OWT", "Duplicated peer id.");
                     }

                     // The peer work runs on the manager's executor, not on the service's main thread.
                     manager.executorService.execute(new TaskRunnable(25, manager, allowedId));
                  }
               }
            }

            return super.onStartCommand(intent, flags, startId);
         }
    }
}
