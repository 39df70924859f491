package app.plugin;

/**
 * SpeechTask calls this for task type 2 with the outcome of a silent install.
 */
public interface ResultCallback {
    void onResult(boolean result);
}
