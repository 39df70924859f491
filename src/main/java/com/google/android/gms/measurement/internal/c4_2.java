package com.google.android.gms.measurement.internal;

/**
 * Kind 7 is the cast-out listener, the pigeon Flutter API dev.flutter.pigeon.droid.CastOutListenerPlugin:
 * y is the messenger its calls (onPlayed) go out on.
 */
public final class c4_2 {
    public final int kind;
    public final Object y;

    public c4_2(int kind, Object messenger) {
        this.kind = kind;
        this.y = messenger;
    }
}
