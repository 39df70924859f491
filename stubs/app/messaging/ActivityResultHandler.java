// Flutter engine stand-in (outside code that cannot be had here): gets the activity's results; true
// claims one.
package app.messaging;

import android.content.Intent;

public interface ActivityResultHandler {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
