package media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import com.pelrotro.droid.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.core2.FileStorageHelper;
import channel.MethodCall;
import docs.UriDocument;
import messaging.MethodResult;

/**
 * The document picker: builds the picker intents of the external_storage channel and completes
 * the folder pick of openSafForSaveFileByPickFolder, whose result arrives under code 60.
 */
public final class FilePickerHelper {
    public static volatile FilePickerHelper instance;
    public final int kind;
    /** The file name to create in the picked folder. */
    public Object pendingFileName;
    /** The folder-pick flag: set when the code-60 result is a folder for createDocumentInTree. */
    public Boolean directSave;

    public FilePickerHelper(int kind, boolean empty) {
        // pendingFileName and directSave are left null; callers set them afterwards.
        this.kind = kind;
    }

    /**
     * Only "PDF" and "IWB" create a document. Any other type, null included, opens a folder picker
     * and ignores title.
     */
    public static Intent buildCreateDocumentIntent(String type, String title) {
        if (Objects.equals(type, "PDF")) {
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("application/pdf");
            intent.putExtra("android.intent.extra.TITLE", title);
            return intent;
        }
        if (Objects.equals(type, "IWB")) {
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("application/octet-stream");
            // The extension is appended to title, so "Lesson" becomes "Lesson.iwb". A PDF title is
            // used as given.
            intent.putExtra("android.intent.extra.TITLE", title + ".iwb");
            return intent;
        }
        return new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
    }

    public static FilePickerHelper getInstance() {
        // Double-checked locking. The volatile field makes the fully set-up handler visible to
        // threads that skip the lock, and the second check stops two threads from each creating
        // one.
        if (instance == null) {
            synchronized (FilePickerHelper.class) {
                if (instance == null) {
                    // The single instance has kind 0, pendingFileName "" and directSave null.
                    FilePickerHelper handler = new FilePickerHelper(0, false);
                    handler.pendingFileName = "";
                    handler.directSave = null;
                    if (instance != null) {
                        throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
                    }
                    instance = handler;
                }
            }
        }
        return instance;
    }

    public static Intent buildOpenDocumentIntent(Context context, MethodCall call) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT")
                .addCategory("android.intent.category.OPENABLE");
        String type = (String) call.argument("type");
        if (Objects.equals(type, "BACKGROUND")) {
            intent.setType("image/*")
                    .putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/png", "image/jpg", "image/jpeg"});
        } else if (Objects.equals(type, "OLF")) {
            intent.setType("application/octet-stream");
        } else if (Objects.equals(type, "IMAGE")) {
            intent.setType("image/*");
        } else if (Objects.equals(type, "VIDEO")) {
            intent.setType("video/*");
        } else if (Objects.equals(type, "AUDIO")) {
            intent.setType("audio/*");
        } else if (Objects.equals(type, "FILE")) {
            intent.setType("*/*");
            List mimeTypes = (List) call.argument("mimeTypes");
            if (mimeTypes != null && !mimeTypes.isEmpty()) {
                intent.putExtra("android.intent.extra.MIME_TYPES", (String[]) mimeTypes.toArray(new String[0]));
            }
        } else {
            intent.setType("*/*");
        }
        String model = Build.MODEL;
        // Matches any model beginning with "IFP" that has "33" anywhere after that prefix.
        boolean isIfp33 = model.startsWith("IFP") && model.contains("33");
        // Some devices need the system picker activity to be addressed explicitly.
        if (FileStorageHelper.isArcDevice(context) || isIfp33) {
            // The AOSP package is preferred, and the Google one is tried only when it is absent.
            // If neither is installed, the intent stays implicit.
            if (FileStorageHelper.isAppInstalled(context, "com.android.documentsui")) {
                intent.setClassName("com.android.documentsui", "com.android.documentsui.picker.PickActivity");
                return intent;
            }
            if (FileStorageHelper.isAppInstalled(context, "com.google.android.documentsui")) {
                intent.setClassName("com.google.android.documentsui",
                        "com.google.android.documentsui.picker.PickActivity");
            }
        }
        return intent;
    }

    public static void copyFileToUri(ContentResolver resolver, File file, Uri uri) {
        try {
            // An IOException is printed and swallowed, so the caller gets no sign that the copy
            // failed.
            ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "rw");
            FileOutputStream stream = new FileOutputStream(descriptor.getFileDescriptor());
            FileStorageHelper.copyFileToStream(file, stream);
            // The stream is closed before the descriptor it was built on.
            stream.close();
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void createDocumentInTree(MainActivity activity, MethodResult result, Intent intent) {
        Uri treeUri = intent.getData();
        if (treeUri == null) {
            // Code 700 means no folder was picked; code 600 means the document could not be
            // created.
            result.error("700", "DOESNOT SELECT ANY FOLDER", null);
            return;
        }
        // A SecurityException, thrown when the grant cannot be persisted, is ignored and the call
        // goes on with whatever access it already has.
        try {
            // Keep read and write access to the picked folder.
            activity.getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {}
        String fileName = (String) pendingFileName;
        // A null or empty name falls back to "untitled".
        if (fileName == null || fileName.isEmpty()) {
            pendingFileName = "untitled";
        }
        try {
            String treeDocumentId = DocumentsContract.getTreeDocumentId(treeUri);
            Uri folderUri = DocumentsContract.buildDocumentUriUsingTree(treeUri,
                    DocumentsContract.isDocumentUri(activity, treeUri) ? DocumentsContract.getDocumentId(treeUri)
                    : treeDocumentId);
            String documentName = (String) pendingFileName;
            Uri documentUri = null;
            try {
                documentUri = DocumentsContract.createDocument(activity.getContentResolver(), folderUri,
                        "application/octet-stream", documentName);
            } catch (Exception e) {}
            UriDocument document;
            if (documentUri != null) {
                document = new UriDocument(activity, documentUri);
            } else {
                document = null;
            }
            if (document == null) {
                result.error("600", "CREATE_DOCUMENT_RETURNED_NULL", null);
            } else {
                String uriText = escapeJson(String.valueOf(document.uri));
                String nameText = escapeJson(String.valueOf(document.getDisplayName()));
                // The JSON is assembled by hand, so both values go through escapeJson first.
                result.success("{ \"uri\":\"" + uriText + "\", \"name\":\"" + nameText + "\"}");
            }
        } catch (Throwable e) {
            result.error("600", "CREATE_DOCUMENT_FAILURE: " + e.getMessage(), null);
        } finally {
            // The file name is used once. It is cleared on every path past the folder check and
            // must be set again before the next call. When no folder was picked it is kept.
            pendingFileName = null;
        }
    }

    /**
     * Backslashes must be doubled before quotes are escaped. Otherwise the backslash added in
     * front of each quote would be doubled as well. For example, a"b\ becomes a\"b\\.
     */
    private static String escapeJson(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
