package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import channel.MethodCall;
import de.StandardMessageCodec;
import messaging.BinaryMessenger;
import messaging.DartSide;
import messaging.PlainStringCodec;
import messaging.StandardMethodCodec;
import messaging.TextCodec;

/**
 * Runs one script against MainActivity. Each line is one step. The steps of this class:
 *   call CHANNEL METHOD [JSON]        a method call (standard method codec)
 *   jcall CHANNEL METHOD [JSON]       a method call (JSON method codec)
 *   send CHANNEL std|string [JSON]    a message (standard or string codec)
 *   listen CHANNEL                    listen to an event channel (its events are then decoded)
 *   intent ACTION [JSON extras]       a new intent for MainActivity ("class" in the extras of a
 *                                     broadcast names its receiver; "clip": [uris] is clip data;
 *                                     android.intent.extra.STREAM is a uri, or a list of uris)
 *   broadcast ACTION [JSON extras]    a broadcast
 *   result REQUEST CODE [JSON extras] an activity result ("uri" in the extras becomes its data)
 *   file PATH [TEXT]                  a file the Dart side saved ($FILES is the app's files folder)
 *   wait MS
 * and those of the step groups (each lists its own): AndroidSteps, FileSteps, CastSteps,
 * DeviceSteps. Steps that need the activity launch it (with a plain MAIN intent) when no step has
 * launched it yet. Each reply is printed, and each message the app sends to Dart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowFrame.class, ShadowCompanionBind.class})
public class StartSession {
    /** A group of steps. */
    interface Steps {
        /** Runs the step if it is one of this group's; false if it is not. */
        boolean step(StartSession session, String[] w, String line) throws Exception;

        /** After each step: shows what Android's side did. */
        default void after(StartSession session) throws Exception {
        }

        /** After the activity is destroyed. */
        default void end(StartSession session) throws Exception {
        }
    }

    final List<Steps> groups = new ArrayList<>(List.of(new AndroidSteps(), new FileSteps(), new CastSteps(), new DeviceSteps()));
    ActivityController<MainActivity> controller;
    MainActivity activity;
    CompanionAppService companion;
    DartSide dart;
    final List<DartSide.Reply> pending = new ArrayList<>();
    final Set<String> streams = new HashSet<>();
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
        for (String line : Files.readAllLines(Paths.get(System.getProperty("start.script")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            line = line.replace("$FILES", app.getFilesDir().getPath());
            System.out.println("> " + line);
            step(line.split("\\s+", 4), line);
            if (activity != null) {
                idle(50);
                runStartedServices();
                showSent();
            }
            for (Steps group : groups) {
                group.after(this);
            }
        }
        activity();
        controller.pause().stop().destroy();
        showSent();
        for (Steps group : groups) {
            group.end(this);
        }
    }

    /** Launches MainActivity with intent, as Android starts it. */
    void launch(Intent intent) {
        shown = 0; // a new engine's messenger
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        dart = new DartSide(MainActivity.messenger);
        showSent();
    }

    /** The activity; launched with a plain MAIN intent if no step has launched it yet. */
    MainActivity activity() {
        if (activity == null) {
            launch(new Intent(Intent.ACTION_MAIN));
        }
        return activity;
    }

    private void step(String[] w, String line) throws Exception {
        switch (w[0]) {
            case "call":
            case "jcall": {
                activity();
                String[] p = line.split("\\s+", 4);
                DartSide.Reply reply = dart.invoke(p[1], w[0].equals("call") ? StandardMethodCodec.INSTANCE : TextCodec.INSTANCE,
                        p[2], p.length > 3 ? json(p[3]) : null);
                awaitReply(reply);
                break;
            }
            case "send": {
                activity();
                String[] p = line.split("\\s+", 4);
                DartSide.Reply reply = dart.send(p[1], p[2].equals("string") ? PlainStringCodec.INSTANCE : StandardMessageCodec.INSTANCE,
                        p.length > 3 ? (p[2].equals("string") ? p[3] : json(p[3])) : null);
                awaitReply(reply);
                break;
            }
            case "listen":
                activity();
                streams.add(w[1]);
                awaitReply(dart.invoke(w[1], "listen", null));
                break;
            case "intent":
                activity().onNewIntent(intent(w[1], w.length > 2 ? line.split("\\s+", 3)[2] : null));
                break;
            case "broadcast":
                activity().sendBroadcast(intent(w[1], w.length > 2 ? line.split("\\s+", 3)[2] : null));
                break;
            case "result": {
                String[] p = line.split("\\s+", 4);
                Intent data = p.length > 3 ? intent(null, p[3]) : null;
                activity().onActivityResult(Integer.parseInt(p[1]), Integer.parseInt(p[2]), data);
                break;
            }
            case "file": {
                // what the Dart side saved (a download, a picture): the file and its text
                java.io.File file = new java.io.File(w[1]);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), (w.length > 2 ? line.split("\\s+", 3)[2] : "").getBytes());
                break;
            }
            case "wait":
                activity();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
                break;
            default:
                for (Steps group : groups) {
                    if (group.step(this, w, line)) {
                        return;
                    }
                }
                System.out.println("  unknown step");
        }
    }

    /** Runs the services the app started, as Android would. */
    void runStartedServices() throws Exception {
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

    Intent intent(String action, String extras) throws Exception {
        Intent intent = new Intent(action);
        if (extras != null) {
            JSONObject o = new JSONObject(extras);
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = o.get(key);
                if (key.equals("class")) {
                    intent.setClassName(RuntimeEnvironment.getApplication(), value.toString());
                } else if (key.equals("uri")) {
                    intent.setData(Uri.parse(value.toString()));
                } else if (key.equals("clip")) {
                    // clip data of the uris listed
                    JSONArray uris = (JSONArray) value;
                    ClipData clip = ClipData.newRawUri(null, Uri.parse(uris.getString(0)));
                    for (int i = 1; i < uris.length(); i++) {
                        clip.addItem(new ClipData.Item(Uri.parse(uris.getString(i))));
                    }
                    intent.setClipData(clip);
                } else if (key.equals(Intent.EXTRA_STREAM) && value instanceof JSONArray) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < ((JSONArray) value).length(); i++) {
                        uris.add(Uri.parse(((JSONArray) value).getString(i)));
                    }
                    intent.putParcelableArrayListExtra(key, uris);
                } else if (key.equals(Intent.EXTRA_STREAM)) {
                    intent.putExtra(key, Uri.parse(value.toString()));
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

    static Object json(String text) throws Exception {
        return plain(new JSONTokener(text).nextValue());
    }

    static Object plain(Object value) throws Exception {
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

    void awaitReply(DartSide.Reply reply) {
        long end = System.currentTimeMillis() + 3000;
        while (!reply.done && System.currentTimeMillis() < end) {
            idle(10);
        }
        System.out.println("  reply: " + reply);
        if (!reply.done) {
            pending.add(reply);
        }
    }

    static void idle(long ms) {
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
    void showSent() {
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
            System.out.println("  to dart " + s.channel + ": " + decode(s.channel, s.message));
        }
    }

    private String decode(String channel, ByteBuffer message) {
        if (message == null) {
            return "(end)";
        }
        if (streams.contains(channel)) {
            // an event of a stream: a success or error envelope
            try {
                return DartSide.describe(StandardMethodCodec.INSTANCE.decodeEnvelope(message.duplicate()));
            } catch (messaging.MethodCodec.Failure e) {
                return "error " + e.code + ": " + e.getMessage();
            }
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
