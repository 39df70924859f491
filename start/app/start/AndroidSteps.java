package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

/**
 * Android's part of a run:
 *   permission REQUEST granted|denied a permission result
 *   panel FIELD VALUE                 what the panel reports (PanelStandIn: serialNumber, ...)
 */
final class AndroidSteps implements StartSession.Steps {
    @Override
    public boolean step(StartSession s, String[] w, String line) throws Exception {
        switch (w[0]) {
            case "permission": {
                // Android answers the permission request the app made, as its result
                int grant = w[2].equals("granted") ? 0 : -1;
                Activity activity = s.activity();
                Intent asked;
                do {
                    asked = shadowOf(activity).getNextStartedActivity();
                } while (asked != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.getAction()));
                if (asked == null) {
                    activity.onRequestPermissionsResult(Integer.parseInt(w[1]), new String[0], new int[]{grant});
                    return true;
                }
                String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                int[] results = new int[names.length];
                java.util.Arrays.fill(results, grant);
                if (grant == 0) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                }
                shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
                return true;
            }
            case "panel":
                // what the panel reports (its stand-in's values): serialNumber, preciseModelName, ethernetMacAddress
                com.pelrotro.vsapi.PanelStandIn.class.getField(w[1]).set(null, w[2]);
                return true;
            default:
                return false;
        }
    }
}
