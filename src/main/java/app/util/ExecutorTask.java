package app.util;

import java.util.concurrent.Executor;

/**
 * Pairs a runnable with the executor that should run it.
 */
public final class ExecutorTask {

  /** The {@link Executor} to use when running the task. */
  public final Executor executor;

  /**
   * The constructor takes the runnable first and the executor second. Neither is checked for null.
   */
  public final Runnable runnable;

  /**
   * Initializes the pair.
   *
   * @param runnable the {@code runnable} to run
   * @param executor the {@link Executor} to use when running the task
   */
  public ExecutorTask(
          Runnable runnable,
          Executor executor) {

    this.executor = executor;
    this.runnable = runnable;
  }
}
