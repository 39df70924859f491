/*
 * Singleton ha.d_2. Its class initializer passes a three-level ke.b_2 chain of FieldTag entries,
 * numbered 1 to 3, to ke.b_2.u.
 */
package app.core2;

public final class ClassChain2 implements ha.d_2 {
    public static final ClassChain2 INSTANCE = new ClassChain2();

    static {
        // FieldTag entries nested three deep
        ke.b_2.u(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class,
                ke.b_2.p(ke.b_2.n(FieldTag.class, new FieldTagValue(1)), 2)), 3)));
    }

    /**
     * Writes nothing to output; every call throws the result of o3.a_2.j(value).
     */
    @Override // ha.d_2
    public final void a(Object value, Object output) {
        throw o3.a_2.j(value);
    }
}
