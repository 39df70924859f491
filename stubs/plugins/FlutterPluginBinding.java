// Flutter engine stand-in (outside code that cannot be had here): what a plugin is attached with.
package plugins;

import android.content.Context;

import io.flutter.plugin.platform.m_2;
import messaging.BinaryMessenger;

public final class FlutterPluginBinding {
    public final Context applicationContext;
    public final BinaryMessenger binaryMessenger;
    public final m_2 platformViewRegistry;

    public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger, m_2 platformViewRegistry) {
        this.applicationContext = applicationContext;
        this.binaryMessenger = binaryMessenger;
        this.platformViewRegistry = platformViewRegistry;
    }
}
