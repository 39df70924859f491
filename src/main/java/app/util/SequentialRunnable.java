package app.util;

import com.google.android.gms.common.internal.o_2;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Runnable wrapper: mode 0 queues the task on the current thread's deque and drains it in order;
 * any other mode gives the thread a fresh deque before running the task.
 */
public final class SequentialRunnable implements Runnable {
  public final int mode;
  public final Runnable task;

  public SequentialRunnable(Runnable task, int mode) {
    this.mode = mode;
    this.task = task;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        // Only the outermost call drains the deque, so tasks queued while one runs follow it in
        // order.
        Deque<Runnable> queue = (Deque<Runnable>) SerialQueue.queue.get();
        // Mode 0 needs a deque already set on this thread, as mode 1 does for factory threads.
        o_2.g(queue);

        Runnable current = task;
        queue.add((Runnable) current);
        // A size above 1 means an outer call on this thread is draining, so this task only waits
        // its turn.
        if (queue.size() <= 1) {
          do {
            current.run();
            // Removed only after it returns, so nested calls see an active drain. If run() throws,
            // the entry stays and later tasks on this thread are never drained.
            queue.removeFirst();
            current = queue.peekFirst();
          } while (current != null);
        }
        break;
      default:
        // The new thread starts with its own empty deque.
        SerialQueue.queue.set(new ArrayDeque<>());
        task.run();
    }
  }
}
