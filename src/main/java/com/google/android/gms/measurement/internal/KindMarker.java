package com.google.android.gms.measurement.internal;

/**
 * A helper picked by kind. MainActivity keeps kind 9 over its lifecycle and only ever touches the
 * instance (getClass()), so the kind carries no behaviour of its own.
 */
public final class KindMarker {
    public final int kind;

    public KindMarker(int kind) {
        this.kind = kind;
    }
}
