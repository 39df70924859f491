/*
 * Projection callback that does nothing when capture stops; captureFrame registers it before
 * creating the virtual display, which Android 14 and later require.
 */
package app.util2;

import android.media.projection.MediaProjection;

public final class ProjectionStopCallback extends MediaProjection.Callback {
    @Override
    public void onStop() {
    }
}
