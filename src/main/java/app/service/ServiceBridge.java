package app.service;

import java.util.ArrayList;

/**
 * The reply of an asynchronous pigeon host call: the result is put first in chunks, and chunks
 * is submitted to sink, the channel's reply.
 */
public final class ServiceBridge {
    /** The channel's reply. */
    public interface Sink {
        void submit(Object reply);
    }

    public final ArrayList chunks;
    public final Sink sink;

    public ServiceBridge(ArrayList chunks, Sink sink) {
        this.chunks = chunks;
        this.sink = sink;
    }
}
