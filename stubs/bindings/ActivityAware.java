// Flutter engine stand-in (outside code that cannot be had here): a plugin that wants the activity.
package bindings;

import app.engine.EngineActivityBinding;

public interface ActivityAware {
    void onAttachedToActivity(EngineActivityBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(EngineActivityBinding binding);

    void onDetachedFromActivity();
}
