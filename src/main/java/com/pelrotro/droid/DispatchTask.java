/*
 * Kind 0 rebinds a ClassSwiftServiceManager after a package update and runs its listener when
 * binding fails. Kinds 1 and 2 install an APK, through the package installer or through the
 * vssystem service, then post the boolean outcome to OtaInstaller.mainHandler wrapped in a
 * SpeechTask. Three constructors fill the same four slots with different argument orders.
 */
package com.pelrotro.droid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelrotro.vsapi.VSServiceManager;
import com.pelrotro.vsapi.VSSystemManager;

import app.plugin.OtaInstaller;
import app.plugin.InstallCallback;
import app.plugin.SpeechTask;
import installer.VsInstallCallback;

import java.io.File;
import java.io.IOException;

/**
 * Runs many unrelated jobs through four untyped slots. Kind picks the case, and each case casts
 * the slots to its own types, so callers must fill them in exactly the order that case reads. Only
 * kinds 0 to 2 are here; the others, Firebase's initialization among them, are in DispatchTask.2.java.
 */
public final class DispatchTask implements Runnable {

    public final int kind;

    /**
     * Kind is the last argument here but the first in the constructor taking a String payload, so
     * check which one a call uses.
     */
    public DispatchTask(Object primary, Object payload, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.payload = payload;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Always builds kind 0. The payload is stored in secondary and the intent in tertiary,
     * which is the order case 0 reads them back in.
     */
    public DispatchTask(ClassSwiftServiceManager manager, String pkg, Intent intent, String pendingPayload) {
        this.kind = 0;
        this.primary = manager;
        this.payload = pkg;
        this.tertiary = intent;
        this.secondary = pendingPayload;
    }

    /**
     * Same slots as the first constructor, with kind first and payload typed as String.
     */
    public DispatchTask(int kind, Object primary, Object secondary, Object tertiary, String payload) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.payload = payload;
        this.tertiary = tertiary;
    }

    /**
     * Every constructor assigns all four slots, so none is left at its default.
     */
    public final Object primary;
    public final Object payload;
    public final Object secondary;
    public final Object tertiary;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ClassSwiftServiceManager manager = (ClassSwiftServiceManager) primary;
                String pkg = (String) payload;
                Intent intent = (Intent) tertiary;
                String pendingPayload = (String) secondary;
                // The manager's reference to this task is cleared before binding, so it no longer
                // holds a task that has already run.
                manager.rebindTask = null;
                Log.i("ClassSwiftLaunch", "rebinding after package update: " + pkg);
                // The listener runs only when bind returns false and a listener is set; a
                // successful bind or a null listener leaves it alone.
                if (!manager.bind(intent, pkg, pendingPayload) && manager.listener != null) {
                    Log.w("ClassSwiftLaunch", "rebind \u5931\u6557\uff08package \u53ef\u80fd\u5c1a\u672a\u5b89\u88dd\u5b8c\u6210\uff09\uff0c\u901a\u77e5 Flutter toggle \u2192 off");
                    manager.listener.run();
                }
                break;
            }
            case 1: {
                OtaInstaller installer = (OtaInstaller) primary;
                Activity activity = (Activity) secondary;
                String path = (String) payload;
                InstallCallback callback = (InstallCallback) tertiary;
                boolean installed;
                try {
                    installed = installer.installViaPackageInstaller(activity, path);
                } catch (Exception e) {
                    Log.e(installer.tag, "installViaPackageInstaller", e);
                    installed = false;
                }
                // Code 1 here and code 2 in the next case tell SpeechTask which callback type it
                // holds.
                OtaInstaller.mainHandler.post(new SpeechTask(callback, installed, 1));
                break;
            }
            case 2: {
                OtaInstaller installer = (OtaInstaller) primary;
                Context context = (Context) secondary;
                String apkPath = (String) payload;
                VsInstallCallback callback = (VsInstallCallback) tertiary;
                boolean success;
                try {
                    VSSystemManager vs = (VSSystemManager) VSServiceManager.getService(context, "vssystem");
                    // A null vssystem service gives false without preparing the APK.
                    if (vs != null) {
                        File preparedApk = installer.prepareApk(new File(apkPath));
                        // The path installed is that of the file prepareApk returns, not apkPath
                        // itself.
                        success = vs.installApp(preparedApk.getPath());
                    } else {
                        success = false;
                    }
                } catch (IOException e) {
                    Log.e(installer.tag, "installViaVsApiAsync", e);
                    success = false;
                } catch (Throwable e) {
                    Log.w(installer.tag, "VS API unavailable on this device, falling back", e);
                    success = false;
                }
                // Because this case catches every Throwable, the callback is always posted, with
                // false on any failure.
                OtaInstaller.mainHandler.post(new SpeechTask(callback, success, 2));
                break;
            }
        }
    }
}
