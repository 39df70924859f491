package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import com.android.externalstorage.StorageDocumentsStandIn;
import com.pelrotro.droid.FileOpenActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The files and documents of a run (storage, documents providers, other apps' content):
 *   storage STATE [VOLUME ...]        the external storage state (mounted, removed, ...) and the
 *                                     removable volumes mounted, named by their UUID
 *   documents [AUTHORITY]             the host's external-storage documents provider (its stand-in),
 *                                     registered for AUTHORITY (com.android.externalstorage.documents)
 *   pick DOCUMENT-ID|URI|cancel       the system picker answers the app's last picker: a create
 *                                     makes its document in the folder ROOT:PATH, an open picks the
 *                                     document ROOT:PATH, a tree pick the tree ROOT:PATH; a content
 *                                     URI is picked as it is (another app's, a cloud provider's)
 *   stream URI TEXT                   another app's content:// content
 *   open URI                          FileOpenActivity launched with a VIEW intent of URI
 * After each step the files written into the documents' roots and the app's copies are shown.
 */
public final class FileSteps implements StartSession.Steps {
    static final String AUTHORITY = "com.android.externalstorage.documents";
    private StorageDocumentsStandIn documents;
    private String authority = AUTHORITY;
    private final Map<String, String> seen = new HashMap<>();
    private final Set<Uri> streamed = new HashSet<>();

    /** Registers the documents stand-in for authority, as an installed documents provider. */
    public static StorageDocumentsStandIn documents(String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.name = StorageDocumentsStandIn.class.getName();
        info.packageName = "com.android.externalstorage";
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        StorageDocumentsStandIn provider = Robolectric.buildContentProvider(StorageDocumentsStandIn.class).create(info).get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        return provider;
    }

    /** Sets the external storage state, with the primary volume and removable volumes (mounted). */
    public static void storage(String state, String... volumes) {
        ShadowEnvironment.setExternalStorageState(state);
        StorageManager manager = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(manager).resetStorageVolumeList();
        shadowOf(manager).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Internal shared storage", Process.myUserHandle(), state).setIsPrimary(true).setIsEmulated(true).build());
        for (String volume : volumes) {
            File folder = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("storage").toFile(), volume);
            folder.mkdirs();
            shadowOf(manager).addStorageVolume(new StorageVolumeBuilder(volume, folder, "USB drive", Process.myUserHandle(),
                    Environment.MEDIA_MOUNTED).setIsPrimary(false).setIsRemovable(true).setFsUuid(volume).build());
        }
    }

    @Override
    public boolean step(StartSession s, String[] w, String line) throws Exception {
        switch (w[0]) {
            case "storage": {
                String[] p = line.split("\\s+");
                storage(p[1], Arrays.copyOfRange(p, 2, p.length));
                return true;
            }
            case "documents":
                authority = w.length > 1 ? w[1] : AUTHORITY;
                documents = documents(authority);
                return true;
            case "pick":
                pick(s.activity(), w[1]);
                return true;
            case "stream": {
                byte[] bytes = (w.length > 2 ? line.split("\\s+", 3)[2] : "").getBytes();
                streamed.add(Uri.parse(w[1]));
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                        .registerInputStreamSupplier(Uri.parse(w[1]), () -> new ByteArrayInputStream(bytes));
                return true;
            }
            case "open": {
                // Android starts FileOpenActivity for the viewed file; it starts MainActivity
                Uri uri = Uri.parse(w[1]);
                if ("content".equals(uri.getScheme()) && !streamed.contains(uri) && ShadowContentResolver.getProvider(uri) == null) {
                    // nothing serves it: a device's content resolver fails to open it
                    shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> unserved(uri));
                }
                Activity opener = Robolectric.buildActivity(FileOpenActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
                Intent started = shadowOf(opener).getNextStartedActivity();
                if (started != null) {
                    System.out.println("  started " + started.getComponent().getClassName());
                    if (s.activity == null) {
                        s.launch(started);
                    }
                } else {
                    System.out.println("  nothing started");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return true;
            }
            default:
                return false;
        }
    }

    /** A content resolver's FileNotFoundException for a URI no provider serves, thrown from the stream's supplier as it is. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> InputStream unserved(Uri uri) throws E {
        throw (E) new FileNotFoundException("No content provider: " + uri);
    }

    /** The system picker's answer to the last picker the app started. */
    private void pick(Activity activity, String what) throws Exception {
        ShadowActivity.IntentForResult asked = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (Arrays.asList(Intent.ACTION_CREATE_DOCUMENT, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_OPEN_DOCUMENT_TREE)
                    .contains(next.intent.getAction())) {
                asked = next;
            }
        }
        if (asked == null) {
            System.out.println("  no picker started");
            return;
        }
        Uri picked = null;
        if (what.startsWith("content:")) {
            picked = Uri.parse(what);
        } else if (what.equals("cancel")) {
            // no document: the picker's result is RESULT_CANCELED
        } else if (Intent.ACTION_CREATE_DOCUMENT.equals(asked.intent.getAction())) {
            picked = DocumentsContract.createDocument(activity.getContentResolver(), DocumentsContract.buildDocumentUri(authority, what),
                    asked.intent.getType(), asked.intent.getStringExtra(Intent.EXTRA_TITLE));
        } else if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(asked.intent.getAction())) {
            picked = DocumentsContract.buildTreeDocumentUri(authority, what);
        } else {
            picked = DocumentsContract.buildDocumentUri(authority, what);
        }
        System.out.println("  picker " + asked.intent.getAction() + ": " + (picked == null ? "cancelled" : picked));
        shadowOf(activity).receiveResult(asked.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picked == null ? null : new Intent().setData(picked)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    @Override
    public void after(StartSession s) throws Exception {
        // the app's copies (external cache, pasted images), then the documents of the roots
        Application app = RuntimeEnvironment.getApplication();
        File cache = app.getExternalCacheDir();
        show("copy ", cache, cache.getPath() + "/", null);
        show("copy ", new File(app.getCacheDir(), "paste_image"), new File(app.getCacheDir(), "paste_image").getPath() + "/", null);
        if (documents != null) {
            for (String root : documents.roots()) {
                show("document ", documents.root(root), root + ":", cache);
            }
        }
    }

    /** Prints the files under file (but skip) that are new or changed since the last look, with their text. */
    private void show(String kind, File file, String name, File skip) throws Exception {
        if (file.equals(skip)) {
            return;
        }
        if (file.isDirectory()) {
            if (!name.endsWith(":") && !name.endsWith("/") && seen.put(name + "/", "") == null) {
                System.out.println("  " + kind + "folder " + name + "/");
            }
            String[] names = file.list();
            Arrays.sort(names);
            for (String child : names) {
                show(kind, new File(file, child), name.endsWith(":") || name.endsWith("/") ? name + child : name + "/" + child, skip);
            }
        } else if (file.isFile()) {
            String text = new String(Files.readAllBytes(file.toPath()));
            if (!(file.lastModified() + text).equals(seen.put(name, file.lastModified() + text))) {
                System.out.println("  " + kind + name + ": " + (text.length() > 80 ? text.substring(0, 80) + "..." : text));
            }
        }
    }
}
