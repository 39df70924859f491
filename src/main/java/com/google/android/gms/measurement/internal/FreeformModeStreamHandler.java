package com.google.android.gms.measurement.internal;

import com.pelrotro.droid.MainActivity;

import messaging.EventStreamSink;
import messaging.StreamHandler;

/**
 * The stream handler of com.pelrotro.droid.whiteboard/freeform_mode_events. The app has no
 * free-form mode to report (freeform_mode answers that it is off), so a listening Dart side gets no
 * events.
 */
public final class FreeformModeStreamHandler implements StreamHandler {
    public final MainActivity activity;

    public FreeformModeStreamHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListen(Object arguments, EventStreamSink events) {
    }

    @Override
    public void onCancel(Object arguments) {
    }
}
