package app.util;

import android.content.Context;

import com.google.android.gms.common.internal.o_2;
import com.google.android.gms.measurement.internal.CastOutListener;
import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import app.firebase.dispatch.FirebaseDispatcher;

import components.ComponentInfo;
import components.ComponentStore;
import components.DefaultDispatchers;

import discovery.RegistrarFinder;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** Context holder for the application context, set up on library initialization. */
public final class MlKitContext {

  /** Lock used to synchronize access to the global {@link MlKitContext} instance. */
  public static final Object lock = new Object();

  /** Global instance of the {@link MlKitContext}. */
  public static MlKitContext instance;

  /** Runtime holding the registered components. */
  public ComponentStore componentRuntime;

  /** Creates a context without a component runtime. */
  public MlKitContext() {}

  /**
   * Stores the new global instance under the lock, then builds its component runtime. The returned
   * value is the instance created by this call.
   */
  public static MlKitContext initialize(Context context, Executor executor) {
    synchronized (lock) {
      o_2.i("MlKitContext is already initialized", instance == null);
      MlKitContext newInstance = new MlKitContext();
      // Published before the runtime exists. getInstance takes the same lock, so other threads
      // reach it through getInstance only after this method returns.
      instance = newInstance;
      // Falls back to the passed context when no application context is available.
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
        context = applicationContext;
      }
      ArrayList registrars =
          new RegistrarFinder(
                  1,
                  context,
                  new CastOutListener(21, MlKitComponentDiscoveryService.class))
              .find();
      ArrayList components = new ArrayList<>();
      ArrayList registrarInfos = new ArrayList<>();
      FirebaseDispatcher logger = DefaultDispatchers.instance;
      // add all discovered registrars.
      components.addAll(registrars);
      // add other components.
      registrarInfos.add(ComponentInfo.of(context, Context.class));
      registrarInfos.add(ComponentInfo.of(newInstance, MlKitContext.class));

      // Assigned before initialize(true), so components created during that call can already reach
      // the runtime through get().
      newInstance.componentRuntime =
          new ComponentStore(
              executor,
              components,
              registrarInfos,
              logger);
      newInstance.componentRuntime.initialize(true);
      return instance;
    }
  }

  /**
   * Returns a global {@link MlKitContext} instance, which is initialized by {@link
   * #initialize(Context, Executor)}.
   */
  public static MlKitContext getInstance() {
    // Reads under the same lock that initialize writes with.
    synchronized (lock) {
      o_2.i("MlKitContext has not been initialized", instance != null);
      MlKitContext current = instance;
      o_2.g(current);
      return current;
    }
  }

  /** Returns the underlying application context instance. */
  public Context getApplicationContext() {
    // This is the application context if one was available at initialize, otherwise the context
    // that was passed in.
    return get(Context.class);
  }

  /** Returns the instance registered for the provided {@code anInterface} class. */
  public <T> T get(Class<T> anInterface) {
    o_2.i("MlKitContext has been deleted", instance == this);
    o_2.g(componentRuntime);
    return componentRuntime.get(anInterface);
  }
}
