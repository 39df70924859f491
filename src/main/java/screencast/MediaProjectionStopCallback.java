package screencast;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

/**
 * Broadcasts an intent when the screen projection stops. The action string must match the
 * receivers exactly, including its case.
 */
public final class MediaProjectionStopCallback extends MediaProjection.Callback {
    public final Context context;

    public MediaProjectionStopCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onStop() {
        super.onStop();
        Intent intent = new Intent();
        intent.setAction("com.pelrotro.droid.MediaProjectiOnStop");
        this.context.sendBroadcast(intent);
    }
}
