package app.core2;

public abstract class StateChecks implements androidx.core.widget.f_2 {
    /**
     * Only a declaration that passes both checks counts as resolved; otherwise only a type
     * parameter can qualify, and then only if its upper bound does.
     */
    public static final boolean isResolved(yi.v_2 type) {
        ih.g_2 declaration = type.y().a();
        if (declaration == null || !ki.g_2.b(declaration)
                || oi.d_2.g((ih.e_2) declaration).equals(fh.o_2.g)) {
            // fall back to the bound of a type parameter, if the declaration is one
            ih.g_2 typeDeclaration = type.y().a();
            ih.o0_2 parameter = typeDeclaration instanceof ih.o0_2 ? (ih.o0_2) typeDeclaration : null;
            return parameter != null && isResolved(TypeBounds.upperBound(parameter));
        }
        return true;
    }
}
