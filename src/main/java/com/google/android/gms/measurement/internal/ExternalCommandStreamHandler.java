package com.google.android.gms.measurement.internal;

import com.pelrotro.droid.MainActivity;

import messaging.EventStreamSink;
import messaging.StreamHandler;

/**
 * The stream handler of com.pelrotro.droid.whiteboard/external_command_events. Nothing in the app
 * sends on this stream (external commands reach Dart through vs_command), so a listening Dart side
 * gets no events.
 */
public final class ExternalCommandStreamHandler implements StreamHandler {
    public final MainActivity activity;

    public ExternalCommandStreamHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListen(Object arguments, EventStreamSink events) {
    }

    @Override
    public void onCancel(Object arguments) {
    }
}
