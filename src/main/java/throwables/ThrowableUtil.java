/*
 * Provides throwable helpers alongside a small vertex holder. addSuppressedSafely attaches a
 * suppressed exception directly on API 19 or newer, or when the level is unknown; on older levels
 * it goes through a reflective method. stackTraceToString renders a full stack trace, causes
 * included, to a String. No method here reads the instance fields.
 */
package throwables;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.FloatBuffer;

import arrays.FloatArrays;

import checks.Intrinsics;

import geometry.Matrices;

import platform.PlatformVersion;

import reflection.ThrowableMethods;

public final class ThrowableUtil {
    /**
     * Four corners of the square from -1 to 1, two floats per corner, matching coordsPerVertex.
     */
    public static final float[] VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    public final float[] matrix = FloatArrays.from(Matrices.INITIAL);
    public final int coordsPerVertex;
    public FloatBuffer vertexBuffer;

    public ThrowableUtil() {
        this.coordsPerVertex = 2;
    }

    public static void addSuppressedSafely(Throwable cause, Throwable throwable) {
        Intrinsics.checkNotNullParameter(cause, "<this>");
        Intrinsics.checkNotNullParameter(throwable, "exception");
        // Self-suppression is skipped, because Throwable.addSuppressed throws
        // IllegalArgumentException for it.
        if (cause != throwable) {
            Integer apiLevel = PlatformVersion.API_LEVEL;
            if (apiLevel == null || apiLevel.intValue() >= 19) {
                cause.addSuppressed(throwable);
                return;
            }
            Method method = ThrowableMethods.ADD_SUPPRESSED;
            // Without the reflective method, nothing is attached.
            if (method != null) {
                try {
                    method.invoke(cause, new Object[]{throwable});
                } catch (Throwable thrown) {
                    // Any invoke failure, including the InvocationTargetException wrapper, is
                    // rethrown unchecked.
                    throw sneakyThrow(thrown);
                }
            }
        }
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // Flushing pushes buffered output into the StringWriter before it is read.
        printWriter.flush();
        String stringWriter2 = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(stringWriter2, "toString(...)");
        return stringWriter2;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged; the
        // return type lets callers write throw.
        throw (T) thrown;
    }
}
