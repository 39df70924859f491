/*
 * Gathers many unrelated callbacks in one class: each interface method casts the shared `state` to
 * the type its caller expects, and `kind` picks a branch where one interface method serves several
 * owners (as in `get()`). The constructors set that pairing, and some build `state` themselves: a
 * listener set, a header builder, an `AtomicBoolean`, or none at all. The behaviours include
 * network-type labelling, DTMF character checks, a SQLCipher connection hook, length-framed
 * message output, popup-menu hover scheduling, request-header building, and camera frame listener
 * wiring. They also include Task-to-continuation bridging, HTTP response handling, Java class
 * descriptor lookup, and multimap insertion. The largest part handles parsed elements of a
 * WebM/Matroska stream: `handleMasterElement`, `readIntegerElement`, `readStringElement` and
 * `parseBlock` all write into one shared `u2.f_2` extractor and its current track `y`.
 */
package app.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.ImageReader;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;

import androidx.appcompat.widget.j2_2;
import androidx.core.content.FileProvider;

import com.google.android.gms.measurement.internal.CastOutListener;
import com.google.android.gms.measurement.internal.h2_2;
import com.google.android.gms.measurement.internal.VideoFrameOrMotionHandler;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.pelrotro.droid.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

import app.core2.c9_2;
import app.core2.ra;

import r8.x2_2;

/**
 * Handler shared by several callbacks; {@code kind} selects the behaviour and {@code state} holds its target.
 */
public final class MultiHandler implements de.h, j2_2, ld.a_2, n7.b_2, SQLiteDatabaseHook, x8.g_2, zd.a_2, gk.e_2, uf.b_2, x8.c_2, xa.b_2 {
    /**
     * Selects the branch for methods that serve several owners. The constructors fix it, for
     * example 1 with an `AtomicBoolean`, 7 with a listener set, 13 with a header builder, 17 with
     * a delegate and 18 with a target.
     */
    public int kind;
    /**
     * Each method casts this to its own expected type, so calling a method whose type does not
     * match what the constructor stored fails with a `ClassCastException`.
     */
    public Object state;

    /**
     * Stores the target exactly as given, with no checks; the caller must pass the type that the
     * later callbacks cast to.
     */
    public MultiHandler(int i, Object target) {
        this.kind = i;
        this.state = target;
    }

    /**
     * Creates a default state for the kind: a `LinkedHashSet` for 7, which is the set
     * `removeListener` mutates, and an `ai.p` for 13, which `addHeader` fills. Any other kind gets
     * a `j1.d_2`.
     */
    public MultiHandler(int i) {
        this.kind = i;
        switch (i) {
            case 7:
                this.state = new LinkedHashSet<>();
                return;
            case 13:
                this.state = new ai.p(14, false);
                return;
            default:
                this.state = new j1.d_2(5, 1.0F, false);
                return;
        }
    }

    /**
     * Leaves `state` null; `putAllValues` creates its map on demand in that case.
     */
    public MultiHandler(int i, boolean flag) {
        this.kind = i;
    }

    /**
     * Returns labels in check order rather than by priority, so a Wi-Fi network carrying a VPN
     * yields ["wifi", "vpn"]. A null argument, or a network without capability 12 (internet),
     * yields ["none"].
     */
    public static ArrayList getNetworkTypes(NetworkCapabilities networkCapabilities) {
        ArrayList arrayList = new ArrayList();
        String str = "none";
        if (networkCapabilities == null || !networkCapabilities.hasCapability(12)) {
            arrayList.add(str);
        } else {
            // Transport 5 (Wi-Fi Aware) is reported under the same "wifi" label as transport 1.
            if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(5)) {
                arrayList.add("wifi");
            }
            if (networkCapabilities.hasTransport(3)) {
                arrayList.add("ethernet");
            }
            if (networkCapabilities.hasTransport(4)) {
                arrayList.add("vpn");
            }
            if (networkCapabilities.hasTransport(0)) {
                arrayList.add("mobile");
            }
            if (networkCapabilities.hasTransport(2)) {
                arrayList.add("bluetooth");
            }
            // A network that has capability 12 but none of the five checked transports is reported
            // as "other" rather than "none".
            if (arrayList.isEmpty() && networkCapabilities.hasCapability(12)) {
                arrayList.add("other");
            }
            if (arrayList.isEmpty()) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    /**
     * Accepts character codes 48–57 (the digits '0'–'9'), 35 ('#') and 42 ('*'). For example, 'A'
     * (65) fails the range test and matches neither symbol, so the result is false.
     */
    public static boolean isDtmfChar(int i) {
        if (48 > i || i >= 58) {
            return i == 35 || i == 42;
        }
        return true;
    }

    @Override
    public void a(SQLiteConnection connection) {
        try {
            if (connection.l("PRAGMA cipher_migrate;", null) != 0L) {
                throw ((Exception) this.state);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Writes one framed message to the `l0_2` held in `state`. A String gets type byte 0 and a
     * byte array gets type byte 1. Each decimal digit of the length is stored as its numeric value
     * (0–9), not as an ASCII character. For example, "hi" produces the header {0, 2, 0xFF}
     * followed by the body 'h','i', and a 12-byte array produces the header {1, 1, 2, 0xFF}.
     */
    @Override
    public void b(Serializable serializable) {
        androidx.recyclerview.widget.l0_2 output = (androidx.recyclerview.widget.l0_2) this.state;
        // Frame: type byte, decimal length digits, 0xFF terminator, then the payload.
        if (serializable instanceof String) {
            String str = (String) serializable;
            String lengthDigits = String.valueOf(str.length());
            byte[] header = new byte[lengthDigits.length() + 2];
            header[0] = 0;
            for (int i = 0; i < lengthDigits.length(); i++) {
                header[i + 1] = (byte) Character.getNumericValue(lengthDigits.charAt(i));
            }
            header[lengthDigits.length() + 1] = -1;
            byte[] body = new byte[str.length()];
            for (int i = 0; i < str.length(); i++) {
                // The cast keeps only the low 8 bits of each code point, so the body has exactly
                // one byte per UTF-16 unit and matches the length written in the header.
                body[i] = (byte) Character.codePointAt(str, i);
            }
            output.b(c9_2.b(new byte[][]{header, body}));
            return;
        }
        // Anything that is not a String is treated as raw bytes; any other Serializable fails this
        // cast.
        byte[] body = (byte[]) serializable;
        String lengthDigits = String.valueOf(body.length);
        byte[] header = new byte[lengthDigits.length() + 2];
        header[0] = 1;
        for (int i = 0; i < lengthDigits.length(); i++) {
            header[i + 1] = (byte) Character.getNumericValue(lengthDigits.charAt(i));
        }
        header[lengthDigits.length() + 1] = -1;
        output.b(c9_2.b(new byte[][]{header, body}));
    }

    /**
     * Runs when the pointer enters an item of a popup menu. It first cancels every pending
     * callback on the popup's handler (a null token matches all of them). It then locates this
     * menu in the popup's list `H` and posts a runnable 200 ms later, carrying the next entry
     * (null if this is the last one), the item and the menu.
     */
    @Override
    public void c(j.k_2 menu, j.m_2 item) {
        j.e_2 popup = (j.e_2) this.state;
        Handler handler = popup.F;
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.H;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            // -1 marks a menu that is not in the list; in that case nothing is scheduled, because
            // the cancellation above has already run.
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((j.d_2) arrayList.get(i)).b) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int nextIndex = i + 1;
            j.d_2 next = null;
            if (nextIndex < arrayList.size()) {
                next = (j.d_2) arrayList.get(nextIndex);
            }
            // Using the menu as the token lets `h()` later cancel only this menu's callback,
            // without touching callbacks posted for other menus.
            handler.postAtTime(new bd.m_2(this, next, item, menu, 4), menu, SystemClock.uptimeMillis() + 200L);
        }
    }

    /**
     * Trims both parts and passes the name through `p1.n_2.a`, so " CSeq " and "CSeq" end up under
     * the same key. `c9.r_2.c` checks the pair before storing. The map in `builder.y` and the
     * per-name value list (starting capacity 4) are created on first use. Values are appended, so
     * repeated names keep every value in insertion order.
     */
    public void addHeader(String name, String value) {
        ai.p builder = (ai.p) this.state;
        String normalizedName = p1.n_2.a(name.trim());
        String trimmedValue = value.trim();
        builder.getClass();
        c9.r_2.c(normalizedName, trimmedValue);
        c9.w_2 headerMap = (c9.w_2) builder.y;
        if (headerMap == null) {
            headerMap = c9.w_2.a();
            builder.y = headerMap;
        }
        c9.d0 values = (c9.d0) headerMap.get(normalizedName);
        if (values == null) {
            // only the static read is needed here; the value is unused
            c9.h0_2 emptyList = c9.j0_2.y;
            c9.r_2.d(4, "expectedSize");
            values = new c9.g0_2(4);
            // Reads `builder.y` again rather than reusing the local, creating the map if it is
            // still absent, and then registers the new list under the name.
            c9.w_2 currentMap = (c9.w_2) builder.y;
            if (currentMap == null) {
                currentMap = c9.w_2.a();
                builder.y = currentMap;
            }
            currentMap.put(normalizedName, values);
        }
        values.a(trimmedValue);
    }

    /**
     * Returns the activity held in field `y` of the wrapped holder; `tg.j_2.d` enforces that it is
     * non-null, using "getActivity(...)" as the message.
     */
    @Override
    public Activity e() {
        Activity activity = (Activity) ((z9.b_2) (ae.b_2) this.state).y;
        tg.j_2.d(activity, "getActivity(...)");
        return activity;
    }

    /**
     * Starts streaming frames. If the camera has no reader holder, nothing is registered and the
     * sink receives nothing. Otherwise `ve.a_2` forwards each available image to the sink, with
     * callbacks delivered on the camera handler `m`. `onCancel` removes this listener.
     */
    @Override
    public void f(Object arguments, de.g_2 sink) {
        ie.f_2 camera = (ie.f_2) this.state;
        androidx.appcompat.widget.c0_2 readerHolder = camera.r;
        if (readerHolder == null) {
            return;
        }
        p4.j_2 owner = camera.y;
        Handler handler = camera.m;
        ((ImageReader) readerHolder.C).setOnImageAvailableListener(new ve.a_2(readerHolder, owner, sink), handler);
    }

    /**
     * Splits each line at the first ':' plus at most one whitespace character; the limit of 2
     * keeps later colons inside the value. For example, "Range: npt=0.000-" becomes name "Range"
     * and value "npt=0.000-". Lines without a colon are skipped without error.
     */
    public void addHeaders(List list) {
        for (int i = 0; i < list.size(); i++) {
            String line = (String) list.get(i);
            // only the static read is needed here; the value is unused
            String constant = z0.d0.a;
            String[] split = line.split(":\\s?", 2);
            if (split.length == 2) {
                addHeader(split[0], split[1]);
            }
        }
    }

    @Override
    public Object get() {
        // Builds a new object on every call: kind 9 builds an `h2_2` from the context in `i1.c_2`,
        // and any other kind takes the dependency from the provider in `state` and wraps it in
        // `va.g0_2`.
        switch (this.kind) {
            case 9: {
                Context context = (Context) ((i1.c_2) this.state).x;
                s4.i_2 config = new s4.i_2();
                s4.a_2 assetLocationResolver = new s4.a_2();
                return new h2_2(context, config, assetLocationResolver, 26);
            }
            default: {
                va.q0_2 dependency = (va.q0_2) ((cg.a_2) this.state).get();
                return new va.g0_2(dependency);
            }
        }
    }

    /**
     * Removes only callbacks posted with this menu as the token, which are the delayed ones `c()`
     * scheduled, so a pending hover action is dropped when the pointer leaves.
     */
    @Override
    public void h(j.k_2 menu, MenuItem menuItem) {
        ((j.e_2) this.state).F.removeCallbacksAndMessages(menu);
    }

    /**
     * Consumes binary elements for the extractor. For block ids 161 and 163, `extractor.O` tracks
     * progress within one block: 0 means nothing is read yet, 1 means the track number has been
     * read, and 2 means the header and lace sizes are parsed. Because `O` lives on the extractor,
     * the header is parsed only once per block. Other ids store raw payloads on the current track
     * `y` or skip them; any unknown id throws.
     */
    public void parseBlock(int id, int size, c2.p input) throws w0.a0_2 {
        u2.f_2 extractor = (u2.f_2) this.state;
        u2.g_2 varintReader = extractor.b;
        SparseArray tracks = extractor.c;
        z0.q_2 seekIdScratch = extractor.k;
        z0.q_2 scratch = extractor.i;
        if (id == 161 || id == 163) {
            // Reads the track number as a varint of up to 8 bytes into `U` and its byte length
            // into `V`. `Q` is reset to the unset-time sentinel (-9223372036854775807), and the
            // scratch buffer is rewound so that later `k` calls fill it from index 0.
            if (extractor.O == 0) {
                extractor.U = (int) varintReader.b(input, false, true, 8);
                extractor.V = varintReader.c;
                extractor.Q = -9223372036854775807L;
                extractor.O = 1;
                scratch.J(0);
            }
            u2.e_2 track = (u2.e_2) tracks.get(extractor.U);
            // Blocks for unknown tracks are skipped whole: `size - V` is what remains after the
            // track number. `O` returns to 0 so the next block starts fresh.
            if (track == null) {
                input.x(size - extractor.V);
                extractor.O = 0;
                return;
            }
            track.a0.getClass();
            if (extractor.O == 1) {
                // `k(input, 3)` fills scratch up to 3 bytes: a 16-bit relative timecode followed
                // by a flags byte, whose bits 1–2 select the lacing mode.
                extractor.k(input, 3);
                int lacing = (scratch.a[2] & 6) >> 1;
                // Without lacing, the block holds one sample that fills the rest of the element.
                // For example, size 100 with a 1-byte track number gives 100 - 1 - 3 = 96.
                if (lacing == 0) {
                    extractor.S = 1;
                    int[] sizes = extractor.T;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        // The sizes array is reused across blocks and grows to at least double its
                        // length, so blocks with many laced samples do not reallocate every time.
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    extractor.T = sizes;
                    sizes[0] = size - extractor.V - 3;
                } else {
                    extractor.k(input, 4);
                    // The fourth byte stores the frame count minus one, so a byte value of 2 means
                    // 3 samples.
                    int sampleCount = (scratch.a[3] & 0xff) + 1;
                    extractor.S = sampleCount;
                    int[] sizes = extractor.T;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    extractor.T = sizes;
                    // Fixed-size lacing splits the remaining bytes evenly; any remainder from the
                    // integer division is dropped. For example, 100 bytes across 3 samples gives
                    // 33 each.
                    if (lacing == 2) {
                        int remaining = size - extractor.V - 4;
                        int count = extractor.S;
                        Arrays.fill(sizes, 0, count, remaining / count);
                    } else if (lacing == 1) {
                        int sampleIndex = 0;
                        int totalSize = 0;
                        int headerSize = 4;
                        int lastIndex;
                        while (true) {
                            lastIndex = extractor.S - 1;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }
                            extractor.T[sampleIndex] = 0;
                            while (true) {
                                int next = headerSize + 1;
                                extractor.k(input, next);
                                int value = scratch.a[headerSize] & 0xff;
                                int laced = extractor.T[sampleIndex] += value;
                                headerSize = next;
                                if (value != 255) {
                                    totalSize += laced;
                                    sampleIndex++;
                                    break;
                                }
                            }
                        }
                        extractor.T[lastIndex] = size - extractor.V - headerSize - totalSize;
                    } else if (lacing != 3) {
                        throw w0.a0_2.a(null, "Unexpected lacing value: " + lacing);
                    } else {
                        int sampleIndex = 0;
                        int totalSize = 0;
                        int headerSize = 4;
                        int lastIndex;
                        while (true) {
                            lastIndex = extractor.S - 1;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }
                            extractor.T[sampleIndex] = 0;
                            int position = headerSize + 1;
                            extractor.k(input, position);
                            // The first set bit of the lead byte gives the varint length, so a
                            // zero byte has no marker and cannot be decoded.
                            if (scratch.a[headerSize] == 0) {
                                throw w0.a0_2.a(null, "No valid varint length mask found");
                            }
                            int lengthIndex = 0;
                            int end;
                            long laced;
                            while (true) {
                                if (lengthIndex >= 8) {
                                    laced = 0L;
                                    end = position;
                                    break;
                                }
                                int mask = 1 << 7 - lengthIndex;
                                if ((scratch.a[headerSize] & mask) == 0) {
                                    lengthIndex++;
                                    continue;
                                }
                                end = position + lengthIndex;
                                extractor.k(input, end);
                                // Clears the marker bit, then appends `lengthIndex` following
                                // bytes in big-endian order.
                                laced = ~mask & (scratch.a[headerSize] & 0xff);
                                for (; position < end; position++) {
                                    laced = laced << 8 | scratch.a[position] & 0xff;
                                }
                                if (sampleIndex > 0) {
                                    // Differences are stored with a bias of 2^(7n+6) - 1, where n
                                    // is the number of extra bytes. For example, a one-byte 0xBF
                                    // gives 63 - 63 = 0, meaning the same size as the previous
                                    // sample.
                                    laced -= (1L << lengthIndex * 7 + 6) - 1L;
                                }
                                break;
                            }
                            // Checked before narrowing to int, so a corrupt difference cannot wrap
                            // around into a plausible size.
                            if (laced < -2147483648L || laced > 2147483647L) {
                                throw w0.a0_2.a(null, "EBML lacing sample size out of range.");
                            }
                            int sampleSize = (int) laced;
                            int[] lacedSizes = extractor.T;
                            if (sampleIndex != 0) {
                                sampleSize += lacedSizes[sampleIndex - 1];
                            }
                            lacedSizes[sampleIndex] = sampleSize;
                            totalSize += sampleSize;
                            sampleIndex++;
                            headerSize = end;
                        }
                        extractor.T[lastIndex] = size - extractor.V - headerSize - totalSize;
                    }
                }
                byte[] header = scratch.a;
                // `header[0]` is a signed byte, so the timecode is a signed 16-bit offset; bytes
                // 0xFF, 0xFE give -2. The offset is scaled by `m` and added to the cluster time
                // `M`.
                int relativeTime = header[1] & 0xff | header[0] << 8;
                long clusterTime = extractor.M;
                extractor.P = extractor.m(relativeTime) + clusterTime;
                // `W` is the sample flag passed to `h`. It is 1 for tracks whose type is 1, and
                // for id 163 when the flags byte has bit 0x80 set; for id 161 only the track type
                // decides.
                extractor.W = track.e != 1 && (id != 163 || (scratch.a[2] & 0x80) != 128) ? 0 : 1;
                // State 2 lets later calls, and a following id 165, know that the block header has
                // been consumed; `R` is the cursor over samples already handled.
                extractor.O = 2;
                extractor.R = 0;
            }
            if (id == 163) {
                // For id 163, each sample is written and committed at once. Its time is the block
                // time plus R * `track.f` / 1000; for example, with f = 20000000 the third sample
                // (R = 2) is offset by 40000.
                while (true) {
                    int sampleIndex = extractor.R;
                    if (sampleIndex >= extractor.S) {
                        break;
                    }
                    int written = extractor.n(input, track, extractor.T[sampleIndex], false);
                    long blockTime = extractor.P;
                    extractor.h(track, extractor.R * track.f / 1000 + blockTime, extractor.W, written, 0);
                    extractor.R++;
                }
                // Setting `O` to 0 makes the next 161 or 163 element start by reading a new track
                // number.
                extractor.O = 0;
                return;
            }
            // For id 161, sample data is read and each entry in `T` is replaced by the value `n`
            // returns; nothing is committed here. `O` stays 2, so id 165 payloads can still be
            // attached to this block.
            while (true) {
                int sampleIndex = extractor.R;
                if (sampleIndex >= extractor.S) {
                    return;
                }
                int[] sizes = extractor.T;
                sizes[sampleIndex] = extractor.n(input, track, sizes[sampleIndex], true);
                extractor.R++;
            }
        } else if (id == 165) {
            // Data for id 165 is used only while a block header is parsed. It is kept in `p` only
            // for VP9 tracks whose add id `X` (set by id 238) is 4; otherwise it is skipped.
            if (extractor.O == 2) {
                u2.e_2 track = (u2.e_2) tracks.get(extractor.U);
                int blockAddId = extractor.X;
                z0.q_2 supplemental = extractor.p;
                if (blockAddId == 4 && "V_VP9".equals(track.c)) {
                    supplemental.J(size);
                    input.readFully(supplemental.a, 0, size);
                    return;
                }
                input.x(size);
            }
        } else if (id == 16877) {
            extractor.g(id);
            u2.e_2 track = extractor.y;
            int fourCc = track.h;
            // Track field `h` (set by id 16871) must match one of the two accepted codes;
            // otherwise the payload is skipped instead of stored in `P`.
            if (fourCc != 1685485123 && fourCc != 1685480259) {
                input.x(size);
                return;
            }
            byte[] data = new byte[size];
            track.P = data;
            input.readFully(data, 0, size);
        } else if (id == 16981) {
            extractor.g(id);
            byte[] data = new byte[size];
            extractor.y.j = data;
            input.readFully(data, 0, size);
        } else if (id == 18402) {
            // The key bytes are read before `g(id)`, then wrapped in a `c2.i0_2` of mode 1 on the
            // current track.
            byte[] data = new byte[size];
            input.readFully(data, 0, size);
            extractor.g(id);
            extractor.y.k = new c2.i0_2(1, 0, 0, data);
        } else if (id == 21419) {
            // The seek id is right-aligned in a zeroed 4-byte scratch, so an id of 1–4 bytes reads
            // as one value through `B()`. For example, a 2-byte id lands at offsets 2 and 3.
            Arrays.fill(seekIdScratch.a, (byte) 0);
            input.readFully(seekIdScratch.a, 4 - size, size);
            seekIdScratch.M(0);
            extractor.A = (int) seekIdScratch.B();
        } else if (id == 25506) {
            extractor.g(id);
            byte[] data = new byte[size];
            extractor.y.l = data;
            input.readFully(data, 0, size);
        } else if (id == 30322) {
            extractor.g(id);
            byte[] data = new byte[size];
            extractor.y.x = data;
            input.readFully(data, 0, size);
        } else {
            throw w0.a0_2.a(null, "Unexpected id: " + id);
        }
    }

    /**
     * Synchronized on this handler; `state` must be the `LinkedHashSet` created for kind 7.
     * Removing a listener that is not present has no effect.
     */
    public synchronized void removeListener(gk.d0 listener) {
        ((LinkedHashSet) this.state).remove(listener);
    }

    /**
     * Continues after app settings load. Null settings log a warning and complete with null
     * without sending cached reports. Otherwise the controller is prepared through `t9.l_2.a`, its
     * `m.J` and `r.d` calls run, and an already-completed null task is returned.
     */
    @Override
    public Task k(Object obj) {
        ba.b_2 settings = (ba.b_2) obj;
        md.j_2 owner = (md.j_2) this.state;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.d(null);
        }
        t9.l_2 controller = (t9.l_2) owner.y;
        t9.l_2.a(controller);
        controller.m.J(controller.e.a, null);
        controller.r.d(null);
        return Tasks.d(null);
    }

    /**
     * Reports a transport failure to the request as an "error" event carrying the IOException.
     */
    @Override
    public void l(IOException e) {
        ((tf.d_2) this.state).y1("error", e);
    }

    /**
     * Resumes the coroutine continuation from a finished Task. The exception is checked first, so
     * a failed task always resumes with a failure built by `ra.b`. A task for which `j()` is true
     * calls `m(null)` instead. Any other task resumes with its result.
     */
    @Override
    public void m(Task task) {
        lj.h continuation = (lj.h) this.state;
        Exception exception = task.h();
        if (exception != null) {
            continuation.resumeWith(ra.b(exception));
        } else if (task.j()) {
            continuation.m(null);
        } else {
            continuation.resumeWith(task.i());
        }
    }

    /**
     * Stores the response on the request and emits "responseHeaders" before looking at the status
     * code. A 2xx code continues through `e2`; any other code emits "error" with the code as text,
     * for example "404". The finally block closes the response even if `e2` or a listener throws.
     */
    @Override
    public void n(gk.w_2 call, gk.a0_2 response) {
        tf.d_2 request = (tf.d_2) this.state;
        request.F = response;
        gk.m_2 headers = response.F;
        int code = response.C;
        request.y1("responseHeaders", new Object[]{headers.g()});
        try {
            if (code >= 200 && code < 300) {
                tf.d_2.e2(request);
            } else {
                request.y1("error", new IOException(Integer.toString(code)));
            }
        } finally {
            response.close();
        }
    }

    @Override
    public void o(ld.d_2 event) {
        ((z9.b_2) (ae.b_2) this.state).d(event);
    }

    /**
     * Detaches the frame listener registered by `f`; with no reader holder there is nothing to
     * detach.
     */
    @Override
    public void onCancel() {
        ie.f_2 camera = (ie.f_2) this.state;
        androidx.appcompat.widget.c0_2 readerHolder = camera.r;
        if (readerHolder != null) {
            ((ImageReader) readerHolder.C).setOnImageAvailableListener((ImageReader.OnImageAvailableListener) null, camera.m);
        }
    }

    /**
     * Applies one integer element to the extractor. Ids 240, 241, 179 and 247 (together with
     * master ids 183 and 187) are read only while `z` is false, i.e. before the first element with
     * id 524531317. Version and algorithm ids throw for any value other than the one supported.
     * Unknown ids are ignored.
     */
    public void readIntegerElement(int id, long value) throws w0.a0_2 {
        u2.f_2 extractor = (u2.f_2) this.state;
        if (id == 240) {
            if (!extractor.z) {
                extractor.f(id);
                // -1 means unset, so only the first value within a group is kept;
                // `handleMasterElement` resets `F`, `G` and `H` when id 183 begins.
                if (extractor.H == -1L) {
                    extractor.H = value;
                }
            }
        } else if (id == 241) {
            if (!extractor.z) {
                extractor.f(id);
                if (extractor.G == -1L) {
                    extractor.G = value;
                }
            }
        } else if (id == 20529) {
            if (value != 0L) {
                throw w0.a0_2.a(null, "ContentEncodingOrder " + value + " not supported");
            }
        } else if (id == 20530) {
            if (value != 1L) {
                throw w0.a0_2.a(null, "ContentEncodingScope " + value + " not supported");
            }
        } else {
            switch (id) {
                case 131: {
                    int trackType = (int) value;
                    extractor.g(id);
                    // Maps the stored type code to the extractor's own numbering: 1 becomes 2, 2
                    // becomes 1, 17 becomes 3, 33 becomes 5, and anything else becomes -1.
                    if (trackType == 1) {
                        extractor.y.e = 2;
                    } else if (trackType == 2) {
                        extractor.y.e = 1;
                    } else if (trackType == 17) {
                        extractor.y.e = 3;
                    } else if (trackType == 33) {
                        extractor.y.e = 5;
                    } else {
                        extractor.y.e = -1;
                    }
                    return;
                }
                case 136:
                    extractor.g(id);
                    extractor.y.Y = value == 1L;
                    return;
                case 155:
                    // Durations and timecodes pass through `m` to convert them to the extractor's
                    // time units before storing.
                    extractor.Q = extractor.m(value);
                    return;
                case 159:
                    extractor.g(id);
                    extractor.y.Q = (int) value;
                    return;
                case 176:
                    extractor.g(id);
                    extractor.y.n = (int) value;
                    return;
                case 179:
                    if (!extractor.z) {
                        extractor.f(id);
                        extractor.E = extractor.m(value);
                    }
                    return;
                case 186:
                    extractor.g(id);
                    extractor.y.o = (int) value;
                    return;
                case 215:
                    extractor.g(id);
                    extractor.y.d = (int) value;
                    return;
                case 231:
                    extractor.M = extractor.m(value);
                    return;
                case 238:
                    extractor.X = (int) value;
                    return;
                case 247:
                    if (!extractor.z) {
                        extractor.f(id);
                        extractor.F = (int) value;
                    }
                    return;
                case 251:
                    // `Y` is cleared and `Z` zeroed each time master id 160 begins, so this flag
                    // applies only to the current group.
                    extractor.Y = true;
                    return;
                case 16871:
                    extractor.g(id);
                    extractor.y.h = (int) value;
                    return;
                case 16980:
                    if (value != 3L) {
                        throw w0.a0_2.a(null, "ContentCompAlgo " + value + " not supported");
                    }
                    return;
                case 17029:
                    if (value < 1L || value > 2L) {
                        throw w0.a0_2.a(null, "DocTypeReadVersion " + value + " not supported");
                    }
                    return;
                case 17143:
                    if (value != 1L) {
                        throw w0.a0_2.a(null, "EBMLReadVersion " + value + " not supported");
                    }
                    return;
                case 18401:
                    if (value != 5L) {
                        throw w0.a0_2.a(null, "ContentEncAlgo " + value + " not supported");
                    }
                    return;
                case 18408:
                    if (value != 1L) {
                        throw w0.a0_2.a(null, "AESSettingsCipherMode " + value + " not supported");
                    }
                    return;
                case 21420:
                    // The stored position is relative to the segment content, so adding `s` makes
                    // it absolute within the stream.
                    extractor.B = value + extractor.s;
                    return;
                case 21432: {
                    int stereoMode = (int) value;
                    extractor.g(id);
                    // Values without a mapping (for example 2) leave the earlier setting on `y.y`
                    // unchanged.
                    if (stereoMode == 0) {
                        extractor.y.y = 0;
                    } else if (stereoMode == 1) {
                        extractor.y.y = 2;
                    } else if (stereoMode == 3) {
                        extractor.y.y = 1;
                    } else if (stereoMode == 15) {
                        extractor.y.y = 3;
                    }
                    return;
                }
                case 21680:
                    extractor.g(id);
                    extractor.y.q = (int) value;
                    return;
                case 21682:
                    extractor.g(id);
                    extractor.y.s = (int) value;
                    return;
                case 21690:
                    extractor.g(id);
                    extractor.y.r = (int) value;
                    return;
                case 21930:
                    extractor.g(id);
                    extractor.y.X = value == 1L;
                    return;
                case 21938: {
                    extractor.g(id);
                    u2.e_2 track = extractor.y;
                    track.z = true;
                    track.p = (int) value;
                    return;
                }
                case 21945: {
                    extractor.g(id);
                    int range = (int) value;
                    // The range code is swapped: 1 becomes 2 and 2 becomes 1; other values leave
                    // `y.C` unchanged.
                    if (range == 1) {
                        extractor.y.C = 2;
                    } else if (range == 2) {
                        extractor.y.C = 1;
                    }
                    return;
                }
                case 21946: {
                    extractor.g(id);
                    // `w0.g_2` translates the code; -1 means there is no mapping, and the existing
                    // value is kept.
                    int transfer = w0.g_2.g((int) value);
                    if (transfer != -1) {
                        extractor.y.B = transfer;
                    }
                    return;
                }
                case 21947: {
                    extractor.g(id);
                    extractor.y.z = true;
                    int colorSpace = w0.g_2.f((int) value);
                    if (colorSpace != -1) {
                        extractor.y.A = colorSpace;
                    }
                    return;
                }
                case 21948:
                    extractor.g(id);
                    extractor.y.D = (int) value;
                    return;
                case 21949:
                    extractor.g(id);
                    extractor.y.E = (int) value;
                    return;
                case 21998:
                    extractor.g(id);
                    extractor.y.g = (int) value;
                    return;
                case 22186:
                    extractor.g(id);
                    extractor.y.T = value;
                    return;
                case 22203:
                    extractor.g(id);
                    extractor.y.U = value;
                    return;
                case 25188:
                    extractor.g(id);
                    extractor.y.R = (int) value;
                    return;
                case 30114:
                    extractor.Z = value;
                    return;
                case 30321: {
                    extractor.g(id);
                    int projectionType = (int) value;
                    if (projectionType == 0) {
                        extractor.y.t = 0;
                    } else if (projectionType == 1) {
                        extractor.y.t = 1;
                    } else if (projectionType == 2) {
                        extractor.y.t = 2;
                    } else if (projectionType == 3) {
                        extractor.y.t = 3;
                    }
                    return;
                }
                case 2352003:
                    extractor.g(id);
                    extractor.y.f = (int) value;
                    return;
                case 2807729:
                    extractor.t = value;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Resolves a descriptor recursively. A nested class first resolves its declaring class, then
     * looks up its simple name in that descriptor's member scope; the recursion depth equals the
     * nesting depth. A top-level class is looked up through the package fragment that `state`
     * gives for `fqName.e()`. The method returns null when a lookup fails or the found classifier
     * is not an `ih.e_2`.
     */
    public ih.e_2 resolveClassDescriptor(oh.n_2 javaClass) {
        tg.j_2.e(javaClass, "javaClass");
        hi.c_2 fqName = javaClass.c();
        Class<?> cls = javaClass.a;
        Class<?> declaringClass = cls.getDeclaringClass();
        oh.n_2 outerClass;
        if (declaringClass != null) {
            outerClass = new oh.n_2(declaringClass);
        } else {
            outerClass = null;
        }
        if (outerClass != null) {
            ih.e_2 outerDescriptor = resolveClassDescriptor(outerClass);
            ri.p memberScope;
            if (outerDescriptor != null) {
                memberScope = outerDescriptor.c1();
            } else {
                memberScope = null;
            }
            ih.g_2 classifier;
            if (memberScope != null) {
                classifier = memberScope.d(hi.f_2.e(cls.getSimpleName()), qh.b_2.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }
            if (classifier instanceof ih.e_2) {
                return (ih.e_2) classifier;
            }
        } else {
            vh.r_2 packageFragment = (vh.r_2) fg.n_2.v(fg.o_2.e(((uh.d_2) this.state).c(fqName.e())));
            if (packageFragment != null) {
                vh.w_2 scope = packageFragment.J.d;
                scope.getClass();
                return scope.v(hi.f_2.e(cls.getSimpleName()), javaClass);
            }
        }
        return null;
    }

    /**
     * Reacts to the start of a master element by resetting or creating extractor state. Id 174
     * creates a track with default values and makes it the current `y`, the target of later
     * `g(id)` writes. Id 408125543 records where the segment content starts and how large it is.
     * Id 524531317 marks, once, the point where the seek map is published.
     */
    public void handleMasterElement(long contentPosition, int id, long contentSize) throws w0.a0_2 {
        u2.f_2 extractor = (u2.f_2) this.state;
        extractor.j0.getClass();
        if (id != 160) {
            if (id != 174) {
                if (id != 183) {
                    if (id != 187) {
                        if (id == 19899) {
                            extractor.A = -1;
                            extractor.B = -1L;
                            return;
                        }
                        if (id == 20533) {
                            extractor.g(id);
                            extractor.y.i = true;
                            return;
                        }
                        if (id == 21968) {
                            extractor.g(id);
                            extractor.y.z = true;
                            return;
                        }
                        if (id == 408125543) {
                            long segmentPosition = extractor.s;
                            // The same segment position may be reported more than once, but a
                            // different second one throws. -1 means no segment has been seen yet.
                            if (segmentPosition != -1L && segmentPosition != contentPosition) {
                                throw w0.a0_2.a(null, "Multiple Segment elements not supported");
                            }
                            extractor.s = contentPosition;
                            extractor.r = contentSize;
                            return;
                        }
                        if (id != 475249515) {
                            if (id == 524531317 && !extractor.z) {
                                // When `d` is set and `K` is not -1, only `J` is flagged and `z`
                                // stays false. Otherwise the seek map built from `v` is handed to
                                // `j0`, and `z` becomes true so this branch and the guarded cue
                                // elements are skipped from then on.
                                if (extractor.d && extractor.K != -1L) {
                                    extractor.J = true;
                                    return;
                                }
                                extractor.j0.k(new c2.t_2(extractor.v));
                                extractor.z = true;
                                return;
                            }
                        } else if (!extractor.z) {
                            extractor.D = true;
                            return;
                        }
                    } else if (!extractor.z) {
                        extractor.f(id);
                        extractor.E = -9223372036854775807L;
                        return;
                    }
                } else if (!extractor.z) {
                    extractor.f(id);
                    extractor.F = -1;
                    extractor.G = -1L;
                    extractor.H = -1L;
                }
                return;
            }
            // Unset numeric fields default to -1. `Z` defaults to "eng" until id 2274716 overrides
            // it, and `a` copies the document type flag `w`, which is true for "webm".
            u2.e_2 track = new u2.e_2();
            track.n = -1;
            track.o = -1;
            track.p = -1;
            track.q = -1;
            track.r = -1;
            track.s = 0;
            track.t = -1;
            track.u = 0.0f;
            track.v = 0.0f;
            track.w = 0.0f;
            track.x = null;
            track.y = -1;
            track.z = false;
            track.A = -1;
            track.B = -1;
            track.C = -1;
            track.D = 1000;
            track.E = 200;
            track.F = -1.0f;
            track.G = -1.0f;
            track.H = -1.0f;
            track.I = -1.0f;
            track.J = -1.0f;
            track.K = -1.0f;
            track.L = -1.0f;
            track.M = -1.0f;
            track.N = -1.0f;
            track.O = -1.0f;
            track.Q = 1;
            track.R = -1;
            track.S = 8000;
            track.T = 0L;
            track.U = 0L;
            track.W = false;
            track.Y = true;
            track.Z = "eng";
            extractor.y = track;
            track.a = extractor.w;
            return;
        }
        extractor.Y = false;
        extractor.Z = 0L;
    }

    /**
     * Stores string elements. Id 134 sets `y.c`, the value `parseBlock` compares with "V_VP9". Id
     * 17026 accepts only "webm" or "matroska" and throws otherwise. Ids 21358 and 2274716 set
     * `y.b` and `y.Z`. Any other id is ignored.
     */
    public void readStringElement(int id, String str) throws w0.a0_2 {
        u2.f_2 extractor = (u2.f_2) this.state;
        if (id != 134) {
            if (id != 17026) {
                if (id != 21358) {
                    if (id == 2274716) {
                        extractor.g(id);
                        extractor.y.Z = str;
                        return;
                    }
                    return;
                }
                extractor.g(id);
                extractor.y.b = str;
                return;
            }
            if ("webm".equals(str) || "matroska".equals(str)) {
                extractor.w = str.equals("webm");
                return;
            }
            throw w0.a0_2.a(null, "DocType " + str + " not supported");
        }
        extractor.g(id);
        extractor.y.c = str;
    }

    /**
     * Adds values to the set stored under the key in a map held in `state`. With no values it
     * returns at once and does not create the map.
     */
    public void putAllValues(String key, Object... values) {
        Iterable valueList = Arrays.asList(values);
        Iterator it = valueList.iterator();
        if (it.hasNext()) {
            r8.d_2 map = (r8.d_2) this.state;
            if (map == null) {
                map = new r8.d_2();
                this.state = map;
            }
            r8.k_2 set = (r8.k_2) map.get(key);
            if (set == null) {
                // `Arrays.asList` always returns a List, so a new set always starts with capacity
                // 4.
                int capacity = 4;
                if (valueList instanceof Set) {
                    capacity = Math.max(4, ((Set) valueList).size());
                }
                r8.w0_2.i(capacity, "expectedSize");
                set = new r8.k_2();
                r8.w0_2.i(capacity, "initialCapacity");
                set.a = new Object[capacity];
                set.b = 0;
                set.d = new Object[r8.l_2.k(capacity)];
                r8.d_2 currentMap = (r8.d_2) this.state;
                if (currentMap == null) {
                    currentMap = new r8.d_2();
                    this.state = currentMap;
                }
                currentMap.put(key, set);
            }
            nextValue:
            while (it.hasNext()) {
                Object next = it.next();
                // `r8.w0_2.r` checks the key and value before anything is stored.
                r8.w0_2.r(key, next);
                if (set.d != null) {
                    int tableSize = r8.l_2.k(set.b);
                    Object[] table = set.d;
                    // While the hash table `d` exists and `r8.l_2.k(b)` still fits its length,
                    // inserts use linear probing. An empty slot takes the value, adds its hash to
                    // `e` and appends it. An equal entry ends the probe, so duplicates are
                    // dropped.
                    if (tableSize <= table.length) {
                        int mask = table.length - 1;
                        int hashCode = next.hashCode();
                        int index = r8.w0_2.a(hashCode);
                        while (true) {
                            index &= mask;
                            Object[] currentTable = set.d;
                            Object existing = currentTable[index];
                            if (existing == null) {
                                currentTable[index] = next;
                                set.e += hashCode;
                                set.a(next);
                                continue nextValue;
                            }
                            if (existing.equals(next)) {
                                continue nextValue;
                            }
                            index++;
                        }
                    }
                }
                // Otherwise the table is discarded. This value, and any value added later, is
                // appended without a duplicate check here.
                set.d = null;
                set.a(next);
            }
        }
    }

    public MultiHandler(CastOutListener delegate) {
        this.kind = 17;
        // only the static read is needed here; the value is unused
        x2_2 defaultValue = x2_2.c;
        this.state = delegate;
    }

    /**
     * Checks that the context and logger are non-null but keeps only the target.
     */
    public MultiHandler(Context context, t5.b_2 logger, VideoFrameOrMotionHandler target) {
        this.kind = 18;
        tg.j_2.e(context, "context");
        tg.j_2.e(logger, "logger");
        this.state = target;
    }

    /**
     * Kind 1 stores the flag in an `AtomicBoolean`, so it can be read and changed from several
     * threads.
     */
    public MultiHandler(boolean flag) {
        this.kind = 1;
        this.state = new AtomicBoolean(flag);
    }

    public MultiHandler(int i, String str, String str2) {
        // Delegates to kind 13, which creates the `ai.p` builder that `addHeader` fills. The
        // headers are then added in a fixed order, with CSeq written as decimal text; Session is
        // added only when given.
        this(13);
        addHeader("User-Agent", str);
        addHeader("CSeq", String.valueOf(i));
        if (str2 != null) {
            addHeader("Session", str2);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so it never fails and the original throwable propagates
        // unchanged. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(th)".
        throw (T) thrown;
    }
}
