/*
 * Holds one shared lock object and one insertion-ordered map as static state, plus a per-instance
 * MultiHandler built with 23.
 */
package analytics.event;

import java.util.LinkedHashMap;

import app.util2.MultiHandler;

public final class EventCache {
    public static final Object lock = new Object();
    public static final LinkedHashMap cache = new LinkedHashMap<>();
    public final MultiHandler executor = new MultiHandler(23);
}
