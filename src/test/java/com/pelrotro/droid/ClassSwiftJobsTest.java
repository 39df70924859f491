/*
 * Exercises two method channels served by MainActivity: the OTA install channel, and the launch
 * channel that links to a companion app and reports the companion's events on a third channel.
 * Setup registers the companion the way the package manager would show it: a service that resolves
 * the bind action and binds to a CompanionAppService built by Robolectric, so every payload sent
 * over the link lands in its received list. OtaInstaller is a singleton, so setUp finishes any
 * earlier session and makes installs succeed before the activity launches. Timed checks idle the
 * looper for exact durations to show when a delayed event has, or has not yet, been sent.
 */
package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Environment;
import android.os.Looper;

import app.plugin.OtaInstaller;

import com.pelrotro.classswift.service.CompanionAppService;
import com.pelrotro.vsapi.PanelStandIn;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import channel.MethodCall;
import messaging.DartSide;
import support.AppTest;
import support.EngineTestBase;

/** Installs (app_ota_flutter) and the companion-app link (launch_app, classswift) through MainActivity. */
public class ClassSwiftJobsTest extends AppTest {
    private static final String OTA = "app_ota_flutter";
    private static final String LAUNCH = "com.pelrotro.droid.whiteboard/launch_app";
    private static final String EVENTS = "com.pelrotro.droid.whiteboard/classswift";
    private static final String PKG = "com.pelrotro.classswift";
    private static final ComponentName SERVICE = new ComponentName(PKG, CompanionAppService.class.getName());

    private Application app;
    private CompanionAppService companion;

    @Before
    public void setUp() {
        // The installer keeps its state across tests, so any session left from an earlier test is
        // ended first.
        OtaInstaller.getInstance().finish(false);
        PanelStandIn.installSucceeds = true;
        app = RuntimeEnvironment.getApplication();
        // The companion app as Android shows it: its service answers the bind action.
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = PKG;
        info.serviceInfo.name = SERVICE.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.pelrotro.classswift.service.BIND_FROM_MYVIEWBOARD"), info);
        companion = Robolectric.buildService(CompanionAppService.class).create().get();
        // Binding to SERVICE hands back the companion's own binder. Turning off
        // onServiceDisconnected on unbind means a disconnect event appears only when a test
        // triggers one.
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, companion.onBind(null));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        launch();
    }

    /**
     * Builds a map from alternating keys and values; for example, args("filePath", "/a") gives
     * {filePath=/a}. The arguments must come in pairs.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Writes the three bytes "apk" into a new temp directory. These bytes are not a valid package,
     * which checkApkValid relies on below.
     */
    private static File apk(String name) throws Exception {
        File file = new File(Files.createTempDirectory("ota").toFile(), name);
        Files.write(file.toPath(), "apk".getBytes());
        return file;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<MethodCall> events() {
        return dart.callsTo(EVENTS);
    }

    @Test
    public void otaMethodsAnswer() throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        File bad = apk("bad.apk");
        // checkApkValid answers false for the invalid file and also deletes it.
        assertEquals(false, call(OTA, "checkApkValid", args("filePath", bad.getPath())).result);
        assertFalse(bad.exists());

        File file = apk("update.apk");
        // installApk starts an activity with the package-archive MIME type. Without arguments it
        // answers an error with code "App OTA".
        assertEquals(true, call(OTA, "installApk", args("filePath", file.getPath())).result);
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        assertEquals("App OTA", call(OTA, "installApk", null).errorCode);

        // silentInstallApk copies the file to Downloads/.otaInstallTemp and installs from that
        // path. With deleteFileAfterInstall set to false, the source file stays.
        assertEquals(true, EngineTestBase.await(dart.invoke(OTA, "silentInstallApk",
                args("filePath", file.getPath(), "deleteFileAfterInstall", false))).result);
        assertTrue(file.exists());
        File download = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ".otaInstallTemp/update.apk");
        assertTrue(PanelStandIn.installedPaths.contains(download.getPath()));
        // installApkWithPackageInstaller opens one installer session. Waiting on an empty task
        // submitted to the installer's executor lets earlier queued work finish, after which the
        // source file is gone.
        assertEquals(true, EngineTestBase.await(dart.invoke(OTA, "installApkWithPackageInstaller", args("filePath", file.getPath()))).result);
        assertEquals(1, activity.getPackageManager().getPackageInstaller().getMySessions().size());
        OtaInstaller.executor.submit(() -> { }).get();
        assertFalse(file.exists());
        // removePublicFolderForSilentInstall deletes the whole temp folder under Downloads.
        assertEquals(true, call(OTA, "removePublicFolderForSilentInstall", null).result);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ".otaInstallTemp").exists());
        assertTrue(call(OTA, "nothing", null).notImplemented);
    }

    @Test
    public void otaPermissionAndSettingsResultsComeThroughTheActivity() throws Exception {
        // Without install permission, the method requests it with code 10001. A denial opens
        // settings with code 10002, and the reply stays pending until that settings result arrives
        // with permission now granted.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        DartSide.Reply reply = dart.invoke(OTA, "installApkWithPackageInstaller", args("filePath", apk("update.apk").getPath()));
        idle();
        assertEquals(10001, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(10001, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(10002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertFalse(reply.done);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        activity.onActivityResult(10002, Activity.RESULT_OK, null);
        assertEquals(true, EngineTestBase.await(reply).result);
    }

    @Test
    public void launchByPackageNameAndBringAppToFront() {
        // Missing arguments answer INVALID_ARGUMENT. A package with no launcher activity answers
        // false.
        assertEquals("INVALID_ARGUMENT", call(LAUNCH, "launchByPackageName", null).errorCode);
        assertEquals(false, call(LAUNCH, "launchByPackageName", args("packageName", PKG)).result);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = PKG;
        launcher.activityInfo.name = PKG + ".Main";
        // Once a launcher activity is registered, launchByPackageName starts it in a new task.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG), launcher);
        assertEquals(true, call(LAUNCH, "launchByPackageName", args("packageName", PKG)).result);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PKG, started.getComponent().getPackageName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // bringAppToFront starts MainActivity again with FLAG_ACTIVITY_REORDER_TO_FRONT.
        assertTrue(call(LAUNCH, "bringAppToFront", null).done);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(call(LAUNCH, "nothing", null).notImplemented);
    }

    @Test
    public void classSwiftBindSendEventsAndUnbind() throws Exception {
        // A non-matching package answers false. The first matching launch binds, delivers the
        // message after the idle, and starts the companion's launch action.
        assertEquals(false, call(LAUNCH, "launchClassSwift", args("message", "{}", "packageName", "other.app")).result);
        assertEquals(true, call(LAUNCH, "launchClassSwift", args("message", "{\"a\":1}", "packageName", PKG)).result);
        idle();
        assertEquals("{\"a\":1}", companion.received.get(0));
        assertEquals(true, call(LAUNCH, "isClassSwiftBound", null).result);
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pelrotro.classswift.service.LAUNCH_FROM_MYVIEWBOARD", launched.getAction());
        assertEquals(PKG, launched.getPackage());

        // Already bound: the payload goes straight to the service.
        assertEquals(true, call(LAUNCH, "launchClassSwift", args("message", "{\"b\":2}")).result);
        // With no arguments, sendToClassSwift sends "{}". All three payloads arrive in call order.
        assertEquals(true, call(LAUNCH, "sendToClassSwift", null).result);
        assertEquals("[{\"a\":1}, {\"b\":2}, {}]", companion.received.toString());
        // An event from the companion reaches Dart as onClassSwiftBroadcast with the payload in
        // its map.
        companion.sendEvent("{\"e\":4}");
        idle();
        assertEquals("onClassSwiftBroadcast", events().get(0).method);
        assertEquals("{\"e\":4}", ((Map) events().get(0).arguments).get("payload"));

        // After unbinding, sends answer false. Idling a full minute adds no event, so an
        // intentional unbind reports no disconnect.
        assertTrue(call(LAUNCH, "unbindClassSwift", null).done);
        assertEquals(false, call(LAUNCH, "isClassSwiftBound", null).result);
        assertEquals(false, call(LAUNCH, "sendToClassSwift", args("message", "x")).result);
        idleFor(60_000);
        assertEquals(1, events().size());
    }

    @Test
    public void serviceLossAndReceiverBroadcastsReachFlutter() {
        assertEquals(true, call(LAUNCH, "launchClassSwift", args("message", "{}")).result);
        idle();
        // The companion's process dies: Android calls the connection it holds.
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(SERVICE);
        // The disconnect event is delayed: there is none after 1400 ms and there is one by 1500
        // ms.
        idleFor(1_400);
        assertTrue(events().isEmpty());
        idleFor(100);
        assertEquals("onClassSwiftServiceDisconnected", events().get(0).method);

        // The companion app broadcasts by action only.
        activity.sendBroadcast(new Intent("com.pelrotro.classswift.ACTION_APP_STARTED"));
        idle();
        // The forwarded action is not the broadcast one; it carries an extra ".service" segment.
        assertEquals("com.pelrotro.classswift.service.ACTION_APP_STARTED", ((Map) events().get(1).arguments).get("action"));
    }
}
