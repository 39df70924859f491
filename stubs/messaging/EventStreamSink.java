// Flutter engine stand-in (outside code that cannot be had here): the sink of an event channel's
// stream: each event goes to the Dart side as a success envelope.
package messaging;

public final class EventStreamSink {
    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public EventStreamSink(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object event) {
        messenger.send(name, codec.encodeSuccess(event), null);
    }

    public void error(String code, String message, Object details) {
        messenger.send(name, codec.encodeError(code, message, details), null);
    }

    public void endOfStream() {
        messenger.send(name, null, null);
    }
}
