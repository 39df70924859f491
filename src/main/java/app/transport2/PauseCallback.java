/*
 * Counts down a shared counter as each pre-pause step finishes and runs completion when the
 * counter reaches zero; kind only picks the log message.
 */
package app.transport2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.va_2;

import app.emitter.EventListener;

public final class PauseCallback implements EventListener {
    public final    int[] pending;
    public final    va_2    completion;
    public final int kind;

    public PauseCallback(final int[] pending, final va_2 completion, int kind) {
    	this.kind =  kind;
        this.pending = pending;
        this.completion = completion;
    }

    @Override
    public final void call(Object... args) {
    	switch(kind) {
    	// pre-pause polling packet
    	case 0:
        PollingTransport.LOGGER.fine("pre-pause polling complete");
        // The one-element array lets several callbacks share one count, and the exact zero test
        // runs completion once, on the last step.
        --pending[0];
        if (pending[0] == 0) {
            completion.run();
        }
    	break;
    	// pre-pause writing packet
    	default:
        PollingTransport.LOGGER.fine("pre-pause writing complete");
        --pending[0];
        if (pending[0] == 0) {
            completion.run();
        }
        break;
    	}
    }
}
