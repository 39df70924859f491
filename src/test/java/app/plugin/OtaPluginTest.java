/*
 * Robolectric tests of app_ota_flutter as PluginRegistrant adds it to an AppEngine whose plugins
 * are attached to a plain activity. Calls are sent from a DartSide on the engine's messenger. Real
 * APKs are built with aapt, so checkApkValid has a valid file to parse. Installs are driven
 * through the binding's permission result (10001) and activity result (10002) to check which
 * answers end a pending install and what it then starts.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pelrotro.vsapi.PanelStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.engine.EngineActivityBinding;
import engine.AppEngine;
import messaging.DartSide;
import support.EngineTestBase;
import support.PluginRegistrant;

/** app_ota_flutter as the registrant adds it, attached to an activity. */
@RunWith(RobolectricTestRunner.class)
public class OtaPluginTest {
    private Activity activity;
    private EngineActivityBinding binding;
    private DartSide dart;

    @Before
    public void attach() {
        // OtaInstaller is a shared instance, so it is finished with false before each test to
        // start from a fresh state.
        OtaInstaller.getInstance().finish(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppEngine engine = new AppEngine(activity, new HashSet(), 2);
        PluginRegistrant.register(engine);
        binding = new EngineActivityBinding(activity);
        // Attaching through this binding lets the tests feed permission and activity results to
        // the plugin later.
        engine.plugins.attachToActivity(binding);
        dart = new DartSide(engine.messenger);
    }

    /**
     * Each method takes its file as "filePath"; passing a null path is expected to fail with the
     * "App OTA" error code.
     */
    private DartSide.Reply call(String method, String path) {
        Map<String, Object> args = new HashMap<>();
        args.put("filePath", path);
        return dart.invoke("app_ota_flutter", method, args);
    }

    /**
     * Builds a minimal APK holding only a manifest (package com.example.ota, versionCode 2) with
     * the aapt tool and framework resources at a fixed path; a nonzero exit fails the test.
     */
    private File apk(String name) throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.example.ota\" android:versionCode=\"2\"/>").getBytes());
        File out = new File(dir, name);
        Process aapt = new ProcessBuilder("aapt", "package", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", out.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        return out;
    }

    @Test
    public void checkApkValidKeepsAnApk() throws Exception {
        File good = apk("good.apk");
        // A valid APK answers true and is left on disk.
        assertEquals(true, call("checkApkValid", good.getPath()).result);
        assertTrue(good.exists());
        assertEquals("App OTA", call("checkApkValid", null).errorCode);
    }

    @Test
    public void refusedOrMissingInstallsAnswerFalse() throws Exception {
        // With installSucceeds false the silent install is refused; its reply arrives later and is
        // taken through EngineTestBase.await.
        PanelStandIn.installSucceeds = false;
        assertEquals(false, EngineTestBase.await(call("silentInstallApk", apk("other.apk").getPath())).result);
        assertEquals("App OTA", call("silentInstallApk", null).errorCode);

        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // With the grant already given, this path names a file that is absent from an existing
        // directory, so the false answer comes from the missing file and not from the permission.
        File missing = new File(apk("update.apk").getParentFile(), "missing.apk");
        assertEquals(false, EngineTestBase.await(call("installApkWithPackageInstaller", missing.getPath())).result);
        assertEquals("App OTA", call("installApkWithPackageInstaller", null).errorCode);
    }

    @Test
    public void withoutTheGrantOneInstallWaitsForPermissionThenSettings() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        File file = apk("update.apk");
        DartSide.Reply first = call("installApkWithPackageInstaller", file.getPath());
        // Without the grant, the install first requests a permission with code 10001 and stays
        // pending; a second install made while it waits fails with "App OTA".
        assertEquals(10001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("App OTA", call("silentInstallApk", file.getPath()).errorCode);
        assertFalse(first.done);

        // denied, then the settings screen left without the grant
        binding.onRequestPermissionsResult(10001, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        binding.onActivityResult(10002, Activity.RESULT_CANCELED, null);
        assertEquals(false, first.result);

        // installApk answers true at once, before the permission arrives; granting it then starts
        // the package-archive view.
        assertEquals(true, call("installApk", file.getPath()).result);
        binding.onRequestPermissionsResult(10001, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());

        // the grant given in the settings screen, which is left with back
        call("installApk", file.getPath());
        binding.onRequestPermissionsResult(10001, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        binding.onActivityResult(10002, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
