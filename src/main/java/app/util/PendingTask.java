package app.util;

import androidx.appcompat.app.m0_2;
import androidx.fragment.app.o0_2;

import com.google.android.gms.common.internal.o_2;
import com.google.android.gms.measurement.internal.VideoFrameOrMotionHandler;

import config.TaskOptions;
import core.TaskOwner;
import registry.TaskRegistry;
import runners.TaskRunnable;
import signals.CancelSignal;
import tasks.TaskImpl;
import tasks.TaskSource;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Base class whose fields are shared by several variants, chosen by {@code kind}. */
public abstract class PendingTask {

  /** Selects which variant this instance is. */
  public final int kind;

  public Object state;

  public Object extra;

  public Object subject;

  /**
   * Kind 2 only gets a zeroed l_2 in state. Every other kind gets the counter, flag and o0_2 that
   * enqueue casts its fields to.
   */
  public PendingTask(int kind) {
    this.kind = kind;
    switch (kind) {
      case 2:
        {
          // This variant only keeps a zeroed recyclerview state object.
          androidx.recyclerview.widget.StreamSourceOptions initialState = new androidx.recyclerview.widget.StreamSourceOptions();
          initialState.b = 0;
          initialState.c = 0;
          state = initialState;
          return;
        }
      default:
        state = new AtomicInteger(0);
        extra = new AtomicBoolean(false);
        subject = new o0_2();
        return;
    }
  }

  /**
   * Queues the callable to run on the given executor and returns its task; an already cancelled
   * token yields a cancelled task right away.
   */
  public TaskImpl enqueue(
          Executor executor,
          com.microsoft.cognitiveservices.speech.b_2 callable,
          CancelSignal token) {
    // The counter starts at 0, so it must be raised before enqueue is called.
    o_2.j(((AtomicInteger) state).get() > 0);
    // A cancelled token returns at once: nothing is queued and the callable never runs.
    if (((TaskImpl) token.target).isCanceled()) {
      TaskImpl canceled = new TaskImpl();
      canceled.cancel();
      return canceled;
    }
    // A separate inner signal; the runnable and the listener executor each receive both it and the
    // caller's token.
    CancelSignal innerSignal = new CancelSignal(1);
    TaskSource source = new TaskSource((CancelSignal) innerSignal.target);
    m0_2 listenerExecutor = new m0_2(executor, token, innerSignal, source);
    ((o0_2) subject).e(new TaskRunnable(this, token, innerSignal, callable, source, 6, false), listenerExecutor);
    return source.task;
  }

  @Override
  public String toString() {
    // Only kind 1 prints its options.
    switch (kind) {
      case 1:
        return getClass().getSimpleName() + ": " + getOptions();
      default:
        return super.toString();
    }
  }

  /**
   * Kind 1 reuses the shared fields: state holds the finished signal rather than a counter.
   */
  public PendingTask(
          TaskOwner owner,
          VideoFrameOrMotionHandler finishedSignal,
          TaskRegistry pendingTasks) {
    kind = 1;
    this.subject = owner;
    this.state = finishedSignal;
    this.extra = pendingTasks;
  }

  /** Returns the options of the task, used by {@link #toString()}. */
  public abstract TaskOptions getOptions();

  public abstract void release();
}
