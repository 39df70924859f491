/*
 * Pairs a ReferenceQueue with a synchronized set; iterating the set still needs manual
 * synchronization on it.
 */
package app.util;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReferenceTracker {
    public final ReferenceQueue referenceQueue = new ReferenceQueue();
    public final Set references = Collections.synchronizedSet(new HashSet());
}
