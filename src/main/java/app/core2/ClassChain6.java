/*
 * Singleton ha.d_2. Its class initializer hands ke.b_2.u a seven-level FieldTag chain, numbered 1
 * at the innermost level up to 7.
 */
package app.core2;

public final class ClassChain6 implements ha.d_2 {
    public static final ClassChain6 INSTANCE = new ClassChain6();

    static {
        // FieldTag entries nested seven deep
        ke.b_2.u(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    /**
     * Never writes to output; every call throws o3.a_2.j(value).
     */
    @Override // ha.d_2
    public final void a(Object value, Object output) {
        throw o3.a_2.j(value);
    }
}
