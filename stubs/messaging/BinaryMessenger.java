// Flutter engine stand-in (outside code that cannot be had here): the messenger between the app and
// the Dart side. Handlers are kept by channel name. The Dart side (tests, the start's script) sends
// with sendFromDart, and sees and answers what the app sends through setDartHandler / sentToDart.
package messaging;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import reply.ResultReporter;

public class BinaryMessenger {
    public interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, ResultReporter reply);
    }

    /** One message the app sent to Dart: its channel and its bytes. */
    public static final class Sent {
        public final String channel;
        public final ByteBuffer message;

        Sent(String channel, ByteBuffer message) {
            this.channel = channel;
            this.message = message;
        }
    }

    private final Map<String, BinaryMessageHandler> appHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();
    public final List<Sent> sentToDart = new ArrayList<>();

    /** App side: the handler of messages from Dart on channel (null removes it). */
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            appHandlers.remove(channel);
        } else {
            appHandlers.put(channel, handler);
        }
    }

    /** App side: sends to Dart; the Dart handler of the channel answers, else the reply is null. */
    public void send(String channel, ByteBuffer message, ResultReporter callback) {
        BinaryMessageHandler handler;
        synchronized (this) {
            sentToDart.add(new Sent(channel, message == null ? null : message.asReadOnlyBuffer()));
            handler = dartHandlers.get(channel);
        }
        if (handler != null) {
            handler.onMessage(message, callback == null ? r -> { } : callback);
        } else if (callback != null) {
            callback.reply(null);
        }
    }

    /** Dart side: answers what the app sends on channel. */
    public synchronized void setDartHandler(String channel, BinaryMessageHandler handler) {
        dartHandlers.put(channel, handler);
    }

    /** Dart side: sends a message to the app's handler of channel; no handler replies null. */
    public void sendFromDart(String channel, ByteBuffer message, ResultReporter reply) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = appHandlers.get(channel);
        }
        if (message != null) {
            message.rewind();
        }
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    public synchronized boolean hasHandler(String channel) {
        return appHandlers.containsKey(channel);
    }
}
