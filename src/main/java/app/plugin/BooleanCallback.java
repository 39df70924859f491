package app.plugin;

/**
 * SpeechTask calls this for task types 0 and 2 (a silent install's outcome) with the task's stored value.
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
