/*
 * Pairs a lock object with a bounded FIFO queue of at most 512 elements.
 */
package analytics.event;

import java.util.concurrent.ArrayBlockingQueue;

public final class EventQueue {
    public final Object lock = new Object();
    public final ArrayBlockingQueue queue = new ArrayBlockingQueue<>(512);
}
