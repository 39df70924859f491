package app.channel;

import androidx.appcompat.view.l_2;

import messaging.SettingsCodec;

import prefs.SharedPreferencesBackend;

import messages.MessageChannel;

public final class SettingsChannelHolder {

    public final SharedPreferencesBackend preferences = new SharedPreferencesBackend(12);

    public final MessageChannel channel;

    public SettingsChannelHolder(l_2 messenger) {
        // Messages use the "flutter/settings" channel with SettingsCodec; the receiving side must
        // use the same name.
        this.channel = new MessageChannel(13, messenger, SettingsCodec.INSTANCE, null, "flutter/settings");
    }
}
