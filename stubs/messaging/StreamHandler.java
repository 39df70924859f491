// Flutter engine stand-in (outside code that cannot be had here): the app side of an event channel.
package messaging;

public interface StreamHandler {
    void onListen(Object arguments, EventStreamSink events);

    void onCancel(Object arguments);
}
