package app.core2;

import android.app.Activity;
import android.content.Context;

/**
 * Runtime permissions: a checks whether one is granted, d asks for some, e tells whether to show a
 * rationale first.
 */
public final class j0_2 {
    private j0_2() {
    }

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean e(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
