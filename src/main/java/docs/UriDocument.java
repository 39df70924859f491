/*
 * Wraps a context and a documents-provider URI so the document can be named and grown through the
 * content resolver. getDisplayName asks the provider for one column and falls back to the URI
 * itself; createFile asks the provider for a child document and wraps the new URI; createDirectory
 * reuses createFile. Failures are logged and give null.
 */
package docs;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import support.CursorUtils;

/** A document of a documents provider, reached through DocumentsContract. */
public class UriDocument extends StorageDocument {
    public final Context context;
    public final Uri uri;

    public UriDocument(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    /** The provider's display name; the last path segment when the provider gives none. */
    @Override
    public String getDisplayName() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            // Runs on every path, including the early return and a thrown query.
            CursorUtils.closeQuietly(cursor);
        }
        // Reached when the cursor is null or empty, the column is null, or the query threw.
        return uri.getLastPathSegment();
    }

    @Override
    public StorageDocument createFile(String mimeType, String displayName) {
        try {
            // A null URI or any exception yields null, matching StorageDocument's contract.
            Uri created = DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, displayName);
            return created == null ? null : new UriDocument(context, created);
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed to create document: " + e);
            return null;
        }
    }

    @Override
    public StorageDocument createDirectory(String displayName) {
        // A directory is a document with the directory MIME type.
        return createFile(DocumentsContract.Document.MIME_TYPE_DIR, displayName);
    }
}
