/*
 * Callback interface for camera events: size changes, image bytes, capture requests with a result
 * handler, exposure, flash, focus point, zoom and preview frames.
 */
package app.channel;

public interface CameraEventListener {

    void onSizeChanged(int width, int height);

    long onImageBytes(ImageFrame bytes);

    void onCaptureRequest(CaptureParams frame, PluginResultHandler resultHandler);

    void onImageCaptured(ImageFrame frame);

    void onExposureModeChanged(int exposureModelDouble);

    void onFlashStateChanged(boolean flashMode);

    void onFocusPointChanged(int type, double x, double y);

    void onZoomChanged(int zoom);

    void onPreviewFrame(PreviewFrame frame);

}
