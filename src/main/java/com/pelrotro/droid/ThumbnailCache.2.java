// The kind of ThumbnailCache that the app does not use (kind 1, the LRU cache), moved out of the build
// unchanged: its imports, its constructor and methods, and its case of toString().
import tg.Intrinsics;
import java.util.Map;
import java.util.Set;

    /**
     * maxSize must be positive, so a zero or negative limit throws instead of building a cache
     * that could never hold an entry.
     */
    public ThumbnailCache(int maxSize) {
        this.kind = 1;
        this.maxSize = maxSize;
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.map = new jc.e_2(1);
        this.lock = new com.google.android.gms.measurement.internal.ExternalCommandStreamHandler(24);
    }

    /**
     * Returns null, so on a miss get() returns null and stores nothing.
     */
    public Object create(Object key) {
        Intrinsics.e(key, "key");
        return null;
    }

    /**
     * create() runs outside the lock, so another thread may store the same key in the meantime.
     * The second locked block detects that case.
     */
    public Object get(Object key) {
        Intrinsics.e(key, "key");
        synchronized (this.lock) {
            jc.e_2 entries = (jc.e_2) this.map;
            Object cached = entries.a.get(key);
            if (cached != null) {
                this.hitCount++;
                return cached;
            }
            this.missCount++;
        }
        Object created = create(key);
        if (created == null) {
            return null;
        }
        Object previous;
        synchronized (this.lock) {
            jc.e_2 entries = (jc.e_2) this.map;
            // When a value appeared while create() ran, it is put back and returned, and the
            // created value is dropped. Size grows only when the key was new.
            previous = entries.a.put(key, created);
            if (previous != null) {
                // a value was stored meanwhile; keep it
                jc.e_2 current = (jc.e_2) this.map;
                current.a.put(key, previous);
            } else {
                int oldSize = this.size;
                entryRemoved(key, created);
                this.size = oldSize + 1;
            }
        }
        if (previous != null) {
            return previous;
        }
        trimToSize(this.maxSize);
        return created;
    }

    /**
     * Size is raised before the put and lowered again when the key already existed, so replacing a
     * value leaves size unchanged.
     */
    public Object put(Object key, Object value) {
        Object previous;
        Intrinsics.e(key, "key");
        synchronized (this.lock) {
            int oldSize = this.size;
            entryRemoved(key, value);
            this.size = oldSize + 1;
            jc.e_2 entries = (jc.e_2) this.map;
            previous = entries.a.put(key, value);
            if (previous != null) {
                int currentSize = this.size;
                entryRemoved(key, previous);
                this.size = currentSize - 1;
            }
        }
        trimToSize(this.maxSize);
        return previous;
    }

    /**
     * Evicts one entry per pass, taking whichever entry the set lookup yields first, until size is
     * at most limit, the map is empty, or the lookup yields null.
     */
    public void trimToSize(int limit) {
        Object key;
        Object value;
        while (true) {
            synchronized (this.lock) {
                // A negative size, or an empty map with a non-zero size, means the counting went
                // wrong, so this throws rather than trimming.
                if (this.size < 0 || (((jc.e_2) this.map).a.isEmpty() && this.size != 0)) {
                    throw new IllegalStateException("LruCache.sizeOf() is reporting inconsistent results!");
                }
                if (this.size <= limit || ((jc.e_2) this.map).a.isEmpty()) {
                    return;
                }
                Set set = ((jc.e_2) this.map).a.entrySet();
                Intrinsics.d(set, "map.entries");
                Map.Entry entry = (Map.Entry) fg.n_2.u(set);
                if (entry == null) {
                    return;
                }
                key = entry.getKey();
                value = entry.getValue();
                jc.e_2 entries = (jc.e_2) this.map;
                Intrinsics.e(key, "key");
                entries.a.remove(key);
                int oldSize = this.size;
                entryRemoved(key, value);
                this.size = oldSize - 1;
            }
            Intrinsics.e(value, "oldValue");
        }
    }

    // Null checks only; every entry counts as one toward the size
    public static void entryRemoved(Object key, Object value) {
        Intrinsics.e(key, "key");
        Intrinsics.e(value, "value");
    }

    // toString():
            case 1: {
                synchronized (this.lock) {
                    int hits = this.hitCount;
                    int misses = this.missCount;
                    int total = hits + misses;
                    // Integer percentage: 3 hits and 1 miss give 75. With no lookups yet it
                    // reports 0 instead of dividing by zero.
                    int hitRate = total != 0 ? (hits * 100) / total : 0;
                    StringBuilder sb = new StringBuilder();
                    sb.append("LruCache[maxSize=");
                    sb.append(this.maxSize);
                    sb.append(",hits=");
                    sb.append(this.hitCount);
                    sb.append(",misses=");
                    sb.append(misses);
                    sb.append(",hitRate=");
                    sb.append(hitRate);
                    sb.append("%]");
                    return sb.toString();
                }
            }
