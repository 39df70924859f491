/*
 * Decides whether the installed WebView package is recent enough by comparing its long version
 * code with a fixed threshold. com.android.webview is checked first, and
 * com.google.android.webview only if that lookup throws.
 */
package app.core2;

import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import java.util.Objects;

public abstract class WebViewVersionHelper {
    private static final String TAG = "WebViewVersionHelper";
    private static final long REQUIRED_WEBVIEW_VERSION_CODE = 362612100L;

    public static boolean isWebViewVersionNewEnough(ContextWrapper contextWrapper) {
        // A null context fails here with the message contextWrapper before any lookup.
        Objects.requireNonNull(contextWrapper, "contextWrapper");
        PackageManager packageManager = contextWrapper.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.android.webview", 0);
            long versionCode = packageInfo.getLongVersionCode();
            Log.e(TAG, "isWebViewVersionCodeNewEnough: " + packageInfo + ".versionName, version code: " + versionCode);
            // A package that is found but too old returns false at once, without trying the second
            // package. For example, 362612099 fails, while 362612100 passes because equality is
            // allowed.
            if (versionCode < REQUIRED_WEBVIEW_VERSION_CODE) {
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "isWebViewVersionCodeNewEnough: com.android.webview is not found, now try com.google.android.webview");
            try {
                // Any Exception from the first attempt leads here, not only a missing package.
                PackageInfo packageInfo = packageManager.getPackageInfo("com.google.android.webview", 0);
                long versionCode = packageInfo.getLongVersionCode();
                Log.e(TAG, "isWebViewVersionCodeNewEnough: " + packageInfo + ".versionName, version code: " + versionCode);
                if (versionCode < REQUIRED_WEBVIEW_VERSION_CODE) {
                    return false;
                }
            } catch (Exception e2) {
                Log.e(TAG, "isWebViewVersionCodeNewEnough: com.google.android.webview is not found");
                // When neither package can be read, the result is false.
                return false;
            }
        }
        return true;
    }
}
