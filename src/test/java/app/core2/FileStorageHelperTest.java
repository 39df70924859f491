/*
 * Robolectric tests of how FileStorageHelper copies documents into the cache and lists storage
 * roots. Documents come from input streams registered on the shadow content resolver. tempCopies
 * checks an opened document's copy into the activity's external cache, a document without a name,
 * and pasted images copied into the app cache's paste_image folder. storagePaths checks the first
 * root while storage is mounted and the result while it is unmounted.
 */
package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.pelrotro.droid.FileOpenActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import docs.StorageDocument;

/** The copies of picked, opened and pasted documents into the cache, and the storage roots. */
@RunWith(RobolectricTestRunner.class)
public class FileStorageHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Serves text as the content of a docs.test document URI whose last segment is name; the
     * copies below are named after that segment.
     */
    private Uri served(String name, String text) {
        Uri uri = Uri.parse("content://docs.test/document/" + name);
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(text.getBytes()));
        return uri;
    }

    @Test
    public void tempCopies() throws Exception {
        FileOpenActivity activity = Robolectric.buildActivity(FileOpenActivity.class).get();
        // Put into the external cache before the copy, so its removal can be checked afterwards.
        File stale = new File(activity.getExternalCacheDir(), "stale.olf");
        assertTrue(stale.createNewFile());
        // The opened file replaces what the external cache held
        String path = FileStorageHelper.getTempPathFromUri(activity, StorageDocument.fromUri(activity, served("a.olf", "abc")));
        assertEquals(new File(activity.getExternalCacheDir(), "a.olf").getPath(), path);
        assertFalse(stale.exists());
        // "abc" is three bytes, so a length of 3 shows the whole stream was copied.
        assertEquals(3, new File(path).length());
        // A document with no name gives no copy
        Uri unnamed = Uri.parse("content://docs.test");
        // A stream is registered, so the null result comes from the missing name and not from
        // missing content.
        shadowOf(context.getContentResolver()).registerInputStream(unnamed, new ByteArrayInputStream(new byte[1]));
        assertNull(FileStorageHelper.getTempPathFromUri(activity, StorageDocument.fromUri(activity, unnamed)));

        // Pasted images: a session prefix and the item's position; failed copies are left out
        ArrayList<StorageDocument> items = new ArrayList<>(Arrays.asList(
                StorageDocument.fromUri(context, served("p.png", "1")),
                StorageDocument.fromUri(context, Uri.parse("content://none/document/q.png")),
                StorageDocument.fromUri(context, served("r.png", "22"))));
        // q.png has no registered stream, so its copy fails; r.png keeps its input position 2
        // rather than 1, and only two paths come back.
        ArrayList<String> pasted = FileStorageHelper.getTempIncomingFilesFromUris(context, items);
        assertEquals(2, pasted.size());
        assertEquals(new File(context.getCacheDir(), "paste_image").getPath(), new File(pasted.get(0)).getParent());
        assertTrue(pasted.get(0).endsWith("_0_p.png"));
        assertTrue(pasted.get(1).endsWith("_2_r.png"));
    }

    @Test
    public void storagePaths() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File filesDir = context.getExternalFilesDirs(null)[0];
        // Four levels above the first external files directory, the volume root that
        // getStoragePaths should report first.
        String root = filesDir.getParentFile().getParentFile().getParentFile().getParent();
        assertEquals(root, FileStorageHelper.getStoragePaths(context).get(0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // When unmounted, the result is a single empty string, not an empty list.
        assertEquals(Arrays.asList(""), FileStorageHelper.getStoragePaths(context));
    }
}
