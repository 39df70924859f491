/*
 * Hands out one Backend per backend name, creating it on first request through the factory that
 * BackendRegistry returns and caching it in a map. The whole lookup and creation run under the
 * instance lock, so concurrent callers asking for the same name get the same instance.
 */
package app.transport;

import android.content.Context;

import app.timing.Clock;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.measurement.internal.h2_2;

import java.util.HashMap;

public final class BackendFactoryCache {
    public final HashMap factoryCache;
    public final BackendRegistry registry;
    public final h2_2 services;

    public BackendFactoryCache(Context context, h2_2 services) {
        BackendRegistry _backendRegistry = new BackendRegistry(context);
        this.factoryCache = new HashMap();
        this.registry = _backendRegistry;
        this.services = services;
    }

    public final Backend getOrCreateBackend(String str) {
        Backend _backend;
        synchronized (this) {
            if (!this.factoryCache.containsKey(str)) {
                CctBackendFactory factory = this.registry.getFactory(str);
                // A name with no factory returns null and is not cached, so it is looked up again
                // on the next call.
                if (factory == null) {
                    return null;
                }
                h2_2 services = this.services;
                Context context = (Context) services.y;
                Clock clock = (Clock) services.C;
                Clock clock2 = (Clock) services.D;
                Backend create = factory.create(new BackendContext(context, clock, clock2, str));
                this.factoryCache.put(str, create);
                return create;
            }
            _backend = (Backend) this.factoryCache.get(str);
        }
        return _backend;
    }
}
