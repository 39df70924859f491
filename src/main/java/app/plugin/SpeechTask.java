/*
 * Delivers one stored boolean to a target chosen by taskType. Types 0 and 2 call a
 * BooleanCallback, type 1 feeds an InstallCallback and any other type does nothing.
 */
package app.plugin;

public final class SpeechTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final boolean value;

    public SpeechTask(Object target, boolean value, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // The target must be of the class its type expects, or the cast fails at run time.
        switch (taskType) {
            case 0:
                ((BooleanCallback) target).onResult(value);
                return;
            case 1:
                ((InstallCallback) target).accept(value);
                return;
            case 2:
                ((BooleanCallback) target).onResult(value);
                return;
        }
    }
}
