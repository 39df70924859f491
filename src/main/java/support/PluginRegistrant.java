package support;

import android.util.Log;

import com.valdetec.flutter_inappwebview_android.InAppWebViewFlutterPlugin;

import app.plugin.OtaPlugin;
import device.info.DeviceInfoPlugin;
import engine.AppEngine;

/**
 * Generated: adds the plugins that live outside the app's package. A plugin that fails to attach is
 * logged and the rest are still added.
 */
public final class PluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void register(AppEngine engine) {
        try {
            engine.plugins.add(new DeviceInfoPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin device_info_vs, device.info.DeviceInfoPlugin", e);
        }
        try {
            engine.plugins.add(new InAppWebViewFlutterPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin flutter_inappwebview_android, com.valdetec.flutter_inappwebview_android.InAppWebViewFlutterPlugin", e);
        }
        try {
            engine.plugins.add(new OtaPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin app_ota_flutter, app.plugin.OtaPlugin", e);
        }
    }
}
