package app.core2;

import app.core2.n_2;
import app.core2.q_2;

public final class ThrowingChainHandler3 implements ha.d_2 {

    public static final ThrowingChainHandler3 INSTANCE = new ThrowingChainHandler3();

    static {
        // Nested chain over q_2, each level wrapped with its index
        final Class<q_2> cls = q_2.class;
        final Class<q_2> cls2 = q_2.class;
        // Three levels, with n_2(1) innermost and indices 2 and 3 outward; runs once at class
        // load.
        ke.b_2.u(ke.b_2.n(q_2.class, ke.b_2.p(ke.b_2.n(cls2, ke.b_2.p(ke.b_2.n(cls, new n_2(1)), 2)), 3)));
    }

    // Always throws
    @Override
    public final void a(Object obj, Object second) {
        // The second argument is unused.
        throw o3.a_2.j(obj);
    }
}
