/*
 * Singleton ha.d_2 that passes a five-level q_2 chain to ke.b_2.u when its class initializes; a
 * always throws.
 */
package app.core2;

import app.core2.n_2;
import app.core2.q_2;

public final class ThrowingChainHandler5B implements ha.d_2 {

    public static final ThrowingChainHandler5B INSTANCE = new ThrowingChainHandler5B();

    static {
        // Nested chain over q_2, each level wrapped with its index
        final Class<q_2> cls = q_2.class;
        // cls through cls4 are each q_2.class.
        final Class<q_2> cls2 = q_2.class;
        final Class<q_2> cls3 = q_2.class;
        final Class<q_2> cls4 = q_2.class;
        // The innermost level is n_2(1); ke.b_2.p wraps the next levels with 2, 3, 4 and 5, and
        // the outermost n stays bare.
        ke.b_2.u(ke.b_2.n(q_2.class,
                ke.b_2.p(ke.b_2.n(cls4,
                ke.b_2.p(ke.b_2.n(cls3, ke.b_2.p(ke.b_2.n(cls2, ke.b_2.p(ke.b_2.n(cls, new n_2(1)), 2)), 3)), 4)), 5)));
    }

    // Always throws
    @Override
    public final void a(Object obj, Object second) {
        throw o3.a_2.j(obj);
    }
}
