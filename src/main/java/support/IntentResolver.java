package support;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.core2.FileStorageHelper;
import docs.StorageDocument;

/**
 * Resolves a PASTE_IMAGE intent for paste_image: its images (the clip data's URIs, else
 * EXTRA_STREAM) are copied into the cache, and the result is the JSON object
 * {"data": data, "paths": [the copies]}, or null when the intent brings neither data nor an image.
 */
public final class IntentResolver {
    private IntentResolver() {
    }

    public static String resolve(Context context, Intent intent, String data) {
        ArrayList<StorageDocument> items = new ArrayList<>();
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    items.add(StorageDocument.fromUri(context, uri));
                }
            }
        }
        if (items.isEmpty()) {
            ArrayList<Uri> streams = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (streams == null) {
                Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                streams = new ArrayList<>();
                if (stream != null) {
                    streams.add(stream);
                }
            }
            for (Uri uri : streams) {
                items.add(StorageDocument.fromUri(context, uri));
            }
        }
        ArrayList<String> paths = FileStorageHelper.getTempIncomingFilesFromUris(context, items);
        if (data == null && paths.isEmpty()) {
            return null;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("data", data == null ? JSONObject.NULL : data);
            result.put("paths", new JSONArray(paths));
            return result.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
