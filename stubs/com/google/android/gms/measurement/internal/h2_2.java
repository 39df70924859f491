// Flutter engine stand-in (outside code that cannot be had here): an event channel. Dart's "listen"
// hands the stream handler a sink, "cancel" ends it.
package com.google.android.gms.measurement.internal;

import channel.MethodCall;
import messaging.BinaryMessenger;
import messaging.EventStreamSink;
import messaging.StandardMethodCodec;
import messaging.StreamHandler;

public class h2_2 {
    public final BinaryMessenger messenger;
    public final String name;

    public h2_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the stream handler. */
    public void G(StreamHandler handler) {
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments, new EventStreamSink(messenger, name, codec));
                reply.reply(codec.encodeSuccess(null));
            } else if ("cancel".equals(call.method)) {
                handler.onCancel(call.arguments);
                reply.reply(codec.encodeSuccess(null));
            } else {
                reply.reply(null);
            }
        });
    }
}
