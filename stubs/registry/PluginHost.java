// Flutter engine stand-in (outside code that cannot be had here): the engine's plugins. add attaches
// a plugin at once, and an activity-aware one to the activity too.
package registry;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import app.engine.EngineActivityBinding;
import bindings.ActivityAware;
import plugins.FlutterPlugin;
import plugins.FlutterPluginBinding;

public final class PluginHost {
    public final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();
    public final FlutterPluginBinding binding;
    public EngineActivityBinding activityBinding;

    public PluginHost(FlutterPluginBinding binding) {
        this.binding = binding;
    }

    public void add(FlutterPlugin plugin) {
        if (plugins.containsKey(plugin.getClass())) {
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(binding);
        if (plugin instanceof ActivityAware && activityBinding != null) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public void attachToActivity(EngineActivityBinding activityBinding) {
        this.activityBinding = activityBinding;
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    public void detachFromActivity() {
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activityBinding = null;
    }

    /**
     * Unlike Flutter's registry, which detaches each activity-aware plugin from a still-attached
     * activity before onDetachedFromEngine, this stub skips onDetachedFromActivity and keeps
     * activityBinding.
     */
    public void detachAll() {
        for (FlutterPlugin plugin : plugins.values()) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
