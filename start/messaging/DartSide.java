// Plays the Dart side for the start and the tests (a test source, not built into the app): over
// the engine stand-in's messenger it sends method calls and messages to the app's channels and reads
// the replies, and reads and answers what the app sends to Dart.
package messaging;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import channel.MethodCall;
import codec.MessageCodec;

public final class DartSide {
    /** One reply; filled in when the app answers, which may be later than the send. */
    public static final class Reply {
        public volatile boolean done;
        public boolean notImplemented;
        public Object result;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;

        @Override
        public String toString() {
            if (!done) {
                return "(no reply yet)";
            }
            if (notImplemented) {
                return "notImplemented";
            }
            if (errorCode != null) {
                return "error " + errorCode + ": " + errorMessage + (errorDetails == null ? "" : " " + errorDetails);
            }
            return "success " + describe(result);
        }
    }

    public static String describe(Object value) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (bytes.length > 1 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8) {
                // a JPEG: its size and its decoded width x height
                android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                return "<JPEG " + bytes.length + " bytes, " + (image == null ? "not decodable" : image.getWidth() + "x" + image.getHeight()) + ">";
            }
            return "<" + bytes.length + " bytes>";
        }
        return String.valueOf(value);
    }

    public final BinaryMessenger messenger;

    public DartSide(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public Reply invoke(String channel, MethodCodec codec, String method, Object arguments) {
        Reply reply = new Reply();
        messenger.sendFromDart(channel, codec.encodeMethodCall(new MethodCall(method, arguments)), bytes -> {
            if (bytes == null) {
                reply.notImplemented = true;
            } else {
                try {
                    reply.result = codec.decodeEnvelope(bytes);
                } catch (MethodCodec.Failure e) {
                    reply.errorCode = e.code;
                    reply.errorMessage = e.getMessage();
                    reply.errorDetails = e.details;
                }
            }
            reply.done = true;
        });
        return reply;
    }

    public Reply invoke(String channel, String method, Object arguments) {
        return invoke(channel, StandardMethodCodec.INSTANCE, method, arguments);
    }

    public Reply send(String channel, MessageCodec codec, Object message) {
        Reply reply = new Reply();
        messenger.sendFromDart(channel, codec.encodeMessage(message), bytes -> {
            reply.result = codec.decodeMessage(bytes);
            reply.done = true;
        });
        return reply;
    }

    /** The method calls the app has made to Dart on channel, in order. */
    public List<MethodCall> callsTo(String channel, MethodCodec codec) {
        List<MethodCall> calls = new ArrayList<>();
        synchronized (messenger) {
            for (BinaryMessenger.Sent sent : messenger.sentToDart) {
                if (sent.channel.equals(channel) && sent.message != null) {
                    calls.add(codec.decodeMethodCall(sent.message.duplicate()));
                }
            }
        }
        return calls;
    }

    public List<MethodCall> callsTo(String channel) {
        return callsTo(channel, StandardMethodCodec.INSTANCE);
    }

    /** The messages the app has sent to Dart on channel, decoded with codec. */
    public List<Object> messagesTo(String channel, MessageCodec codec) {
        List<Object> messages = new ArrayList<>();
        synchronized (messenger) {
            for (BinaryMessenger.Sent sent : messenger.sentToDart) {
                if (sent.channel.equals(channel)) {
                    messages.add(sent.message == null ? null : codec.decodeMessage(sent.message.duplicate()));
                }
            }
        }
        return messages;
    }

    /** Answers the app's method calls on channel: answer gives the result for each call. */
    public void answer(String channel, MethodCodec codec, java.util.function.Function<MethodCall, Object> answer) {
        messenger.setDartHandler(channel, (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message.duplicate());
            reply.reply(codec.encodeSuccess(answer.apply(call)));
        });
    }

    /** Answers the app's messages on channel with the value answer gives. */
    public void answerMessages(String channel, MessageCodec codec, java.util.function.Function<Object, Object> answer) {
        messenger.setDartHandler(channel, (message, reply) -> {
            ByteBuffer copy = message == null ? null : message.duplicate();
            reply.reply(codec.encodeMessage(answer.apply(codec.decodeMessage(copy))));
        });
    }
}
