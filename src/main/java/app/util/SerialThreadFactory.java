package app.util;

import java.util.concurrent.ThreadFactory;

/** Wraps the runnables of a source {@link ThreadFactory} so each new thread gets its own task deque. */
public final class SerialThreadFactory implements ThreadFactory {

  public final ThreadFactory delegate;

  public SerialThreadFactory(ThreadFactory delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Thread newThread(final Runnable runnable) {
    // Mode 1 gives each new thread the empty deque that mode 0 runs require.
    return delegate.newThread(new SequentialRunnable(runnable, 1));
  }
}
