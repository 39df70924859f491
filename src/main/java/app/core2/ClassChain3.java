/*
 * Singleton ha.d_2 that registers one FieldTag entry through ke.b_2.u; a always throws
 * o3.a_2.j(value).
 */
package app.core2;

public final class ClassChain3 implements ha.d_2 {
    public static final ClassChain3 INSTANCE = new ClassChain3();

    static {
        // a single FieldTag entry
        ke.b_2.u(ke.b_2.n(FieldTag.class, new FieldTagValue(1)));
    }

    @Override // ha.d_2
    public final void a(Object value, Object output) {
        throw o3.a_2.j(value);
    }
}
