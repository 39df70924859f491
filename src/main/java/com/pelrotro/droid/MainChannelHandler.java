/*
 * Serves requests from the app's channels for one MainActivity, with the branch fixed by the kind
 * number given at construction, so each channel gets its own instance over the same activity.
 * onMethodCall answers named method calls through a MethodResult: cast-out state, speech
 * transcription, a microphone probe, device facts, shared preferences, storage pickers,
 * permissions, app launching, service binding and account tokens. handleRequest takes plain
 * arguments plus a sink and produces a user agent, an EDID code, a pen flag, screenshots or the
 * screen height. Much state lives in activity fields shared across kinds: the probe of kind 7 sets
 * microphoneReady, which "start" of kind 2 reads, and "init" stores the speech key. The permission
 * and account pending-result slots hold one waiting result each and refuse a second request while
 * held.
 */
package com.pelrotro.droid;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.hardware.display.DeviceProductInfo;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.measurement.AppHelpers;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ScreenshotJpegListener;
import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;
import com.google.android.gms.measurement.internal.ModelNameSplitter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import channel.MessageHandler;
import channel.MethodCall;
import channel.MethodCallHandler;
import messaging.MethodResult;
import app.core2.FileStorageHelper;
import app.core2.WebViewVersionHelper;
import app.channel.PluginResultHandler;
import screencast.P2pClientHelper;
import screencast.P2pClientShellManager;
import tasks.BackgroundTask;
import media.FilePickerHelper;
import app.util2.ScreenCaptureHelper;
import worker.WorkerTask;

import xbh.platform.aidl.XbhAidlApi;

/**
 * The same kind value drives both methods: onMethodCall handles 0, 1, 2, 5, 6, 7 and 10 to 17 and
 * sends every other value to its account branch, while handleRequest handles 3, 4 and 8 and sends
 * every other value to its screenshot branch.
 */
public final class MainChannelHandler implements MethodCallHandler, MessageHandler {
    /**
     * Fixed at construction; it selects the branch taken on every call, so one instance serves one
     * channel for its whole life.
     */
    public final int kind;
    /**
     * The activity owns the state these branches read and write, such as pending results, the
     * speech executor, the microphone flag and the one-shot intents.
     */
    public final MainActivity activity;
    public MainChannelHandler(MainActivity activity,int kind){
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (kind){
            case 0:{
                String method = call.method;
                switch (method) {
                    // Cast out counts as active only when a session handle exists and
                    // castOutActive is set; with no shell manager at all the answer is false.
                    case "isCastOut":
                        P2pClientShellManager shellManager = P2pClientHelper.getInstance().shellManager;
                        boolean isCastOut = shellManager != null
                                && (shellManager.sessionHandle != null & shellManager.castOutActive);
                        // When a shell manager exists but is not casting, any leftover capturer
                        // and session handle are torn down here, so a finished cast does not keep
                        // capture running until the next explicit dispose.
                        if (shellManager != null && !isCastOut) {
                            if (shellManager.capturer != null) {
                                // Capture is stopped before the capturer is disposed, and the
                                // field is nulled so later checks treat it as gone; the session
                                // handle is handled the same way just below.
                                shellManager.capturer.stopCapture();
                                shellManager.capturer.dispose();
                                shellManager.capturer = null;
                            }
                            if (shellManager.sessionHandle != null) {
                                shellManager.sessionHandle.dispose();
                                shellManager.sessionHandle = null;
                            }
                        }
                        // The answer goes back as the text "true" or "false", not as a Boolean.
                        result.success(String.valueOf(isCastOut));
                        break;
                    case "disposeCastOutStream":
                        P2pClientShellManager shellManager1 = P2pClientHelper.getInstance().shellManager;
                        if (shellManager1 != null){
                            // Disposal is left to the shell manager; the reply is an empty string
                            // whether or not a manager existed.
                            shellManager1.disposeCastOutStream();
                        }
                        result.success("");
                        break;
                    case "isChromeBook":
                        // Same isArcDevice check as kind 11, but this branch replies with the
                        // string form while kind 11 replies with a Boolean.
                        result.success(String.valueOf(FileStorageHelper.isArcDevice(activity)));
                        break;
                    case "isSupportCasting":
                        // Casting support is decided from the installed WebView version alone,
                        // reported as the text "true" or "false".
                        result.success(String.valueOf(WebViewVersionHelper.isWebViewVersionNewEnough(activity)));
                        break;
                    default:
                }
                break;
            }
            case 1:{
                // Stopping is only attempted while a transcriber exists; without one this branch
                // does nothing.
                if (null != activity.conversationTranscriber) {
                    try {

                        // get() blocks the calling thread until the asynchronous stop has
                        // finished, so the executor is shut down only after the transcriber has
                        // stopped or failed.
                        activity.conversationTranscriber.stopTranscribingAsync().get();
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                        // A failed stop is reported with the error code "stop" and the exception
                        // message.
                        result.error("stop", e.getMessage(), null);
                    } finally {
                        // The worker is ended whether or not the stop succeeded.
                        activity.executor.shutdownNow();
                    }
                }
                break;
            }
            case 2:{
                String method = call.method;
                Object args = call.arguments;
                switch (method) {
                    case "init":
                        // The arguments are taken as the key text; they must be non-null, since
                        // toString on null throws.
                        activity.speechKey = args.toString();
                        break;
                    case "start": {
                        String lang = args.toString();
                        // When microphoneReady is false the request is ignored and no task is
                        // started.
                        if (activity.microphoneReady) {
                            // Each start creates a fresh single-thread executor and stores it on
                            // the activity, replacing the previous reference; that stored executor
                            // is the one the stop paths shut down, so the transcription task runs
                            // on it alone.
                            activity.executor = Executors.newSingleThreadExecutor();
                            // The language text comes straight from the arguments; the trailing 0
                            // selects the task's mode.
                            activity.executor.execute(new SpeechTranscriptionTask(activity, lang, 0));
                        }
                        break;
                    }
                    case "stop":
                        // Same stop sequence as kind 1, reached here through the "stop" method
                        // name.
                        if (null != activity.conversationTranscriber) {
                            try {
                                activity.conversationTranscriber.stopTranscribingAsync().get();
                            } catch (Exception e) {
                                System.out.println(e.getMessage());
                                result.error("stop", e.getMessage(), null);
                            } finally {
                                // The worker is ended whether or not the stop succeeded.
                                activity.executor.shutdownNow();
                            }
                        }
                        break;
                }
                break;
            }

            case 5:{
                if ("getInitialIntent".equals(call.method)) {
                    // The pending command text is handed out once: it is read, sent, then cleared,
                    // so a second call replies null.
                    String data = activity.pendingCommandData;
                    result.success(data);
                    activity.pendingCommandData = null;
                } else {
                    result.notImplemented();
                }
                break;
            }
            case 6:{
                if ("getInitialIntent".equals(call.method)) {
                    // The paste intent is cleared before any work, so each intent is consumed by
                    // at most one call.
                    Intent localIntent = activity.pasteIntent;
                    activity.pasteIntent = null;
                    if(localIntent == null){
                        // With no pending intent the reply is null at once and no thread is
                        // started.
                        result.success(null);
                        break;
                    }
                    // Work on the intent runs on a new thread; the result object is passed to the
                    // task with mode 4, and this branch sends nothing itself.
                    new Thread(new ActivityTask(activity, localIntent, result, 4)).start();
                } else {
                    result.notImplemented();
                }
                break;
            }
            case 7:{
                boolean audioInitialized;
                // The probe below runs only when RECORD_AUDIO is granted; the other branch only asks for
                // RECORD_AUDIO and reports false without recording.
                if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Rates are tried from highest to lowest and the first whose minimum
                        // buffer size is positive is kept; getMinBufferSize returns a negative
                        // error code for an unsupported setting. For example, if 48000 gives a
                        // negative value and 44100 a positive one, 44100 is used. If every rate
                        // fails, the default of 44100 stays.
                        int[] possibleSampleRates = new int[] {48000, 44100, 22050, 16000, 11025, 8000};
                        int sampleRate = 44100;
                        for (int possibleSampleRate : possibleSampleRates) {
                            int bufferSize = AudioRecord.getMinBufferSize(possibleSampleRate, android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);
                            if (bufferSize > 0)
                            {
                                sampleRate = possibleSampleRate;
                                break;
                            }
                        }
                        // The buffer size is computed again for the chosen rate and used as the
                        // recorder's buffer, the smallest the platform accepts for mono 16-bit
                        // input at that rate.
                        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);
                        // Opening a recorder on the microphone source is the actual probe; a
                        // failure that throws lands in the catch and makes the answer false.
                        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT, minBufferSize);

                        // Recording starts only when the recorder reached STATE_INITIALIZED;
                        // either way the recorder is then stopped and released, and the answer is
                        // true as long as nothing threw.
                        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED)
                        {
                            audioRecord.startRecording();
                        }
                        else {
                            Log.e("PanDa", "Failed to initialize AudioRecord");
                        }
                        audioRecord.stop();
                        // Release frees the native recorder so the microphone is not held once the
                        // probe ends.
                        audioRecord.release();
                        audioInitialized = true;
                    }
                    catch (Exception ex){
                        audioInitialized = false;
                    }
                }
                else
                {
                    audioInitialized = false;
                    // Both branches request RECORD_AUDIO with request code 1; the rationale branch
                    // also shows a toast first. This call still replies false, whatever the user
                    // later chooses.
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        Toast.makeText(activity, "Please grant permissions to record audio", Toast.LENGTH_LONG).show();
                        activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                    }
                    else {
                        activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                    }
                }
                // microphoneReady gates the "start" command of the speech channel, so transcription
                // only starts after this check has returned true.
                activity.microphoneReady = audioInitialized;
                result.success(String.valueOf(audioInitialized));
                break;
            }
            case 10:{
                // The Integer 0 is the reply when a query below throws.
                Integer value = 0;
                String method = call.method;
                if (method.equals("ramSize")) {
                    try {
                        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                        activityManager.getMemoryInfo(mi);
                        // totalMem is the total RAM in bytes as a long, so success replies a long
                        // while the failure path replies the Integer 0.
                        result.success(mi.totalMem);
                    } catch (Exception e) {
                        result.success(value);
                    }
                } else if (method.equals("numberOfCores")) {
                    try {
                        // Counts the processors available to the runtime at this moment.
                        value = Runtime.getRuntime().availableProcessors();
                        result.success(value);
                    } catch (Exception e) {
                        result.success(value);
                    }
                } else if (method.equals("getCpu")) {
                    // The reply defaults to "N/A", which is kept when getCpuInfo itself throws.
                    String result_str = "N/A";
                    try {
                        String cpuInfo = MainActivity.getCpuInfo();
                        try {
                            if (cpuInfo.contains("Hardware")) {
                                // The last occurrence of "Hardware" is used, and the offset of 10
                                // skips its 8 letters plus two more characters: for text ending in
                                // "Hardware: X1" the substring is "X1". If pos + 10 passes the
                                // length, substring throws and the whole cpuInfo text is sent
                                // instead; a null cpuInfo takes the same catch and gives a null
                                // reply.
                                int pos = cpuInfo.lastIndexOf("Hardware");
                                result_str = cpuInfo.substring(pos + 10);
                            }
                        } catch (Exception e) {
                            result_str = cpuInfo;
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result.success(result_str);

                } else if (method.equals("getName")) {
                    try {
                        // Reads the device's Bluetooth name from Secure settings; a missing entry
                        // gives a null reply rather than "N/A".
                        String result_str = Settings.Secure.getString(activity.getContentResolver(), "bluetooth_name");
                        result.success(result_str);
                    } catch (Exception e) {
                        result.success("N/A");
                    }
                } else if (method.equals("getFlavor")) {
                    try {
                        // The flavor is the fixed text "store".
                        String result_str = "store";
                        result.success(result_str);
                    } catch (Exception e) {
                        result.success("N/A");
                    }
                } else if (method.equals("getDeviceSize")) {
                    try {
                        Context context = activity.getApplicationContext();
                        // The reply is "width,height" in pixels from the application's display
                        // metrics, such as "1080,1920", with "1920,1080" on failure.
                        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                        int displayWidth = displayMetrics.widthPixels;
                        int displayHeight = displayMetrics.heightPixels;
                        String displaySize = displayWidth + "," + displayHeight;
                        result.success(displaySize);
                    } catch (Exception e) {
                        String displaySize = "1920,1080";
                        result.success(displaySize);
                    }
                } else if (method.equals("getDeviceSizeFromAndroidR")) {
                    try {
                        Context context = activity.getApplicationContext();
                        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        // getMaximumWindowMetrics needs API 30 and gives the largest bounds a
                        // window may take, independent of the current window size; the fallback
                        // here is "1920,900", unlike the other size method.
                        WindowMetrics metrics = windowManager.getMaximumWindowMetrics();
                        int displayWidth = metrics.getBounds().width();
                        int displayHeight = metrics.getBounds().height();
                        String displaySize = displayWidth + "," + displayHeight;
                        result.success(displaySize);
                    } catch (Exception e) {
                        String displaySize = "1920,900";
                        result.success(displaySize);
                    }
                } else if (method.equals("getSplitScreenSize")) {
                    // new Handler() binds to the calling thread's Looper, so the task runs on that
                    // thread about 500 ms later; the result object is handed to the task with mode
                    // 2 and this branch replies nothing itself.
                    new Handler().postDelayed(new MainActivityTask(activity, result, 2), 500);
                } else if (method.equals("getAppVersion")) {
                    String packageName = call.argument("packageName");
                    // A missing or empty package name is refused with INVALID_ARGUMENT before the
                    // package manager is asked.
                    if (packageName == null || packageName.isEmpty()) {
                        result.error("INVALID_ARGUMENT", "packageName is required", null);
                    } else {
                        PackageManager packageManager = activity.getPackageManager();
                        try {
                            PackageInfo packageInfo;
                            // API 33 and later take the PackageInfoFlags overload; earlier
                            // versions use the int-flag form, both with no extra flags.
                            if (Build.VERSION.SDK_INT >= 33) {
                                packageInfo = packageManager.getPackageInfo(
                                        packageName,
                                        PackageManager.PackageInfoFlags.of(0)
                                );
                            } else {
                                packageInfo = packageManager.getPackageInfo(packageName, 0);
                            }

                            // versionName can itself be null, so a null reply can mean either an
                            // app with no version name or a package that was not found.
                            String versionName = packageInfo.versionName;
                            result.success(versionName);

                        } catch (PackageManager.NameNotFoundException e) {
                            // 如果找不到此 packageName，或此 App 沒裝
                            result.success(null);
                        }
                    }
                }
                break;
            }
            case 11:{
                // Boolean reply from the same isArcDevice check that kind 0 answers as a string
                // under isChromeBook.
                Boolean result_flag = FileStorageHelper.isArcDevice(activity);
                result.success(result_flag);
                break;
            }
            case 12:{
                if (call.method.equals("getPreference")) {
                    // All three arguments come from the call: the value type, the key and the
                    // preferences file name.
                    String type = call.argument("type");
                    String key = call.argument("key");
                    String file = call.argument("file");
                    Log.d("MainActivity", "key = " + key);
                    if (type != null) {
                        // Missing keys give the defaults false, null and -1, so a stored -1 for an
                        // INT reads the same as no value.
                        switch (type) {
                            case "BOOLEAN":
                                // MODE_PRIVATE opens the named preferences file of this app only.
                                Boolean get_bool = activity.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
                                result.success(get_bool);
                                break;
                            case "STRING":
                                String get_string = activity.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
                                result.success(get_string);
                                break;
                            case "INT":
                                Integer get_int = activity.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
                                result.success(get_int);
                                break;
                        }
                    }
                }
                break;
            }
            case 13:{
                // A new single-thread executor is made on each call of this kind; only saveFile
                // submits to it, and a thread pool starts no thread before its first task.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                String method = call.method;
                switch (method) {
                    case "saveFile": {
                        // holdPendingWhiteboardResult returning true ends the branch with nothing
                        // launched; when it returns false the branch goes on, and every launch
                        // failure below passes the exception message to
                        // failPendingWhiteboardResult.
                        if (activity.holdPendingWhiteboardResult(result, "Set pending result error: occupied. (saveFile)")) {
                            break;
                        }
                        // The save runs off the calling thread on the executor made above; the
                        // call object is passed whole so the task reads its own arguments.
                        executor.execute(new WorkerTask(17, activity, call, false));
                        // The thread ends once the save is done.
                        executor.shutdown();
                        break;
                    }
                    case "getExternalStorageDirs": {
                        // Replies with the list of storage paths gathered by FileStorageHelper.
                        ArrayList<String> pathList = FileStorageHelper.getStoragePaths(activity);
                        result.success(pathList);
                        break;
                    }
                    case "openSafDir": {
                        if (activity.holdPendingWhiteboardResult(result, "Set pending result error: occupied. (openSafDir)")) {
                            break;
                        }
                        // The picker intent is built from the call's own arguments, then pointed
                        // at the root of primary shared storage.
                        Intent intent = FilePickerHelper.buildOpenDocumentIntent(activity, call);
                        // The externalstorage documents authority with document id "primary:"
                        // names the root of primary shared storage, used as the picker's initial
                        // folder.
                        String uri_str = "content://com.android.externalstorage.documents/document/primary:";
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(uri_str));
                        try {
                            // Request code 50 is shared with openSafUSBDir, so both pickers come
                            // back through the same activity-result code.
                            activity.startActivityForResult(intent, 50);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            activity.failPendingWhiteboardResult(ex.getMessage());
                        }
                        break;
                    }
                    case "openSafForSaveFile": {
                        if (activity.holdPendingWhiteboardResult(result, "Set pending result error: occupied. (openSafForSaveFile)")) {
                            break;
                        }
                        String fileName = call.argument("fileName");
                        String uri_str = "content://com.android.externalstorage.documents/document/primary:";
                        Uri safRequestDocumentUri = Uri.parse(uri_str);
                        // ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE asks the user where to
                        // create a new file that can be opened as a stream; the file name only
                        // pre-fills the title, and the octet-stream type ties it to no format.
                        Intent safIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                        safIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        safIntent.setType("application/octet-stream");
                        safIntent.putExtra(Intent.EXTRA_TITLE, fileName);
                        safIntent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, safRequestDocumentUri);
                        try {
                            // Request code 60 is shared with openSafForSaveFileByPickFolder and
                            // openSafForSaveUsbFile.
                            activity.startActivityForResult(safIntent, 60);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            activity.failPendingWhiteboardResult(ex.getMessage());
                        }
                        break;
                    }
                    case "openSafForSaveFileByPickFolder": {   // choose folder  (any folder)
                        if (activity.holdPendingWhiteboardResult(result, "Set pending result error: occupied. (openSafForSaveFileByPickFolder)")) {
                            break;
                        }
                        String fileName = call.argument("fileName");
                        String volumeName = call.argument("name");
                        Integer volumeDirIndex = call.argument("index");
                        Uri safRequestDocumentUri;
                        // The volume root is used only when both name and index are present; the
                        // index is only checked for presence, and without either the picker opens
                        // at primary storage.
                        if (volumeName != null && volumeDirIndex != null) {
                            // buildRootUri yields a root URI for the named volume of the external
                            // storage provider.
                            safRequestDocumentUri = DocumentsContract.buildRootUri("com.android.externalstorage.documents", volumeName);
                        } else {
                            String uri_str = "content://com.android.externalstorage.documents/document/primary:";
                            safRequestDocumentUri = Uri.parse(uri_str);
                        }
                        // The file name and the direct-save flag are put on the shared
                        // FilePickerHelper instance before the picker opens, so they are already
                        // set when the folder result arrives.
                        FilePickerHelper.getInstance().pendingFileName = fileName;
                        FilePickerHelper.getInstance().directSave = Boolean.TRUE;
                        Intent openDocumentTree = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                        // The grant flags ask for read, write and persistable access to the tree
                        // the user chooses.
                        openDocumentTree.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        if (safRequestDocumentUri != null) {
                            openDocumentTree.putExtra(DocumentsContract.EXTRA_INITIAL_URI, safRequestDocumentUri);
                        }
                        try {
                            activity.startActivityForResult(openDocumentTree, 60);
                        } catch (Exception ex) {
                            Log.e("Saf", "openSafForSaveFileByPickFolder exception: " + ex.getMessage());
                            activity.failPendingWhiteboardResult(ex.getMessage());
                        }
                        break;
                    }
                    case "openSafForSaveUsbFile": {
                        if (activity.holdPendingWhiteboardResult(result, "Set pending result error: occupied. (openSafForSaveUsbFile)")) {
                            break;
                        }
                        String fileName = call.argument("fileName");
                        String volumeName = call.argument("name");
                        Integer volumeDirIndex = call.argument("index");
                        // The volume name must be supplied here, as this branch applies no
                        // fallback to primary storage.
                        Uri safRequestDocumentUri = DocumentsContract.buildRootUri("com.android.externalstorage.documents", volumeName);
                        Intent usb_intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                        usb_intent.addCategory(Intent.CATEGORY_OPENABLE);
                        usb_intent.setType("application/octet-stream");
                        usb_intent.putExtra(Intent.EXTRA_TITLE, fileName);
                        usb_intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, safRequestDocumentUri);
                        try {
                            // Request code 60, as for the other save pickers.
                            activity.startActivityForResult(usb_intent, 60);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            activity.failPendingWhiteboardResult(ex.getMessage());
                        }
                        break;
                    }
                    case "openSafUSBDir": {
                        if (activity.holdPendingWhiteboardResult(result, "Set pending result error: occupied. (openSafUSBDir)")) {
                            break;
                        }
                        // Same picker as openSafDir, but opened at the root of the named volume
                        // and started with the same request code 50.
                        Intent usb_intent = FilePickerHelper.buildOpenDocumentIntent(activity, call);
                        String volumeName = call.argument("name");
                        Integer volumeDirIndex = call.argument("index");
                        Uri uri = DocumentsContract.buildRootUri("com.android.externalstorage.documents", volumeName);
                        usb_intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                        try {
                            activity.startActivityForResult(usb_intent, 50);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            activity.failPendingWhiteboardResult(ex.getMessage());
                        }
                        break;
                    }
                    case "exportFile": {
                        if (activity.holdPendingWhiteboardResult(result, "Set pending result error: occupied. (exportFile)")) {
                            break;
                        }
                        String mimeType = call.argument("type");
                        String fileName = call.argument("fileName");
                        // The source path and the sub-folder choice are stored on the activity
                        // before the picker opens, so they are available when the picker's result
                        // comes back.
                        activity.pendingFilePath = call.argument("path");
                        Boolean createSubFolder = call.argument("createSubFolder");
                        // A missing createSubFolder counts as true: null gives true, Boolean.TRUE
                        // gives true, and only an explicit false gives false.
                        activity.createSubFolder = (createSubFolder == null || createSubFolder);
                        Intent intent = FilePickerHelper.buildCreateDocumentIntent(mimeType, fileName);
                        String uri_str = "content://com.android.externalstorage.documents/document/primary:";
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(uri_str));
                        try {
                            // Request code 70 is shared with exportUsbFile.
                            activity.startActivityForResult(intent, 70);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            activity.failPendingWhiteboardResult(ex.getMessage());
                        }
                        break;
                    }
                    case "exportUsbFile": {
                        if (activity.holdPendingWhiteboardResult(result, "Set pending result error: occupied. (exportUsbFile)")) {
                            break;
                        }
                        String mimeType = call.argument("type");
                        String fileName = call.argument("fileName");
                        activity.pendingFilePath = call.argument("path");
                        Boolean createSubFolder = call.argument("createSubFolder");
                        activity.createSubFolder = (createSubFolder == null || createSubFolder);
                        // Same export as exportFile, except the picker starts at the root of the
                        // named volume.
                        Intent intent = FilePickerHelper.buildCreateDocumentIntent(mimeType, fileName);
                        String volumeName = call.argument("name");
                        Integer volumeDirIndex = call.argument("index");
                        Uri uri = DocumentsContract.buildRootUri("com.android.externalstorage.documents", volumeName);
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                        try {
                            activity.startActivityForResult(intent, 70);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            activity.failPendingWhiteboardResult(ex.getMessage());
                        }
                        break;
                    }
                    case "sendEmailWithAttachment": {
                        String filePath = call.argument("filePath");
                        String subject = call.argument("title");
                        String content = call.argument("body");

                        // The send is only attempted when that package is installed and enabled; a
                        // missing or disabled package replies false without launching anything.
                        boolean isInstalled = false;
                        PackageManager pm = activity.getPackageManager();
                        try {
                            ApplicationInfo info = pm.getApplicationInfo("com.google.android.gm", 0);
                            isInstalled = info.enabled;
                        } catch (PackageManager.NameNotFoundException e) {
                            isInstalled = false;
                        }
                        if (isInstalled == false) {
                            Log.e("SendEmail", "Gmail app is not installed.");
                            result.success(false);
                            break;
                        }

                        File file = new File(filePath);
                        // FileProvider turns the path into a content URI under this authority; the
                        // authority must match a provider declared for the app and the file must
                        // sit under one of its configured paths, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(activity, "com.pelrotro.droid.provider", file);
                        // The attachment type is fixed to PDF whatever the file is.
                        String type = "application/pdf";
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType(type);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Read permission on the URI is granted to the receiving app so it can
                        // open the attachment.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Restrict the intent to the Gmail app
                        sendIntent.setPackage("com.google.android.gm");

                        try {
                            // true means the chooser was started, not that mail was sent; only
                            // ActivityNotFoundException is turned into false.
                            Intent chooserIntent = Intent.createChooser(sendIntent, null);
                            activity.startActivity(chooserIntent);
                            result.success(true);
                        } catch (ActivityNotFoundException ex) {
                            Log.e("SendEmail", "Cannot launch email application.");
                            result.success(false);
                        }
                        break;
                    }
                }
                break;
            }
            case 14:{
                if (call.method.equals("getManagerEnrolledEntity")) {
                    // The entity is read from another app's content provider at this URI.
                    String ENTITY_URI = "content://com.pelrotro.dmagent.provider/entity";

                    Uri uri = Uri.parse(ENTITY_URI);
                    // try-with-resources closes the cursor on every path; a null cursor or no rows
                    // yields an error, and the first column of the first row is the entity id.
                    try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            String entityId = cursor.getString(0);
                            result.success(entityId);
                        } else {
                            result.error("0", "Get entity failure.", null);
                        }
                    } catch (Exception e) {
                        result.error("0","Get entity failure:" + e.getMessage(), null);
                    }
                } else if (call.method.equals("getActivatorEnrolledEntity")) {
                    String package_name = "";
                    // All installed apps are scanned and the last whose package name starts with
                    // the prefix wins, since the loop does not stop at the first match.
                    for (ApplicationInfo info : activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
                        if (info.packageName.startsWith("com.pelrotro.myviewboardactivator")) {
                            package_name = info.packageName;
                        }
                    }
                    if (!package_name.isEmpty()) {
                        try {
                            // The other package's resources are loaded so its string resource
                            // "organization" can be looked up by name; getIdentifier returns 0
                            // when no such resource exists.
                            Resources resources = activity.getPackageManager().getResourcesForApplication(package_name);
                            @SuppressLint("DiscouragedApi")
                            int sId = resources.getIdentifier(package_name + ":string/organization", null, null);
                            if (sId != 0) {
                                String strResID = resources.getString(sId);
                                result.success(strResID);
                            } else {
                                result.error("0", "Get entity failure. (sId=0)", null);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            result.error("0", "Get entity failure:" + e.getMessage(), null);
                        }
                    } else {
                        result.error("0", "Get entity failure. (packagename is empty.)", null);
                    }
                } else  {
                    result.notImplemented();
                }
                break;
            }
            case 15:{
                // Only one permission request can be pending: a second call while the slot is held
                // gets an "occupied" error and leaves the first untouched.
                if (activity.pendingPermissionResult != null) {
                    result.error("Permission", "Set pending result error: occupied.", null);
                    break;
                }
                // The result is parked on the activity before dispatch; branches that can answer
                // at once reply and clear the slot, while a real permission request leaves it
                // held.
                activity.pendingPermissionResult = result;
                String method = call.method;
                switch (method) {
                    case "requestCameraPermission": {
                        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 109113 marks the camera request; while it is pending
                            // the slot stays held.
                            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 109113);
                        }
                        else {
                            if (activity.pendingPermissionResult != null) {
                                activity.pendingPermissionResult.success(Boolean.TRUE);
                                activity.pendingPermissionResult = null;
                            }
                        }
                        break;
                    }
                    case "requestStoragePermission": {
                        boolean allGranted = true;
                        // The first missing permission triggers one request, with code 109114, for
                        // the whole storagePermissions array and ends the scan; only when all are
                        // granted is true sent at once.
                        for (String s : MainActivity.storagePermissions) {
                            if (activity.checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                                activity.requestPermissions(MainActivity.storagePermissions, 109114);
                                allGranted = false;
                                break;
                            }
                        }
                        if (allGranted && activity.pendingPermissionResult != null) {
                            activity.pendingPermissionResult.success(Boolean.TRUE);
                            activity.pendingPermissionResult = null;
                        }
                        break;
                    }
                    case "hasStoragePermission": {
                        if (activity.pendingPermissionResult != null) {
                            boolean hasStoragePermission = true;
                            // Only checks, never requests: replies true when every storage
                            // permission is granted and false at the first missing one, then frees
                            // the slot.
                            for (String s : MainActivity.storagePermissions) {
                                if (activity.checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                                    hasStoragePermission = false;
                                    break;
                                }
                            }
                            activity.pendingPermissionResult.success(hasStoragePermission);
                            activity.pendingPermissionResult = null;
                        }
                        break;
                    }
                }
                break;
            }
            case 16:{
                if (call.method.equals("launch")) {
                    String url = call.argument("content");
                    if(url != null){
                        // The URL is opened with ACTION_VIEW; any exception from the platform
                        // window interface falls back to a plain startActivity, and this branch
                        // sends no reply.
                        Intent intent = new Intent(Intent.ACTION_VIEW ,Uri.parse(url));
                        try{
                            // First tries startFreedomMode of the XbhAidlApi window interface with
                            // fixed bounds.
                            XbhAidlApi.getInstance().getWindowInterface().startFreedomMode(intent, 637, 297, 2566, 1566);
                        } catch (Exception e){
                            e.printStackTrace();
                            activity.startActivity(intent);
                        }
                    }
                }
                break;
            }

            case 17:{
                String method = call.method;
                if (method.equals("launchByPackageName")) {
                    String packageName = call.argument("packageName");
                    if (packageName == null || packageName.isEmpty()) {
                        result.error("INVALID_ARGUMENT", "packageName is required", null);
                    } else {
                        // getLaunchIntentForPackage returns null when the package has no launch
                        // intent, which replies false.
                        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (intent != null) {
                            // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task rather
                            // than in this activity's task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            result.success(true);
                        } else {
                            result.success(false);
                        }
                    }
                } else if (method.equals("launchClassSwift")) {
                    String payload = call.argument("message");
                    String preferredPackage = call.argument("packageName");
                    ClassSwiftServiceManager mgr = activity.classSwiftManager;
                    PluginResultHandler replyChannel = new PluginResultHandler(result, 1);
                    // If already connected, the payload and a wrapper around result are posted to
                    // the manager's handler as ActivityTask mode 1, and this branch sends no reply
                    // itself; otherwise a service has to be found and bound first.
                    if (mgr.isConnected()) {
                        mgr.handler.post(new ActivityTask(mgr, payload, replyChannel, 1));
                    } else {
                        // Services are looked up by this bind action, so the target can be picked
                        // among all installed providers of it.
                        Intent bindIntent = new Intent("com.pelrotro.classswift.service.BIND_FROM_MYVIEWBOARD");
                        Intent resolved = null;
                        // With a preferred package, only a service from exactly that package is
                        // accepted; if it is not installed, no other service is tried and the
                        // reply is false.
                        if (preferredPackage != null && !preferredPackage.isEmpty()) {
                            // Pin to the preferred ClassSwift package.
                            List<ResolveInfo> services = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                                ? mgr.activity.getPackageManager().queryIntentServices(bindIntent, PackageManager.ResolveInfoFlags.of(0))
                                : mgr.activity.getPackageManager().queryIntentServices(bindIntent, 0);
                            if (services != null) {
                                for (ResolveInfo info : services) {
                                    ServiceInfo si = info.serviceInfo;
                                    if (si != null && preferredPackage.equals(si.packageName)) {
                                        Log.i("ClassSwiftLaunch",
                                            "Resolved service (preferred): " + si.packageName + " / " + si.name);
                                        resolved = new Intent(bindIntent).setClassName(si.packageName, si.name);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // No preferred package: take the first matching service.
                            List<ResolveInfo> services = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                                ? mgr.activity.getPackageManager().queryIntentServices(bindIntent, PackageManager.ResolveInfoFlags.of(0))
                                : mgr.activity.getPackageManager().queryIntentServices(bindIntent, 0);
                            // Without a preference, the first resolved service is used, in
                            // whatever order the package manager returns them.
                            if (services != null && !services.isEmpty()) {
                                ServiceInfo si = services.get(0).serviceInfo;
                                if (si != null) {
                                    Log.i("ClassSwiftLaunch",
                                        "Resolved service: " + si.packageName + " / " + si.name);
                                    resolved = new Intent(bindIntent).setClassName(si.packageName, si.name);
                                }
                            }
                        }
                        if (resolved != null) {
                            // bind receives the explicit intent, the target package name (empty if
                            // the component were missing) and the payload; true is replied as soon
                            // as bind is called, before any connection exists.
                            mgr.bind(resolved,
                                resolved.getComponent() != null ? resolved.getComponent().getPackageName() : "",
                                payload);
                            result.success(true);
                        } else {
                            String target = preferredPackage != null && !preferredPackage.isEmpty()
                                ? " (preferred: " + preferredPackage + ")"
                                : "";
                            Log.i("ClassSwiftLaunch",
                                "Bind ClassSwift service 失敗：找不到 service" + target);
                            result.success(false);
                        }
                    }
                } else if (method.equals("sendToClassSwift")) {
                    String payload = call.argument("message");
                    // send returns a Boolean that is passed straight back.
                    Boolean sendResult = activity.classSwiftManager.send(payload);
                    result.success(sendResult);
                } else if (method.equals("unbindClassSwift")) {
                    // Unbinding runs on the UI thread through MainActivityTask mode 0, which is
                    // handed the result; mode 1 below does the same for bringAppToFront.
                    activity.runOnUiThread(new MainActivityTask(activity, result, 0));
                } else if (method.equals("isClassSwiftBound")) {
                    // Reports the manager's current connection state as a Boolean.
                    boolean connected = activity.classSwiftManager.isConnected();
                    result.success(connected);
                } else if (method.equals("bringAppToFront")) {
                    activity.runOnUiThread(new MainActivityTask(activity, result, 1));
                } else {
                    result.notImplemented();
                }
                break;
            }
            default:{
                String method = call.method;
                switch (method) {
                    case "addUpdatedListener":
                        // Registration needs the account type in myViewBoardPackage; with it
                        // absent nothing is registered, yet the reply is still an empty string.
                        // The null handler puts callbacks on the main thread, and true fires the
                        // listener once right away.
                        if (activity.myViewBoardPackage != null) {
                            activity.accountManager.addOnAccountsUpdatedListener(
                                    activity.accountsListener, null, true, new String[]{activity.myViewBoardPackage});
                        }
                        result.success("");
                        break;
                    case "getToken":
                        if (activity.myViewBoardPackage == null) {
                            result.error("error", "No account", null);
                            break;
                        }
                        // The flag must be present, since unboxing a null Boolean throws
                        // NullPointerException.
                        boolean isA31SupportedFirmware = call.argument("isA31SupportedFirmware");
                        // getAccounts lists every account this app can see, not only those of the
                        // one type.
                        Account[] accounts = activity.accountManager.getAccounts();
                        if (accounts.length <= 0) {
                            // With no accounts, supported firmware opens the account chooser
                            // limited to the one account type and parks result in
                            // pendingAccountResult, which allows one waiting request; other
                            // firmware gets a "No account" error.
                            if (isA31SupportedFirmware) {
                                if (activity.pendingAccountResult != null) {
                                    result.error("error", "Set pending result error: occupied.", null);
                                    break;
                                }
                                activity.pendingAccountResult = result;
                                String[] allowableAccountTypes = new String[]{activity.myViewBoardPackage};
                                // Request code 109117 marks the chooser's activity result.
                                int requestCode = 109117;
                                Intent intent = AccountManager.newChooseAccountIntent(null, null, allowableAccountTypes,
                                        false, null, null, null, null);
                                activity.startActivityForResult(intent, requestCode);
                            }
                            else {
                                result.error("error", "No account", null);
                            }
                        }
                        else {
                            // With accounts present, all of them go to BackgroundTask mode 16 on a
                            // new thread together with result, keeping that work off the calling
                            // thread.
                            Thread thread = new Thread(new BackgroundTask(activity, accounts, result, 16));
                            thread.start();
                        }
                        break;
                    case "invalidateToken":
                        String token = call.argument("token");
                        if (activity.myViewBoardPackage != null) {
                            // invalidateAuthToken takes the account type and the token to drop
                            // from the cache; the reply is an empty string even when no type is
                            // set.
                            AccountManager.get(activity).invalidateAuthToken(activity.myViewBoardPackage, token);
                        }
                        result.success("");
                        break;
                    default:
                }
                break;
            }
        }
    }

    @Override
    public void handleRequest(Object arguments, sx sink) {
        switch (kind){
            case 3:{
                // getDefaultUserAgent gives the default WebView user agent for this device.
                sink.h(WebSettings.getDefaultUserAgent(activity));
                break;
            }
            case 4:{
                // Arguments are expected as a list of accepted manufacturer codes, each four
                // upper-case hex digits; any other argument becomes an empty list, so no code
                // matches and null is handed on.
                List<String> matchList = arguments instanceof List
                    ? (List<String>) arguments
                    : Collections.emptyList();

                // Stays null unless one of the two sources yields an accepted code.
                String edidCode = null;
                // First source: EDID stored in the global system settings
                String settingsEdidCode;
                // A missing screen_edid_code entry skips to the second source.
                String rawEdid = Settings.Global.getString(activity.getContentResolver(), "screen_edid_code");
                if (rawEdid == null) {
                    Log.w("MainActivity", "getEdidFromSettingsGlobal: screen_edid_code not provided by system");
                    settingsEdidCode = null;
                } else {
                    // ISO-8859-1 maps each character 0 to 255 to one byte of the same value, so
                    // the string's characters come back as the raw EDID bytes; at least 12 bytes
                    // are needed to reach indexes 8 to 11.
                    byte[] edidBytes = rawEdid.getBytes(StandardCharsets.ISO_8859_1);
                    if (edidBytes.length < 12) {
                        Log.w("MainActivity",
                                "getEdidFromSettingsGlobal: screen_edid_code too short, length=" + edidBytes.length);
                        settingsEdidCode = null;
                    } else {
                        // Bytes 8 and 9 form the EDID manufacturer ID, written high byte first as
                        // four hex digits: bytes 0x12 and 0x34 give "1234".
                        String manufacturerCode = String.format(Locale.US, "%02X%02X",
                                edidBytes[8] & 0xff, edidBytes[9] & 0xff);
                        // Only a manufacturer in the list yields a code; the product code is then
                        // written byte 11 first, so byte 10 = 0x78 and byte 11 = 0x56 give "5678".
                        if (matchList.contains(manufacturerCode)) {
                            // Product code is stored little-endian in bytes 10-11
                            settingsEdidCode = String.format(Locale.US, "%02x", edidBytes[11] & 0xff).toUpperCase()
                                    + String.format(Locale.US, "%02x", edidBytes[10] & 0xff).toUpperCase();
                        } else {
                            Log.w("MainActivity",
                                    "getEdidFromSettingsGlobal: not an accepted manufacturer, code=".concat(manufacturerCode));
                            settingsEdidCode = null;
                        }
                    }
                }
                // The display is consulted only when the setting gave nothing and the SDK is 31 or
                // newer, since getDeviceProductInfo needs API 31.
                if (settingsEdidCode != null) {
                    edidCode = settingsEdidCode;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Second source: product info of the attached display
                    Display display = activity.getDisplay();
                    if (display == null) {
                        Log.w("MainActivity", "getEdidFromDisplay: no display attached");
                    } else {
                        DeviceProductInfo deviceProductInfo = display.getDeviceProductInfo();
                        if (deviceProductInfo == null) {
                            Log.w("MainActivity", "getEdidFromDisplay: deviceProductInfo not available");
                        } else {
                            String manufacturerPnpId = deviceProductInfo.getManufacturerPnpId();
                            String manufacturerCode;
                            // A PnP ID must have exactly three letters; each becomes 1 to 26
                            // (letter minus 64) in a 5-bit field, the same layout as EDID bytes 8
                            // and 9, so one list serves both sources. For "ABC": 1<<10 | 2<<5 | 3
                            // = 1091 = 0x0443, formatted "0443". Subtraction binds tighter than
                            // the shifts, and shifts tighter than |.
                            if (manufacturerPnpId != null && manufacturerPnpId.length() == 3) {
                                // Pack the three PnP letters into 5-bit fields
                                int packedId = (manufacturerPnpId.charAt(0) - 64) << 10
                                        | (manufacturerPnpId.charAt(1) - 64) << 5
                                        | (manufacturerPnpId.charAt(2) - 64);
                                manufacturerCode = String.format(Locale.US, "%04X", packedId);
                            } else {
                                manufacturerCode = null;
                            }
                            if (manufacturerCode != null && matchList.contains(manufacturerCode)) {
                                String productId = deviceProductInfo.getProductId();
                                try {
                                    // The product id is first read as decimal and rewritten as
                                    // hex: "22136" becomes "5678". Text that parseInt rejects,
                                    // null included, is accepted only when it is already four hex
                                    // digits, such as "5a7b" becoming "5A7B".
                                    edidCode = String.format(Locale.US, "%04X", Integer.parseInt(productId));
                                } catch (NumberFormatException e) {
                                    if (productId != null && productId.matches("[0-9A-Fa-f]{4}")) {
                                        edidCode = productId.toUpperCase(Locale.US);
                                    } else {
                                        Log.w("MainActivity",
                                                "getEdidFromDisplay: unexpected productId=" + productId);
                                    }
                                }
                            } else {
                                Log.w("MainActivity",
                                        "getEdidFromDisplay: not an accepted manufacturer, pnpId="
                                        + manufacturerPnpId + ", manufacturerCode=" + manufacturerCode);
                            }
                        }
                    }
                }
                // A null edidCode is passed on when neither source produced an accepted code.
                sink.h(edidCode);
                break;
            }

            case 8:{
                // The pen state is passed on as the text "true" or "false".
                Boolean result_flag = AppHelpers.isSmartPenConnected(activity);
                sink.h(result_flag.toString());
                break;
            }

            default:{
                if (arguments != null){
                    // Arguments arrive as one comma-separated string whose first field names the
                    // command; null arguments skip this branch with nothing passed on.
                    String [] value = arguments.toString().split(",");
                    String command = value[0];
                    // The crop command needs six fields, such as
                    // "getScreenShotWithCrop,true,0,0,640,480": a flag, then left, top, right and
                    // bottom as integers; fewer fields or non-integer values throw before capture
                    // starts.
                    if(command.equals("getScreenShotWithCrop")){
                        boolean isDrawingScene = Boolean.parseBoolean(value[1]);
                        int left = Integer.parseInt(value[2]);
                        int top = Integer.parseInt(value[3]);
                        int right = Integer.parseInt(value[4]);
                        int bottom = Integer.parseInt(value[5]);
                        // ScreenCaptureHelper starts capture with a ThumbnailCache that carries
                        // the crop rectangle, the activity and sink.
                        ScreenCaptureHelper.getInstance().start(activity,    // start crop screen shot
                            new ModelNameSplitter(12),
                            new ThumbnailCache(activity,left,top,right,bottom,sink));
                    } else if(command.contains("getScreenShot")){
                        boolean isDrawingScene = Boolean.parseBoolean(value[1]);
                        ScreenCaptureHelper.getInstance().start(activity,   // start new whole screen shot
                            new ModelNameSplitter(12),
                            new ScreenshotJpegListener(20,activity, sink,false));
                    } else if (command.equals("remindMediaProjectLimitAfter")) {
                        // No reply for this command
                    } else {
                        // Any other command passes the display height in pixels from the
                        // activity's resources.
                        int height = activity.getResources().getDisplayMetrics().heightPixels;
                        sink.h(height);
                    }
                }
            }
        }
    }
}
