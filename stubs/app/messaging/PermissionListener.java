// Flutter engine stand-in (outside code that cannot be had here): gets the activity's permission
// results; true claims one.
package app.messaging;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
