package app.core2;

import app.core2.n_2;
import app.core2.q_2;

public final class ThrowingChainHandler2 implements ha.d_2 {

    public static final ThrowingChainHandler2 INSTANCE = new ThrowingChainHandler2();

    static {
        // Nested chain over q_2, each level wrapped with its index
        final Class<q_2> cls = q_2.class;
        // Two levels: n_2(1) inside, index 2 outside; runs once at class load.
        ke.b_2.u(ke.b_2.n(q_2.class, ke.b_2.p(ke.b_2.n(cls, new n_2(1)), 2)));
    }

    // Always throws
    @Override
    public final void a(Object obj, Object second) {
        // The second argument is unused.
        throw o3.a_2.j(obj);
    }
}
