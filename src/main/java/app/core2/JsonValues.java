/*
 * Two static helpers for loosely typed values. deepEquals compares byte, int, long and double
 * arrays with Arrays.equals. It recurses element by element into Object arrays, Lists and Maps,
 * and hands every other pair to tg.j_2.a. toJsonValue recursively turns nulls, collections,
 * arrays, maps, boxed primitives and strings into org.json values. It returns null for anything it
 * cannot convert.
 */
package app.core2;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonValues {

    /**
     * Arrays.equals is used only when both sides are the same primitive array type. A byte[]
     * compared with an int[], or any other primitive array type, fails every branch and ends at
     * tg.j_2.a.
     */
    public static boolean deepEquals(Object a, Object b) {
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        if (a instanceof int[] && b instanceof int[]) {
            return Arrays.equals((int[]) a, (int[]) b);
        }
        if (a instanceof long[] && b instanceof long[]) {
            return Arrays.equals((long[]) a, (long[]) b);
        }
        if (a instanceof double[] && b instanceof double[]) {
            return Arrays.equals((double[]) a, (double[]) b);
        }
        if (a instanceof Object[] && b instanceof Object[]) {
            Object[] arrayA = (Object[]) a;
            // The lengths are checked first, so indexing b with a's indices below stays in bounds.
            if (arrayA.length != ((Object[]) b).length) {
                return false;
            }
            // Iterates the index values from fg.j_2.m over a, reading that position from both
            // arrays. An empty index collection returns true early.
            yg.a_2 indices = fg.j_2.m(arrayA);
            if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                return true;
            }
            yg.b_2 iterator = (yg.b_2) indices.iterator();
            while (iterator.C) {
                int index = iterator.nextInt();
                if (!deepEquals(((Object[]) a)[index], ((Object[]) b)[index])) {
                    return false;
                }
            }
            return true;
        }
        // A List paired with a non-List, or a Map paired with a non-Map, drops to tg.j_2.a rather
        // than being compared structurally.
        if (!(a instanceof List) || !(b instanceof List)) {
            if (!(a instanceof Map) || !(b instanceof Map)) {
                return tg.j_2.a(a, b);
            }
            Map mapA = (Map) a;
            if (mapA.size() != ((Map) b).size()) {
                return false;
            }
            if (mapA.isEmpty()) {
                return true;
            }
            for (Map.Entry entry : (Set<Map.Entry>) mapA.entrySet()) {
                // The containsKey test tells a missing key from a key mapped to null. Example:
                // {k=null} against {j=null} has equal sizes but returns false, because b lacks k.
                if (!((Map) b).containsKey(entry.getKey()) || !deepEquals(entry.getValue(), ((Map) b).get(entry.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        List listA = (List) a;
        // Lists are compared by position, so [1, 2] against [2, 1] is false even though they hold
        // the same elements.
        if (listA.size() != ((List) b).size()) {
            return false;
        }
        yg.a_2 indices = fg.o_2.c((Collection) a);
        if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
            return true;
        }
        yg.b_2 iterator = (yg.b_2) indices.iterator();
        while (iterator.C) {
            int index = iterator.nextInt();
            if (!deepEquals(listA.get(index), ((List) b).get(index))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Java null becomes JSONObject.NULL, and values that are already JSONArray, JSONObject or NULL
     * are returned unchanged.
     */
    public static Object toJsonValue(Object obj) {
        if (obj == null) {
                return org.json.JSONObject.NULL;
        }
        if (obj instanceof org.json.JSONArray) {
                return obj;
        }
        if (obj instanceof org.json.JSONObject) {
                return obj;
        }
        if (obj.equals(org.json.JSONObject.NULL)) {
                return obj;
        }
        // An exception here makes the whole call return null, for example the ClassCastException
        // from a non-String map key. A nested value that returns null is stored as null inside its
        // parent array or object instead.
        try {
                if (obj instanceof Collection) {
                        JSONArray jSONArray = new JSONArray();
                        Iterator it = ((Collection) obj).iterator();
                        while (it.hasNext()) {
                                jSONArray.put(toJsonValue(it.next()));
                        }
                        return jSONArray;
                }
                if (obj.getClass().isArray()) {
                        JSONArray jSONArray2 = new JSONArray();
                        int length = Array.getLength(obj);
                        for (int i = 0; i < length; i++) {
                                jSONArray2.put(toJsonValue(Array.get(obj, i)));
                        }
                        return jSONArray2;
                }
                if (obj instanceof Map) {
                        JSONObject jSONObject = new JSONObject();
                        for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                                jSONObject.put((String) entry.getKey(), toJsonValue(entry.getValue()));
                        }
                        return jSONObject;
                }
                // Boxed primitives and strings are valid JSON values and pass through as is.
                if (obj instanceof Boolean || (obj instanceof Byte) || (obj instanceof Character) || (obj instanceof Double) || (obj instanceof Float) || (obj instanceof Integer) || (obj instanceof Long) || (obj instanceof Short) || (obj instanceof String)) {
                        return obj;
                }
                // Other types from java.* packages, for example java.math.BigDecimal, are
                // converted to their toString text.
                if (obj.getClass().getPackage().getName().startsWith("java.")) {
                        obj = obj.toString();
                        return obj;
                }
        }
        catch (Exception e) {
                // values that cannot be converted fall through to null
        }
        // Reached for any non-java.* class that matched none of the cases above, and after a
        // caught exception.
        return null;
    }
}
