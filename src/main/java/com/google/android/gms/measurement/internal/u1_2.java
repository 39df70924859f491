package com.google.android.gms.measurement.internal;

/**
 * A callback in several roles, picked by kind; target is what the role works on.
 */
public final class u1_2 {
    public final int kind;
    public final Object target;

    public u1_2(int kind) {
        this(kind, null);
    }

    public u1_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
