package webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.pelrotro.droid.MainActivity;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The open-file host API (VSOpenFileHostApi): opens a local file in another app through the
 * app's FileProvider.
 */
public final class MultiHandler {
    public int kind;
    public Object activityRef;

    public MultiHandler(MainActivity activity) {
        this.kind = 2;
        // The activity is held weakly so this handler does not keep it alive.
        this.activityRef = new WeakReference<>(activity);
    }

    public void openFile(String path) {
        Context context = (Context) ((WeakReference) this.activityRef).get();
        // Kept as a weak reference; once the activity is collected, every call fails with
        // ACTIVITY_NOT_AVAILABLE.
        if (context == null) {
            throw new hd.FlutterError("ACTIVITY_NOT_AVAILABLE", "Activity reference lost.");
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new hd.FlutterError("FILE_NOT_FOUND", "File does not exist: " + path);
        }
        Uri uriForFile = FileProvider.getUriForFile(context, "com.pelrotro.droid.provider", file);
        String extension = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriForFile, mimeTypeFromExtension);
        // The receiving app may read the content URI; a new task allows starting from a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new hd.FlutterError("NO_APP_TO_OPEN", "No application found to open this file");
        } catch (Exception e2) {
            Log.e("VSOpenFileHostImpl", "Error opening file with FileProvider", e2);
            throw new hd.FlutterError("ERROR", "Failed to open file: " + e2.getMessage());
        }
    }
}
