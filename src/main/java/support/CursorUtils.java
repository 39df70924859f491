package support;

import android.database.Cursor;

public final class CursorUtils {
    private CursorUtils() {
    }

    /** Closes cursor, if any, ignoring a failure to close it. */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException e) {
            }
        }
    }
}
