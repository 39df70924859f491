/*
 * Answers Flutter method-channel calls on "device_info_vs" with device facts: platform version, a
 * mapped device type, brand, manufacturer, screen diagonal, serial, Android ID, a firmware
 * segment, and the VS API serial number and Ethernet MAC address. Attaching to the engine creates
 * the channel and keeps the application context and ContentResolver. It creates the VS managers
 * only when the manifest meta-data "app_model" equals "vs_api". The activity callbacks keep the
 * activity field current for getScreenSize, and getDeviceType passes a model name through
 * ModelNameMapper. Detaching from the engine removes the handler and drops the managers.
 */
package device.info;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.pelrotro.vsapicompat.VSNetworkManager;
import com.pelrotro.vsapicompat.VSSystemManager;

import channel.MethodCall;
import channel.MethodCallHandler;
import messaging.MethodChannel;
import messaging.MethodResult;

import java.util.Objects;

import plugins.FlutterPlugin;
import plugins.FlutterPluginBinding;

import bindings.ActivityAware;

import app.engine.EngineActivityBinding;

public class DeviceInfoPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware {
    public MethodChannel channel;
    public Activity activity;
    public ContentResolver contentResolver;
    public Context context;
    /**
     * Both managers stay null unless the "vs_api" meta-data is present and initVSApiManager
     * succeeds; the VS API calls then report VS_API_ERROR, and getDeviceType falls back to other
     * model sources.
     */
    public VSSystemManager systemManager;
    public VSNetworkManager networkManager;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        contentResolver = flutterPluginBinding.applicationContext.getContentResolver();
        channel = new MethodChannel(flutterPluginBinding.binaryMessenger, "device_info_vs");
        channel.setMethodCallHandler(this);
        context = flutterPluginBinding.applicationContext;

        try {
            // 獲取 AndroidManifest.xml <Application> metadata
            ApplicationInfo app_metadata = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all; the "" default
            // makes a missing key compare unequal instead of throwing.
            if (app_metadata.metaData != null && app_metadata.metaData.getString("app_model", "").equals("vs_api")){
                initVSApiManager();
            } else {
                // Both early returns leave the managers null, while the channel and handler are
                // already set up.
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodResult result) { 
        if (call.method.equals("getPlatformVersion")) {
            String version =  "Android " + Build.VERSION.RELEASE;
            result.success(version);
        } else if (call.method.equals("getDeviceType")) {
            // An empty string means there is no precise model name, either because there is no
            // manager or because it returned "".
            String model_name = systemManager != null ? systemManager.getPreciseModelName() : "";

            // Fallback order: the Settings.Global "model_name" value if it reads as non-null,
            // otherwise Build.MODEL; an exception on the first read counts as a missing value.
            if(Objects.equals(model_name, "")) {
                String globalModelName = null;
                try {
                    globalModelName = Settings.Global.getString(contentResolver, "model_name");
                } catch (Exception e) {
                    // Treated as missing.
                }
                String sourceName = null;
                if (globalModelName == null) {
                    sourceName = Build.MODEL;
                } else {
                    try {
                        sourceName = Settings.Global.getString(contentResolver, "model_name");
                    } catch (Exception e) {
                        // Treated as missing.
                    }
                }
                String deviceType = ModelNameMapper.instance.mapModelName(sourceName);
                result.success(deviceType);
            } else {
                String deviceType = ModelNameMapper.instance.mapModelName(model_name);
                result.success(deviceType);
            }
        } else if (call.method.equals("getBrand")) {
            String brand = Build.BRAND;
            result.success(brand);
        } else if (call.method.equals("getManufacturer")) {
            String manufacturer = Build.MANUFACTURER;
            result.success(manufacturer);
        } else if (call.method.equals("getScreenSize")) {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();

            // getRealMetrics counts the full physical display, including areas taken by system
            // bars.
            activity.getDisplay().getRealMetrics(dm);

            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;

            float widthDpi = dm.xdpi;
            float heightDpi = dm.ydpi;

            // int divided by float gives the size in inches. Example: 1920 px at 160 dpi is 12.0
            // and 1080 px at 160 dpi is 6.75, so the diagonal is sqrt(144 + 45.5625) ≈ 13.77, sent
            // as "13.77 inches" (the decimal separator follows the default locale).
            double widthInches = widthPixels / widthDpi;
            double heightInches = heightPixels / heightDpi;

            double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));

            String ScreenSize = String.format("%.2f inches", diagonalInches);
            result.success(ScreenSize);
        } else if (call.method.equals("getSerialNumber")) {
            String serialNumber = Build.SERIAL;
            result.success(serialNumber);
        } else if (call.method.equals("getId")) {
            String id = null;
            try {
                id = android.provider.Settings.Secure.getString(contentResolver, android.provider.Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                // Reported as null.
            }
            result.success(id);
        } else if (call.method.equals("getFW")) {
            String tmp = Build.VERSION.INCREMENTAL;
            // Keeps the third dot-separated part when there are at least three. Example: "V1.0.17"
            // gives "17", and "build42" is returned whole.
            String fw = tmp.split("\\.").length > 2 ? tmp.split("\\.")[2] : tmp;
            result.success(fw);
        } else if (call.method.equals("getVSApiSerialNumber")) {
            if (systemManager != null) {
                String vsApiSerialNumber = systemManager.getSerialNumber();
                result.success(vsApiSerialNumber);
            } else {
                // The details argument is an empty string, so the Dart side gets only the code and
                // message.
                result.error("VS_API_ERROR", "Failed to get serial number", "");
            }
        } else if (call.method.equals("getVSApiEthernetMacAddress")) {
            if (networkManager != null) {
                String ethernetMacAddress = networkManager.getEthernetMacAddress();
                result.success(ethernetMacAddress);
            } else {
                result.error("VS_API_ERROR", "Failed to get Ethernet MAC address", "");
            }
        } else {
            // Any method name not listed above gets the standard not-implemented reply.
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Clearing the managers makes later VS API calls fail with VS_API_ERROR until the plugin
        // is attached again.
        channel.setMethodCallHandler(null);
        systemManager = null;
        networkManager = null;
    }

    @Override
    public void onAttachedToActivity(@NonNull EngineActivityBinding binding) {
        activity = binding.activity;
    }

    @Override
    public void onDetachedFromActivity() {
        // The activity is null until the next attach, and getScreenSize reads it directly.
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull EngineActivityBinding binding) {
        activity = binding.activity;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    private void initVSApiManager() {
        try {
            // If this succeeds and the next call throws, systemManager stays set while
            // networkManager stays null. Catching NoClassDefFoundError keeps the plugin working
            // when the VS API classes are missing at runtime.
            systemManager = VSSystemManager.getInstance(context);

            networkManager = VSNetworkManager.getInstance(context); // ✅ 初始化 networkManager
        } catch (NoClassDefFoundError | Exception e) {
            // The VS API is optional; the managers stay null when it is unavailable.
        }
    }
}
