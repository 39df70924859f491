// Flutter engine stand-in (outside code that cannot be had here): a plugin the engine attaches.
package plugins;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);
}
