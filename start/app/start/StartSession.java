package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;

import com.pelrotro.classswift.service.CompanionAppService;
import com.pelrotro.droid.MainActivity;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import channel.MethodCall;
import de.StandardMessageCodec;
import embedding.FlutterHostActivity;
import messaging.BinaryMessenger;
import messaging.DartSide;
import messaging.PlainStringCodec;
import messaging.StandardMethodCodec;
import messaging.TextCodec;

/**
 * Runs one script against MainActivity. Each line is one step:
 *   call CHANNEL METHOD [JSON]        a method call (standard method codec)
 *   jcall CHANNEL METHOD [JSON]       a method call (JSON method codec)
 *   send CHANNEL std|string [JSON]    a message (standard or string codec)
 *   listen CHANNEL                    listen to an event channel
 *   view TYPE ID [JSON]               create a platform view with its creation arguments
 *   intent ACTION [JSON extras]       a new intent for MainActivity ("class" in the extras of a
 *                                     broadcast names its receiver)
 *   broadcast ACTION [JSON extras]    a broadcast
 *   result REQUEST CODE [JSON extras] an activity result ("uri" in the extras becomes its data)
 *   permission REQUEST granted|denied a permission result
 *   speech REASON [TEXT]              what the cloud speech service sends (its stand-in's feed)
 *   panel FIELD VALUE                 what the panel reports (PanelStandIn: serialNumber, ...)
 *   file PATH [TEXT]                  a file the Dart side saved ($FILES is the app's files folder)
 *   companion event JSON | gone     the companion app sends an event, or its process dies
 *   wait MS
 * Each reply is printed, and each message the app sends to Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSession {
    private MainActivity activity;
    private CompanionAppService companion;
    private final List<DartSide.Reply> pending = new ArrayList<>();
    private DartSide dart;
    private int shown;

    @Test
    public void run() throws Exception {
        // The companion app (stubs/ CompanionAppService), installed beside this one: its service
        // answers the bind action, and unbinding does not call onServiceDisconnected (as on a device).
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.pelrotro.classswift";
        info.serviceInfo.name = CompanionAppService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.pelrotro.classswift.service.BIND_FROM_MYVIEWBOARD"), info);
        companion = Robolectric.buildService(CompanionAppService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), companion.onBind(null));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = new DartSide(MainActivity.messenger);
        showSent();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("start.script")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            line = line.replace("$FILES", activity.getFilesDir().getPath());
            System.out.println("> " + line);
            step(line.split("\\s+", 4), line);
            idle(50);
            runStartedServices();
            showSent();
        }
        controller.pause().stop().destroy();
    }

    private void step(String[] w, String line) throws Exception {
        switch (w[0]) {
            case "call":
            case "jcall": {
                String[] p = line.split("\\s+", 4);
                DartSide.Reply reply = dart.invoke(p[1], w[0].equals("call") ? StandardMethodCodec.INSTANCE : TextCodec.INSTANCE,
                        p[2], p.length > 3 ? json(p[3]) : null);
                awaitReply(reply);
                break;
            }
            case "send": {
                String[] p = line.split("\\s+", 4);
                DartSide.Reply reply = dart.send(p[1], p[2].equals("string") ? PlainStringCodec.INSTANCE : StandardMessageCodec.INSTANCE,
                        p.length > 3 ? (p[2].equals("string") ? p[3] : json(p[3])) : null);
                awaitReply(reply);
                break;
            }
            case "listen":
                awaitReply(dart.invoke(w[1], "listen", null));
                break;
            case "view": {
                String[] p = line.split("\\s+", 4);
                Object view = ((FlutterHostActivity) activity).engine.platformViews.create(activity, p[1],
                        Integer.parseInt(p[2]), p.length > 3 ? json(p[3]) : null);
                System.out.println("  view " + view.getClass().getSimpleName());
                break;
            }
            case "intent":
                activity.onNewIntent(intent(w[1], w.length > 2 ? line.split("\\s+", 3)[2] : null));
                break;
            case "broadcast":
                activity.sendBroadcast(intent(w[1], w.length > 2 ? line.split("\\s+", 3)[2] : null));
                break;
            case "result": {
                String[] p = line.split("\\s+", 4);
                Intent data = p.length > 3 ? intent(null, p[3]) : null;
                activity.onActivityResult(Integer.parseInt(p[1]), Integer.parseInt(p[2]), data);
                break;
            }
            case "permission": {
                // Android answers the permission request the app made, as its result
                int grant = w[2].equals("granted") ? 0 : -1;
                Intent asked;
                do {
                    asked = shadowOf(activity).getNextStartedActivity();
                } while (asked != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.getAction()));
                if (asked == null) {
                    activity.onRequestPermissionsResult(Integer.parseInt(w[1]), new String[0], new int[]{grant});
                    break;
                }
                String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                int[] results = new int[names.length];
                java.util.Arrays.fill(results, grant);
                if (grant == 0) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                }
                shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
                break;
            }
            case "file": {
                // what the Dart side saved (a download, a picture): the file and its text
                java.io.File file = new java.io.File(w[1]);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), (w.length > 2 ? line.split("\\s+", 3)[2] : "").getBytes());
                break;
            }
            case "speech":
                // what the cloud speech service sends: speech RecognizingSpeech|RecognizedSpeech|NoMatch TEXT
                com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriber.serviceFeed.add(
                        new com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionEventArgs(
                                new com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionResult(
                                        com.microsoft.cognitiveservices.speech.ResultReason.valueOf(w[1]),
                                        w.length > 2 ? line.split("\\s+", 3)[2] : "", "Guest-1")));
                break;
            case "panel":
                // what the panel reports (its stand-in's values): serialNumber, preciseModelName, ethernetMacAddress
                com.pelrotro.vsapi.PanelStandIn.class.getField(w[1]).set(null, w[2]);
                break;
            case "companion":
                // companion event JSON: the companion app sends an event; companion gone: its process dies.
                if (w[1].equals("event")) {
                    companion.sendEvent(line.split("\\s+", 3)[2]);
                } else {
                    for (ServiceConnection c : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections())) {
                        c.onServiceDisconnected(new ComponentName("com.pelrotro.classswift", CompanionAppService.class.getName()));
                    }
                }
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
                break;
            default:
                System.out.println("  unknown step");
        }
    }

    /** Runs the services the app started, as Android would. */
    private void runStartedServices() throws Exception {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!activity.getPackageName().equals(started.getComponent().getPackageName())) {
                continue;
            }
            Class<?> type = Class.forName(started.getComponent().getClassName());
            System.out.println("  service " + type.getName());
            Robolectric.buildService((Class<? extends Service>) type, started).create().startCommand(0, 1);
            idle(50);
        }
    }

    private Intent intent(String action, String extras) throws Exception {
        Intent intent = new Intent(action);
        if (extras != null) {
            JSONObject o = new JSONObject(extras);
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = o.get(key);
                if (key.equals("class")) {
                    intent.setClassName(activity, value.toString());
                } else if (key.equals("uri")) {
                    intent.setData(Uri.parse(value.toString()));
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else {
                    intent.putExtra(key, value.toString());
                }
            }
        }
        return intent;
    }

    private static Object json(String text) throws Exception {
        return plain(new JSONTokener(text).nextValue());
    }

    private static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject o = (JSONObject) value;
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(o.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray a = (JSONArray) value;
            for (int i = 0; i < a.length(); i++) {
                list.add(plain(a.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private void awaitReply(DartSide.Reply reply) {
        long end = System.currentTimeMillis() + 3000;
        while (!reply.done && System.currentTimeMillis() < end) {
            idle(10);
        }
        System.out.println("  reply: " + reply);
        if (!reply.done) {
            pending.add(reply);
        }
    }

    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // The main looper's clock moves with the real one, so delayed work runs in time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Prints what the app has sent to Dart since the last look. */
    private void showSent() {
        for (Iterator<DartSide.Reply> it = pending.iterator(); it.hasNext(); ) {
            DartSide.Reply reply = it.next();
            if (reply.done) {
                System.out.println("  later reply: " + reply);
                it.remove();
            }
        }
        List<BinaryMessenger.Sent> sent;
        synchronized (MainActivity.messenger) {
            sent = new ArrayList<>(MainActivity.messenger.sentToDart);
        }
        for (; shown < sent.size(); shown++) {
            BinaryMessenger.Sent s = sent.get(shown);
            System.out.println("  to dart " + s.channel + ": " + decode(s.message));
        }
    }

    private static String decode(ByteBuffer message) {
        if (message == null) {
            return "(end)";
        }
        try {
            MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message.duplicate());
            return call.method + "(" + DartSide.describe(call.arguments) + ")";
        } catch (RuntimeException notStandardCall) {
            try {
                MethodCall call = TextCodec.INSTANCE.decodeMethodCall(message.duplicate());
                return call.method + "(" + DartSide.describe(call.arguments) + ")";
            } catch (RuntimeException notJsonCall) {
                try {
                    return DartSide.describe(StandardMessageCodec.INSTANCE.decodeMessage(message.duplicate()));
                } catch (RuntimeException notStandard) {
                    return String.valueOf(PlainStringCodec.INSTANCE.decodeMessage(message.duplicate()));
                }
            }
        }
    }
}
