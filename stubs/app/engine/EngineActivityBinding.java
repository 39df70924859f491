// Flutter engine stand-in (outside code that cannot be had here): the activity a plugin is attached
// to, and the listeners of its permission and activity results.
package app.engine;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.messaging.ActivityResultHandler;
import app.messaging.PermissionListener;

/**
 * Offers each result to every listener, true if any claims it; a listener added twice is asked
 * twice, unlike Flutter's binding, which keeps listeners in a set.
 */
public final class EngineActivityBinding {
    public final Activity activity;
    private final List<PermissionListener> permissionListeners = new ArrayList<>();
    private final List<ActivityResultHandler> activityResultListeners = new ArrayList<>();

    public EngineActivityBinding(Activity activity) {
        this.activity = activity;
    }

    public void addPermissionListener(PermissionListener listener) {
        permissionListeners.add(listener);
    }

    public void addActivityResultListener(ActivityResultHandler listener) {
        activityResultListeners.add(listener);
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        for (PermissionListener listener : new ArrayList<>(permissionListeners)) {
            handled |= listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        return handled;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (ActivityResultHandler listener : new ArrayList<>(activityResultListeners)) {
            handled |= listener.onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }
}
