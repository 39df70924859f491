/*
 * Offers a debug logger gated by a flag and a recursive structural equality test. deepEquals
 * compares primitive arrays with Arrays.equals and walks object arrays, lists and maps element by
 * element through itself. Every other pair, including mismatched container types, goes to
 * Intrinsics.areEqual.
 */
package app.core2;

import android.util.Log;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import tg.Intrinsics;

public abstract class EqualityUtils {
    /**
     * Logs the message when the plugin's logging flag is set.
     */
    public static final void logDebug(String message) {
        // Nothing is logged unless r6.a_2.C is true, and the tag never changes.
        if (r6.a_2.C) {
            Log.i("flutter_image_compress", message != null ? message.toString() : "null");
        }
    }

    public static boolean deepEquals(Object a, Object b) {
        // Both operands must share the same array type. A byte[] against an int[] skips every
        // branch and reaches areEqual, which compares such arrays by reference, as it does for
        // float[] or char[].
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        } else if (a instanceof int[] && b instanceof int[]) {
            return Arrays.equals((int[]) a, (int[]) b);
        } else if (a instanceof long[] && b instanceof long[]) {
            return Arrays.equals((long[]) a, (long[]) b);
        } else if (a instanceof double[] && b instanceof double[]) {
            return Arrays.equals((double[]) a, (double[]) b);
        } else if (a instanceof Object[] && b instanceof Object[]) {
            // Length is checked first so that indexing b with a's indices cannot run past b.
            if (((Object[]) a).length != ((Object[]) b).length) return false;
            yg.a_2 indices = fg.j_2.m((Object[]) a);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator iterator = indices.iterator();
                while (((yg.b_2) iterator).C) {
                    int i = ((yg.b_2) iterator).nextInt();
                    if (!deepEquals(((Object[]) a)[i], ((Object[]) b)[i])) {
                        return false;
                    }
                }
            }
        } else if (a instanceof List && b instanceof List) {
            if (((List<?>) a).size() != ((List<?>) b).size()) return false;
            yg.a_2 indices = fg.o_2.c((Collection) a);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator iterator = indices.iterator();
                while (((yg.b_2) iterator).C) {
                    int i = ((yg.b_2) iterator).nextInt();
                    if (!deepEquals(((List<?>) a).get(i), ((List<?>) b).get(i))) {
                        return false;
                    }
                }
            }
        } else if (a instanceof Map && b instanceof Map) {
            if (((Map<?, ?>) a).size() != ((Map<?, ?>) b).size()) return false;
            if (!((Map<?, ?>) a).isEmpty()) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) a).entrySet()) {
                    // containsKey is needed because get returns null for a missing key; without it
                    // {x=null} and {y=null} would compare equal. Keys are matched by b's own
                    // lookup, not by deepEquals.
                    if (!((Map<?, ?>) b).containsKey(entry.getKey())) return false;
                    if (!deepEquals(entry.getValue(), ((Map<?, ?>) b).get(entry.getKey()))) {
                        return false;
                    }
                }
            }
        } else {
            return Intrinsics.areEqual(a, b);
        }
        // Reached only by containers whose every element or entry matched.
        return true;
    }
}
