package tasks;

import android.net.Uri;

import com.pelrotro.droid.MainActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.core2.FileStorageHelper;
import docs.StorageDocument;
import messaging.MethodResult;

/**
 * The end of openSafDir / openSafUSBDir (result code 50), run off the main thread: the picked
 * document is copied into the external cache, and the reply, on the main thread, is the JSON
 * object {"filePath": the copy, "uri": the picked URI}, the form of incomingDocumentPrepared.
 */
public final class OpenFileTask implements Runnable {
    public final MainActivity activity;
    public final StorageDocument document;
    public final Uri uri;
    public final MethodResult result;

    public OpenFileTask(MainActivity activity, StorageDocument document, Uri uri, MethodResult result) {
        this.activity = activity;
        this.document = document;
        this.uri = uri;
        this.result = result;
    }

    @Override
    public void run() {
        String path = FileStorageHelper.copyUriToTempFile(activity, document);
        activity.runOnUiThread(() -> {
            if (path == null) {
                result.error("500", "OPEN_FILE_FAIL", null);
                return;
            }
            Map<String, String> fileInfo = new HashMap<>();
            fileInfo.put("filePath", path);
            fileInfo.put("uri", uri.toString());
            result.success(new JSONObject(fileInfo).toString());
        });
    }
}
