package app.plugin;

/**
 * SpeechTask calls this for task type 0 with the task's stored value.
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
