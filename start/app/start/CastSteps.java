package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriber;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionResult;
import com.pelrotro.classswift.service.CompanionAppService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import app.util2.ScreenCaptureHelper;
import channel.MethodCall;
import embedding.FlutterHostActivity;
import io.flutter.plugin.platform.PlatformView;
import messaging.StandardMethodCodec;

/**
 * The cast views, the companion app, the screen capture and the speech service in a run:
 *   view TYPE ID [JSON]               create a platform view with its creation arguments
 *   page ID                           the view's page finishes loading
 *   js ID OBJECT METHOD [JSON args]   the view's page calls a method of a Java object it was given
 *                                     (on a thread of its own); a string parameter takes a JSON
 *                                     list or object as its text
 *   answer CHANNEL METHOD JSON        the Dart side answers the app's calls of METHOD with the value
 *   companion event JSON | gone | died | hold  the companion app sends an event (to the app
 *                                     registered with it, if any); its process dies; the app's
 *                                     binding to it dies; it holds the next bind unanswered
 *   consent REQUEST                   Android's screen-capture consent: granted, with a projection
 *   screen                            the screen shows the activity's window to the running capture
 *   speech REASON [TEXT]              what the cloud speech service sends (its stand-in's feed)
 *   speech Canceled REASON [CODE [DETAILS]]  the speech service cancels the session
 * After each step: the scripts the app ran in the pages, and what the companion app received.
 */
final class CastSteps implements StartSession.Steps {
    private final Map<String, Map<String, Object>> answers = new HashMap<>();
    private int companionShown;

    @Override
    public boolean step(StartSession s, String[] w, String line) throws Exception {
        switch (w[0]) {
            case "view": {
                String[] p = line.split("\\s+", 4);
                try {
                    Object view = ((FlutterHostActivity) s.activity()).engine.platformViews.create(s.activity, p[1],
                            Integer.parseInt(p[2]), p.length > 3 ? StartSession.json(p[3]) : null);
                    System.out.println("  view " + view.getClass().getSimpleName());
                } catch (RuntimeException e) {
                    System.out.println("  view failed: " + e);
                }
                return true;
            }
            case "page": {
                WebView page = page(s, w[1]);
                shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
                return true;
            }
            case "js":
                js(page(s, w[1]), line.split("\\s+", 5));
                return true;
            case "answer": {
                String[] p = line.split("\\s+", 4);
                s.activity();
                answers.computeIfAbsent(p[1], channel -> {
                    Map<String, Object> byMethod = Collections.synchronizedMap(new HashMap<>());
                    s.dart.messenger.setDartHandler(channel, (message, reply) -> {
                        MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message.duplicate());
                        // a method with no answer is not implemented on the Dart side
                        reply.reply(byMethod.containsKey(call.method) ? StandardMethodCodec.INSTANCE.encodeSuccess(byMethod.get(call.method)) : null);
                    });
                    return byMethod;
                }).put(p[2], StartSession.json(p[3]));
                return true;
            }
            case "consent":
                // the consent screen's answer to the app's screen-capture request: granted, with the projection
                s.activity().onActivityResult(Integer.parseInt(w[1]), Activity.RESULT_OK, ShadowFrame.projection());
                return true;
            case "screen": {
                // the capture reads the screen once its reader is made (half a second after the service starts)
                ScreenCaptureHelper capture = ScreenCaptureHelper.getInstance();
                long end = System.currentTimeMillis() + 3000;
                while (capture.imageReader == null && System.currentTimeMillis() < end) {
                    StartSession.idle(10);
                }
                if (capture.imageReader == null) {
                    System.out.println("  no capture reads the screen");
                    return true;
                }
                Bitmap window = Bitmap.createBitmap(capture.width, capture.height, Bitmap.Config.ARGB_8888);
                s.activity.getWindow().getDecorView().draw(new Canvas(window));
                ByteBuffer pixels = ByteBuffer.allocate(window.getByteCount());
                window.copyPixelsToBuffer(pixels);
                ShadowFrame.show(pixels.array(), capture.width * 4);
                return true;
            }
            case "speech": {
                // what the cloud speech service sends: speech RecognizingSpeech|RecognizedSpeech|NoMatch TEXT,
                // or speech Canceled Error|EndOfStream [CODE [DETAILS]]
                String[] p = line.split("\\s+", 5);
                ConversationTranscriber.serviceFeed.add(w[1].equals("Canceled")
                        ? new ConversationTranscriptionCanceledEventArgs(CancellationReason.valueOf(p[2]), p.length > 3 ? p[3] : "", p.length > 4 ? p[4] : "")
                        : new ConversationTranscriptionEventArgs(new ConversationTranscriptionResult(
                                ResultReason.valueOf(w[1]), w.length > 2 ? line.split("\\s+", 3)[2] : "", "Guest-1")));
                return true;
            }
            case "companion":
                if (w[1].equals("event")) {
                    s.companion.sendEvent(line.split("\\s+", 3)[2]);
                } else if (w[1].equals("hold")) {
                    ShadowCompanionBind.holdNext = true;
                } else {
                    ComponentName service = new ComponentName("com.pelrotro.classswift", CompanionAppService.class.getName());
                    for (ServiceConnection c : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections())) {
                        if (w[1].equals("died")) {
                            c.onBindingDied(service);
                        } else {
                            c.onServiceDisconnected(service);
                        }
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void after(StartSession s) {
        if (s.activity != null) {
            for (Map.Entry<Integer, PlatformView> view : ((FlutterHostActivity) s.activity).engine.platformViews.views.entrySet()) {
                if (view.getValue().getView() instanceof WebView) {
                    ShadowWebView page = shadowOf((WebView) view.getValue().getView());
                    if (page.getLastEvaluatedJavascript() != null) {
                        System.out.println("  page " + view.getKey() + " runs: " + page.getLastEvaluatedJavascript());
                        ReflectionHelpers.setField(page, "lastEvaluatedJavascript", null);
                    }
                }
            }
        }
        for (; companionShown < s.companion.received.size(); companionShown++) {
            System.out.println("  companion received: " + s.companion.received.get(companionShown));
        }
    }

    private static WebView page(StartSession s, String id) {
        PlatformView view = ((FlutterHostActivity) s.activity()).engine.platformViews.views.get(Integer.parseInt(id));
        return (WebView) view.getView();
    }

    /** js ID OBJECT METHOD [JSON args]: as the page calls it, on the page's own thread. */
    private static void js(WebView page, String[] p) throws Exception {
        Object target = shadowOf(page).getJavascriptInterface(p[2]);
        JSONArray args = new JSONArray(p.length > 4 ? p[4] : "[]");
        Method method = null;
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(p[3]) && m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterCount() == args.length()) {
                method = m;
            }
        }
        if (method == null) {
            System.out.println("  no such method on " + p[2]);
            return;
        }
        Object[] values = new Object[args.length()];
        for (int i = 0; i < values.length; i++) {
            Class<?> type = method.getParameterTypes()[i];
            Object value = args.get(i);
            values[i] = type == boolean.class ? args.getBoolean(i) : type == int.class ? args.getInt(i)
                    : value == JSONObject.NULL ? null : value.toString();
        }
        Method called = method;
        String[] shown = new String[1];
        Thread thread = new Thread(() -> {
            try {
                Object returned = called.invoke(target, values);
                shown[0] = called.getReturnType() == void.class ? null : "  js returns " + returned;
            } catch (InvocationTargetException e) {
                shown[0] = "  js threw " + e.getCause();
            } catch (ReflectiveOperationException e) {
                shown[0] = "  js threw " + e;
            }
        }, "JavaBridge");
        thread.start();
        thread.join();
        if (shown[0] != null) {
            System.out.println(shown[0]);
        }
    }
}
