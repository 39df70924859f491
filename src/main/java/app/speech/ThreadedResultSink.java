/*
 * Implements a result callback that never calls its delegate directly. Each success, error or
 * notImplemented call is wrapped in a Runnable and posted to a Handler on the main looper, so the
 * forwarding runs on the main thread whatever thread reported the result. The variant fixed at
 * construction picks which runnable class does the forwarding for each kind of call.
 */
package app.speech;

import android.os.Handler;
import android.os.Looper;

import app.bridge.ErrorRelayTask;
import app.channel.ResultHandler;
import app.dispatch.DispatchRunnable;
import app.plugin.NotImplementedTask;
import app.reply.SuccessTask;
import app.transport2.CallbackRunnable;

import com.pelrotro.droid.DispatchTask;

import de.o_2;

import tg.j_2;

public final class ThreadedResultSink implements o_2 {
    public final Handler mainHandler;
    public final ResultHandler delegate;
    // Selects which runnable forwards each call to the main thread.
    public final int variant;

    /**
     * All three branches set the same two fields and differ only in order, so every variant gets a
     * main-looper Handler; values other than 1 and 2 take the default branch.
     */
    public ThreadedResultSink(ResultHandler delegate, int i) {
        this.variant = i;
        switch (i) {
            case 1:
                this.mainHandler = new Handler(Looper.getMainLooper());
                this.delegate = delegate;
                return;
            case 2:
                this.delegate = delegate;
                this.mainHandler = new Handler(Looper.getMainLooper());
                return;
            default:
                this.mainHandler = new Handler(Looper.getMainLooper());
                this.delegate = delegate;
                return;
        }
    }

    @Override
    public final void error(String str, String str2, Object obj) {
        Runnable dispatchTask;
        // Posting returns at once; the runnable runs later on the main thread, after this method
        // has returned to its caller.
        switch (this.variant) {
            case 0:
                j_2.e(str, "errorCode");
                dispatchTask = new DispatchTask(this, str, str2, obj, 8);
                this.mainHandler.post(dispatchTask);
                return;
            case 1:
                dispatchTask = new ErrorRelayTask(6,str2, this, obj, str);
                this.mainHandler.post(dispatchTask);
                return;
            // Any variant other than 0 and 1 lands here, not just 2.
            default:
                dispatchTask = new ErrorRelayTask(10,str2, this, obj, str);
                this.mainHandler.post(dispatchTask);
                return;
        }
    }

    @Override
    public final void notImplemented() {
        Runnable dispatchRunnable;
        // Each variant builds a different runnable class, and each is given this sink rather than
        // the delegate.
        switch (this.variant) {
            case 0:
                dispatchRunnable = new app.runtime.PendingCallback(29, this);
                this.mainHandler.post(dispatchRunnable);
                return;
            case 1:
                dispatchRunnable = new com.microsoft.cognitiveservices.speech.g_2(6,this);
                this.mainHandler.post(dispatchRunnable);
                return;
            // As in error, every variant other than 0 and 1 takes this branch.
            default:
                dispatchRunnable = new NotImplementedTask(6,this);
                this.mainHandler.post(dispatchRunnable);
                return;
        }
    }

    @Override
    public final void success(Object obj) {
        Runnable dispatchRunnable;
        switch (this.variant) {
            case 0:
                dispatchRunnable = new DispatchRunnable(4, this, obj);
                this.mainHandler.post(dispatchRunnable);
                return;
            case 1:
                dispatchRunnable = new SuccessTask(21,this, obj, false);
                this.mainHandler.post(dispatchRunnable);
                return;
            // Any variant other than 0 and 1 forwards the result through CallbackRunnable.
            default:
                dispatchRunnable = new CallbackRunnable(8,this, obj);
                this.mainHandler.post(dispatchRunnable);
                return;
        }
    }
}
