/*
 * Bridges the "app_ota_flutter" method channel to the shared OtaInstaller singleton for checking,
 * installing and cleaning up APK files. Activity attach and detach callbacks keep a weak activity
 * reference. They also register the plugin for permission and activity results, which continue an
 * install blocked on the unknown-sources permission. Install calls record the mode, the delete
 * flag and a deferred result handler on the singleton before calling installApk. Detaching from
 * the activity ends any pending install as failed.
 */
package app.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import app.channel.PluginResultHandler;

import bindings.ActivityAware;

import app.messaging.ActivityResultHandler;
import channel.MethodCall;
import channel.MethodCallHandler;
import messaging.MethodResult;
import app.messaging.PermissionListener;
import messaging.MethodChannel;

import app.engine.EngineActivityBinding;

import plugins.FlutterPlugin;
import plugins.FlutterPluginBinding;

import java.io.File;
import java.lang.ref.WeakReference;

public class OtaPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware, PermissionListener, ActivityResultHandler {
    /**
     * Set on engine attach; the handler is removed on detach.
     */
    public MethodChannel methodChannel;

    /**
     * Weak, so the plugin does not keep a destroyed activity alive. It is null between detach and
     * reattach.
     */
    public WeakReference<Activity> activityRef;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The channel name must match the Dart side's channel for calls to arrive here.
        methodChannel = new MethodChannel(flutterPluginBinding.binaryMessenger, "app_ota_flutter");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        methodChannel.setMethodCallHandler(null);
    }

    @Override
    public final void onAttachedToActivity(EngineActivityBinding binding) {
        activityRef = new WeakReference<>(binding.activity);
        binding.addPermissionListener(this);
        binding.addActivityResultListener(this);
    }

    @Override
    public final void onDetachedFromActivity() {
        // The pending install is ended while the activity reference still exists, before the
        // reference is cleared.
        cleanupPendingInstall();
        activityRef.clear();
        activityRef = null;
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(EngineActivityBinding binding) {
        activityRef = new WeakReference<>(binding.activity);
        binding.addPermissionListener(this);
        binding.addActivityResultListener(this);
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        // A configuration change also abandons the install in progress; reattach only restores the
        // listeners.
        cleanupPendingInstall();
        activityRef.clear();
        activityRef = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "checkApkValid": {
                final String path = (String) call.argument("filePath");
                if (path != null) {
                    // An activity must be attached for this to yield a context.
                    final Context context = activityRef.get();
                    boolean valid = true;
                    // An archive the package manager cannot parse is deleted
                    if (context.getPackageManager().getPackageArchiveInfo(path, 0) == null) {
                        new File(path).delete();
                        valid = false;
                    }
                    // The result is true only when the package manager could read the archive.
                    result.success(valid);
                } else {
                    result.error("App OTA", "checkApkValid failure: path is null", null);
                }
            } break;

            case "installApk": {
                final String path = (String) call.argument("filePath");
                if (path != null) {
                    // Mode 0 answers success right away, so the Dart caller learns only that the
                    // install started, not its outcome.
                    OtaInstaller.getInstance().installMode = 0;
                    OtaInstaller.getInstance().installApk(activityRef.get(), path, null);
                    result.success(true);
                } else {
                    result.error("App OTA", "installApk failure: path is null", null);
                }
            } break;

            case "installApkWithPackageInstaller": {
                final String path = (String) call.argument("filePath");
                if (path != null) {
                    // Only one install runs at a time because the singleton holds a single pending
                    // path and result.
                    if (OtaInstaller.getInstance().installing) {
                        result.error("App OTA", "installApkWithPackageInstaller failure: install already in progress", null);
                        return;
                    }

                    Boolean deleteFile = (Boolean) call.argument("deleteFileAfterInstall");
                    OtaInstaller.getInstance().installMode = 2;
                    // A missing flag counts as true: null gives true, true gives true and false
                    // gives false.
                    OtaInstaller.getInstance().deleteAfterInstall = deleteFile == null || deleteFile;
                    // The result is wrapped for a later answer, so nothing is replied here. The
                    // outcome arrives through the installer.
                    OtaInstaller.getInstance().installApk(activityRef.get(), path, new PluginResultHandler(result, 3));
                } else {
                    result.error("App OTA", "installApkWithPackageInstaller failure: path is null", null);
                }
            } break;

            case "silentInstallApk": {
                final String path = (String) call.argument("filePath");
                if (path != null) {
                    if (OtaInstaller.getInstance().installing) {
                        result.error("App OTA", "silentInstallApk failure: install already in progress", null);
                        return;
                    }

                    Boolean deleteFile = (Boolean) call.argument("deleteFileAfterInstall");
                    // Mode 1 marks a silent install, as opposed to 2 for the package-installer
                    // path above.
                    OtaInstaller.getInstance().installMode = 1;
                    OtaInstaller.getInstance().deleteAfterInstall = deleteFile == null || deleteFile;
                    OtaInstaller.getInstance().installApk(activityRef.get(), path, new PluginResultHandler(result, 2));
                } else {
                    result.error("App OTA", "silentInstallApk failure: path is null", null);
                }
            } break;

            case "removePublicFolderForSilentInstall": {
                // The temp folder is ".otaInstallTemp" under public Downloads. The reply is true
                // whatever deleteDirectory does.
                File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File folder = new File(downloads, ".otaInstallTemp");
                if (!folder.exists()) {
                    folder.mkdir();
                }
                OtaInstaller.deleteDirectory(folder);
                result.success(Boolean.TRUE);
            } break;

            default:
                // Any method name not listed gets notImplemented.
                result.notImplemented();
        }
    }

    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With no activity the callback returns false and is left unhandled.
        if (activityRef.get() != null) {
            OtaInstaller installer = OtaInstaller.getInstance();
            Activity activity = activityRef.get();
            // 10001 is the install-permission request. Other codes fall through to false.
            if (requestCode == 10001) {
                // An empty grantResults array is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installer.onPermissionGranted(activity);
                } else {
                    // Send the user to the setting that allows installs from this app
                    try {
                        // The settings screen is opened with request code 10002, which
                        // onActivityResult picks up.
                        activity.startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                Uri.parse("package:" + activity.getPackageName())), 10002);
                    } catch (Exception e) {
                        Toast.makeText(activity, "Please grant the appropriate permission to proceed.", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        // If the settings screen cannot be opened, the pending install ends as
                        // failed.
                        installer.finish(false);
                    }
                }
                // It returns true for 10001 whether or not permission was granted.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityRef.get() != null) {
            OtaInstaller installer = OtaInstaller.getInstance();
            Activity activity = activityRef.get();
            if (requestCode == 10002) {
                // The settings screen answers RESULT_CANCELED when left with back, so the grant
                // itself is checked too.
                if (resultCode == Activity.RESULT_OK || activity.getPackageManager().canRequestPackageInstalls()) {
                    // The retry reuses the path and result that the installer kept from the first
                    // attempt.
                    installer.installApk(activity, installer.pendingApkPath, installer.pendingResult);
                    return true;
                }
                // Otherwise the pending install ends as failed.
                Toast.makeText(activity, "Please grant the appropriate permission to proceed.", Toast.LENGTH_SHORT).show();
                // After ending the install as failed, it still falls through and returns false.
                installer.finish(false);
            }
        }
        return false;
    }

    /**
     * Ends the current install as failed if one is running or a result is still waiting. The Dart
     * caller's pending result is thus settled through finish.
     */
    private void cleanupPendingInstall() {
        OtaInstaller install = OtaInstaller.getInstance();
        if (install.installing || install.pendingResult != null) {
            install.finish(false);
        }
    }
}
