/*
 * Derives a property name from an accessor identifier. accessorToProperty cuts the prefix start,
 * then either appends the rest to end, returns the accessor unchanged, or reshapes the rest's case
 * before hi.f_2.f validates it. closeQuietly is an independent helper, and neither method keeps
 * state.
 */
package app.core2;

import java.io.IOException;
import java.util.Iterator;
import app.core2.ub_2;
import tg.Intrinsics;

public abstract class AccessorUtils {
    /**
     * Closes the given resource and ignores I/O errors.
     *
     * @param resource the resource to close, may be null
     */
    public static void closeQuietly(b1.h resource) {
        // Null is a no-op, and only IOException is swallowed, so runtime exceptions from close
        // still propagate.
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException io) {
                // ignored
            }
        }
    }

    /**
     * Derives a property name from an accessor name that starts with {@code start}.
     * Without bit 4 in {@code flags} the accessor name itself is returned; with bit 8 set,
     * {@code end} is ignored.
     */
    public static hi.f_2 accessorToProperty(hi.f_2 accessorName, String start, String end, int flags) {
        boolean returnsBoolean = (flags & 4) != 0;
        final String str = (flags & 8) != 0 ? null : end;
        if (accessorName.y) {
            return null;
        }
        String identifier = accessorName.c();
        // Null also comes back when nothing follows start, so the charAt at start.length() below
        // cannot run past the end.
        if (!jj.p.g(identifier, start) || identifier.length() == start.length()) {
            return null;
        }
        char charAt = identifier.charAt(start.length());
        // '{' is the character after 'z', so an ASCII lower-case letter right after the prefix
        // yields null.
        if ('a' <= charAt && charAt < '{') {
            return null;
        }
        // This branch runs before the bit-4 check, so with bit 8 clear and a non-null end, bit 4
        // changes nothing.
        if (str != null) {
            return hi.f_2.e(str.concat(jj.h.v(identifier, start)));
        }
        if (!returnsBoolean) {
            return accessorName;
        }
        String propertyName = jj.h.v(identifier, start);
        if (propertyName.length() != 0 && ub_2.b(0, propertyName)) {
            if (propertyName.length() != 1 && ub_2.b(1, propertyName)) {
                // Find the first index whose character is not upper case
                Iterator iterator = new yg.c_2(0, propertyName.length() - 1, 1).iterator();
                Integer num;
                while (true) {
                    yg.b_2 rangeIterator = (yg.b_2) iterator;
                    // When C is false, no index failed ub_2.b, so num stays null and the whole
                    // name goes through ub_2.c.
                    if (!rangeIterator.C) {
                        num = null;
                        break;
                    }
                    num = (Integer) rangeIterator.next();
                    if (!ub_2.b(num.intValue(), propertyName)) {
                        break;
                    }
                }
                if (num == null) {
                    propertyName = ub_2.c(propertyName);
                } else {
                    // The cut sits one before the first failing index: for num 3, head holds
                    // indices 0–1 and tail starts at index 2.
                    int intValue = num.intValue() - 1;
                    String head = propertyName.substring(0, intValue);
                    Intrinsics.checkNotNullExpressionValue(head, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    String decapitalized = ub_2.c(head);
                    String tail = propertyName.substring(intValue);
                    Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
                    propertyName = decapitalized + tail;
                }
            } else if (propertyName.length() != 0) {
                final char first = propertyName.charAt(0);
                // '[' is the character after 'Z', so only an ASCII capital is lowered, e.g. "Name"
                // becomes "name".
                if ('A' <= first && first < '[') {
                    char lowerCase = Character.toLowerCase(first);
                    String rest = propertyName.substring(1);
                    Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                    propertyName = lowerCase + rest;
                }
            }
        }
        // Only a name that hi.f_2.f accepts is wrapped; any other result ends as null.
        if (hi.f_2.f(propertyName)) {
            return hi.f_2.e(propertyName);
        }
        return null;
    }
}
