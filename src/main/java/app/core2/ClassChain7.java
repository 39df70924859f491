/*
 * Singleton ha.d_2 that passes a four-level FieldTag chain, numbered 1 to 4, to ke.b_2.u when the
 * class loads.
 */
package app.core2;

public final class ClassChain7 implements ha.d_2 {
    public static final ClassChain7 INSTANCE = new ClassChain7();

    static {
        // FieldTag entries nested four deep
        ke.b_2.u(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)));
    }

    /**
     * Always throws o3.a_2.j(value).
     */
    @Override // ha.d_2
    public final void a(Object value, Object output) {
        throw o3.a_2.j(value);
    }
}
