package docs;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/** A plain file or folder. */
public class FileDocument extends StorageDocument {
    public final File file;

    public FileDocument(File file) {
        this.file = file;
    }

    @Override
    public Uri getUri() {
        return Uri.fromFile(file);
    }

    @Override
    public String getDisplayName() {
        return file.getName();
    }

    /** mimeType is not used: a file's type is its name's extension. */
    @Override
    public StorageDocument createFile(String mimeType, String displayName) {
        File created = new File(file, displayName);
        try {
            created.createNewFile();
            return new FileDocument(created);
        } catch (IOException e) {
            Log.w("DocumentFile", "Failed to create file: " + e);
            return null;
        }
    }

    @Override
    public StorageDocument createDirectory(String displayName) {
        File created = new File(file, displayName);
        return created.isDirectory() || created.mkdir() ? new FileDocument(created) : null;
    }
}
