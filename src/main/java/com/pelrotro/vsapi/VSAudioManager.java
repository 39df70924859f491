/*
 * Declares the abstract audio-control contract: volume and mute can be set and read. Listeners for
 * each can be registered with a Handler and are removed by passing the same callback object.
 */
package com.pelrotro.vsapi;

import android.os.Handler;

public abstract class VSAudioManager {
    public abstract void setVolume(int volume);

    public abstract int getVolume();

    public abstract void setMute(boolean mute);

    public abstract boolean getMute();

    public abstract void registerOnVolumeChanged(final Handler handler,  final VSStatusCallback.IVolumeChangedCallback callback);

    public abstract void unregisterOnVolumeChanged(VSStatusCallback.IVolumeChangedCallback callback);

    public abstract void registerOnMuteChanged(final Handler handler, final VSStatusCallback.IMuteChangedCallback callback);

    public abstract void unregisterOnMuteChanged(VSStatusCallback.IMuteChangedCallback callback);
}
