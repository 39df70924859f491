package com.pelrotro.droid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.m5_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelrotro.vsapi.VSServiceManager;
import com.pelrotro.vsapi.VSSystemManager;

import analytics.AnalyticsBridge;
import backends.TransportBackend;
import app.core.SharedFacade;
import callbacks.ScheduleCallback;
import cct.CctBackend;
import checks.Intrinsics;
import collections.PigeonArgs;
import events.EventContext;
import events.EventRecord;
import fileutil.IoUtils;
import firebase.AppInstance;
import firebase.AppOptions;
import firebasecore.AppInitResult;
import firebasecore.CoreOptions;
import firebasecore.CorePlugin;
import firebasecore.InitializeAppTask;
import installer.ApkInstaller;
import app.plugin.InstallCallback;
import app.plugin.SpeechTask;
import installer.VsInstallCallback;
import jobs.PersistEventTask;
import messaging.BinaryMessenger;
import metastore.SessionMetaStore;
import pigeon.MessageChannel;
import printing.PageImageTask;
import printing.PdfRasterJob;
import printing.RasterResultTask;
import sessionmeta.UserMetadataWriter;
import app.speech.ThreadedResultSink;
import store.EventStore;
import sync.CriticalSectionGuard;
import taskutil.TaskSource;
import transport.EventScheduler;
import app.webview.ClientCallbacks;
import app.webview.InstanceRegistry;
import app.webview.ReplyHandler;
import app.webview.ReplyWrapper;
import app.webview.WebViewClientHost;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

/**
 * Runs many unrelated jobs through four untyped slots. Kind picks the case, and each case casts
 * the slots to its own types, so callers must fill them in exactly the order that case reads. Any
 * kind above 11 runs the Firebase app initialization branch.
 */
public final class DispatchTask implements Runnable {

    public final int kind;

    /**
     * Argument order is primary, payload, secondary, tertiary, then kind. It differs from the
     * String-payload constructor below, so check which one a call site uses.
     */
    public DispatchTask(Object primary, Object payload, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.payload = payload;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Always builds kind 0. The class name is stored in secondary and the intent in tertiary,
     * which is the order case 0 reads them back in.
     */
    public DispatchTask(ClassSwiftServiceManager manager, String pkg, Intent intent, String className) {
        this.kind = 0;
        this.primary = manager;
        this.payload = pkg;
        this.tertiary = intent;
        this.secondary = className;
    }

    /**
     * Kind comes first here and payload last. This is the reverse of the first constructor's
     * layout.
     */
    public DispatchTask(int kind, Object primary, Object secondary, Object tertiary, String payload) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.payload = payload;
        this.tertiary = tertiary;
    }

    public final Object primary;
    public final Object payload;
    public final Object secondary;
    public final Object tertiary;

    @Override
    public final void run() {
        Object primary = this.primary;
        Object payload = this.payload;
        Object secondary = this.secondary;
        Object tertiary = this.tertiary;
        switch (this.kind) {
            case 1: {
                ApkInstaller installer = (ApkInstaller) primary;
                Activity activity = (Activity) secondary;
                String path = (String) payload;
                InstallCallback callback = (InstallCallback) tertiary;
                boolean fInstall;
                try {
                    // Any exception from the installer counts as a failed install. The callback is
                    // still posted to the main handler either way.
                    fInstall = installer.installViaPackageInstaller(activity, path);
                } catch (Exception e) {
                    Log.e(installer.tag, "installViaPackageInstaller", e);
                    fInstall = false;
                }
                ApkInstaller.mainHandler.post(new SpeechTask(callback, fInstall, 1));
                break;
            }
            case 2: {
                ApkInstaller installer = (ApkInstaller) primary;
                Context context = (Context) secondary;
                String gsonApk = (String) payload;
                VsInstallCallback callback = (VsInstallCallback) tertiary;
                boolean success;
                try {
                    // If the "vssystem" service lookup returns null, the install reports failure
                    // without throwing.
                    VSSystemManager vs = (VSSystemManager) VSServiceManager.getService(context, "vssystem");
                    if (vs != null) {
                        File protected_apk = installer.prepareApk(new File(gsonApk));
                        success = vs.installApp(protected_apk.getPath());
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
                // The callback receives exactly one result on the main handler, whichever path was
                // taken above.
                ApkInstaller.mainHandler.post(new SpeechTask(callback, success, 2));
                break;
            }
        }
    }
}
