/*
 * Singleton ha.d_2 that passes a seven-level q_2 chain to ke.b_2.u during class initialization; a
 * always throws.
 */
package app.core2;

import app.core2.n_2;
import app.core2.q_2;

public final class ThrowingChainHandler7B implements ha.d_2 {

    public static final ThrowingChainHandler7B INSTANCE = new ThrowingChainHandler7B();

    static {
        // Nested chain over q_2, each level wrapped with its index
        final Class<q_2> cls = q_2.class;
        // Each of cls through cls6 is q_2.class.
        final Class<q_2> cls2 = q_2.class;
        final Class<q_2> cls3 = q_2.class;
        final Class<q_2> cls4 = q_2.class;
        final Class<q_2> cls5 = q_2.class;
        final Class<q_2> cls6 = q_2.class;
        // n_2(1) sits at the centre; the six inner ke.b_2.n levels are wrapped by ke.b_2.p with 2
        // through 7, and the outermost is not.
        ke.b_2.u(ke.b_2.n(q_2.class,
                ke.b_2.p(ke.b_2.n(cls6,
                ke.b_2.p(ke.b_2.n(cls5,
                ke.b_2.p(ke.b_2.n(cls4,
                ke.b_2.p(ke.b_2.n(cls3, ke.b_2.p(ke.b_2.n(cls2, ke.b_2.p(ke.b_2.n(cls, new n_2(1)), 2)), 3)), 4)), 5)), 6)),
                7)));
    }

    // Always throws
    @Override
    public final void a(Object obj, Object second) {
        throw o3.a_2.j(obj);
    }
}
