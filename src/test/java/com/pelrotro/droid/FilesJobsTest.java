/*
 * Runs the file and document channels of a launched MainActivity against Robolectric's storage,
 * content resolver and package manager shadows, then checks both the reply and the bytes written.
 * Each picker flow has two steps: dart.invoke holds the call, picker(code) waits until the
 * activity has started the picker for result, and picked() feeds the chosen URI to
 * onActivityResult and awaits the reply. setUp clears the static FilePickerHelper.instance,
 * launches, and sets up the documents provider for AUTHORITY, so that document() can read back
 * what a picked document received. Incoming files arrive through FileOpenActivity, a new intent or
 * broadcasts, and are seen as calls recorded on the Dart side.
 */
package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import app.core2.FileStorageHelper;
import app.start.FileSteps;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import media.FilePickerHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import channel.MethodCall;
import messaging.DartSide;
import support.AppTest;
import support.EngineTestBase;

/** Files and documents through MainActivity: storage, pickers, export, email, incoming files, paste. */
public class FilesJobsTest extends AppTest {
    /**
     * The channel most tests use, and the documents authority whose document IDs are rooted at
     * "primary".
     */
    static final String STORAGE = "com.pelrotro.droid.whiteboard/external_storage";
    static final String AUTHORITY = "com.android.externalstorage.documents";

    @Before
    public void setUp() {
        // FilePickerHelper.instance is static, so it is cleared before launch to keep one test's
        // helper out of the next.
        FilePickerHelper.instance = null;
        launch();
        FileSteps.documents(AUTHORITY);
    }

    /** The file of a document of the shared storage (root "primary"). */
    private static File document(String path) {
        // Maps a document ID such as "primary:Download/board.olf" to
        // document("Download/board.olf") under the external storage directory, where the tests
        // check what was written.
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** The picker the app started, once its worker has started it. */
    private Intent picker(int code) {
        // Polls for up to 5 s of wall time, idling the looper between tries, because the picker is
        // started from a worker. If none appears, started stays null and reading requestCode
        // throws NullPointerException.
        long end = System.currentTimeMillis() + 5000;
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) == null && System.currentTimeMillis() < end) {
            idle();
        }
        // The same code must then be passed to picked() so the result reaches the held call.
        assertEquals(code, started.requestCode);
        return started.intent;
    }

    private DartSide.Reply picked(DartSide.Reply reply, int code, Uri uri) {
        // A null uri sends RESULT_OK with no Intent; the tests use this as a cancelled pick, which
        // answers error code "700".
        activity.onActivityResult(code, Activity.RESULT_OK, uri == null ? null : new Intent().setData(uri));
        return EngineTestBase.await(reply);
    }

    /**
     * Same alternating key/value builder as in the device tests; an odd count throws on the last
     * key.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static File write(File file, String text) throws IOException {
        // Parent folders are created first so that nested paths like "pages/p2.png" can be
        // written; the file is returned so the call can be chained.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    @Test
    public void storageDirsMediaChangesAndEmail() throws Exception {
        // Before any volume is set up, the list holds one empty string.
        assertEquals(List.of(""), call(STORAGE, "getExternalStorageDirs", null).result);
        // After a removable volume 1234-ABCD is mounted, the list matches
        // FileStorageHelper.getStoragePaths: the primary path, then the volume.
        FileSteps.storage(Environment.MEDIA_MOUNTED, "1234-ABCD");
        List<String> dirs = (List<String>) call(STORAGE, "getExternalStorageDirs", null).result;
        assertEquals(FileStorageHelper.getStoragePaths(activity), dirs);
        assertFalse(dirs.get(0).isEmpty());
        // the primary volume is the first path; a removable volume follows it
        assertEquals(2, dirs.size());
        assertTrue(dirs.get(1).endsWith("/1234-ABCD"));
        // A media-mounted broadcast makes the activity call onChange on the storage channel.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///storage/1234-ABCD")));
        idle();
        assertEquals("onChange", dart.callsTo(STORAGE).get(0).method);

        File pdf = write(new File(activity.getCacheDir(), "board.pdf"), "pdf");
        Map<String, Object> mail = args("filePath", pdf.getPath(), "title", "Board", "body", "See attached");
        // With no mail app installed the send answers false. Once com.google.android.gm is
        // installed it answers true, and the started intent carries the send intent in
        // EXTRA_INTENT.
        assertEquals(false, call(STORAGE, "sendEmailWithAttachment", mail).result);
        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        gmail.applicationInfo = new ApplicationInfo();
        gmail.applicationInfo.packageName = gmail.packageName;
        shadowOf(activity.getPackageManager()).installPackage(gmail);
        assertEquals(true, call(STORAGE, "sendEmailWithAttachment", mail).result);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("com.google.android.gm", send.getPackage());
        assertEquals("Board", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The attachment is shared as a URI under the app's own provider authority, not as a raw
        // file path.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("com.pelrotro.droid.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/board.pdf"));
    }

    @Test
    public void saveAndExportCopyIntoThePickedDocumentOrFolder() throws Exception {
        File pdf = write(new File(activity.getCacheDir(), "out/lesson.pdf"), "pdf!");
        // saveFile opens ACTION_CREATE_DOCUMENT titled with fileName and copies path into the
        // picked document. The reply is that document's URI, and its file then holds the 4 bytes
        // "pdf!".
        DartSide.Reply save = dart.invoke(STORAGE, "saveFile", args("path", pdf.getPath(), "fileName", "Lesson.pdf"));
        Intent create = picker(70);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals("application/pdf", create.getType());
        assertEquals("Lesson.pdf", create.getStringExtra(Intent.EXTRA_TITLE));
        Uri document = DocumentsContract.buildDocumentUri(AUTHORITY, "primary:Lesson.pdf");
        assertEquals(document.toString(), picked(save, 70, document).result);
        assertEquals("pdf!", new String(Files.readAllBytes(document("Lesson.pdf").toPath())));

        // A folder export to a USB volume: the folder, its files and one level of sub-folders
        File folder = new File(activity.getCacheDir(), "export");
        write(new File(folder, "p1.png"), "1");
        write(new File(folder, "pages/p2.png"), "22");
        // The volume name sets the tree picker's initial URI to that volume's root. After primary:
        // is picked, p1.png (1 byte) and pages/p2.png (2 bytes) are copied under export.
        DartSide.Reply export = dart.invoke(STORAGE, "exportUsbFile", args("type", "PNG", "fileName", "export",
                "path", folder.getPath(), "name", "1234-ABCD", "index", 1));
        Intent tree = picker(70);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, tree.getAction());
        assertEquals(DocumentsContract.buildRootUri(AUTHORITY, "1234-ABCD"),
                tree.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.class));
        Uri picked = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:");
        assertEquals(picked.toString(), picked(export, 70, picked).result);
        assertEquals(1, document("export/p1.png").length());
        assertEquals(2, document("export/pages/p2.png").length());

        // A folder not yet written exports as an empty folder
        DartSide.Reply empty = dart.invoke(STORAGE, "exportFile", args("type", "PNG", "fileName", "none",
                "path", new File(activity.getCacheDir(), "none").getPath()));
        picker(70);
        assertEquals(picked.toString(), picked(empty, 70, picked).result);
        assertTrue(document("none").isDirectory());
        // With an empty local folder path, the picked folder is answered and nothing is copied
        DartSide.Reply none = dart.invoke(STORAGE, "exportFile", args("type", "PNG", "fileName", "nothing", "path", ""));
        picker(70);
        assertEquals(picked.toString(), picked(none, 70, picked).result);
    }

    @Test
    public void usbPickersAndTheirRefusals() throws Exception {
        Map<String, Object> usb = args("type", "IMAGE", "fileName", "a.iwb", "name", "1234-ABCD", "index", 1);
        DartSide.Reply open = dart.invoke(STORAGE, "openSafUSBDir", usb);
        Intent intent = picker(50);
        assertEquals("image/*", intent.getType());
        assertEquals(DocumentsContract.buildRootUri(AUTHORITY, "1234-ABCD"),
                intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.class));
        // One picker at a time
        assertEquals("Set pending result error: occupied. (openSafDir)",
                call(STORAGE, "openSafDir", args("type", "IMAGE")).errorMessage);
        // The cancel also frees the slot, which is why the next picker can start.
        assertEquals("700", picked(open, 50, null).errorCode);

        DartSide.Reply save = dart.invoke(STORAGE, "openSafForSaveUsbFile", usb);
        intent = picker(60);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, intent.getAction());
        assertEquals("a.iwb", intent.getStringExtra(Intent.EXTRA_TITLE));
        Uri document = DocumentsContract.buildDocumentUri(AUTHORITY, "primary:a.iwb");
        // Save-as answers a JSON string, and its uri field is the picked document.
        assertEquals(document.toString(), new JSONObject((String) picked(save, 60, document).result).optString("uri"));

        // A cancelled folder pick spends the folder-pick flag: the next save replies its document
        DartSide.Reply folder = dart.invoke(STORAGE, "openSafForSaveFileByPickFolder", args("fileName", "b.iwb"));
        picker(60);
        assertEquals("700", picked(folder, 60, null).errorCode);
        save = dart.invoke(STORAGE, "openSafForSaveFile", args("fileName", "a.iwb"));
        picker(60);
        assertEquals(document.toString(), new JSONObject((String) picked(save, 60, document).result).optString("uri"));

        // No picker installed: the held result fails and the slot is freed
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals("Whiteboard", call(STORAGE, "openSafForSaveFile", args("fileName", "a.iwb")).errorCode);
        assertNull(activity.pendingWhiteboardResult);
    }

    @Test
    public void viewedFileReachesIncomingDocument() throws Exception {
        File olf = write(new File(activity.getCacheDir(), "board.olf"), "olf");
        String data = "file://" + olf.getPath();
        // FileOpenActivity is launched by itself, and 600 ms of looper time lets it hand the file
        // to MainActivity. MainActivity then calls incomingDocumentPrepared with a JSON string of
        // uri and filePath.
        Robolectric.buildActivity(FileOpenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(data))).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<MethodCall> calls = dart.callsTo("com.pelrotro.droid.whiteboard/incoming_document");
        assertEquals("incomingDocumentPrepared", calls.get(0).method);
        JSONObject document = new JSONObject((String) calls.get(0).arguments);
        assertEquals(data, document.getString("uri"));
        // The file is copied into the external cache
        assertEquals(new File(activity.getExternalCacheDir(), "board.olf").getPath(), document.getString("filePath"));
        // 3 bytes, the copied "olf".
        assertEquals(3, new File(document.getString("filePath")).length());

        // A shared-storage document is read through its documents provider, under its own name
        write(document("Download/board.olf"), "olf!");
        String content = DocumentsContract.buildDocumentUri(AUTHORITY, "primary:Download/board.olf").toString();
        Robolectric.buildActivity(FileOpenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(content))).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        document = new JSONObject((String) dart.callsTo("com.pelrotro.droid.whiteboard/incoming_document").get(1).arguments);
        assertEquals(content, document.getString("uri"));
        assertEquals(new File(activity.getExternalCacheDir(), "board.olf").getPath(), document.getString("filePath"));
        // 4 bytes, the "olf!" read through the provider, and it is written over the earlier copy
        // of the same name.
        assertEquals(4, new File(document.getString("filePath")).length());

        // An OPEN_FILE broadcast with only FileUri, and one with no extras at all, each reach Dart
        // as incomingDocumentError.
        activity.sendBroadcast(new Intent("com.pelrotro.droid.OPEN_FILE").putExtra("FileUri", data));
        idle();
        assertEquals("incomingDocumentError", dart.callsTo("com.pelrotro.droid.whiteboard/incoming_document").get(2).method);
        activity.sendBroadcast(new Intent("com.pelrotro.droid.OPEN_FILE"));
        idle();
        assertEquals("incomingDocumentError", dart.callsTo("com.pelrotro.droid.whiteboard/incoming_document").get(3).method);
    }

    @Test
    public void pasteImageAtLaunchAndLater() throws Exception {
        Uri image = Uri.parse("content://images.test/document/p.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(image,
                new ByteArrayInputStream("png".getBytes()));
        // The image is served by the content resolver shadow, and the launch intent carries it as
        // EXTRA_STREAM with data "board".
        launch(new Intent("pelrotro.intent.action.PASTE_IMAGE").putExtra("data", "board").putExtra(Intent.EXTRA_STREAM, image));
        String channel = "com.pelrotro.droid.whiteboard/paste_image";
        JSONObject pasted = new JSONObject((String) call(channel, "getInitialIntent", null).result);
        assertEquals("board", pasted.getString("data"));
        // The paths array lists local copies; the copy of "png" is 3 bytes. A second
        // getInitialIntent returns null because the first one used it up.
        assertEquals(3, new File(pasted.getJSONArray("paths").getString(0)).length());
        assertNull(call(channel, "getInitialIntent", null).result);
        // paste is not a method of this channel, so it answers notImplemented.
        assertTrue(call(channel, "paste", null).notImplemented);

        // Later, the clip data's images (here a shared-storage document)
        write(document("Pictures/p2.png"), "png2");
        Intent paste = new Intent("pelrotro.intent.action.PASTE_IMAGE").putExtra("data", "later");
        // This time the image arrives as ClipData instead of EXTRA_STREAM.
        paste.setClipData(ClipData.newRawUri(null, DocumentsContract.buildDocumentUri(AUTHORITY, "primary:Pictures/p2.png")));
        activity.onNewIntent(paste);
        // The copy finishes off the main thread, so the loop idles for up to 5 s until the
        // onReceive call is recorded.
        long end = System.currentTimeMillis() + 5000;
        while (dart.callsTo(channel).isEmpty() && System.currentTimeMillis() < end) {
            idle();
        }
        MethodCall later = dart.callsTo(channel).get(0);
        assertEquals("onReceive", later.method);
        pasted = new JSONObject((String) later.arguments);
        assertEquals("later", pasted.getString("data"));
        // The copy's name ends with an _0_ index followed by the original name p2.png, and it
        // holds the 4 bytes "png2".
        assertTrue(pasted.getJSONArray("paths").getString(0).endsWith("_0_p2.png"));
        assertEquals(4, new File(pasted.getJSONArray("paths").getString(0)).length());
    }
}
