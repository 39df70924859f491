package compat;

import android.content.pm.PackageManager;

/**
 * Flag objects of the API 33 PackageManager overloads, for callers that pass 0 to the older int
 * overloads.
 */
public final class ApiCompat {
    private ApiCompat() {
    }

    /** No flags, as the int overload's 0. */
    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
