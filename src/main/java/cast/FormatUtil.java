package cast;

import platform.channels.f_2;

import com.google.android.gms.internal.measurement.AppHelpers;

import java.util.logging.Level;
import java.util.logging.Logger;

import tg.j_2;

/**
 * Static helpers for looking up a registered class and for building messages that must not fail on
 * bad arguments.
 */
public abstract class FormatUtil {

    /**
     * Returns null when the registry has no handler for classId; otherwise returns the handler's y
     * field cast to nh.b_2.
     */
    public static final nh.b_2 lookupClass(i4.a_2 channelRegistry, hi.b_2 classId) {
        j_2.e(channelRegistry, "<this>");
        j_2.e(classId, "classId");
        f_2 handler = channelRegistry.a(classId);
        if (handler != null) {
            return (nh.b_2) handler.y;
        }
        return null;
    }


    /**
     * Rewrites args in place: each element becomes its string form, and null becomes "null". Extra
     * args go in brackets and extra "%s" stay as they are, so ("a %s b", 1, 2) gives "a 1 b [2]"
     * and ("%s-%s", "x") gives "x-%s".
     */
    public static String lenientFormat(String template, Object... args) {
        int index = 0;
        while (true) {
            int length = args.length;
            if (index >= length) {
                break;
            }
            Object obj = args[index];
            String text;
            if (obj == null) {
                text = "null";
            } else {
                try {
                    text = obj.toString();
                } catch (Exception e) {
                    // A toString that throws is logged as a warning. The argument is replaced by
                    // text built from its class name, identity hash and the exception class, so
                    // formatting still finishes.
                    Class<?> cls = obj.getClass();
                    String identity = ke.b_2.j(cls.getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(identity), (Throwable) e);
                    text = AppHelpers.k("<", identity, " threw ", e.getClass().getName(), ">");
                }
            }
            args[index] = text;
            index++;
        }
        // The capacity is only a guess of 16 chars per argument; the builder grows past it if
        // needed.
        StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
        int argIndex = 0;
        int start = 0;
        int length2;
        while (true) {
            length2 = args.length;
            if (argIndex >= length2) {
                break;
            }
            int indexOf = template.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            builder.append(template, start, indexOf);
            builder.append(args[argIndex]);
            start = indexOf + 2;
            argIndex++;
        }
        builder.append((CharSequence) template, start, template.length());
        if (argIndex < length2) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int next = argIndex + 1; next < args.length; next++) {
                builder.append(", ");
                builder.append(args[next]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
