/*
 * Receives the stages of one capture: the consent request was launched, a cropped screen bitmap
 * arrived, or the retries ended without a frame.
 */
package app.util2;

import android.graphics.Bitmap;

public interface ScreenshotListener {
    void onRequestStarted();
    void onBitmapCaptured(Bitmap bitmap);
    void onStopped();
}
