package com.google.android.gms.measurement.internal;

/**
 * Kind 7 is the cast-out listener, the pigeon Flutter API dev.flutter.pigeon.droid.CastOutListenerPlugin:
 * messenger is the one its calls (onPlayed) go out on.
 */
public final class CastOutListener {
    public final int kind;
    public final Object messenger;

    public CastOutListener(int kind, Object messenger) {
        this.kind = kind;
        this.messenger = messenger;
    }
}
