/*
 * Runs one of six jobs chosen by kind, each casting the three untyped slots to its own types.
 * Kinds 0 and 1 forward an event or send a payload through ClassSwiftServiceManager, and kind 2
 * broadcasts a file-open intent. Kinds 3 and 4 resolve an intent with IntentResolver and hand the
 * result to the UI thread, and any other kind invokes a method on MainActivity's update text
 * channel. A caller that puts an object in the wrong slot gets a ClassCastException when run
 * executes.
 */
package com.pelrotro.droid;

import android.content.Intent;

import app.channel.PluginResultHandler;
import messaging.MethodResult;
import app.runtime.TaskRunnable;
import support.IntentResolver;

public final class ActivityTask implements Runnable {

    /**
     * Selects the case in run; any value other than 0 to 4 reaches the default branch, which
     * invokes a channel method.
     */
    public final int kind;
    public final Object primary;
    public final Object payload;
    public final Object secondary;

    public ActivityTask(Object primary, Object payload, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.payload = payload;
        this.secondary = secondary;
    }

    /**
     * Always builds kind 3, with the intent stored in secondary and the data in payload, the slots
     * case 3 reads them from.
     */
    public ActivityTask(MainActivity mainActivity, Intent intent, String data) {
        this.kind = 3;
        this.primary = mainActivity;
        this.secondary = intent;
        this.payload = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ClassSwiftServiceManager.EventCallback) primary).forwardEventToFlutter((String) payload, (String) secondary);
                return;
            case 1: {
                ClassSwiftServiceManager manager = (ClassSwiftServiceManager) primary;
                String message = (String) payload;
                // The reply object is taken from the result field of a PluginResultHandler, so
                // here secondary must be that handler, unlike case 4, where it is the MethodResult
                // itself.
                MethodResult result = ((PluginResultHandler) secondary).result;
                // The payload is stored and the launch started only when send accepts it.
                // Flutter receives true or false to report which happened.
                if (manager.send(message)) {
                    manager.pendingPayload = message;
                    manager.launchClassSwift();
                    result.success(Boolean.TRUE);
                    return;
                }
                result.success(Boolean.FALSE);
                return;
            }
            case 2: {
                FileOpenActivity openActivity = (FileOpenActivity) primary;
                String filePath = (String) payload;
                String fileUri = (String) secondary;
                // The action and the extra keys "FilePath" and "FileUri" must match what the
                // receiving side reads; the null permission means receivers need no permission to
                // get it.
                Intent openIntent = new Intent("com.pelrotro.droid.OPEN_FILE");
                openIntent.putExtra("FilePath", filePath);
                openIntent.putExtra("FileUri", fileUri);
                openActivity.sendBroadcast(openIntent, null);
                return;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) primary;
                final Intent intent = (Intent) secondary;
                String data = (String) payload;
                final String result = IntentResolver.resolve(mainActivity, intent, data);
                // A null resolution ends the task with nothing posted; only a non-null result
                // reaches the UI thread, as a kind 1 SpeechTranscriptionTask.
                if (result != null) {
                    mainActivity.runOnUiThread(new SpeechTranscriptionTask(mainActivity, result, 1));
                    return;
                }
                return;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) primary;
                final Intent intent = (Intent) payload;
                MethodResult resultHandler = (MethodResult) secondary;
                // Unlike case 3, the data comes from the intent's own "data" extra, and the result
                // is posted to the UI thread even when it is null.
                final String result = IntentResolver.resolve(mainActivity, intent, intent.getStringExtra("data"));
                mainActivity.runOnUiThread(new TaskRunnable(12, resultHandler, result));
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) primary;
                String methodName = (String) payload;
                String text = (String) secondary;
                // Passing null as the callback means any reply from Flutter is ignored.
                mainActivity.updateTextChannel.invokeMethod(methodName, text, null);
                return;
            }
        }
    }
}
