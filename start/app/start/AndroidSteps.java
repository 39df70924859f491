package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.pelrotro.droid.MainBroadcastReceiver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import embedding.FlutterHostActivity;
import screencast.P2pClientHelper;
import screencast.P2pClientShellManager;

/**
 * Android's part of a run:
 *   launch ACTION [JSON extras]       Android starts the app with this intent (a second launch
 *                                     closes the open activity first); prints the engine's flags
 *   feature NAME [off]                a system feature the device has (off: has no longer)
 *   install PACKAGE [VERSION]         a package on the device; VERSION is its version name, and
 *                                     its version code when a whole number
 *   pref FILE TYPE KEY VALUE          a shared preference stored now (TYPE BOOLEAN, INT or STRING)
 *   setting NAME VALUE                a Settings.Global value (a VALUE in quotes is a JSON string)
 *   crash [MESSAGE]                   an uncaught exception on an app thread (no MESSAGE: none)
 *   permission REQUEST granted|denied Android's answer to the app's waiting permission request REQUEST
 *   panel FIELD VALUE                 what the panel reports (PanelStandIn: serialNumber, ...,
 *                                     installSucceeds)
 * After each step it prints the activities the app started; after the final destroy, the system
 * bars, the app's receivers and the cast-out.
 */
final class AndroidSteps implements StartSession.Steps {
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /** The permission requests the app made that Android has not answered, by request code. */
    private final Map<Integer, Intent> asked = new LinkedHashMap<>();
    /** Whether the resumed activity's system bars were hidden at the last look (destroy detaches its window). */
    private boolean barsHidden;

    AndroidSteps() {
        // Android's own default handler, in place before the app starts (the app's CrashReporter
        // hands on to it): it ends the app's process.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) ->
                System.out.println("  Android's default handler (on a device it ends the app): " + e));
    }

    @Override
    public boolean step(StartSession s, String[] w, String line) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        switch (w[0]) {
            case "launch":
                if (s.activity != null) {
                    // the user closed the app; Android starts it anew
                    s.controller.pause().stop().destroy();
                    s.showSent();
                    s.streams.clear();
                }
                s.launch(s.intent(w[1], w.length > 2 ? line.split("\\s+", 3)[2] : null));
                System.out.println("  engine flags: " + new TreeSet<>((Set<String>) ((FlutterHostActivity) s.activity).engine.shellArgs));
                return true;
            case "feature":
                shadowOf(app.getPackageManager()).setSystemFeature(w[1], !(w.length > 2 && w[2].equals("off")));
                return true;
            case "install": {
                PackageInfo info = new PackageInfo();
                info.packageName = w[1];
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = w[1];
                if (w.length > 2) {
                    info.versionName = w[2];
                    if (w[2].matches("\\d+")) {
                        info.setLongVersionCode(Long.parseLong(w[2]));
                    }
                }
                shadowOf(app.getPackageManager()).installPackage(info);
                return true;
            }
            case "pref": {
                String[] p = line.split("\\s+", 5);
                SharedPreferences.Editor editor = app.getSharedPreferences(p[1], 0).edit();
                switch (p[2]) {
                    case "BOOLEAN" -> editor.putBoolean(p[3], Boolean.parseBoolean(p[4]));
                    case "INT" -> editor.putInt(p[3], Integer.parseInt(p[4]));
                    default -> editor.putString(p[3], p[4]);
                }
                editor.commit();
                return true;
            }
            case "setting": {
                String value = line.split("\\s+", 3)[2];
                Settings.Global.putString(app.getContentResolver(), w[1], value.startsWith("\"") ? (String) StartSession.json(value) : value);
                return true;
            }
            case "crash": {
                // Android hands an app thread's uncaught exception to the default handler. Under
                // exec:java every thread's group keeps it, so the thread sits in the top group,
                // which hands on to the default handler.
                ThreadGroup top = Thread.currentThread().getThreadGroup();
                while (top.getParent() != null) {
                    top = top.getParent();
                }
                String message = w.length > 1 ? line.split("\\s+", 2)[1] : null;
                Thread thread = new Thread(top, () -> {
                    throw new IllegalStateException(message);
                }, "app-worker");
                thread.start();
                while (thread.isAlive()) {
                    StartSession.idle(50);
                }
                return true;
            }
            case "permission": {
                // Android answers the permission request the app made with this code, as its result
                int code = Integer.parseInt(w[1]);
                int grant = w[2].equals("granted") ? 0 : -1;
                Activity activity = s.activity();
                after(s);
                Intent request = asked.remove(code);
                if (request == null) {
                    System.out.println("  no permission request " + code + " waits for an answer");
                    return true;
                }
                String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                int[] results = new int[names.length];
                java.util.Arrays.fill(results, grant);
                if (grant == 0) {
                    shadowOf(app).grantPermissions(names);
                }
                shadowOf(activity).internalCallDispatchActivityResult(ReflectionHelpers.getStaticField(Activity.class, "REQUEST_PERMISSIONS_WHO_PREFIX"),
                        code, Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
                return true;
            }
            case "panel": {
                // what the panel reports (its stand-in's values): serialNumber, preciseModelName,
                // ethernetMacAddress, installSucceeds
                java.lang.reflect.Field field = com.pelrotro.vsapi.PanelStandIn.class.getField(w[1]);
                field.set(null, field.getType() == boolean.class ? (Object) Boolean.parseBoolean(w[2]) : w[2]);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Prints the activities the app started (its permission requests are kept for the permission
     * step), and notes whether the system bars are hidden.
     */
    @Override
    public void after(StartSession s) {
        if (s.activity != null) {
            WindowInsetsController bars = s.activity.getWindow().getInsetsController();
            int barTypes = WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars();
            barsHidden = bars != null && (bars.getRequestedVisibleTypes() & barTypes) == 0;
        }
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (REQUEST_PERMISSIONS.equals(started.getAction())) {
                // an activity has one request at a time (Android answers a second at once, empty), so
                // the one started is the activity's last
                asked.put(shadowOf(s.activity).getLastRequestedPermission().requestCode, started);
            } else {
                Intent chosen = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                System.out.println("  started " + started.toInsecureString() + (chosen != null ? " choosing " + chosen.toInsecureString() : ""));
            }
        }
    }

    /** What onResume and onDestroy left that can be seen. */
    @Override
    public void end(StartSession s) {
        System.out.println("  system bars hidden while it ran: " + barsHidden);
        int receivers = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof MainBroadcastReceiver) {
                receivers++;
            }
        }
        System.out.println("  receivers of the app still registered: " + receivers);
        P2pClientShellManager cast = P2pClientHelper.instance == null ? null : P2pClientHelper.instance.shellManager;
        System.out.println("  cast-out: " + (cast == null ? "none"
                : (cast.castOutActive || cast.castOutStream != null || cast.capturer != null ? "open" : "disposed")
                + (cast.activity == null ? ", activity let go" : "")));
    }
}
