// Stand-in for the host's external-storage documents provider (a part of Android that Robolectric
// lacks). It serves the shared storage as root "primary" and each mounted removable volume as the
// root named by its UUID; a document id is ROOT:PATH, the file PATH in that root's folder. A run or
// a test registers it for an authority; what the app does not call refuses. It is a plain content
// provider that answers DocumentsContract's calls, because Robolectric hands queries to the old query
// form, which DocumentsProvider refuses.
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StorageDocumentsStandIn extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    /** The root ids: "primary", then the UUID of each mounted removable volume. */
    public List<String> roots() {
        List<String> roots = new ArrayList<>(List.of("primary"));
        for (StorageVolume volume : getContext().getSystemService(StorageManager.class).getStorageVolumes()) {
            if (!volume.isPrimary() && volume.getUuid() != null && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                roots.add(volume.getUuid());
            }
        }
        return roots;
    }

    /** The folder of a root. */
    public File root(String rootId) throws FileNotFoundException {
        if (rootId.equals("primary")) {
            return Environment.getExternalStorageDirectory();
        }
        for (StorageVolume volume : getContext().getSystemService(StorageManager.class).getStorageVolumes()) {
            if (rootId.equals(volume.getUuid()) && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                return volume.getDirectory();
            }
        }
        throw new FileNotFoundException("No root " + rootId);
    }

    /** The document id of a document URI, or of a tree URI's top. */
    private static String documentId(Uri uri) {
        return DocumentsContract.isTreeUri(uri) && uri.getPathSegments().size() == 2
                ? DocumentsContract.getTreeDocumentId(uri) : DocumentsContract.getDocumentId(uri);
    }

    /** The file of a document id ROOT:PATH. */
    private File file(String documentId) throws FileNotFoundException {
        int colon = documentId.indexOf(':');
        if (colon < 0) {
            throw new FileNotFoundException("Not a document id: " + documentId);
        }
        return new File(root(documentId.substring(0, colon)), documentId.substring(colon + 1));
    }

    private static String mimeType(File file) {
        String name = file.getName();
        String type = file.isDirectory() ? Document.MIME_TYPE_DIR
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        return type == null ? "application/octet-stream" : type;
    }

    /** One row of the document's columns; null when there is no such document. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        try {
            String id = documentId(uri);
            File file = file(id);
            if (!file.exists()) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID,
                    Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_SIZE, Document.COLUMN_FLAGS});
            cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, file.getName())
                    .add(Document.COLUMN_MIME_TYPE, mimeType(file)).add(Document.COLUMN_SIZE, file.length())
                    .add(Document.COLUMN_FLAGS, file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE);
            return cursor;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mimeType(file(documentId(uri)));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(documentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * DocumentsContract.createDocument: the document named in the parent folder; a name already
     * taken gets " (1)", " (2)", ... before its extension. The reply's URI is in the parent's tree,
     * if it has one.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"android:createDocument".equals(method)) {
            return super.call(method, arg, extras);
        }
        Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI, Uri.class);
        String mimeType = extras.getString(Document.COLUMN_MIME_TYPE);
        String displayName = extras.getString(Document.COLUMN_DISPLAY_NAME);
        String parentId = documentId(parent);
        int dot = Document.MIME_TYPE_DIR.equals(mimeType) || displayName.lastIndexOf('.') < 0
                ? displayName.length() : displayName.lastIndexOf('.');
        String name = displayName;
        try {
            File folder = file(parentId);
            for (int n = 1; new File(folder, name).exists(); n++) {
                name = displayName.substring(0, dot) + " (" + n + ")" + displayName.substring(dot);
            }
            File created = new File(folder, name);
            if (Document.MIME_TYPE_DIR.equals(mimeType) ? !created.mkdir() : !created.createNewFile()) {
                throw new IllegalStateException("Failed to create " + created);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed to create " + displayName, e);
        }
        String id = parentId.endsWith(":") ? parentId + name : parentId + "/" + name;
        Bundle out = new Bundle();
        out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.isTreeUri(parent)
                ? DocumentsContract.buildDocumentUriUsingTree(parent, id) : DocumentsContract.buildDocumentUri(parent.getAuthority(), id));
        return out;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException("Delete not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("Update not supported");
    }
}
