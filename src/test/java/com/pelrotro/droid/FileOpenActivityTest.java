package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;

/** FileOpenActivity: the viewed file's path, handed to MainActivity by the OPEN_FILE broadcast. */
@RunWith(RobolectricTestRunner.class)
public class FileOpenActivityTest {

    /** The downloads provider as newer systems have it: public_downloads is not served. */
    public static final class Downloads extends support.TestProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/public_downloads")) {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/storage/emulated/0/Download/lesson.olf"});
            return cursor;
        }
    }

    /** The FilePath of the OPEN_FILE broadcast after viewing data, or null when none was sent. */
    private String openedPath(String data) {
        FileOpenActivity activity = Robolectric.buildActivity(FileOpenActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(data))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        if (sent.isEmpty()) {
            return null;
        }
        Intent open = sent.get(sent.size() - 1);
        assertEquals("com.pelrotro.droid.OPEN_FILE", open.getAction());
        assertEquals(data, open.getStringExtra("FileUri"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return open.getStringExtra("FilePath");
    }

    @Test
    public void downloadsFallBackToTheNextPrefix() {
        ShadowBuild.setModel("IFP7550-5");
        Robolectric.setupContentProvider(Downloads.class, "downloads");
        String document = "content://com.android.providers.downloads.documents/document/42";
        // The document itself cannot be read, so the download's own path is looked up
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(Uri.parse(document),
                new InputStream() {
                    @Override
                    public int read() throws IOException {
                        throw new IOException("not readable");
                    }
                });
        assertEquals("/storage/emulated/0/Download/lesson.olf", openedPath(document));
    }

    @Test
    public void arcPathsAndOtherFiles() {
        // An ARC file provider path maps onto the first storage root
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String root = app.core2.FileStorageHelper.getStoragePaths(RuntimeEnvironment.getApplication()).get(0);
        assertEquals(root + "/Documents/My board.olf",
                openedPath("content://org.chromium.arc.file_system.fileprovider/external_files/Documents/My%20board.olf"));
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        // A path that leads out of the storage root is not opened
        assertNull(openedPath("content://org.chromium.arc.file_system.fileprovider/external_files/../board.olf"));
        assertNull(openedPath("file://" + new File(RuntimeEnvironment.getApplication().getCacheDir(), "board.txt").getPath()));
    }
}
