/*
 * Drives the device and system channels of a launched MainActivity from the Dart side and checks
 * each reply against state the test first puts into Robolectric's shadows. Each test sets shadows
 * such as memory, packages, settings, system properties and input devices, then calls launch(). It
 * then sends calls through dart and reads the Reply fields result, errorCode, errorMessage, done
 * and notImplemented. Delayed or permission-bound replies are checked by asserting done is false,
 * then advancing the main looper or delivering the system's answer. The before-hook resets the
 * static XbhAidlApi fields, which would otherwise carry over from one test to the next.
 */
package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWebSettings;

import channel.MethodCall;
import com.pelrotro.dmagent.EntityProvider;
import com.pelrotro.myviewboardactivator.ActivatorResources;
import de.StandardMessageCodec;
import messaging.DartSide;
import messaging.PlainStringCodec;
import support.AppTest;
import xbh.platform.aidl.XbhAidlApi;

/** The first half of the device and system jobs, each through its channel on a launched MainActivity. */
public class DeviceJobsTest extends AppTest {
    /**
     * Channel names shared by several tests below; each must match the name the activity registers
     * for that channel.
     */
    private static final String INFO = "com.pelrotro.droid.whiteboard/device_info";
    private static final String PERMISSION = "com.pelrotro.droid.whiteboard/whiteboard_permission";
    private static final String PEN = "com.pelrotro.droid/smart_pen_status";
    private static final String VS = "com.pelrotro.droid.whiteboard/vs_command";

    /**
     * Runs before each test because serviceAvailable and started are static, so a launch test that
     * turns the service on or records started windows would otherwise leak into later tests.
     */
    @Before
    public void panel() {
        XbhAidlApi.serviceAvailable = false;
        XbhAidlApi.started.clear();
    }

    /**
     * Builds an argument map from alternating key/value items, e.g. args("packageName",
     * "com.other.app") gives {packageName=com.other.app}. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key. args() gives an empty map, which the
     * getAppVersion test uses to get INVALID_ARGUMENT.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Memory and the extra package are shadowed before launch. The Bluetooth name is written after
     * launch, so the test expects getName to read that setting when it is called.
     */
    @Test
    public void deviceInfo() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 8 << 30 is 8 × 1,073,741,824 = 8,589,934,592 bytes, the exact value ramSize must pass
        // back.
        memory.totalMem = 8L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        other.versionName = "2.1";
        // A second installed package lets getAppVersion be checked for a package other than the
        // app itself.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        launch();
        Settings.Secure.putString(activity.getContentResolver(), "bluetooth_name", "Panel-7");
        DisplayMetrics screen = activity.getApplicationContext().getResources().getDisplayMetrics();
        // The expected string is "width,height" from the application context's display metrics;
        // both size methods must return this same format.
        String size = screen.widthPixels + "," + screen.heightPixels;

        assertEquals(8L << 30, call(INFO, "ramSize", null).result);
        assertEquals(Runtime.getRuntime().availableProcessors(), call(INFO, "numberOfCores", null).result);
        assertTrue(call(INFO, "getCpu", null).result instanceof String);
        assertEquals("Panel-7", call(INFO, "getName", null).result);
        assertEquals("store", call(INFO, "getFlavor", null).result);
        assertEquals(size, call(INFO, "getDeviceSize", null).result);
        assertEquals(size, call(INFO, "getDeviceSizeFromAndroidR", null).result);
        assertEquals("2.1", call(INFO, "getAppVersion", args("packageName", "com.other.app")).result);
        assertEquals("1.0", call(INFO, "getAppVersion", args("packageName", "com.pelrotro.droid")).result);
        // An uninstalled package still finishes the reply, with a null result rather than an
        // error; only a missing packageName argument gives INVALID_ARGUMENT.
        DartSide.Reply missing = call(INFO, "getAppVersion", args("packageName", "com.not.installed"));
        assertNull(missing.result);
        assertEquals("INVALID_ARGUMENT", call(INFO, "getAppVersion", args()).errorCode);

        // The window's bounds come 500 ms after the call.
        DartSide.Reply split = dart.invoke(INFO, "getSplitScreenSize", null);
        // 499 ms leaves the reply pending and one more millisecond reaches 500 ms and finishes it,
        // so the delay is pinned from both sides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(split.done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Expected value is left,top,right,bottom of the root view on screen; e.g. a root at (0,0)
        // sized 1080×1920 gives "0,0,1080,1920".
        View root = activity.getWindow().getDecorView().getRootView();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        assertEquals(at[0] + "," + at[1] + "," + (at[0] + root.getWidth()) + "," + (at[1] + root.getHeight()), split.result);
    }

    /**
     * isChromeOS is checked before and after the org.chromium.arc feature is set, without
     * relaunching, so the feature must be read on each call.
     */
    @Test
    public void chromeOsUserAgentAndSystemProperty() {
        ShadowWebSettings.setDefaultUserAgent("Agent/1.0");
        ShadowSystemProperties.override("ro.panel.model", "IFP-7");
        launch();
        assertEquals(false, call("com.pelrotro.droid/detectChromeos", "isChromeOS", null).result);
        shadowOf(activity.getPackageManager()).setSystemFeature("org.chromium.arc", true);
        assertEquals(true, call("com.pelrotro.droid/detectChromeos", "isChromeOS", null).result);

        // These two channels take a plain string through send rather than a method call. An unset
        // system property answers an empty string, not null.
        assertEquals("Agent/1.0", dart.send("com.pelrotro.droid/webview_useragent", PlainStringCodec.INSTANCE, "").result);
        String prop = "com.pelrotro.droid/system_prop";
        assertEquals("IFP-7", dart.send(prop, PlainStringCodec.INSTANCE, "ro.panel.model").result);
        assertEquals("", dart.send(prop, PlainStringCodec.INSTANCE, "ro.panel.none").result);
    }

    @Test
    public void edidCodeOfAnAcceptedManufacturer() {
        launch();
        byte[] edid = {0, -1, -1, -1, -1, -1, -1, 0, 0x04, 0x43, 0x34, 0x12};
        // The EDID bytes are stored as an ISO-8859-1 string so each byte becomes exactly one char.
        // The test expects the code "0443" to give "1234", and any other code to finish with a
        // null result.
        Settings.Global.putString(activity.getContentResolver(), "screen_edid_code",
                new String(edid, StandardCharsets.ISO_8859_1));
        String channel = "com.pelrotro.droid/monitor_edid";
        assertEquals("1234", dart.send(channel, StandardMessageCodec.INSTANCE, Arrays.asList("0443")).result);
        DartSide.Reply other = dart.send(channel, StandardMessageCodec.INSTANCE, Arrays.asList("1111"));
        assertTrue(other.done);
        assertNull(other.result);
    }

    @Test
    public void preferenceOfEachType() {
        launch();
        activity.getSharedPreferences("prefs", 0).edit().putBoolean("b", true).putInt("i", 7).putString("s", "x").commit();
        // A missing STRING key gives null and a missing INT key gives -1. Asking for LONG on a key
        // that holds an int leaves the reply unfinished.
        assertEquals(true, preference("BOOLEAN", "b").result);
        assertEquals("x", preference("STRING", "s").result);
        assertNull(preference("STRING", "none").result);
        assertEquals(7, preference("INT", "i").result);
        assertEquals(-1, preference("INT", "none").result);
        assertFalse(preference("LONG", "i").done);
    }

    private DartSide.Reply preference(String type, String key) {
        // The file argument is always "prefs", the preferences file that preferenceOfEachType
        // writes.
        return dart.invoke("com.pelrotro.droid.whiteboard/app_update", "getPreference", args("type", type, "key", key, "file", "prefs"));
    }

    @Test
    public void autoEnrollEntities() {
        launch();
        String channel = "com.pelrotro.droid/auto_enroll";
        // Before any entity is set, getManagerEnrolledEntity fails with error code "0" and this
        // message.
        DartSide.Reply none = call(channel, "getManagerEnrolledEntity", null);
        assertEquals("0", none.errorCode);
        assertEquals("Get entity failure.", none.errorMessage);
        // Creating the provider under EntityProvider.AUTHORITY and setting its entity field is
        // what lets the manager lookup succeed.
        Robolectric.buildContentProvider(EntityProvider.class).create(EntityProvider.AUTHORITY).get().entity = "school-42";
        assertEquals("school-42", call(channel, "getManagerEnrolledEntity", null).result);
        // The activator lookup fails with this message while no activator package is installed.
        assertEquals("Get entity failure. (packagename is empty.)", call(channel, "getActivatorEnrolledEntity", null).errorMessage);
        String activator = "com.pelrotro.myviewboardactivator.school";
        PackageInfo info = new PackageInfo();
        info.packageName = activator;
        shadowOf(activity.getPackageManager()).installPackage(info);
        // The activator's resources are registered for its package so that the entity name
        // "Springfield" is read from them.
        ShadowPackageManager.resources.put(activator, new ActivatorResources(activity.getAssets(), activator, "Springfield"));
        assertEquals("Springfield", call(channel, "getActivatorEnrolledEntity", null).result);
        // Any method name the channel does not know gives notImplemented.
        assertTrue(call(channel, "other", null).notImplemented);
    }

    /** The permission dialog's result, delivered as Android delivers it (to onRequestPermissionsResult). */
    private void androidAnswers(String[] permissions, int[] results) {
        // Takes the permission request the activity started for result and returns the names and
        // grant codes as extras; 0 is PackageManager.PERMISSION_GRANTED. It must be called while a
        // request is outstanding, or the next started activity is null and reading intent throws
        // NullPointerException.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void permissionsAskAndroidAndAnswerOnItsResult() {
        launch();
        DartSide.Reply camera = dart.invoke(PERMISSION, "requestCameraPermission", null);
        assertFalse(camera.done);
        // While the camera request is held, a second call on this channel is refused with
        // "occupied" instead of replacing the held result.
        assertEquals("Set pending result error: occupied.", call(PERMISSION, "hasStoragePermission", null).errorMessage);
        androidAnswers(new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(true, camera.result);

        // After the answer the slot is free again, and storage is still not granted.
        assertEquals(false, call(PERMISSION, "hasStoragePermission", null).result);
        DartSide.Reply storage = dart.invoke(PERMISSION, "requestStoragePermission", null);
        assertFalse(storage.done);
        // The request must name exactly MainActivity.storagePermissions, in that order.
        assertEquals(Arrays.asList(MainActivity.storagePermissions),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        androidAnswers(MainActivity.storagePermissions, new int[]{0, 0});
        assertEquals(true, storage.result);

        // Once the shadow grants them, both request methods answer true at once without asking
        // Android.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.storagePermissions);
        assertEquals(true, call(PERMISSION, "requestCameraPermission", null).result);
        assertEquals(true, call(PERMISSION, "requestStoragePermission", null).result);
        assertEquals(true, call(PERMISSION, "hasStoragePermission", null).result);
    }

    @Test
    public void smartPenStatusAndItsUsbUpdates() {
        launch();
        // No input device yet, so the status is the string "false".
        assertEquals("false", dart.send(PEN, PlainStringCodec.INSTANCE, "").result);
        InputManager input = (InputManager) activity.getSystemService(Context.INPUT_SERVICE);
        // An input device with this name is what the status treats as a pen.
        InputDevice pen = ShadowInputDevice.makeInputDeviceNamed("VB-PEN-010");
        shadowOf(input).addInputDevice(pen);
        assertEquals("true", dart.send(PEN, PlainStringCodec.INSTANCE, "").result);
        // Each USB broadcast makes the activity push the current status to Dart, giving "true"
        // after attach. The pen is removed before detach so that the second push sees no pen and
        // sends "false".
        activity.sendBroadcast(new Intent("android.hardware.usb.action.USB_DEVICE_ATTACHED"));
        idle();
        shadowOf(input).removeInputDevice(pen.getId());
        activity.sendBroadcast(new Intent("android.hardware.usb.action.USB_DEVICE_DETACHED"));
        idle();
        assertEquals(Arrays.asList("true", "false"), dart.messagesTo(PEN, PlainStringCodec.INSTANCE));
    }

    @Test
    public void launchOpensAFreeFormWindowOrElseTheActivity() {
        launch();
        String channel = "com.pelrotro.droid.whiteboard/window_mode_app_launcher_plugin";
        // Without the service, the URL opens as a plain ACTION_VIEW activity.
        dart.invoke(channel, "launch", args("content", "https://example.com/a"));
        Intent plain = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, plain.getAction());
        assertEquals("https://example.com/a", plain.getDataString());

        // With serviceAvailable on, the same launch goes through XbhAidlApi with a fixed window
        // rectangle, and no activity is started directly.
        XbhAidlApi.serviceAvailable = true;
        dart.invoke(channel, "launch", args("content", "https://example.com/b"));
        assertEquals(1, XbhAidlApi.started.size());
        assertEquals("https://example.com/b", XbhAidlApi.started.get(0).intent.getDataString());
        assertEquals(new Rect(637, 297, 637 + 2566, 297 + 1566), XbhAidlApi.started.get(0).window);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vsCommandFromTheLaunchAndALaterIntent() {
        launch(new Intent("pelrotro.intent.action.VS_COMMAND").putExtra("data", "open:1"));
        // The launch intent's data is handed out once; the second call gets null because the first
        // call used it up.
        assertEquals("open:1", call(VS, "getInitialIntent", null).result);
        assertNull(call(VS, "getInitialIntent", null).result);
        // A later intent with data is forwarded as onReceive and also becomes the next initial
        // value. The intent without data forwards nothing, so only two calls are recorded.
        controller.newIntent(new Intent("pelrotro.intent.action.VS_COMMAND").putExtra("data", "open:2"));
        controller.newIntent(new Intent("pelrotro.intent.action.VS_COMMAND"));
        List<MethodCall> received = dart.callsTo(VS);
        assertEquals(2, received.size());
        assertEquals("onReceive", received.get(1).method);
        assertEquals("open:2", received.get(1).arguments);
        assertEquals("open:1", received.get(0).arguments);
        assertEquals("open:2", call(VS, "getInitialIntent", null).result);
        assertTrue(call(VS, "other", null).notImplemented);
    }
}
