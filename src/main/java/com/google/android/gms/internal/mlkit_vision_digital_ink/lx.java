package com.google.android.gms.internal.mlkit_vision_digital_ink;

/**
 * A holder used in several roles, picked by kind: C and y are what the role keeps.
 */
public final class lx {
    public final int kind;
    public Object C;
    public Object y;

    public lx(int kind) {
        this.kind = kind;
    }
}
