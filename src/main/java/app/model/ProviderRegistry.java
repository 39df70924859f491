/*
 * Builds a lookup from class to ProviderHolder out of a set of ProviderEntry pairs. It then
 * resolves a class to the ModelFileTasks its holder yields.
 */
package app.model;

import com.google.android.gms.common.internal.o_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.inject.ProviderHolder;

import ml.ModelFileTasks;

public final class ProviderRegistry {
    public final HashMap providers;

    public ProviderRegistry(Set set) {
        this.providers = new HashMap();
        Iterator<ProviderEntry> it = set.iterator();
        while (it.hasNext()) {
            ProviderEntry next = it.next();
            // When two entries share a type, the one met later in the set's iteration order
            // replaces the earlier one.
            this.providers.put(next.type, next.provider);
        }
    }

    /**
     * A class with no entry yields null from the map, and that null goes to o_2.g before get() is
     * called. A holder yielding a non-ModelFileTasks object fails the cast.
     */
    public final ModelFileTasks getProvider(Class cls) {
        ProviderHolder holder = (ProviderHolder) this.providers.get(cls);
        o_2.g(holder);
        return (ModelFileTasks) holder.get();
    }
}
