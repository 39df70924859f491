package com.pelrotro.droid.helper;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.util2.CaptureRunnable;
import app.core2.NotificationFactory;

/**
 * Holds the screen-capture service, so that its name is ScreenCaptureHelper$ScreenCaptureService as
 * the manifest declares it. The capture itself is app.util2.ScreenCaptureHelper.
 */
public final class ScreenCaptureHelper {
/**
 * Foreground service that turns a screen-capture permission result into a MediaProjection and
 * starts the capture loop.
 */
public static class ScreenCaptureService extends Service {
     public static final int DEFAULT_VALUE = 0;

     @Override
     public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
     }

     @Override
     public final int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent starts nothing and requests no projection; the call still falls through to
        // the default return value.
        if(intent != null) {
           // This must come before getMediaProjection, because recent Android versions only hand
           // out a projection to a service already running in the foreground.
           this.startForeground(110, NotificationFactory.buildNotification(this.getApplicationContext()));

           try {
              // A missing "code" extra gives -1. Any exception from getMediaProjection, including
              // one from a missing "data" extra, leaves the projection null.
              int code = intent.getIntExtra("code", -1);
              Intent data = intent.getParcelableExtra("data");
              app.util2.ScreenCaptureHelper.getInstance().projection = app.util2.ScreenCaptureHelper.getInstance().projectionManager.getMediaProjection(code, data);
           } catch (Exception e) {
              app.util2.ScreenCaptureHelper.getInstance().projection = null;
              e.printStackTrace();
           }

           // Capture starts only if a projection was obtained. The retry budget and stop flag are
           // reset first, then the first capture is posted 500 ms later on this thread's looper.
           if(app.util2.ScreenCaptureHelper.getInstance().projection != null) {
              app.util2.ScreenCaptureHelper.getInstance().retryCount = 5;
              app.util2.ScreenCaptureHelper.getInstance().stopped = false;
              Handler handler = new Handler();
              handler.postDelayed(new CaptureRunnable(app.util2.ScreenCaptureHelper.getInstance(), 1),500L);
           } else if (app.util2.ScreenCaptureHelper.getInstance().callback != null) {
              // Without a projection nothing is captured, so the request is answered as stopped.
              app.util2.ScreenCaptureHelper.getInstance().callback.onStopped();
           }
        }

        return super.onStartCommand(intent, flags, startId);
     }
}
}
