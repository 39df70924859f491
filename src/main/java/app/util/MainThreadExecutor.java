package app.util;

import java.util.concurrent.Executor;

/**
 * Executor that posts runnables to the handler of the shared {@link MlHandler}.
 */
public enum MainThreadExecutor implements Executor {
  /** The single instance of the {@code MainThreadExecutor}. */
  INSTANCE;

  @Override
  public final void execute(Runnable runnable) {
    // Never runs inline; each runnable is posted and runs later on the handler's thread.
    MlHandler.getInstance().handler.post(runnable);
  }
}
