/*
 * Returns a random identifier that stays the same across app restarts. getInstanceId reads the
 * UUID stored under a fixed key in a private SharedPreferences file, and on the first call creates
 * one and saves it. The static block registers the class as a component that depends on
 * MlKitContext and Context, with an ExternalCommandStreamHandler as its factory.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import builders.ComponentBuilder;

import com.google.android.gms.measurement.internal.ExternalCommandStreamHandler;

import components.ComponentDependency;
import components.ComponentInfo;

import java.util.UUID;

/**
 * Used to get an instance ID that is persisted in shared preferences, so it survives app
 * restarts.
 */
public final class InstanceIdProvider {
  public final Context context;
  public static final ComponentInfo component;

  static {
    ComponentBuilder builder = ComponentInfo.builder(InstanceIdProvider.class);
    builder.add(ComponentDependency.of(MlKitContext.class));
    builder.add(ComponentDependency.of(Context.class));
    builder.factory = new ExternalCommandStreamHandler(10);
    component = builder.build();
  }

  public InstanceIdProvider(Context context) {
    this.context = context;
  }

  /**
   * Synchronized so two threads on one instance cannot each create a different UUID before the
   * first write; apply() updates the in-memory preferences at once, so the next read sees the new
   * value even before it reaches disk.
   */
  public synchronized String getInstanceId() {
    String instanceId = getPreferences().getString("ml_sdk_instance_id", null);
    if (instanceId != null) {
      return instanceId;
    }
    instanceId = UUID.randomUUID().toString();
    getPreferences().edit().putString("ml_sdk_instance_id", instanceId).apply();
    return instanceId;
  }

  public SharedPreferences getPreferences() {
    return context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE);
  }
}
