// Flutter engine stand-in (outside code that cannot be had here): one engine: its messenger (held by
// the Dart executor), its plugins, its platform views and the flags it was launched with.
package engine;

import android.content.Context;

import java.util.Set;

import androidx.appcompat.view.l_2;
import io.flutter.plugin.platform.m_2;
import messaging.BinaryMessenger;
import plugins.FlutterPluginBinding;
import registry.PluginHost;

public final class AppEngine {
    public final BinaryMessenger messenger = new BinaryMessenger();
    public final l_2 executorHolder = new l_2(messenger);
    public final m_2 platformViews = new m_2();
    public final PluginHost plugins;
    public final Set shellArgs;
    public final int mode;

    public AppEngine(Context context, Set shellArgs, int mode) {
        this.shellArgs = shellArgs;
        this.mode = mode;
        this.plugins = new PluginHost(new FlutterPluginBinding(context.getApplicationContext(), messenger, platformViews));
    }
}
