/*
 * Hosts the app's embedded engine and bridges it to Android. configureEngine registers plugins,
 * broadcast receivers and a set of named method, message and event channels, through which the
 * Dart side calls native handlers and receives events. Key and touch dispatch forward Ctrl state,
 * pen function keys, mouse right clicks and pointer records over those channels. Several features
 * start a system screen and park the caller's MethodResult in a pending field; onActivityResult
 * and onRequestPermissionsResult answer that result and clear it, so the field must be set before
 * the matching request is launched. onDestroy unregisters the receivers and stops cast-out work,
 * and getShellArgs turns launch intent extras into engine switches.
 */
package com.pelrotro.droid;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import adapters.HandlerAdapter;
import basicchannel.MessageChannel;
import com.google.android.gms.internal.gtm.SafHostApi;
import com.google.android.gms.internal.mlkit_vision_digital_ink.RoleHolder;
import com.google.android.gms.measurement.internal.CastOutListener;
import com.google.android.gms.measurement.internal.h2_2;
import com.google.android.gms.measurement.internal.VideoFrameOrMotionHandler;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriber;
import com.pelrotro.droid.helper.ScreenCaptureHelper.ScreenCaptureService;
import screencast.P2pClientShellManager.CastOutService;
import messaging.BinaryMessenger;
import docs.StorageDocument;
import docs.UriDocument;
import embedding.FlutterHostActivity;
import engine.AppEngine;
import keys.KeyUtils;
import launch.SubscriberHolder;
import media.FilePickerHelper;
import app.util2.ScreenCaptureHelper;
import app.util2.ScreenshotListener;
import de.StandardMessageCodec;
import messaging.EventStreamSink;
import messaging.PlainStringCodec;
import messaging.MethodChannel;
import messaging.TextCodec;
import screencast.P2pClientHelper;
import screencast.P2pClientShellManager;
import pigeon.PigeonCodecs;
import pigeon.SafCallHandler;
import registry.PluginHost;
import reporting.SwitchedHandler;
import messaging.MethodResult;
import support.CursorUtils;
import app.core2.FileStorageHelper;
import support.PluginRegistrant;
import tasks.OpenFileTask;
import webview.MultiHandler;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MainActivity extends FlutterHostActivity {

    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Static copy of the engine messenger, set in configureEngine; it is null until that call and
     * is overwritten by each later call.
     */
    public static BinaryMessenger messenger;
    public final IfpAccountListener accountsListener = new IfpAccountListener(this);
    /**
     * The four receiver instances differ only in their integer argument; each is registered with
     * its own filter in configureEngine and unregistered in onDestroy.
     */
    public final MainBroadcastReceiver usbReceiver = new MainBroadcastReceiver(this, 0);
    public final MainBroadcastReceiver mediaMountReceiver = new MainBroadcastReceiver(this, 1);
    public final MainBroadcastReceiver openFileReceiver = new MainBroadcastReceiver(this, 2);
    public final MainBroadcastReceiver projectionStopReceiver = new MainBroadcastReceiver(this, 3);
    /**
     * Held as a field and installed as the method handler of externalStorageChannel in
     * configureEngine.
     */
    public final MainChannelHandler externalStorageHandler = new MainChannelHandler(this, 13);
    public SpeechConfig speechConfig;
    public ConversationTranscriber conversationTranscriber;
    public com.google.android.gms.measurement.internal.KindMarker lifecycleHelper;
    public MessageChannel smartPenChannel;
    public MethodChannel vsCommandChannel;
    public MethodChannel pasteImageChannel;
    public MethodChannel castStatusChannel;
    public MethodChannel ifpAccountChannel;
    public CastOutListener castOutListener;
    public MethodChannel nativeExceptionChannel;
    public MethodChannel functionKeyChannel;
    public MethodChannel mouseRightClickChannel;
    public MethodChannel externalStorageChannel;
    /**
     * Weak reference set in onCreate, so the activity can be reached statically without being kept
     * alive after it is destroyed.
     */
    public static WeakReference activityRef;
    public RoleHolder motionEventDetector;
    public CastWebView castWebView;
    public MethodChannel updateTextChannel;
    public ClassSwiftServiceManager classSwiftManager;
    public MethodChannel incomingDocumentChannel;
    public AccountManager accountManager;
    public String castAllowedId;
    public String castClientId;
    public Intent castOutIntent;
    public String myViewBoardPackage;
    public AudioConfig audioConfig;
    public ExecutorService executor;
    /**
     * Each pending result holds at most one outstanding caller of its kind. The matching result
     * callback answers it and then nulls it.
     */
    public MethodResult pendingPermissionResult = null;
    public MethodResult pendingWhiteboardResult = null;
    public MethodResult pendingAccountResult = null;
    /**
     * Read by the folder-export branch of onActivityResult to decide whether files go into a new
     * directory named after the local folder; reset to true after every handled whiteboard result.
     */
    public boolean createSubFolder = true;
    /**
     * Last Ctrl state reported over functionKeyChannel, so the channel is told only when the state
     * changes.
     */
    public boolean ctrlPressed = false;
    /**
     * Local source path used when exporting into a picked document or folder (request 70).
     */
    public String pendingFilePath = "";
    public String speechKey = "";
    /**
     * Last VS_COMMAND payload; it is kept even when vsCommandChannel does not exist yet.
     */
    public String pendingCommandData = null;
    /**
     * Set only when the launch intent carries the PASTE_IMAGE action; later paste intents are
     * handled in onNewIntent instead.
     */
    public Intent pasteIntent = null;
    /**
     * Event time of the last up or down key event. Starting at 0 makes the first interval equal to
     * that event's own time, so the first event always passes the 10 ms filter.
     */
    public long lastKeyEventTime = 0L;
    public boolean microphoneReady = false;

    /**
     * Builds an "abi:" line followed by the raw lines of /proc/cpuinfo. If the file is absent,
     * only the ABI line is returned; if reading throws, "N/A" replaces everything gathered so far.
     */
    public static String getCpuInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("abi: ").append(Build.CPU_ABI).append("\n");
        if (new File("/proc/cpuinfo").exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                String aLine;
                while ((aLine = br.readLine()) != null) {
                    stringBuilder.append(aLine + "\n");
                }
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
                return "N/A";
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Runs the page's cancelCastOut() script in the cast web view. It is a no-op when the plugin
     * has not produced a web view. onActivityResult calls it when the screen-capture consent for
     * request 54723 is cancelled.
     */
    public final void cancelCastOut() {
        if (castWebView != null && castWebView.view != null) {
            castWebView.view.evaluateJavascript("cancelCastOut();", null);
        }
    }

    /**
     * Guards against two overlapping whiteboard requests. If one is already pending, the new
     * caller gets a "Whiteboard" error and true is returned while the earlier caller keeps
     * waiting. Otherwise the new result is stored and false tells the caller to go on and launch
     * its request.
     */
    public final boolean holdPendingWhiteboardResult(MethodResult result, String message) {
        if (pendingWhiteboardResult != null) {
            result.error("Whiteboard", message, null);
            return true;
        } else {
            pendingWhiteboardResult = result;
        }
        return false;
    }

    /**
     * Accepts only intents whose action is VS_COMMAND and that carry a non-null "data" string. It
     * stores the data and, if the channel exists, sends it as "onReceive" without waiting for a
     * reply.
     */
    public final void handleVsCommand(Intent intent) {
        if ("pelrotro.intent.action.VS_COMMAND".equals(intent.getAction()) && intent.hasExtra("data")) {
            String data = intent.getStringExtra("data");
            if (data != null) {
                pendingCommandData = data;
                if (vsCommandChannel != null) {
                    vsCommandChannel.invokeMethod("onReceive", data, null);
                }
            }
        }
    }

    /**
     * Answers and clears a pending whiteboard result with the given reason, so a failed launch
     * does not leave the slot blocked for later requests; does nothing if none is pending.
     */
    public final void failPendingWhiteboardResult(String reason) {
        MethodResult result = pendingWhiteboardResult;
        if (result != null) {
            result.error("Whiteboard", "startActivityForResult: " + reason, null);
            pendingWhiteboardResult = null;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Reacts only to Ctrl key up or down events. Comparing with the stored state means
        // auto-repeated downs that keep Ctrl held send nothing.
        if ((action == KeyEvent.ACTION_UP || action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_CTRL_LEFT || keyCode == KeyEvent.KEYCODE_CTRL_RIGHT) && ctrlPressed != event.isCtrlPressed()) {
            this.ctrlPressed = event.isCtrlPressed();
            functionKeyChannel.invokeMethod("onCtrlUpdated", ctrlPressed, null);
        }
        if (action == KeyEvent.ACTION_UP || action == KeyEvent.ACTION_DOWN) {
            // Takes the absolute gap in milliseconds between this event and the previous up or
            // down. The Timestamp round trip and the same-unit convert leave the value unchanged.
            // Because lastKeyEventTime is updated before the check, events every 5 ms (for example
            // at 1000, 1005 and 1010) are all skipped, not just the first repeat.
            long intervalMs = TimeUnit.MILLISECONDS.convert(
                    Math.abs(new Timestamp(event.getEventTime()).getTime() - new Timestamp(lastKeyEventTime).getTime()),
                    TimeUnit.MILLISECONDS);
            lastKeyEventTime = event.getEventTime();
            // Ignore repeated events that arrive within 10 ms of the previous one
            if (intervalMs > 10) {
                // Only these keys get a name; all others map to null. Of these names, only DPAD up
                // and down are used below.
                String keyName = switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT -> "KEYCODE_DPAD_LEFT";
                    case KeyEvent.KEYCODE_DPAD_RIGHT -> "KEYCODE_DPAD_RIGHT";
                    case KeyEvent.KEYCODE_DPAD_DOWN -> "KEYCODE_DPAD_DOWN";
                    case KeyEvent.KEYCODE_DPAD_UP -> "KEYCODE_DPAD_UP";
                    case KeyEvent.KEYCODE_PAGE_DOWN -> "KEYCODE_PAGE_DOWN";
                    case KeyEvent.KEYCODE_PAGE_UP -> "KEYCODE_PAGE_UP";
                    case KeyEvent.KEYCODE_C -> "KEYCODE_C";
                    case KeyEvent.KEYCODE_V -> "KEYCODE_V";
                    default -> null;
                };
                if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
                    InputDevice inputDevice = event.getDevice();
                    // Up and down keys from the input device with this exact name are consumed
                    // here. Each press sends two "onFunctionKeyClicked" calls, one for down and
                    // one for up, with the key name combined with the suffix by KeyUtils.append.
                    if (inputDevice != null && inputDevice.getName().equals("VB-PEN-010")) {
                        if (action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP) {
                            String arguments = KeyUtils.append(keyName, "_PELROTRO_DEFINED");
                            functionKeyChannel.invokeMethod("onFunctionKeyClicked", arguments, null);
                        }
                        return true;
                    }
                }
                // A mouse reports its right button as KEYCODE_BACK
                if (event.getSource() == InputDevice.SOURCE_MOUSE) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // The right click is reported only when more than 200 ms have passed since
                        // the previous key event. BACK is consumed either way, so the activity's
                        // own back handling never runs for a mouse.
                        if (intervalMs > 200) {
                            mouseRightClickChannel.invokeMethod("right_clicked", null, null);
                        }
                        return true;
                    }
                    // Other mouse keys are reported as unhandled without reaching super, so views
                    // never receive them.
                    return false;
                }
            }
        }
        // Actions other than up or down, events within 10 ms of the last one, and keys not matched
        // above take normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Pointer records are built only while the motion helper has a sink. A move sends one
        // record per pointer; any other action sends one record for the acting pointer. For
        // example, a two-finger move yields two records, and lifting the second finger yields one.
        // The event always continues to super.
        if (motionEventDetector != null && motionEventDetector.sink != null) {
            ArrayList record = new ArrayList<>();
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; ++i) {
                    record.add(motionEventDetector.pointerRecord(i, event));
                }
            } else {
                record.add(motionEventDetector.pointerRecord(event.getActionIndex(), event));
            }
            ((EventStreamSink) motionEventDetector.sink).send(record);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void configureEngine(AppEngine flutterEngine) {
        // Registers the generated plugin list unless the build flag says it is already registered.
        if (!BuildConfig.pluginsRegistered) {
            PluginRegistrant.register(flutterEngine);
        }
        PluginHost plugins = flutterEngine.plugins;
        androidx.appcompat.view.l_2 binding = flutterEngine.executorHolder;
        plugins.add(new NavBarHeightPlugin());
        plugins.add(new NoOpPlugin());

        // The activity is assigned before the plugin is added, and the plugin's web view is kept
        // for cancelCastOut.
        CastViewPlugin cast = new CastViewPlugin();
        cast.activity = this;
        plugins.add(cast);
        this.castWebView = cast.listFactory.webView;
        accountManager = AccountManager.get(this);
        myViewBoardPackage = "com.pelrotro.myviewboard";
        // The crash reporter keeps the previous default handler before it replaces it as the
        // process-wide uncaught exception handler.
        CrashReporter crashReporter = new CrashReporter();
        crashReporter.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashReporter.activity = this;
        Thread.setDefaultUncaughtExceptionHandler(crashReporter);
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media mount broadcasts carry a file: data URI. A filter without this scheme would not
        // match them.
        mediaFilter.addDataScheme("file");
        registerReceiver(mediaMountReceiver, mediaFilter);
        IntentFilter openFileFilter = new IntentFilter("com.pelrotro.droid.OPEN_FILE");
        // This receiver and the projection-stop receiver are registered as exported, so broadcasts
        // from other apps can reach them. The media and USB receivers are registered without a
        // flag.
        registerReceiver(openFileReceiver, openFileFilter, RECEIVER_EXPORTED);
        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        usbFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        registerReceiver(usbReceiver, usbFilter);
        IntentFilter projectionStopFilter = new IntentFilter("com.pelrotro.droid.MediaProjectiOnStop");
        registerReceiver(projectionStopReceiver, projectionStopFilter, RECEIVER_EXPORTED);

        // All channels below share this messenger, which is also published through the static
        // field and to the cast-out listener.
        BinaryMessenger msg = (BinaryMessenger) binding.F;
        MainActivity.messenger = msg;
        this.castOutListener = new CastOutListener(7, msg);

        SafHostApi safApi = new SafHostApi(this);
        PigeonCodecs safCodec = PigeonCodecs.SAF_CODEC;
        // Pigeon-style message channels. Each fixed channel name is paired with its codec and a
        // handler whose integer argument differs per channel.
        new MessageChannel(13, msg, safCodec, null, "dev.flutter.pigeon.droid.SafPlugin.isSameDocument").setHandler(new SafCallHandler(safApi, 0));
        new MessageChannel(13, msg, safCodec, null, "dev.flutter.pigeon.droid.SafPlugin.getDocumentId").setHandler(new SafCallHandler(safApi, 1));
        MultiHandler webviewMultiHandler = new MultiHandler(this);
        PigeonCodecs openFileCodec = PigeonCodecs.OPEN_FILE_CODEC;
        new MessageChannel(13, msg, openFileCodec, null, "dev.flutter.pigeon.droid.VSOpenFileHostApi.openFileWithFileProvider").setHandler(new HandlerAdapter(20, webviewMultiHandler));
        VideoFrameOrMotionHandler videoFrameApi = new VideoFrameOrMotionHandler(14);
        PigeonCodecs videoFrameCodec = PigeonCodecs.VIDEO_FRAME_CODEC;
        new MessageChannel(13, msg, videoFrameCodec, null, "dev.flutter.pigeon.droid.VideoFrameHostApi.extractVideoFirstFrame").setHandler(new HandlerAdapter(21, videoFrameApi));

        new MethodChannel(msg, "com.pelrotro.droid.whiteboard/whiteboard_permission").setMethodCallHandler(new MainChannelHandler(this, 15));
        nativeExceptionChannel = new MethodChannel(msg, "com.pelrotro.droid.whiteboard/native_exception");
        functionKeyChannel = new MethodChannel(msg, "com.pelrotro.droid/functionKey");
        functionKeyChannel.setMethodCallHandler(new SwitchedHandler(5, this));
        mouseRightClickChannel = new MethodChannel(msg, "com.pelrotro.droid.whiteboard/mouse_right_click");
        externalStorageChannel = new MethodChannel(msg, "com.pelrotro.droid.whiteboard/external_storage");
        externalStorageChannel.setMethodCallHandler(externalStorageHandler);
        vsCommandChannel = new MethodChannel(msg, "com.pelrotro.droid.whiteboard/vs_command");
        vsCommandChannel.setMethodCallHandler(new MainChannelHandler(this, 5));
        // Runs after vsCommandChannel exists, so a VS_COMMAND carried by the launch intent is
        // forwarded at once.
        handleVsCommand(getIntent());
        pasteImageChannel = new MethodChannel(msg, "com.pelrotro.droid.whiteboard/paste_image");
        pasteImageChannel.setMethodCallHandler(new MainChannelHandler(this, 6));
        Intent launchIntent = getIntent();
        if (launchIntent != null && "pelrotro.intent.action.PASTE_IMAGE".equals(launchIntent.getAction())) {
            pasteIntent = launchIntent;
        }
        new MethodChannel(msg, "com.pelrotro.droid/microphone_status").setMethodCallHandler(new MainChannelHandler(this, 7));
        PlainStringCodec stringCodec = PlainStringCodec.INSTANCE;
        smartPenChannel = new MessageChannel(13, msg, stringCodec, null, "com.pelrotro.droid/smart_pen_status");
        smartPenChannel.setHandler(new MainChannelHandler(this, 8));
        StandardMessageCodec standardCodec = StandardMessageCodec.INSTANCE;
        MessageChannel screenShotChannel = new MessageChannel(13, msg, standardCodec, null, "com.pelrotro.droid.whiteboard/screen_shot");
        screenShotChannel.setHandler(new MainChannelHandler(this, 9));
        new MethodChannel(msg, "com.pelrotro.droid.whiteboard/device_info").setMethodCallHandler(new MainChannelHandler(this, 10));
        new MethodChannel(msg, "com.pelrotro.droid/detectChromeos").setMethodCallHandler(new MainChannelHandler(this, 11));
        new MethodChannel(msg, "com.pelrotro.droid.whiteboard/app_update").setMethodCallHandler(new MainChannelHandler(this, 12));
        new MethodChannel(msg, "com.pelrotro.droid.whiteboard/window_mode_app_launcher_plugin").setMethodCallHandler(new MainChannelHandler(this, 16));
        // The ClassSwift manager is created only once. A later configureEngine call keeps the
        // existing instance and its listener and state.
        if (classSwiftManager == null) {
            classSwiftManager = new ClassSwiftServiceManager(this);
            classSwiftManager.listener = new ClassSwiftHelperTask(2);
            classSwiftManager.state = new SwitchedHandler(7);
        }
        new MethodChannel(msg, "com.pelrotro.droid.whiteboard/launch_app").setMethodCallHandler(new MainChannelHandler(this, 17));
        incomingDocumentChannel = new MethodChannel(msg, "com.pelrotro.droid.whiteboard/incoming_document");
        ifpAccountChannel = new MethodChannel(msg, "com.pelrotro.droid.whiteboard/ifp_account_manager");
        ifpAccountChannel.setMethodCallHandler(new MainChannelHandler(this, 18));
        castStatusChannel = new MethodChannel(msg, "com.pelrotro.droid/cast_status");
        castStatusChannel.setMethodCallHandler(new MainChannelHandler(this, 0));
        TextCodec textCodec = TextCodec.INSTANCE;
        // These three channels use the text codec instead of the standard method codec; the Dart
        // side must use the same codec on the same names.
        new MethodChannel(msg, "com.pelrotro.stop", textCodec, null).setMethodCallHandler(new MainChannelHandler(this, 1));
        updateTextChannel = new MethodChannel(msg, "com.pelrotro.updateText", textCodec, null);
        new MethodChannel(msg, "com.pelrotro.speecn_to_text", textCodec, null).setMethodCallHandler(new MainChannelHandler(this, 2));
        new MessageChannel(13, msg, stringCodec, null, "com.pelrotro.droid/webview_useragent").setHandler(new MainChannelHandler(this, 3));
        new MessageChannel(13, msg, stringCodec, null, "com.pelrotro.droid/system_prop").setHandler(new SwitchedHandler(3, this));
        new MessageChannel(13, msg, standardCodec, null, "com.pelrotro.droid/monitor_edid").setHandler(new MainChannelHandler(this, 4));
        WindowManager wm = getWindowManager();
        // The motion helper keeps the window manager. dispatchTouchEvent uses it to build pointer
        // records for the motion event stream registered on the next line.
        RoleHolder motionHelper = new RoleHolder(24);
        motionHelper.value = wm;
        this.motionEventDetector = motionHelper;
        new h2_2(msg, "mvb/motion_event_stream").G(new VideoFrameOrMotionHandler(4, this));
        new MethodChannel(msg, "com.pelrotro.droid.whiteboard/freeform_mode").setMethodCallHandler(new SwitchedHandler(4, this));
        new h2_2(msg, "com.pelrotro.droid.whiteboard/freeform_mode_events").G(new com.google.android.gms.measurement.internal.FreeformModeStreamHandler(this));
        new h2_2(msg, "com.pelrotro.droid.whiteboard/external_command_events").G(new com.google.android.gms.measurement.internal.ExternalCommandStreamHandler(this));
        new MethodChannel(msg, "com.pelrotro.droid.whiteboard/finch_command").setMethodCallHandler(new SwitchedHandler(6, this));
        new MethodChannel(msg, "com.pelrotro.droid/auto_enroll").setMethodCallHandler(new MainChannelHandler(this, 14));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50 || requestCode == 60 || requestCode == 70) {
            // Results for these codes are dropped when no whiteboard caller is waiting.
            if (pendingWhiteboardResult != null) {
                FilePickerHelper fileHandler = FilePickerHelper.getInstance();
                MethodResult result = pendingWhiteboardResult;
                // Local copies are taken because the fields are reset at the end of this branch.
                String path = pendingFilePath;
                boolean inSubFolder = createSubFolder;
                if (data != null) {
                    Boolean directSave;
                    // Direct save applies only to request 60 with the flag set to true. The
                    // finally clears the flag even if creating the document throws, so the next
                    // save does not inherit it.
                    if (requestCode == 60 && (directSave = fileHandler.directSave) != null && directSave) {
                        try {
                            fileHandler.createDocumentInTree(this, result, data);
                        } finally {
                            fileHandler.directSave = null;
                        }
                    } else {
                        Uri uri = data.getData();
                        UriDocument document = StorageDocument.fromUri(this, uri);
                        boolean isSaveFile = requestCode == 60;
                        // Documents from cloud storage providers are rejected
                        if (!"com.google.android.apps.docs.storage".equals(uri.getAuthority())
                                && !"com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority())
                                && !uri.toString().contains("microsoft.skydrive")
                                && !uri.toString().contains("com.box.android.documents")
                                && !uri.toString().contains("com.dropbox.product.android.dbapp")) {
                            if (requestCode == 60) {
                                result.success("{ \"uri\":" + JSONObject.quote(uri.toString())
                                        + ", \"name\":" + JSONObject.quote(document.getDisplayName()) + "}");
                            } else if (requestCode == 50) {
                                // This branch does not answer the result itself; the result is
                                // handed to OpenFileTask on the worker thread.
                                ExecutorService openExecutor = Executors.newSingleThreadExecutor();
                                openExecutor.execute(new OpenFileTask(this, document, uri, result));
                                // The thread ends once the copy is done.
                                openExecutor.shutdown();
                            } else {
                                if (!DocumentsContract.isDocumentUri(this, uri)) {
                                    // A folder tree was picked: copy the local files into it
                                    File folder = new File(path);
                                    try {
                                        if (!folder.exists()) {
                                            java.nio.file.Files.createDirectories(folder.toPath());
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    folder.deleteOnExit();
                                    // In this branch the URI is not a document URI, so documentId
                                    // is the tree's root document id. The built URI therefore
                                    // points at the root of the picked tree.
                                    String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
                                    String documentId = DocumentsContract.isDocumentUri(this, uri)
                                            ? DocumentsContract.getDocumentId(uri) : treeDocumentId;
                                    UriDocument treeRoot = new UriDocument(this, DocumentsContract.buildDocumentUriUsingTree(uri, documentId));
                                    StorageDocument target = treeRoot;
                                    // With the flag set, files go into a new directory named after
                                    // the local folder. For example, a local path ending in
                                    // /Board1 creates Board1 in the picked tree.
                                    if (inSubFolder) {
                                        target = treeRoot.createDirectory(folder.getName());
                                    }
                                    File[] files = folder.listFiles();
                                    for (int i = 0; files != null && i < files.length; i++) {
                                        if (files[i].isDirectory()) {
                                            StorageDocument subDirectory = target.createDirectory(files[i].getName());
                                            File subFolder = new File(files[i].getPath());
                                            try {
                                                if (!subFolder.exists()) {
                                                    subFolder.createNewFile();
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            File[] subFiles = subFolder.listFiles();
                                            for (int j = 0; j < subFiles.length; j++) {
                                                StorageDocument created = subDirectory.createFile("image/*", subFiles[j].getName());
                                                if (created != null) {
                                                    FilePickerHelper.copyFileToUri(getContentResolver(), subFiles[j], created.getUri());
                                                }
                                            }
                                        } else {
                                            StorageDocument created = target.createFile("image/*", files[i].getName());
                                            if (created != null) {
                                                FilePickerHelper.copyFileToUri(getContentResolver(), files[i], created.getUri());
                                            }
                                        }
                                    }
                                } else {
                                    // A picked single document receives the local file. An empty
                                    // file is created first if it is missing, so the copy always
                                    // has a source.
                                    File file = new File(path);
                                    if (!file.exists()) {
                                        try {
                                            file.createNewFile();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    file.deleteOnExit();
                                    FilePickerHelper.copyFileToUri(getContentResolver(), file, document.uri);
                                }
                                // Request 70 is answered with the picked URI only after the
                                // synchronous copy above has finished.
                                result.success(uri.toString());
                            }
                        } else {
                            // For a save, the provider has already created an empty document at
                            // the rejected location. It is deleted only if a query for its id
                            // returns a row, and deletion errors are ignored.
                            if (isSaveFile) {
                                // Remove the document that was created at the cloud provider
                                UriDocument createdDocument = StorageDocument.fromUri(this, uri);
                                Uri documentUri = createdDocument.uri;
                                Context documentContext = createdDocument.context;
                                ContentResolver contentResolver = documentContext.getContentResolver();
                                boolean exists = false;
                                Cursor cursor = null;
                                try {
                                    cursor = contentResolver.query(documentUri, new String[]{"document_id"}, null, null, null);
                                    if (cursor.getCount() > 0) {
                                        exists = true;
                                    }
                                } catch (Exception e) {
                                    Log.w("DocumentFile", "Failed query: " + e);
                                } finally {
                                    CursorUtils.closeQuietly(cursor);
                                }
                                if (exists) {
                                    try {
                                        DocumentsContract.deleteDocument(documentContext.getContentResolver(), documentUri);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // Open failures report code 500; save and export failures both report
                            // 600.
                            if (requestCode == 50) {
                                result.error("500", "OPEN_CLOUD_FILE_FAIL ", null);
                            } else {
                                result.error("600", "SAVE_CLOUD_FILE_FAIL ", null);
                            }
                        }
                    }
                } else {
                    // No data means the picker returned nothing. Code 700 is sent, and the
                    // direct-save flag is cleared so it cannot leak into the next request.
                    result.error("700", "DOESNOT SELECT ANY FILES", null);
                    fileHandler.directSave = null;
                }
                // Every handled whiteboard request frees the slot and restores the default of
                // creating a subfolder.
                pendingWhiteboardResult = null;
                createSubFolder = true;
            }
        } else if (requestCode == 54723) {
            // On consent, the projection data and the stored client and allowed ids go to the
            // cast-out foreground service. The ids are cleared afterwards, so a later request
            // cannot reuse them. Any result code other than OK or CANCELED does nothing.
            if (resultCode == Activity.RESULT_OK) {
                castOutIntent = new Intent(this, CastOutService.class);
                castOutIntent.putExtra("data", data);
                if (data != null) {
                    data.putExtra("cast_out_clientId", castClientId);
                    data.putExtra("cast_out_allowedId", castAllowedId);
                    startForegroundService(castOutIntent);
                }
                castAllowedId = null;
                castClientId = null;
            } else if (resultCode == Activity.RESULT_CANCELED) {
                cancelCastOut();
            }
        } else if (requestCode == 109117) {
            // Answers the waiting account caller with a map of the token and the fixed package
            // string as accountType, or with an error when the result is not OK or has no data;
            // the slot is then cleared.
            if (pendingAccountResult != null) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String accountToken = data.getStringExtra("authtoken");
                    HashMap map = new HashMap<>();
                    map.put("token", accountToken);
                    map.put("accountType", myViewBoardPackage);
                    pendingAccountResult.success(map);
                } else {
                    pendingAccountResult.error("error", "account token not found", null);
                }
                pendingAccountResult = null;
            }
        } else {
            ScreenCaptureHelper captureHelper = ScreenCaptureHelper.getInstance();
            if (requestCode != 1001) {
                captureHelper.getClass();
            } else if (captureHelper.projectionManager == null) {
                ScreenshotListener ss = captureHelper.callback;
                if (ss != null) {
                    ss.onStopped();
                }
            } else if (data != null) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                captureHelper.dpi = metrics.densityDpi;
                captureHelper.display = getWindowManager().getDefaultDisplay();
                captureHelper.serviceIntent = new Intent(this, ScreenCaptureService.class);
                captureHelper.serviceIntent.putExtra("code", resultCode);
                captureHelper.serviceIntent.putExtra("data", data);
                startForegroundService(captureHelper.serviceIntent);
            } else {
                ScreenshotListener ss = captureHelper.callback;
                if (ss != null) {
                    ss.onStopped();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activityRef is refreshed on every creation, so it follows the current instance after the
        // activity is recreated.
        lifecycleHelper = new com.google.android.gms.measurement.internal.KindMarker(9);
        activityRef = new WeakReference<>(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // In multi-window mode, the first app task is excluded from recents when the activity is
        // destroyed.
        if (isInMultiWindowMode()) {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (manager != null) {
                List tasks = manager.getAppTasks();
                if (tasks != null && tasks.size() > 0) {
                    ActivityManager.AppTask firstTask = (ActivityManager.AppTask) tasks.get(0);
                    firstTask.setExcludeFromRecents(true);
                }
            }
        }
        accountManager.removeOnAccountsUpdatedListener(accountsListener);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps onDestroy from failing on it.
        try {
            unregisterReceiver(mediaMountReceiver);
            unregisterReceiver(openFileReceiver);
            unregisterReceiver(usbReceiver);
            unregisterReceiver(projectionStopReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Disposes the cast-out stream and drops the shared shell manager's reference to this
        // activity, so the singleton does not hold a destroyed activity.
        P2pClientShellManager shellManager = P2pClientHelper.getInstance().shellManager;
        if (shellManager != null) {
            shellManager.disposeCastOutStream();
            shellManager.activity = null;
        }
        if (castOutIntent != null) {
            stopService(castOutIntent);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent. VS commands are then
        // forwarded, and PASTE_IMAGE intents are processed with their "data" extra on a new thread
        // instead of the main thread.
        setIntent(intent);
        handleVsCommand(intent);
        if (!"pelrotro.intent.action.PASTE_IMAGE".equals(intent.getAction())) {
            return;
        }
        String data = intent.getStringExtra("data");
        new Thread(new ActivityTask(this, intent, data)).start();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both request codes answer the same pending caller. The grant is true only for a
        // non-empty result where every entry was granted: [GRANTED, GRANTED] gives true, [GRANTED,
        // DENIED] gives false, and an empty array from a cancelled request gives false.
        if ((requestCode == 109113 || requestCode == 109114)) {
            if (pendingPermissionResult != null) {
                // Granted only when every requested permission was granted.
                boolean granted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    granted &= grantResult == PackageManager.PERMISSION_GRANTED;
                }
                pendingPermissionResult.success(granted);
                pendingPermissionResult = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hides the status and navigation bars on every resume, because they can be revealed
        // again. With this behaviour a swipe shows them only transiently.
        if (getWindow() != null) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
                insetsController.hide(WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // shutdown stops new submissions, but tasks already queued on the executor still run.
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public final void onTopResumedActivityChanged(boolean topResumedActivity) {
    }

    @Override
    public final SubscriberHolder getShellArgs() {
        Intent i = this.getIntent();
        ArrayList argList = new ArrayList();
        if (i.getBooleanExtra("trace-startup", false)) argList.add("--trace-startup");
        if (i.getBooleanExtra("start-paused", false)) argList.add("--start-paused");
        int port = i.getIntExtra("vm-service-port", 0);
        if (port > 0) argList.add("--vm-service-port=" + Integer.toString(port));
        if (i.getBooleanExtra("disable-service-auth-codes", false))
            argList.add("--disable-service-auth-codes");
        if (i.getBooleanExtra("endless-trace-buffer", false))
            argList.add("--endless-trace-buffer");
        if (i.getBooleanExtra("use-test-fonts", false)) argList.add("--use-test-fonts");
        if (i.getBooleanExtra("enable-dart-profiling", false))
            argList.add("--enable-dart-profiling");
        if (i.getBooleanExtra("profile-startup", false)) argList.add("--profile-startup");
        if (i.getBooleanExtra("enable-software-rendering", false))
            argList.add("--enable-software-rendering");
        if (i.getBooleanExtra("skia-deterministic-rendering", false))
            argList.add("--skia-deterministic-rendering");
        if (i.getBooleanExtra("trace-skia", false)) argList.add("--trace-skia");
        String trace = i.getStringExtra("trace-skia-allowlist");
        if (trace != null) argList.add("--trace-skia-allowlist=" + trace);
        if (i.getBooleanExtra("trace-systrace", false)) argList.add("--trace-systrace");
        if (i.hasExtra("trace-to-file"))
            argList.add("--trace-to-file=" + i.getStringExtra("trace-to-file"));
        if (i.hasExtra("profile-microtasks")) argList.add("--profile-microtasks");
        if (i.hasExtra("enable-impeller")) {
            if (i.getBooleanExtra("enable-impeller", false)) {
                argList.add("--enable-impeller=true");
            } else {
                argList.add("--enable-impeller=false");
            }
        }
        if (i.getBooleanExtra("enable-vulkan-validation", false))
            argList.add("--enable-vulkan-validation");
        if (i.getBooleanExtra("dump-skp-on-shader-compilation", false))
            argList.add("--dump-skp-on-shader-compilation");
        if (i.getBooleanExtra("cache-sksl", false)) argList.add("--cache-sksl");
        if (i.getBooleanExtra("purge-persistent-cache", false))
            argList.add("--purge-persistent-cache");
        if (i.getBooleanExtra("verbose-logging", false)) argList.add("--verbose-logging");
        String flags = i.getStringExtra("dart-flags");
        if (i.hasExtra("dart-flags")) argList.add("--dart-flags=" + flags);
        SubscriberHolder holder = new SubscriberHolder();
        holder.args = new HashSet(argList);
        if (FileStorageHelper.isArcDevice(this)) {
            holder.args.add("--enable-impeller=false");
        }
        return holder;
    }

    @Override
    public final int getEngineMode() {
        return 2;
    }
}
