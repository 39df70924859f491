/*
 * Tests the pigeon host API channels as Dart would call them. Each test launches MainActivity
 * under Robolectric and wraps the static messenger in a DartSide. Each call goes through send,
 * which posts the argument list on a prefixed channel, waits for the reply and returns the decoded
 * list. A success reply is a one-element list; an error reply is [code, message, details].
 */
package pigeon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelrotro.droid.MainActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import messaging.DartSide;
import support.EngineTestBase;

/** The pigeon host APIs: the argument list in, [result] or [code, message, details] out. */
@RunWith(RobolectricTestRunner.class)
public class PigeonHostApiTest {
    /**
     * Joined in front of each API name, so "SafPlugin.getDocumentId" is sent on
     * "dev.flutter.pigeon.droid.SafPlugin.getDocumentId".
     */
    private static final String PREFIX = "dev.flutter.pigeon.droid.";
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartSide(MainActivity.messenger);
    }

    private List<Object> send(String api, PigeonCodecs codec, Object... args) {
        // The await idles the main looper and fails the test with "no reply" if nothing arrives
        // within ten seconds. The cast is unchecked, because every pigeon reply is a list.
        return (List<Object>) EngineTestBase.await(dart.send(PREFIX + api, codec, Arrays.asList(args))).result;
    }

    @Test
    public void safDocumentIds() {
        String tree = "content://com.android.externalstorage.documents/tree/primary%3ABoards";
        String inTree = tree + "/document/primary%3ABoards";
        String doc = "content://com.android.externalstorage.documents/document/primary%3ABoards";
        // The tree URI's id is its last segment, decoded: "primary%3ABoards" becomes
        // "primary:Boards".
        assertEquals(Arrays.asList("primary:Boards"), send("SafPlugin.getDocumentId", PigeonCodecs.SAF_CODEC, tree));
        // A document reached through the tree and the plain document URI with the same id count as
        // the same document.
        assertEquals(Arrays.asList(true), send("SafPlugin.isSameDocument", PigeonCodecs.SAF_CODEC, inTree, doc));
        assertEquals(Arrays.asList(false), send("SafPlugin.isSameDocument", PigeonCodecs.SAF_CODEC, doc,
                "content://com.android.externalstorage.documents/document/primary%3AOther"));
        List<Object> error = send("SafPlugin.getDocumentId", PigeonCodecs.SAF_CODEC, "content://x/y");
        assertEquals("IllegalArgumentException", error.get(0));
        assertTrue((String) error.get(2), ((String) error.get(2)).startsWith("Cause: null, Stacktrace: "));
    }

    @Test
    public void openFileWithFileProvider() throws Exception {
        // A missing file comes back as an error list with null details.
        assertEquals(Arrays.asList("FILE_NOT_FOUND", "File does not exist: /none.pdf", null),
                send("VSOpenFileHostApi.openFileWithFileProvider", PigeonCodecs.OPEN_FILE_CODEC, "/none.pdf"));
        File file = new File(activity.getCacheDir(), "a.pdf");
        assertTrue(file.createNewFile());
        // A void host method's success reply is a list holding only null.
        assertEquals(Arrays.asList((Object) null),
                send("VSOpenFileHostApi.openFileWithFileProvider", PigeonCodecs.OPEN_FILE_CODEC, file.getPath()));
        Intent view = shadowOf(activity).getNextStartedActivity();
        // FileProvider keeps its roots per process, so an earlier test's cache folder may stand
        // in front: only the authority and the file are fixed.
        assertTrue(view.getData().toString().startsWith("content://com.pelrotro.droid.provider/"));
        assertTrue(view.getData().toString().endsWith("/a.pdf"));
        assertEquals("application/pdf", view.getType());
        // The viewer must be allowed to read the content URI, so the grant flag bit has to be set.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void videoFrameReplyArrives() throws Exception {
        // No frame can be decoded from a file that is not a video: the reply still comes, [null]
        File notVideo = new File(activity.getCacheDir(), "clip.mp4");
        assertTrue(notVideo.createNewFile());
        assertEquals(Arrays.asList((Object) null),
                send("VideoFrameHostApi.extractVideoFirstFrame", PigeonCodecs.VIDEO_FRAME_CODEC, notVideo.getPath(), 0, 80));
    }
}
