package com.pelrotro.droid.p2pClient;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.IBinder;
import android.util.Log;

import androidx.recyclerview.widget.l_2;

import app.core2.NotificationFactory;
import app.runtime.TaskRunnable;
import rtc.RtcStreamHolder;
import rtc.RtcStreamRegistry;
import rtc.WebRtcFactory;
import rtc.RtcDefaults;

import org.webrtc.MediaStream;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import owt.webrtc.PeerIdSet;

import screencast.CastScreenCapturer;
import screencast.MediaProjectionStopCallback;
import screencast.P2pClientHelper;
import com.pelrotro.droid.p2pClient.P2pClientShellManager;

import java.util.UUID;

/**
 * Foreground service that rebuilds the local screen-cast stream and, when peer ids are present,
 * hands the session to the manager's executor.
 */
public class P2pClientShellManager$CastOutService extends Service {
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
                 manager.sessionHandle.release();
                 manager.sessionHandle = null;
              }

              if (manager.capturer != null) {
                 // Capture is stopped before dispose. Each field is nulled right after it is
                 // released, so a later failure cannot reuse a released object.
                 manager.capturer.stopCapture();
                 manager.capturer.dispose();
                 manager.capturer = null;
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
              l_2 options = new l_2(2, 1, 8);
              holder.options = options;
              RtcStreamRegistry registry = RtcStreamRegistry.getInstance();
              // A fresh id per session keeps stream ids distinct across restarts; the track id is
              // "<id>v0".
              String streamId = UUID.randomUUID().toString();
              MediaStream stream = WebRtcFactory.getInstance().createLocalMediaStream(streamId);
              VideoSource source = WebRtcFactory.getInstance().createVideoSource(capturer.isScreencast());
              SurfaceTextureHelper textureHelper = SurfaceTextureHelper.create("CT", RtcDefaults.eglContext);
              // Initialization must happen before startCapture; frames go to the source's capturer
              // observer.
              capturer.initialize(textureHelper, RtcDefaults.appContext, source.getCapturerObserver());
              capturer.startCapture(1280, 720, 0);
              VideoTrack track = WebRtcFactory.getInstance().createVideoTrack(streamId + "v0", source);
              track.setEnabled(true);
              stream.addTrack(track);
              registry.sources.put(streamId, source);
              holder.stream = stream;
              manager.sessionHandle = holder;
              if (clientId != null && allowedId != null && manager.castSource != null) {
                 Log.e("i", "castOutScreen(): inside 3rd if case");
                 Log.e("i", "clientId: " + manager.castSource.executor);
                 Log.e("i", "allowId: " + allowedId);
                 PeerIdSet peerIds = manager.castSource.eglBase;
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
