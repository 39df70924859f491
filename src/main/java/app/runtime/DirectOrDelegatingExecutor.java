package app.runtime;

import java.util.concurrent.Executor;

public final class DirectOrDelegatingExecutor implements Executor {

    public final int mode;

    public DirectOrDelegatingExecutor(int i) {
        this.mode = i;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(final Runnable runnable) {
        // Mode 1 hands the task to the shared I/O executor; any other mode runs it inline on the
        // calling thread.
        switch (this.mode) {
            case 1:
                arch.TaskExecutors.getInstance().delegate.ioExecutor.execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }

    private final void enqueue(final Runnable runnable) {
    }
}
