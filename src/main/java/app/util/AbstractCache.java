/*
 * Memoizing map from keys to values produced by the subclass's create method. Every read and
 * insert locks on the map itself, so threads see one consistent map.
 */
package app.util;

import java.util.HashMap;

import errors.MissingEntryException;

import jvm.Intrinsics;

public abstract class AbstractCache {

    public final HashMap cache;

    /**
     * getOrCreate calls this for keys not yet present while holding the map's lock, so a slow
     * create blocks other callers.
     */
    public abstract Object create(Object key);

    public AbstractCache(int i) {
        switch (i) {
            case 1:
                this.cache = new HashMap();
                break;
            default:
                this.cache = new HashMap();
                break;
        }
    }

    public Object getOrCreate(Object key) {
        Object obj;
        synchronized (this.cache) {
            HashMap cache = this.cache;
            // Uses containsKey rather than a null check, so a key whose created value is null
            // stays cached and comes back as null instead of being created again.
            if (!cache.containsKey(key)) {
                Object created = create(key);
                this.cache.put(key, created);
                return created;
            }
            obj = this.cache.get(key);
        }
        return obj;
    }

    /**
     * Reads under the lock that getOrCreate takes. Unknown ids throw MissingEntryException, and
     * a stored null fails the not-null check.
     */
    public Object getExisting(String id) throws MissingEntryException {
        Intrinsics.checkNotNullParameter(id, "id");
        synchronized (this.cache) {
            HashMap cache = this.cache;
            if (cache.containsKey(id)) {
                Object value = this.cache.get(id);
                Intrinsics.checkNotNull(value);
                return value;
            }
        }
        throw new MissingEntryException(id);
    }
}
