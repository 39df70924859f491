/*
 * A single final class that fills many unrelated roles, chosen by the kind value each constructor
 * sets and by what that constructor stores in the two general slots, target and payload. Depending
 * on kind it wraps a MediaPlayer behind a player interface, forwards fragment lifecycle events to
 * the parent fragment manager and records a fragment-viewed analytics event on resume, or reads
 * tags from the WorkManager Room database. Other kinds build and cache maps, record xml
 * configuration values, register stream readers from a parsed program table, or schedule and clean
 * up entries in a download future map. Each method casts target and payload to the types its
 * matching constructor stored, so it works only on instances built by that constructor.
 */
package fd;

import a1.t_2;

import al.g_2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.f0;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.x0_2;
import androidx.recyclerview.widget.n0_2;
import androidx.work.impl.WorkDatabase_Impl;

import c2.o_2;

import cf.l_2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.a2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.a7_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.b2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.db_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.fy;
import com.google.android.gms.internal.mlkit_vision_digital_ink.gr;
import com.google.android.gms.internal.mlkit_vision_digital_ink.gs;
import com.google.android.gms.internal.mlkit_vision_digital_ink.h7_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ha_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hr;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hx;
import com.google.android.gms.internal.mlkit_vision_digital_ink.i8_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.j1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.j8_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.k1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.k8_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.k_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.lt;
import com.google.android.gms.internal.mlkit_vision_digital_ink.RoleHolder;
import com.google.android.gms.internal.mlkit_vision_digital_ink.m0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.o2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.p5_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.rs;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ss;
import com.google.android.gms.internal.mlkit_vision_digital_ink.st;
import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;
import com.google.android.gms.internal.mlkit_vision_digital_ink.tn;
import com.google.android.gms.internal.mlkit_vision_digital_ink.u5_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ua_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.wt;
import com.google.android.gms.internal.mlkit_vision_digital_ink.za;
import com.google.android.gms.measurement.internal.h2_2;
import com.google.android.gms.measurement.internal.VideoFrameOrMotionHandler;
import com.google.android.gms.tasks.Task;
import com.pelrotro.droid.MainActivity;

import de.m_2;
import de.p;
import de.w_2;

import ef.q_2;
import ef.v_2;

import app.webview.i_2;

import app.firebase.dispatch.b0_2;
import app.firebase.dispatch.c0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import m4.h;

import app.core2.a1_2;
import app.core2.lb_2;
import app.core2.ra;

// The behaviour of an instance depends on its kind, which each constructor sets.
public final class MultiHandler implements g_2, oj.e_2, x8.c_2, ua_2, ha_2, hr, de.d_2, b0_2, h, n7.b_2 {
    /**
     * Picks the branch taken by g, l, toString and zza; the constructors use values such as 2, 3,
     * 5, 6, 11, 12, 14, 15, 17, 19, 20, 26 and 28.
     */
    public final int kind;
    /**
     * Holds the primary collaborator for the current kind, for example the wrapped player, the
     * fragment manager, the database or a map.
     */
    public Object target;
    /**
     * Holds the secondary object for the current kind, for example the MediaPlayer, the holder
     * list, the config record or a cached map; it stays null for some kinds.
     */
    public Object payload;

    /**
     * Stores both objects exactly as given; the four-argument constructor takes them in the
     * opposite order.
     */
    public MultiHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Checks a new config against the stored one before replacing it, one key group at a time, and
     * stores config as the new payload only after every group has passed.
     */
    public static void applyConfig(MultiHandler registry, d1.b_2 config) {
        // Iterates over a copy of the registry map, so changes made to registry.target while the
        // loop runs do not disturb the iteration.
        for (Iterator iterator = new HashMap<>((HashMap) registry.target).entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() != null) {
                throw new ClassCastException();
            }
            List keys = (List) entry.getValue();
            // Only the keys listed for this entry are compared; differences in keys outside the
            // list do not reach this check.
            if (!filterConfig(config, keys).equals(filterConfig((d1.b_2) registry.payload, keys))) {
                throw null;
            }
        }
        // Assigned only after the loop finishes, so a thrown check leaves the previous config in
        // place.
        registry.payload = config;
    }

    /**
     * Returns a new config holding only the entries whose keys appear in keys, and the input
     * config is not changed. For example, {a:1, b:2, c:3} with keys [a, c] gives {a:1, c:3}; a
     * listed key that is absent from the config is not added, and repeated keys collapse in the
     * HashSet.
     */
    public static d1.b_2 filterConfig(d1.b_2 config, List keys) {
        Map source = config.a;
        HashMap map = new HashMap<>(source);
        HashSet keySet = new HashSet<>(keys);
        // Loops over the source key set while removing from the copy, so no
        // ConcurrentModificationException can arise.
        for (String key : (Set<String>) source.keySet()) {
            if (!keySet.contains(key)) {
                map.remove(key);
            }
        }
        return new d1.b_2(map);
    }

    /**
     * Forwards the event first to the parent fragment's manager with onlyRecursive set to true, so
     * ancestor managers see it before the holders registered here are visited.
     */
    public void dispatchOnFragmentPreAttached(a0_2 fragment, boolean onlyRecursive) {
        x0_2 fragmentManager = (x0_2) target;
        androidx.appcompat.app.m_2 hostContext = fragmentManager.v.y;
        a0_2 parent = fragmentManager.x;
        if (parent != null) {
            // Reached only for nested fragments; a top-level manager has a null parent and skips
            // the upward call.
            parent.g().n.dispatchOnFragmentPreAttached(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Same upward-forwarding order as the pre-attach dispatch: parent manager first, then the
     * local holders.
     */
    public void dispatchOnFragmentPreCreated(a0_2 fragment, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentPreCreated(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * After forwarding to the parent manager, builds an analytics event for each holder whose
     * callback allows it. The event carries the fragment's class, resource identifier, screen name
     * and tag, and any piece that cannot be found is sent as null.
     */
    public void dispatchOnFragmentResumed(a0_2 fragment, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentResumed(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
            // A false result from callback.c.c() skips the holder entirely, so no lookup or event
            // happens for it.
            if (!(Boolean) callback.c.c()) {
                continue;
            }
            // getCanonicalName returns null for anonymous and local classes, so the simple name is
            // used instead.
            String className = fragment.getClass().getCanonicalName();
            if (className == null) {
                className = fragment.getClass().getSimpleName();
            }
            Object entryName;
            // getResourceEntryName throws when the fragment's id has no resource name, for example
            // a fragment with no id. The catch stores ra.b(e) in its place instead of letting the
            // exception escape.
            try {
                entryName = fragment.B().getResources().getResourceEntryName(fragment.X);
            } catch (Throwable e) {
                entryName = ra.b(e);
            }
            // When eg.h.a yields a throwable, the message is reported through callback.b, and the
            // dispatch goes on with a null identifier.
            Throwable failure = eg.h.a(entryName);
            if (failure != null) {
                callback.b.a("Failed to get resource entry name: " + failure);
            }
            // An eg.g_2 value is the failed lookup result, so it is replaced by null before the
            // cast to String below.
            boolean failed = entryName instanceof eg.g_2;
            String screenName = null;
            if (failed) {
                entryName = null;
            }
            String fragmentIdentifier = (String) entryName;
            // The screen name is derived only when the fragment is attached to an activity;
            // otherwise it stays null.
            f0 activity = fragment.c();
            if (activity != null) {
                screenName = a1_2.a(activity);
            }
            eg.f_2[] properties = new eg.f_2[4];
            String fragmentTag = fragment.Z;
            q5.d_2 analytics = callback.a;
            properties[0] = new eg.f_2("[Amplitude] Fragment Class", className);
            properties[1] = new eg.f_2("[Amplitude] Fragment Identifier", fragmentIdentifier);
            properties[2] = new eg.f_2("[Amplitude] Screen Name", screenName);
            properties[3] = new eg.f_2("[Amplitude] Fragment Tag", fragmentTag);
            // Sends all four properties as one event, whether or not each value is null.
            analytics.j("[Amplitude] Fragment Viewed", fg.a0_2.e(properties));
        }
    }

    /**
     * Passes savedInstanceState through unchanged to the parent manager before the local holders
     * are visited.
     */
    public void dispatchOnFragmentCreated(a0_2 fragment, Bundle savedInstanceState, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentCreated(fragment, savedInstanceState, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Forwards to the parent manager with onlyRecursive set to true, then walks this manager's
     * holders.
     */
    public void dispatchOnFragmentActivityCreated(a0_2 fragment, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentActivityCreated(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Forwards to the parent manager with onlyRecursive set to true, then walks this manager's
     * holders.
     */
    public void dispatchOnFragmentStarted(a0_2 fragment, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentStarted(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Passes the created view through to the parent manager before the local holders are visited.
     */
    public void dispatchOnFragmentViewCreated(a0_2 fragment, View view, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentViewCreated(fragment, view, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Collects the upstream flow in target through a collector wrapped with payload. When the
     * upstream call suspends, the suspension marker is returned so the caller resumes later;
     * otherwise the shared value eg.m_2.a is returned instead of the upstream result.
     */
    @Override
    public Object H(oj.f_2 collector, ig.d_2 continuation) {
        Object result = ((oj.e_2) target).H(new l_2(collector, (i0.e_2) payload, 1), continuation);
        if (result == jg.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return eg.m_2.a;
    }

    /**
     * Forwards to the parent manager with onlyRecursive set to true, then walks this manager's
     * holders.
     */
    public void dispatchOnFragmentPaused(a0_2 fragment, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentPaused(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Creates an extractor through a reflectively obtained constructor, or returns null when the
     * extension class is absent. The AtomicBoolean payload records a ClassNotFoundException, so
     * after the first miss later calls skip the lookup and return null at once.
     */
    public o_2 createExtractor(Object... args) {
        AtomicBoolean unavailable = (AtomicBoolean) payload;
        Constructor constructor = null;
        // Locking on the flag makes the check-then-lookup step atomic, so two threads cannot both
        // try a lookup and race to set the flag. Any other lookup exception is rethrown without
        // setting the flag, so a later call tries the lookup again.
        synchronized (unavailable) {
            if (!((AtomicBoolean) payload).get()) {
                try {
                    constructor = ((aa.a_2) target).b();
                } catch (ClassNotFoundException e) {
                    // The extension is not on the classpath; remember that.
                    ((AtomicBoolean) payload).set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        // A null constructor means either the flag was already set or the lookup just failed with
        // a missing class.
        if (constructor == null) {
            return null;
        }
        try {
            return (o_2) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    public synchronized Map asUnmodifiableMap() {
        if ((Map) payload == null) {
            // Built lazily on the first call and then reused, so later changes to the target map
            // do not show in the returned map. The method is synchronized, so concurrent first
            // calls still build only one copy.
            payload = Collections.unmodifiableMap(new HashMap<>((HashMap) target));
        }
        return (Map) payload;
    }

    /**
     * Returns the distinct tags stored for one work spec; the list is empty when there are none,
     * and the DISTINCT query keeps duplicates out.
     */
    public ArrayList getTagsForWorkSpec(String workSpecId) {
        androidx.room.h database = (WorkDatabase_Impl) target;
        androidx.room.j_2 statement = androidx.room.j_2.c(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        // A null id is bound through the separate null-binding call rather than passed as a
        // string.
        if (workSpecId == null) {
            statement.L0(1);
        } else {
            statement.A(1, workSpecId);
        }
        database.b();
        Cursor cursor = database.g(statement);
        ArrayList tags;
        try {
            tags = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
        } finally {
            // Runs even if reading a row throws, so the cursor is closed and the statement
            // released on every path.
            cursor.close();
            statement.d();
        }
        return tags;
    }

    /**
     * Delivers queued events to the sink in target in insertion order, then empties the queue.
     */
    public void flushPendingEvents() {
        ArrayList events = (ArrayList) payload;
        // With no sink attached the events stay queued, so a later call after a sink is set can
        // still deliver them.
        if ((VideoFrameOrMotionHandler) target == null) {
            return;
        }
        // v_2 entries are sent as "VideoError" with their error.a code; every other entry is cast
        // to q_2 and sent through the sink handler's b call.
        for (Object event : events) {
            if (event instanceof v_2) {
                v_2 error = (v_2) event;
                VideoFrameOrMotionHandler sink = (VideoFrameOrMotionHandler) target;
                String code = error.a;
                ((de.g_2) sink.handler).a("VideoError", code, null);
                continue;
            }
            VideoFrameOrMotionHandler sink = (VideoFrameOrMotionHandler) target;
            q_2 message = (q_2) event;
            ((de.g_2) sink.handler).b(message);
        }
        // Cleared only after the whole loop, so if a send throws, the list is kept and those
        // events are sent again on the next flush.
        events.clear();
    }

    /**
     * Stores ga_dryRun as 1 or 0 in the config's D field, leaving -1 from the constructor to mean
     * unset. Any other name is logged as unrecognized and ignored.
     */
    public void setBoolConfig(String name, boolean value) {
        if ("ga_dryRun".equals(name)) {
            ((z.d_2) payload).D = value ? 1 : 0;
            return;
        }
        com.google.android.gms.internal.gtm.b0_2 logger = ((com.google.android.gms.internal.gtm.m_2) target).e;
        com.google.android.gms.internal.gtm.m_2.b(logger);
        logger.W1("Bool xml configuration name not recognized", name);
    }

    /**
     * Stores ga_dispatchPeriod as given, replacing the -1 the constructor sets; other names are
     * logged and ignored.
     */
    public void setIntConfig(int value, String name) {
        if ("ga_dispatchPeriod".equals(name)) {
            ((z.d_2) payload).C = value;
            return;
        }
        com.google.android.gms.internal.gtm.b0_2 logger = ((com.google.android.gms.internal.gtm.m_2) target).e;
        com.google.android.gms.internal.gtm.m_2.b(logger);
        logger.W1("Int xml configuration name not recognized", name);
    }

    /**
     * Only ga_appName, ga_appVersion and ga_logLevel are stored, each in its own config field.
     * Other names are logged and ignored.
     */
    public void setStringConfig(String name, String value) {
        z.d_2 config = (z.d_2) payload;
        if ("ga_appName".equals(name)) {
            config.y = value;
            return;
        }
        if ("ga_appVersion".equals(name)) {
            config.E = value;
            return;
        }
        if ("ga_logLevel".equals(name)) {
            config.F = value;
            return;
        }
        com.google.android.gms.internal.gtm.b0_2 logger = ((com.google.android.gms.internal.gtm.m_2) target).e;
        com.google.android.gms.internal.gtm.m_2.b(logger);
        logger.W1("String xml configuration name not recognized", name);
    }

    /**
     * Reads a program table and registers a stream reader for each new program id. For example,
     * data.a() of 8 gives two four-byte entries, and a remainder that is not a multiple of 4 is
     * dropped by the integer division.
     */
    @Override
    public void a(z0.q_2 data) {
        j3.f0 extractor = (j3.f0) payload;
        SparseArray readers = extractor.h;
        t_2 bits = (t_2) target;
        // Table id 0 with the section syntax indicator set.
        if (data.z() == 0 && (data.z() & 0x80) != 0) {
            data.N(6);
            // Computed once after the six-unit call above, so only the data left at that point is
            // split into four-byte entries.
            int programCount = data.a() / 4;
            for (int i = 0; i < programCount; i++) {
                data.k(bits.d, 0, 4);
                bits.q(0);
                int programNumber = bits.i(16);
                bits.t(3);
                // Program number 0 carries no pid to register, so its remaining 13 bits are
                // skipped.
                if (programNumber == 0) {
                    bits.t(13);
                } else {
                    int pid = bits.i(13);
                    // A pid that already has a reader is left alone, so a repeated table neither
                    // replaces readers nor increments extractor.n again.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new c0_2(new bk.l_2(extractor, pid)));
                        extractor.n++;
                    }
                }
            }
            // The reader at key 0 is kept only when extractor.a is 2; any other value drops it
            // after the table has been handled.
            if (extractor.a != 2) {
                readers.remove(0);
            }
        }
    }

    /**
     * Preparation finishes asynchronously and is reported through the prepared listener the
     * constructor registered.
     */
    @Override
    public void b() {
        ((MediaPlayer) payload).prepareAsync();
    }

    @Override
    public void c() {
        ((MediaPlayer) payload).pause();
    }

    @Override
    public void d(z0.b0_2 timeline, c2.q_2 mediaPeriodId, n0_2 listener) {}

    /**
     * Forwards the looping flag to the underlying MediaPlayer.
     */
    @Override
    public void e(boolean looping) {
        ((MediaPlayer) payload).setLooping(looping);
    }

    /**
     * Decodes the message with the channel's codec and passes it to the handler in target,
     * wrapping reply so the response goes back to the sender. A RuntimeException is logged under a
     * tag that includes the channel name, and reply is then called with null.
     */
    @Override
    public void f(ByteBuffer message, ud.f_2 reply) throws nf.b_2 {
        z4.g_2 channel = (z4.g_2) payload;
        try {
            ((de.b_2) target).s(((de.l_2) channel.D).b(message), new sx(21, this, reply, false));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + (String) channel.C, "Failed to handle message", e);
            reply.a(null);
        }
    }

    /**
     * Kind 14 runs the wrapped callback with the trace context in target installed and puts the
     * previous context back afterwards. Every other kind logs and schedules removal of the
     * finished download's key from the future map.
     */
    @Override
    public void g(Throwable e) {
        switch (kind) {
            case 14:
                {
                    b2_2 traceContext = (b2_2) target;
                    Objects.requireNonNull(traceContext);
                    // k1_2.c returns the value it replaces, and that value is handed back on both
                    // the normal and the throwing path.
                    a2_2 current = k1_2.a();
                    b2_2 previous = k1_2.c(current, traceContext);
                    ua_2 callback = (ua_2) payload;
                    try {
                        callback.g(e);
                    } catch (Throwable failure) {
                        // A failure is passed to j1_2.a and rethrown, and the finally block puts
                        // the previous context back before it propagates.
                        try {
                            j1_2.a(failure);
                            throw failure;
                        } finally {
                            k1_2.c(current, previous);
                        }
                    }
                    k1_2.c(current, previous);
                    return;
                }
            default:
                {
                    a6.d_2 futureMap = ((st) payload).f;
                    String key = ((wt) target).a;
                    fy.l("%s: submitting request to remove in-progress download future with key: %s", "DownloadFutureMap", key);
                    // The swapped constructor puts futureMap into payload and the key into target,
                    // which is the layout the default branch of zza reads when the removal runs.
                    MultiHandler removal = new MultiHandler(19, futureMap, key, false);
                    Executor executor = (Executor) futureMap.C;
                    ((u5_2) futureMap.y).j(removal, executor);
                    return;
                }
        }
    }

    /**
     * Combines the context from target with the value supplied by payload into a new m7.e_2 on
     * each call.
     */
    @Override
    public Object get() {
        Context context = (Context) ((i1.c_2) target).x;
        Object value = ((i_2) payload).get();
        return new m7.e_2(context, (h2_2) value);
    }

    /**
     * MediaPlayer reports -1 when no duration is available, and that case is returned as null.
     */
    @Override
    public Integer getDuration() {
        Integer duration = ((MediaPlayer) payload).getDuration();
        return duration.intValue() == -1 ? null : duration;
    }

    @Override
    public void h(bl.c_2 source) {
        reset();
        source.a((MediaPlayer) payload);
    }

    @Override
    public void i(int position) {
        ((MediaPlayer) payload).seekTo(position);
    }

    @Override
    public void j(float leftVolume, float rightVolume) {
        ((MediaPlayer) payload).setVolume(leftVolume, rightVolume);
    }

    /**
     * Both an unknown duration and a duration of 0 count as true here.
     */
    @Override
    public boolean k() {
        Integer duration = getDuration();
        return duration == null || duration.intValue() == 0;
    }

    /**
     * Kind 14 wraps the callback in the same trace-context install and restore as g. Other kinds
     * only cast the value and return.
     */
    @Override
    public void l(Object value) {
        switch (kind) {
            case 14:
                {
                    b2_2 traceContext = (b2_2) target;
                    Objects.requireNonNull(traceContext);
                    a2_2 current = k1_2.a();
                    b2_2 previous = k1_2.c(current, traceContext);
                    ua_2 callback = (ua_2) payload;
                    try {
                        callback.l(value);
                    } catch (Throwable failure) {
                        try {
                            j1_2.a(failure);
                            throw failure;
                        } finally {
                            k1_2.c(current, previous);
                        }
                    }
                    k1_2.c(current, previous);
                    return;
                }
            default:
                {
                    com.google.android.gms.internal.mlkit_vision_digital_ink.l_2 item = (com.google.android.gms.internal.mlkit_vision_digital_ink.l_2) value;
                    return;
                }
        }
    }

    /**
     * When the task completes, the key in target is removed from the map held by the RoleHolder
     * payload.
     */
    @Override
    public void m(Task task) {
        ((Map) ((RoleHolder) payload).value).remove((x8.h) target);
    }

    /**
     * Changes only the speed and keeps the player's other playback parameters. On MediaPlayer,
     * setting a non-zero speed also starts playback, which is why start relies on this method.
     */
    @Override
    public void n(float speed) {
        MediaPlayer player = (MediaPlayer) payload;
        player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
    }

    /**
     * Applies the audio attributes, and when audioContext.b is set also asks for a partial wake
     * lock, wake mode 1, so playback keeps the CPU awake.
     */
    @Override
    public void o(zk.a_2 audioContext) {
        MediaPlayer player = (MediaPlayer) payload;
        player.setAudioAttributes(audioContext.a());
        // The application context is used for the wake mode instead of the wrapped player's own
        // context.
        if (audioContext.b) {
            Context context = ((al.o_2) target).a.y;
            Context applicationContext = context.getApplicationContext();
            player.setWakeMode(applicationContext, 1);
        }
    }

    @Override
    public Integer p() {
        return ((MediaPlayer) payload).getCurrentPosition();
    }

    /**
     * Adds one name and value entry to the list in target; kind 11's toString joins these entries
     * in the order they were added.
     */
    public void addField(Object value, String name) {
        String entry = ke.b_2.j(name, "=", String.valueOf(value));
        ((ArrayList) target).add(entry);
    }

    /**
     * Resets the player before releasing it.
     */
    @Override
    public void release() {
        MediaPlayer player = (MediaPlayer) payload;
        player.reset();
        player.release();
    }

    /**
     * Puts the MediaPlayer back into its initial state.
     */
    @Override
    public void reset() {
        ((MediaPlayer) payload).reset();
    }

    /**
     * Starts playback by applying the speed stored in the wrapped player, relying on the
     * start-on-speed behaviour of n.
     */
    @Override
    public void start() {
        n(((al.o_2) target).i);
    }

    /**
     * Stops the underlying MediaPlayer.
     */
    @Override
    public void stop() {
        ((MediaPlayer) payload).stop();
    }

    /**
     * For kind 11, returns the owner's simple class name with the entries in braces, separated by
     * a comma and a space. Two entries e1 and e2 give Owner{e1, e2}, and no entries give Owner{}.
     * Other kinds use the default Object form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 11:
                {
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(payload.getClass().getSimpleName());
                    builder.append('{');
                    ArrayList fields = (ArrayList) target;
                    int size = fields.size();
                    for (int i = 0; i < size; i++) {
                        builder.append((String) fields.get(i));
                        // The separator is skipped after the last entry, so there is no trailing
                        // comma.
                        if (i < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Forwards to the parent manager with onlyRecursive set to true, then walks this manager's
     * holders.
     */
    public void dispatchOnFragmentStopped(a0_2 fragment, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentStopped(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Forwards to the parent manager with onlyRecursive set to true, then walks this manager's
     * holders.
     */
    public void dispatchOnFragmentAttached(a0_2 fragment, boolean onlyRecursive) {
        x0_2 fragmentManager = (x0_2) target;
        androidx.appcompat.app.m_2 hostContext = fragmentManager.v.y;
        a0_2 parent = fragmentManager.x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentAttached(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Forwards to the parent manager with onlyRecursive set to true, then walks this manager's
     * holders.
     */
    public void dispatchOnFragmentSaveInstanceState(a0_2 fragment, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentSaveInstanceState(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Forwards to the parent manager with onlyRecursive set to true, then walks this manager's
     * holders.
     */
    public void dispatchOnFragmentViewDestroyed(a0_2 fragment, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentViewDestroyed(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Forwards to the parent manager with onlyRecursive set to true, then walks this manager's
     * holders.
     */
    public void dispatchOnFragmentDestroyed(a0_2 fragment, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentDestroyed(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Forwards to the parent manager with onlyRecursive set to true, then walks this manager's
     * holders.
     */
    public void dispatchOnFragmentDetached(a0_2 fragment, boolean onlyRecursive) {
        a0_2 parent = ((x0_2) target).x;
        if (parent != null) {
            parent.g().n.dispatchOnFragmentDetached(fragment, true);
        }
        for (l0_2 holder : (CopyOnWriteArrayList<l0_2>) payload) {
            if (onlyRecursive) {
                holder.getClass();
            }
            m5.a_2 callback = holder.a;
        }
    }

    /**
     * Kind 15 starts a download for one group, kind 17 gathers the groups from already created
     * futures, and every other kind removes one key from the download future map.
     */
    @Override
    public db_2 zza() {
        switch (kind) {
            case 15:
                {
                    st manager = (st) target;
                    a7_2 request = (a7_2) payload;
                    String groupName = request.a;
                    int hashConstant = j8_2.a;
                    k8_2 keyBuilder = i8_2.a.w();
                    keyBuilder.a(groupName);
                    // The future key is built from the group name, and g later uses its a value as
                    // the key to remove from the future map.
                    wt futureKey = new wt(keyBuilder.b().toString());
                    rs groupKeyBuilder = ss.t();
                    groupKeyBuilder.m(groupName);
                    groupKeyBuilder.n(manager.a.getPackageName());
                    // The group key pairs the group name with the app's own package name.
                    ss groupKey = (ss) groupKeyBuilder.i();
                    ai.d_2 downloadTask = new ai.d_2(manager, futureKey, groupKey, request, groupName, 6);
                    u5_2 sequencer = manager.h;
                    com.google.android.gms.internal.mlkit_vision_digital_ink.lb_2 executor = manager.g;
                    // The download task runs through the manager's sequencer on the manager's
                    // executor, and the resulting future is then transformed below.
                    db_2 future = sequencer.j(downloadTask, executor);
                    lt callback = new lt(manager, request);
                    b2_2 traceContext = k1_2.b();
                    // The result is passed through the lt callback on the same executor, wrapped
                    // with the trace context captured at this point.
                    return h7_2.J(future, new m0_2(3, traceContext, callback), executor);
                }
            case 17:
                {
                    ArrayList results = new ArrayList<>();
                    int i = 0;
                    while (true) {
                        List groupKeys = (List) target;
                        // Keys and futures are matched by index, so the futures list must be at
                        // least as long as the key list.
                        if (i >= groupKeys.size()) {
                            return h7_2.y(results);
                        }
                        ArrayList futures = (ArrayList) payload;
                        ss groupKey = (ss) groupKeys.get(i);
                        gs group = (gs) h7_2.L((Future) futures.get(i));
                        // A null group is left out, so the result can be shorter than the key
                        // list.
                        if (group != null) {
                            results.add(new hx(groupKey, group));
                        }
                        i++;
                    }
                }
            default:
                {
                    a6.d_2 futureMap = (a6.d_2) payload;
                    String key = (String) target;
                    try {
                        // Removing a key that is not present leaves the map unchanged and still
                        // counts as success.
                        HashMap map = (HashMap) futureMap.D;
                        map.remove(key);
                        map.size();
                    } catch (Exception e) {
                        fy.j(e, "%s: Failed to remove download future (%s) from map", "DownloadFutureMap", key);
                        // A failure is logged and returned inside the result rather than thrown.
                        return h7_2.w(e);
                    }
                    return za.y;
                }
        }
    }

    /**
     * Builds a Uri from the context in target, using the fixed name "mdd_pds_config" and a value
     * that tn.q derives from "DestSharedFiles" and the account from payload. p5_2.f is called on
     * the Uri before it is returned.
     */
    @Override
    public Object zzc_2() {
        Context context = ((u5_2) target).f();
        o2_2 account = (o2_2) ((gr) payload).zzc_2();
        Pattern pattern = k_2.a;
        z9.b_2 uriBuilder = new z9.b_2(context, 4);
        uriBuilder.S("mdd_pds_config");
        uriBuilder.T(tn.q("DestSharedFiles", account));
        Uri uri = uriBuilder.Q();
        p5_2.f(uri);
        return uri;
    }

    // Same as the three-argument constructor, with the two objects swapped.
    public MultiHandler(int kind, Object payload, Object target, boolean swapped) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Kind 12 starts with the dispatch period and the dry-run flag at -1, so the setters can tell
     * values read from xml from ones that were never set.
     */
    public MultiHandler(com.google.android.gms.internal.gtm.m_2 service) {
        kind = 12;
        target = service;
        z.d_2 config = new z.d_2(2);
        config.C = -1;
        config.D = -1;
        payload = config;
    }

    /**
     * Kind 11 keeps the owner for its class name and starts an empty field list for addField and
     * toString.
     */
    public MultiHandler(Object owner) {
        kind = 11;
        payload = owner;
        target = new ArrayList<>();
    }

    /**
     * Kind 2 creates a MediaPlayer whose prepared, completion, seek, error and buffering events
     * all go to the wrapped player. The audio attributes are taken from the wrapped player's
     * current context.
     */
    public MultiHandler(al.o_2 wrappedPlayer) {
        kind = 2;
        target = wrappedPlayer;
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(new al.a_2(wrappedPlayer));
        player.setOnCompletionListener(new al.b_2(wrappedPlayer));
        player.setOnSeekCompleteListener(new al.c_2(wrappedPlayer));
        player.setOnErrorListener(new al.d_2(wrappedPlayer));
        player.setOnBufferingUpdateListener(new al.e_2(wrappedPlayer));
        player.setAudioAttributes(wrappedPlayer.c.a());
        payload = player;
    }

    /**
     * Kind 5 pairs the work database with a b5.b_2 built on the same database.
     */
    public MultiHandler(WorkDatabase_Impl database) {
        kind = 5;
        target = database;
        payload = new b5.b_2(database, 5);
    }

    /**
     * Kind 3 starts with an empty holder list; as a CopyOnWriteArrayList it can gain holders while
     * a dispatch loop is iterating without breaking that loop.
     */
    public MultiHandler(x0_2 fragmentManager) {
        kind = 3;
        target = fragmentManager;
        payload = new CopyOnWriteArrayList<>();
    }

    /**
     * Kind 28 pairs the source with a kind 27 instance, which holds a ReentrantLock and an
     * insertion-ordered map.
     */
    public MultiHandler(m4.b_2 source) {
        kind = 28;
        MultiHandler lockedMap = new MultiHandler(27);
        target = source;
        payload = lockedMap;
    }

    /**
     * Kind 7 registers a handler holding this instance on the named localization channel, and
     * keeps the channel in target.
     */
    public MultiHandler(androidx.appcompat.view.l_2 messenger) {
        kind = 7;
        c5.f_2 handler = new c5.f_2(10, this);
        p channel = new p(messenger, "flutter/localization", de.k_2.a, null);
        target = channel;
        channel.b(handler);
    }

    /**
     * Kind 20 sets up the registry map and default config used by applyConfig. Kinds 23 and 27
     * pair an insertion-ordered map with an object or a ReentrantLock, and kind 22 holds only a
     * list. Any other kind gets an empty HashMap with a null payload, which is the state
     * asUnmodifiableMap fills lazily.
     */
    public MultiHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                target = new HashMap<>();
                payload = d1.b_2.b;
                return;
            case 22:
                payload = new ArrayList<>();
                return;
            case 23:
                target = new Object();
                payload = new LinkedHashMap<>();
                return;
            case 27:
                target = new ReentrantLock();
                payload = new LinkedHashMap<>();
                return;
            default:
                target = new HashMap<>();
                return;
        }
    }

    /**
     * Kind 8 keeps the package manager and registers a handler holding this instance on the
     * process-text channel; the channel itself is not stored.
     */
    public MultiHandler(androidx.appcompat.view.l_2 messenger, PackageManager packageManager) {
        kind = 8;
        ai.p handler = new ai.p(19, this);
        target = packageManager;
        new p(messenger, "flutter/processtext", w_2.b, null).b(handler);
    }

    /**
     * Kind 1 stores the source in payload and leaves target null.
     */
    public MultiHandler(a2.f_2 source) {
        kind = 1;
        payload = source;
    }

    /**
     * Kind 26 gets a four-byte scratch buffer; a() passes that buffer with offset 0 and length 4
     * for every program entry.
     */
    public MultiHandler(j3.f0 extractor) {
        kind = 26;
        payload = extractor;
        target = new t_2(new byte[4], 4);
    }

    /**
     * The flag starts false, so the first createExtractor call attempts the constructor lookup.
     */
    public MultiHandler(aa.a_2 constructorSupplier) {
        kind = 6;
        target = constructorSupplier;
        payload = new AtomicBoolean(false);
    }
}
