/*
 * Drives MainActivity's cast features through its Flutter channels and checks both directions:
 * calls that Dart receives, recorded by dart, and answers to calls made with call. Each test
 * clears the screencast helper singleton, launches the activity, and keeps the helper's shell
 * manager so it can read cast state directly. The cast-out test follows one fixed order: join,
 * play, the capture activity result, the started service, the status event, and finally the
 * projection-stop broadcast that tears it all down. Timed behaviour is checked by idling the main
 * looper for set durations.
 */
package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import channel.MethodCall;
import messaging.StandardMethodCodec;
import screencast.CastRequest;
import screencast.P2pClientHelper;
import screencast.P2pClientShellManager;
import support.AppTest;

/** The cast jobs through MainActivity: the two cast views, cast-out from play to publish and teardown, cast_status. */
public class CastJobsTest extends AppTest {
    private static final String STATUS = "com.pelrotro.droid/cast_status";
    private static final String LIST = "com.pelrotro.droid/cast_list_event_1";
    private P2pClientShellManager manager;

    @Before
    public void start() {
        // Clearing the singleton before launch makes getInstance below return the helper that the
        // newly launched activity works with.
        P2pClientHelper.instance = null;
        wk.c_2.a = false;
        launch();
        manager = P2pClientHelper.getInstance().shellManager;
    }

    /**
     * Creates a platform view of the given type and id through the engine's registry. The creation
     * arguments are the URL, instance id, session and device model that both cast views read, and
     * later assertions compare against these values.
     */
    private Object view(String type, int id) {
        Map<String, Object> args = new HashMap<>();
        args.put("url", "https://cast.example/page");
        args.put("instanceId", "i1");
        args.put("session", "s1");
        args.put("deviceModel", "IFP");
        return activity.engine.platformViews.create(activity, type, id, args);
    }

    private CastWebView listView() {
        return (CastWebView) view("plugins.flutter.io/cast_list_view", 1);
    }

    /**
     * Passes a one-entry JSON list to the page's ExternalInterface bridge, as the web page would.
     * It then idles so that posted main-thread handling runs before any assertion. Every entry is
     * an outbound request for peer p1 with client id c1.
     */
    private void castOutList(CastWebView view, String action, String status) {
        String list = "[{\"action\":\"" + action + "\",\"status\":\"" + status
                + "\",\"direction\":\"out\",\"setAllowedPeer\":\"p1\",\"setClientId\":\"c1\"}]";
        ((CastListJsBridge) shadowOf(view.view).getJavascriptInterface("ExternalInterface")).castOutList(list);
        idle();
    }

    /**
     * Returns the method names of all calls Dart received on the channel, in arrival order, so a
     * test can compare whole sequences.
     */
    private List<Object> methods(String channel) {
        List<Object> methods = new ArrayList<>();
        for (MethodCall call : dart.callsTo(channel)) {
            methods.add(call.method);
        }
        return methods;
    }

    @Test
    public void castInViewSendsTheSessionOnItsChannelAndViewChannelsAnswerNothing() {
        WebPlatformView view = (WebPlatformView) view("plugins.flutter.io/cast_in_view", 2);
        WebView page = view.webView;
        ShadowWebView shadow = shadowOf(page);
        assertEquals("https://cast.example/page", shadow.getLastLoadedUrl());
        // Finishing the load and then idling one second lets the delayed script run. The last
        // script is exactly setSession with the session argument.
        shadow.getWebViewClient().onPageFinished(page, "https://cast.example/page");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("setSession(\"s1\");", shadow.getLastEvaluatedJavascript());
        List<MethodCall> calls = dart.callsTo("com.pelrotro.droid/cast_in_event_2");
        assertEquals("processCastStatusMqtt", calls.get(0).method);
        assertEquals(true, calls.get(0).arguments);
        // The per-view channel name ends in the view id, here 2. Neither that channel nor the list
        // channel handles reload.
        assertTrue(call("com.pelrotro.droid/cast_in_event_2", "reload", null).notImplemented);
        listView();
        assertTrue(call(LIST, "reload", null).notImplemented);

        // A page that finishes after the view is gone sends nothing.
        activity.engine.platformViews.dispose(2);
        // The view is already disposed here, so the count stays at one and this late
        // onPageFinished adds no call.
        shadow.getWebViewClient().onPageFinished(page, "https://cast.example/page");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, dart.callsTo("com.pelrotro.droid/cast_in_event_2").size());
    }

    @Test
    public void playResultStartsTheServiceThatPublishesAndProjectionStopEndsIt() throws InterruptedException {
        CastWebView view = listView();
        // Dart answers only getIceServersConfig, with a one-server ICE list. Any other call on the
        // list channel gets null.
        dart.answer(LIST, StandardMethodCodec.INSTANCE, call -> "getIceServersConfig".equals(call.method)
                ? "{\"list\":[{\"url\":\"turn:turn.example\"}]}" : null);
        castOutList(view, "join", "open");
        castOutList(view, "play", "play");
        // play asks for screen capture with request code 54723. Feeding RESULT_OK back with that
        // code is what starts the service.
        assertEquals(54723, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(54723, Activity.RESULT_OK, new Intent());
        // The pending client id is null once the capture result has been handled.
        assertNull(activity.castClientId);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent started = app.getNextStartedService();
        assertEquals(P2pClientShellManager.CastOutService.class.getName(), started.getComponent().getClassName());
        // Robolectric records a started service but does not run it, so the test builds the
        // service from the recorded intent and calls startCommand itself.
        Robolectric.buildService(P2pClientShellManager.CastOutService.class, started).create().startCommand(0, 1);
        // Publishing finishes off the main thread, so this loop polls up to 500 times, 10 ms apart
        // (about five seconds). It idles the looper on each pass until a status call arrives.
        for (int i = 0; i < 500 && methods(STATUS).isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(Arrays.asList("onCastOutScreenSuccess"), methods(STATUS));
        assertEquals("p1", manager.castOutStream.peerId);
        assertEquals("true", call(STATUS, "isCastOut", null).result);

        // Holds the publication now, so its ended flag can still be checked after the manager
        // drops its reference.
        xk.j_2 publication = manager.castOutStream;
        // The projection-stop broadcast ends the publication and clears the capturer and session
        // handle. It also sends cancelCastOut to the page, tells Dart, and makes isCastOut answer
        // "false". The 800 ms idle covers delayed steps.
        activity.sendBroadcast(new Intent("com.pelrotro.droid.MediaProjectiOnStop"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(publication.ended);
        assertNull(manager.capturer);
        assertNull(manager.sessionHandle);
        assertEquals("cancelCastOut();", shadowOf(view.view).getLastEvaluatedJavascript());
        assertTrue(methods(LIST).contains("cancelCastOutWhenMediaProjectionOnStop"));
        assertEquals("false", call(STATUS, "isCastOut", null).result);
    }

    @Test
    public void refusedOrEmptyCaptureStartsNothingAndDestroyDisposesCastOut() {
        CastWebView view = listView();
        // A refused capture makes the page cancel. RESULT_OK with a null intent starts no service.
        activity.onActivityResult(54723, Activity.RESULT_CANCELED, null);
        assertEquals("cancelCastOut();", shadowOf(view.view).getLastEvaluatedJavascript());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        activity.onActivityResult(54723, Activity.RESULT_OK, null);
        assertNull(app.getNextStartedService());

        // Destroying the activity empties castSources, drops the manager's activity and stops the
        // cast-out service.
        manager.castSources.put("p1", new CastRequest());
        controller.pause().stop().destroy();
        assertTrue(manager.castSources.isEmpty());
        assertNull(manager.activity);
        assertEquals(P2pClientShellManager.CastOutService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void castStatusAnswersEachMethod() {
        // isCastOut answers "false" here and also clears the held session handle, as the next
        // assertion shows.
        manager.sessionHandle = new rtc.RtcStreamHolder(2);
        assertEquals("false", call(STATUS, "isCastOut", null).result);
        assertNull(manager.sessionHandle);
        manager.castSources.put("p1", new CastRequest());
        manager.castOutActive = true;
        // disposeCastOutStream answers an empty string, empties castSources and clears
        // castOutActive.
        assertEquals("", call(STATUS, "disposeCastOutStream", null).result);
        assertTrue(manager.castSources.isEmpty());
        assertFalse(manager.castOutActive);

        assertEquals("false", call(STATUS, "isChromeBook", null).result);
        assertEquals("false", call(STATUS, "isSupportCasting", null).result);
        // Both flags answer "true" only after the ARC system feature is set and a WebView package
        // with version code 362612100 is installed.
        shadowOf(activity.getPackageManager()).setSystemFeature("org.chromium.arc", true);
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.setLongVersionCode(362612100L);
        shadowOf(activity.getPackageManager()).installPackage(webView);
        assertEquals("true", call(STATUS, "isChromeBook", null).result);
        assertEquals("true", call(STATUS, "isSupportCasting", null).result);
    }
}
