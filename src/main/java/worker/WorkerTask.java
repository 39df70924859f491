package worker;

import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import com.pelrotro.droid.MainActivity;

import java.io.File;

import channel.MethodCall;

/**
 * Kind 17, external_storage saveFile(path, fileName): the local file at path is saved as a new
 * document the user creates (fileName, else the file's own name), its type read from the name's
 * extension; onActivityResult 70 copies the file into it. The last argument is the export flow's
 * createSubFolder. The picker is started on the main thread; any failure (no path, no picker) fails the held
 * result.
 */
public final class WorkerTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final MethodCall call;
    public final boolean createSubFolder;

    public WorkerTask(int kind, MainActivity activity, MethodCall call, boolean createSubFolder) {
        this.kind = kind;
        this.activity = activity;
        this.call = call;
        this.createSubFolder = createSubFolder;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            try {
                String path = call.argument("path");
                String fileName = call.argument("fileName");
                if (fileName == null) {
                    fileName = new File(path).getName();
                }
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileName)).toString()));
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(mimeType == null ? "application/octet-stream" : mimeType);
                intent.putExtra(Intent.EXTRA_TITLE, fileName);
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                        Uri.parse("content://com.android.externalstorage.documents/document/primary:"));
                activity.pendingFilePath = path;
                activity.createSubFolder = createSubFolder;
                activity.startActivityForResult(intent, 70);
            } catch (Exception ex) {
                ex.printStackTrace();
                activity.failPendingWhiteboardResult(ex.getMessage());
            }
        });
    }
}
