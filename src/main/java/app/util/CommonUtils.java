/*
 * Reads the installed app's version code as a string, logging and returning an empty string if the
 * package lookup fails.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public abstract class CommonUtils {

    public static String getAppVersion(Context context) {
        try {
            return String.valueOf(
                    context
                            .getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0)
                            .versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            String message = "Exception thrown when trying to get app version ".concat(e.toString());
            // Level 6 is Log.ERROR, so the failure is logged only when that level is enabled for
            // the LOGGER.a tag.
            if (Log.isLoggable(LOGGER.a, 6)) {
                Log.e("CommonUtils", LOGGER.a(message));
            }

            return "";
        }
    }

    public static final com.google.android.gms.common.internal.g_2 LOGGER =
            new com.google.android.gms.common.internal.g_2("CommonUtils");
}
