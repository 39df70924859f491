/*
 * Process-wide singleton that owns a background HandlerThread named MLHandler. It also offers a
 * helper that runs a Callable through MainThreadExecutor and exposes the outcome as a PendingTask.
 */
package app.util;

import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.internal.gtm.k0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.va_2;

import java.util.concurrent.Callable;

import tasks.PendingTask;
import tasks.TaskSource;

public final class MlHandler {

    public static MlHandler instance;
    public static final Object lock = new Object();
    public final k0 handler;

    public MlHandler(Looper looper) {
        k0 handler = new k0(looper);
        Looper.getMainLooper();
        this.handler = handler;
    }

    /**
     * The callable and task source are wrapped together in va_2 and executed, and the caller gets
     * taskSource.task back at once.
     */
    public static PendingTask submit(Callable callable) {
        TaskSource taskSource = new TaskSource();
        va_2 runnable = new va_2(17, callable, taskSource);

        MainThreadExecutor.INSTANCE.execute(runnable);
        return taskSource.task;
    }

    /**
     * Locking on the static lock means only one thread and instance are ever created. The thread
     * is started before getLooper, which would otherwise return null.
     */
    public static MlHandler getInstance() {
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                instance = new MlHandler(looper);
            }
            return instance;
        }
    }
}
