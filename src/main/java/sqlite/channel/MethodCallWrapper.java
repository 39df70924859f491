/*
 * Adapts an m_2 call to the same request interface: the method name, arguments and transaction
 * check are read from the call, and outcomes go through a p built around the supplied o_2
 * callback.
 */
package sqlite.channel;

import app.core.p;

import de.m_2;
import de.o_2;

import app.core2.h1_2;

public final class MethodCallWrapper extends h1_2 {

    public final m_2 call;

    public final p callback;

    public MethodCallWrapper(m_2 call, o_2 callback) {
        this.call = call;
        // getResultCallback returns this p wrapper, not the raw callback.
        this.callback = new p(15, callback);
    }

    @Override
    public final Object getArgument(String key) {
        return call.a(key);
    }

    @Override
    public final String getMethod() {
        return call.a;
    }

    @Override
    public final boolean hasTransactionId() {
        return call.b("transactionId");
    }

    @Override
    public final ResultSink getResultCallback() {
        return callback;
    }

}
