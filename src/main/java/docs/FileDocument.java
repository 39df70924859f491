package docs;

import android.net.Uri;

import java.io.File;

/** A plain file, read as a document; nothing is made in it. */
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
}
