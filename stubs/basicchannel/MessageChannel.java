// Flutter engine stand-in (outside code that cannot be had here): a message channel over the
// messenger with a message codec.
package basicchannel;

import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;

import channel.MessageHandler;
import codec.MessageCodec;
import messaging.BinaryMessenger;

public class MessageChannel {
    public final BinaryMessenger messenger;
    public final MessageCodec codec;
    public final String name;

    /** kind is kept for the callers' form; only 13, a plain channel, is used. */
    public MessageChannel(int kind, BinaryMessenger messenger, MessageCodec codec, Object taskQueue, String name) {
        this.messenger = messenger;
        this.codec = codec;
        this.name = name;
    }

    /** Sends message to the Dart side; reply (may be null) gets the decoded answer. */
    public void send(Object message, sx reply) {
        messenger.send(name, codec.encodeMessage(message), bytes -> {
            if (reply != null) {
                reply.h(codec.decodeMessage(bytes));
            }
        });
    }

    public void setHandler(MessageHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            try {
                handler.handleRequest(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value)));
            } catch (RuntimeException e) {
                // as the engine does: the failure is logged and the message is answered with null
                android.util.Log.e("BasicMessageChannel#" + name, "Failed to handle message", e);
                reply.reply(null);
            }
        });
    }
}
