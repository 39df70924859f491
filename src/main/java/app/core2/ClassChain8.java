/*
 * Singleton ha.d_2. On class initialization it nests eight FieldTag entries through ke.b_2.n and
 * ke.b_2.p, starting from FieldTagValue(1) and numbering outward to 8, then passes the chain to
 * ke.b_2.u.
 */
package app.core2;

public final class ClassChain8 implements ha.d_2 {
    public static final ClassChain8 INSTANCE = new ClassChain8();

    static {
        // FieldTag entries nested eight deep
        ke.b_2.u(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    /**
     * Output is untouched; every call throws the result of o3.a_2.j(value).
     */
    @Override // ha.d_2
    public final void a(Object value, Object output) {
        throw o3.a_2.j(value);
    }
}
