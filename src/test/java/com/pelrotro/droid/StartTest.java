/*
 * Checks what launching MainActivity sets up and what its device_info_vs plugin answers. After
 * launch there must be a handler on every name in CHANNELS and two cast platform view factories. A
 * CrashReporter must be the default uncaught-exception handler, and four MainBroadcastReceivers
 * must be registered. Other tests read the engine's shell arguments, built from launch extras and
 * the ARC system feature, and check that destroy unregisters the receivers. The device info tests
 * set PanelStandIn fields, Build fields and manifest meta-data, then compare each method's answer.
 */
package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.pelrotro.vsapi.PanelStandIn;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import embedding.FlutterHostActivity;
import support.AppTest;

/** The launch: engine, plugins, receivers, channels; shell args; resume and destroy. */
public class StartTest extends AppTest {
    /**
     * Channel names are matched exactly, so a renamed channel makes the first test fail on that
     * name.
     */
    static final String[] CHANNELS = {"device_info_vs", "com.pelrotro.droid.whiteboard/metrics", "app_ota_flutter",
            "com.pelrotro.myviewboard/browser_user_token", "com.pelrotro.droid.whiteboard/external_storage",
            "dev.flutter.pigeon.droid.SafPlugin.isSameDocument", "dev.flutter.pigeon.droid.SafPlugin.getDocumentId",
            "dev.flutter.pigeon.droid.VSOpenFileHostApi.openFileWithFileProvider",
            "dev.flutter.pigeon.droid.VideoFrameHostApi.extractVideoFirstFrame", "com.pelrotro.droid.whiteboard/paste_image",
            "com.pelrotro.droid.whiteboard/launch_app", "com.pelrotro.droid/cast_status",
            "com.pelrotro.droid.whiteboard/screen_shot", "com.pelrotro.speecn_to_text", "com.pelrotro.stop",
            "com.pelrotro.droid/microphone_status", "com.pelrotro.droid.whiteboard/device_info",
            "com.pelrotro.droid/detectChromeos", "com.pelrotro.droid/webview_useragent", "com.pelrotro.droid/monitor_edid",
            "com.pelrotro.droid/system_prop", "com.pelrotro.droid.whiteboard/app_update", "com.pelrotro.droid/auto_enroll",
            "com.pelrotro.droid.whiteboard/whiteboard_permission", "com.pelrotro.droid/smart_pen_status",
            "com.pelrotro.droid.whiteboard/window_mode_app_launcher_plugin", "com.pelrotro.droid.whiteboard/vs_command",
            "com.pelrotro.droid.whiteboard/ifp_account_manager", "com.pelrotro.droid/functionKey",
            "com.pelrotro.droid.whiteboard/freeform_mode", "com.pelrotro.droid.whiteboard/freeform_mode_events",
            "com.pelrotro.droid.whiteboard/finch_command", "com.pelrotro.droid.whiteboard/external_command_events",
            "mvb/motion_event_stream"};

    @Test
    public void launchRegistersPluginsReceiversAndEveryChannel() {
        launch();
        for (String channel : CHANNELS) {
            // The channel is the assertion message, so a failure names the missing handler. The
            // messenger is a static field of MainActivity.
            assertTrue(channel, MainActivity.messenger.hasHandler(channel));
        }
        // The engine's platform view registry must hold both cast view types.
        assertTrue(((FlutterHostActivity) activity).engine.platformViews.factories.containsKey("plugins.flutter.io/cast_list_view"));
        assertTrue(((FlutterHostActivity) activity).engine.platformViews.factories.containsKey("plugins.flutter.io/cast_in_view"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        // The destroy test expects this count to drop to zero, so each of the four must be
        // unregistered.
        assertEquals(4, appReceivers());
    }

    /** The receivers MainActivity registers (the manifest's are registered too, and left out). */
    private static int appReceivers() {
        int count = 0;
        // Robolectric lists every receiver registered on the application, so the type check below
        // is what narrows the count.
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof MainBroadcastReceiver) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void shellArgsFollowTheLaunchExtras() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("trace-startup", true)
                .putExtra("vm-service-port", 8181).putExtra("dart-flags", "--x").putExtra("enable-impeller", true);
        launch(intent);
        // A raw Set is enough since the test only calls contains.
        java.util.Set args = ((FlutterHostActivity) activity).engine.shellArgs;
        assertTrue(args.contains("--trace-startup"));
        assertTrue(args.contains("--vm-service-port=8181"));
        assertTrue(args.contains("--dart-flags=--x"));
        assertTrue(args.contains("--enable-impeller=true"));
        // Only one impeller setting may reach the engine, so the false form must be absent.
        assertFalse(args.contains("--enable-impeller=false"));
    }

    @Test
    public void anArcDeviceTurnsImpellerOff() {
        // The ARC feature is set before launch; with it the arguments hold
        // --enable-impeller=false.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("org.chromium.arc", true);
        launch();
        assertTrue(((FlutterHostActivity) activity).engine.shellArgs.contains("--enable-impeller=false"));
    }

    @Test
    public void resumeHidesTheBarsAndDestroyUnregisters() {
        launch();
        // After resume the navigation bar colour is transparent.
        assertEquals(Color.TRANSPARENT, activity.getWindow().getNavigationBarColor());
        // Driving the controller through pause, stop and destroy must unregister every receiver
        // MainActivity added.
        controller.pause().stop().destroy();
        assertEquals(0, appReceivers());
    }

    @Test
    public void deviceInfoPluginAnswersEachMethod() {
        PanelStandIn.serialNumber = "SN-1";
        PanelStandIn.ethernetMacAddress = "00:11:22:33:44:55";
        // Panel values are set before launch; the name IFP7550-3 maps to IFP50_3, as in
        // ModelNameMapperTest.
        PanelStandIn.preciseModelName = "IFP7550-3";
        launch();
        assertEquals("Android " + Build.VERSION.RELEASE, call("device_info_vs", "getPlatformVersion", null).result);
        assertEquals("IFP50_3", call("device_info_vs", "getDeviceType", null).result);
        assertEquals(Build.BRAND, call("device_info_vs", "getBrand", null).result);
        assertEquals(Build.MANUFACTURER, call("device_info_vs", "getManufacturer", null).result);
        assertEquals(Build.SERIAL, call("device_info_vs", "getSerialNumber", null).result);
        // Only the suffix is checked, since the number depends on the emulated display.
        assertTrue(((String) call("device_info_vs", "getScreenSize", null).result).endsWith(" inches"));
        // getId has no fixed value here; it must only answer.
        assertTrue(call("device_info_vs", "getId", null).done);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "INCREMENTAL", "1.2.345.6");
        assertEquals("345", call("device_info_vs", "getFW", null).result);
        assertEquals("SN-1", call("device_info_vs", "getVSApiSerialNumber", null).result);
        assertEquals("00:11:22:33:44:55", call("device_info_vs", "getVSApiEthernetMacAddress", null).result);
        // Unknown methods answer notImplemented rather than an error.
        assertTrue(call("device_info_vs", "nothing", null).notImplemented);
    }

    @Test
    public void deviceTypeFallsBackToTheModelWithoutAPanelName() {
        // With an empty panel name, getDeviceType maps Build.MODEL instead: VBS200-A gives VBS200.
        PanelStandIn.preciseModelName = "";
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "VBS200-A");
        launch();
        assertEquals("VBS200", call("device_info_vs", "getDeviceType", null).result);
    }

    @Test
    public void vsMethodsFailOffThePanel() {
        // Setting the manifest meta-data app_model to "store" before launch makes both VS API
        // methods fail with VS_API_ERROR.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.pelrotro.droid").applicationInfo.metaData.putString("app_model", "store");
        launch();
        assertEquals("VS_API_ERROR", call("device_info_vs", "getVSApiSerialNumber", null).errorCode);
        assertEquals("VS_API_ERROR", call("device_info_vs", "getVSApiEthernetMacAddress", null).errorCode);
    }

    @Test
    public void metricsAndBrowserTokenAnswer() {
        launch();
        // Only the type is checked, since the height depends on the display.
        assertTrue(call("com.pelrotro.droid.whiteboard/metrics", "getNavigationBarHeight", null).result instanceof Integer);
        Map<String, Object> args = new HashMap<>();
        args.put("token", "t");
        args.put("instanceId", "i");
        args.put("appInfoForOG", "og");
        // refreshMvbAppInfo takes token, instanceId and appInfoForOG and answers true.
        assertEquals(true, call("com.pelrotro.myviewboard/browser_user_token", "refreshMvbAppInfo", args).result);
    }
}
