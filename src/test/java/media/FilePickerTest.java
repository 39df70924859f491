/*
 * Tests the external_storage document picker. buildOpenDocumentIntent and
 * buildCreateDocumentIntent are called directly for each type. Full round trips go through the
 * channel, the request code of the started activity, and a faked onActivityResult: 50 for
 * openSafDir and 60 for the save methods. Setup builds a fresh MainActivity and a DartSide on its
 * static messenger, and passes the external storage authority to FileSteps.documents. Picked files
 * are written under the emulated external storage directory.
 */
package media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import com.pelrotro.droid.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.start.FileSteps;
import channel.MethodCall;
import messaging.DartSide;
import support.EngineTestBase;

/** The document picker of external_storage: its intents, and the results 50, 60 and 70. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {
    private static final String CHANNEL = "com.pelrotro.droid.whiteboard/external_storage";
    private static final String AUTHORITY = "com.android.externalstorage.documents";

    private MainActivity activity;
    private DartSide dart;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // DartSide wraps the static messenger on which the new activity registered its channels.
        dart = new DartSide(MainActivity.messenger);
        FileSteps.documents(AUTHORITY);
    }

    private static Intent openIntent(String type, Object mimeTypes) {
        Map<String, Object> args = new HashMap<>();
        args.put("type", type);
        args.put("mimeTypes", mimeTypes);
        // Wraps the arguments in an openSafDir MethodCall, as the channel would pass them.
        return FilePickerHelper.buildOpenDocumentIntent(RuntimeEnvironment.getApplication(), new MethodCall("openSafDir", args));
    }

    @Test
    public void pickerIntentsPerType() {
        assertEquals("image/*", openIntent("BACKGROUND", null).getType());
        assertArrayEquals(new String[]{"image/png", "image/jpg", "image/jpeg"},
                openIntent("BACKGROUND", null).getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertEquals("application/octet-stream", openIntent("OLF", null).getType());
        assertEquals("video/*", openIntent("VIDEO", null).getType());
        assertEquals("audio/*", openIntent("AUDIO", null).getType());
        Intent file = openIntent("FILE", Arrays.asList("application/pdf"));
        assertEquals("*/*", file.getType());
        assertArrayEquals(new String[]{"application/pdf"}, file.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // With the default model, the intent names no component.
        assertNull(openIntent("OTHER", null).getComponent());
        // IFP models with 33 in the name address the installed system picker
        ShadowBuild.setModel("IFP7533");
        PackageInfo picker = new PackageInfo();
        picker.packageName = "com.google.android.documentsui";
        picker.applicationInfo = new ApplicationInfo();
        picker.applicationInfo.packageName = picker.packageName;
        shadowOf(activity.getPackageManager()).installPackage(picker);
        // IMAGE then targets the installed com.google.android.documentsui package.
        assertEquals("com.google.android.documentsui", openIntent("IMAGE", null).getComponent().getPackageName());

        // PDF keeps the given name as the title.
        Intent pdf = FilePickerHelper.buildCreateDocumentIntent("PDF", "Lesson.pdf");
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pdf.getAction());
        assertEquals("Lesson.pdf", pdf.getStringExtra(Intent.EXTRA_TITLE));
        // IWB appends .iwb to a bare name.
        assertEquals("Lesson.iwb", FilePickerHelper.buildCreateDocumentIntent("IWB", "Lesson").getStringExtra(Intent.EXTRA_TITLE));
        // PNG asks for a folder through OPEN_DOCUMENT_TREE instead.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, FilePickerHelper.buildCreateDocumentIntent("PNG", "x").getAction());
    }

    private DartSide.Reply pick(String method, Map<String, Object> args, int code, Uri picked) {
        DartSide.Reply reply = dart.invoke(CHANNEL, method, args);
        // The request code must match the one the activity used, and reading it removes that
        // entry. The result intent carries the picked uri as data, and then the reply is awaited.
        assertEquals(code, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(code, Activity.RESULT_OK, new Intent().setData(picked));
        return EngineTestBase.await(reply);
    }

    @Test
    public void cloudProvidersRefused() {
        Uri cloud = Uri.parse("content://com.google.android.apps.docs.storage/document/acc%3D1%3Bdoc%3D2");
        // Documents from these cloud providers fail with 500 on open and 600 on save.
        assertEquals("500", pick("openSafDir", Map.of("type", "IMAGE"), 50, cloud).errorCode);
        assertEquals("600", pick("openSafForSaveFile", Map.of("fileName", "a.iwb"), 60,
                Uri.parse("content://com.microsoft.skydrive.content.StorageAccessProvider/document/1")).errorCode);
    }

    @Test
    public void openCopiesThePickedDocument() throws Exception {
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Alesson.olf");
        // Writes a 3-byte file where the document id primary:lesson.olf points.
        Files.write(new File(Environment.getExternalStorageDirectory(), "lesson.olf").toPath(), "olf".getBytes());
        // The reply is JSON with the original uri and the filePath of a local copy that keeps the
        // name and its 3 bytes.
        JSONObject opened = new JSONObject((String) pick("openSafDir", Map.of("type", "OLF"), 50, picked).result);
        assertEquals(picked.toString(), opened.getString("uri"));
        File copy = new File(opened.getString("filePath"));
        assertEquals("lesson.olf", copy.getName());
        assertEquals(3, copy.length());
    }

    @Test
    public void folderPickCreatesTheNamedDocument() throws Exception {
        // A tree for primary:Boards with fileName notes.iwb creates Boards/notes.iwb. The reply's
        // uri then has document id primary:Boards/notes.iwb.
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Boards");
        new File(Environment.getExternalStorageDirectory(), "Boards").mkdirs();
        JSONObject saved = new JSONObject((String) pick("openSafForSaveFileByPickFolder",
                Map.of("fileName", "notes.iwb"), 60, tree).result);
        assertEquals("notes.iwb", saved.getString("name"));
        assertEquals("primary:Boards/notes.iwb", DocumentsContract.getDocumentId(Uri.parse(saved.getString("uri"))));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Boards/notes.iwb").isFile());
        // directSave is null again once the folder reply is sent.
        assertNull(FilePickerHelper.getInstance().directSave);
        // The flag is spent: a later save result replies the picked document itself
        Uri picked = DocumentsContract.buildDocumentUri(AUTHORITY, "primary:b.iwb");
        assertEquals(picked.toString(), new JSONObject((String) pick("openSafForSaveFile",
                Map.of("fileName", "b.iwb"), 60, picked).result).getString("uri"));
    }
}
