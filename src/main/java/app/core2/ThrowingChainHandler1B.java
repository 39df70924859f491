/*
 * Singleton ha.d_2 that passes a q_2 chain built from n_2(1) to ke.b_2.u once the class loads, and
 * always throws from a.
 */
package app.core2;

import app.core2.n_2;
import app.core2.q_2;

public final class ThrowingChainHandler1B implements ha.d_2 {

    public static final ThrowingChainHandler1B INSTANCE = new ThrowingChainHandler1B();

    static {
        ke.b_2.u(ke.b_2.n(q_2.class, new n_2(1)));
    }

    // Always throws
    @Override
    public final void a(Object obj, Object second) {
        throw o3.a_2.j(obj);
    }
}
