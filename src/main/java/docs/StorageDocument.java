package docs;

import android.content.Context;
import android.net.Uri;

/**
 * A document the app reads or writes: a content URI of a documents provider (UriDocument) or a
 * plain file (FileDocument). createFile and createDirectory return null when nothing was made.
 */
public abstract class StorageDocument {

    /** A picked document or tree URI; tree URIs stand for the folder at the root of the tree. */
    public static UriDocument fromUri(Context context, Uri uri) {
        return new UriDocument(context, uri);
    }

    public abstract Uri getUri();

    public abstract String getDisplayName();

    public StorageDocument createFile(String mimeType, String displayName) {
        return null;
    }

    public StorageDocument createDirectory(String displayName) {
        return null;
    }
}
