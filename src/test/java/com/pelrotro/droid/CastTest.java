/*
 * Tests the cast list platform view on its own: the URL it loads for a given device model and
 * environment, the scripts and JavaScript objects it exposes, and how castOutList batches change
 * the screencast shell manager. Each test builds MainActivity with Robolectric and wraps the
 * activity's static messenger in a DartSide, which records Dart-bound calls and can answer them.
 * Each batch is a JSON list of outbound entries with client id c1, fed through the page's
 * ExternalInterface bridge. An idle of the main looper follows each batch, because handling is
 * posted and assertions would otherwise run first.
 */
package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import channel.MethodCall;
import de.StandardMessageCodec;
import messaging.DartSide;
import messaging.StandardMethodCodec;
import screencast.CastRequest;
import screencast.P2pClientHelper;
import screencast.P2pClientShellManager;

/**
 * The cast list view and cast-out: the view's URL and page objects, castOutList and the cast requests
 * (join, play, stop). The service, cast_status and the teardown are in CastJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private static final String LIST = "com.pelrotro.droid/cast_list_event_1";
    /**
     * An ICE reply with one TURN server and a user name. The join test reads the server URL back
     * from the peer's configuration.
     */
    private static final String ICE = "{\"list\":[{\"url\":\"turn:turn.example\",\"username\":\"u\"}]}";
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void launch() {
        // Static state is reset before the build, so each test starts without a helper kept from
        // an earlier test.
        P2pClientHelper.instance = null;
        wk.c_2.a = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartSide(MainActivity.messenger);
    }

    /**
     * The device model is the only argument that varies. The loaded URL's query depends on it and
     * on the environment; for example, "VBS100" with no WebView package installed gives
     * "?host=mvba&in=off".
     */
    private CastWebView listView(String deviceModel) {
        Map<String, Object> args = new HashMap<>();
        args.put("url", "https://cast.example/list");
        args.put("instanceId", "i1");
        args.put("session", "s1");
        args.put("deviceModel", deviceModel);
        return (CastWebView) activity.engine.platformViews.create(activity, "plugins.flutter.io/cast_list_view", 1, args);
    }

    /**
     * Builds one outbound request entry. Status is passed separately from action because the stop
     * tests use a mismatched pair.
     */
    private static String request(String action, String status, String peer) {
        return "{\"action\":\"" + action + "\",\"status\":\"" + status + "\",\"direction\":\"out\",\"setAllowedPeer\":\""
                + peer + "\",\"setClientId\":\"c1\"}";
    }

    private void castOutList(CastWebView view, String list) {
        ((CastListJsBridge) shadowOf(view.view).getJavascriptInterface("ExternalInterface")).castOutList(list);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> methods(String channel) {
        List<String> methods = new ArrayList<>();
        for (MethodCall call : dart.callsTo(channel)) {
            methods.add(call.method);
        }
        return methods;
    }

    @Test
    public void listViewUrlFollowsWebViewAndArcAndPageTalksToFlutter() {
        CastWebView view = listView("VBS100");
        ShadowWebView page = shadowOf(view.view);
        assertEquals("https://cast.example/list?host=mvba&in=off", page.getLastLoadedUrl());
        // Layer type 2 is View.LAYER_TYPE_HARDWARE. The view also registers itself as the
        // activity's castWebView.
        assertEquals(2, view.view.getLayerType());
        assertSame(view, activity.castWebView);
        page.getWebViewClient().onPageFinished(view.view, "https://cast.example/list");
        // On page finish, init with the instance id and setSession run together as one script.
        assertEquals("init(\"i1\");setSession(\"s1\");", page.getLastEvaluatedJavascript());
        CastJsInterface callbacks = (CastJsInterface) page.getJavascriptInterface("callbackObj");
        assertEquals("i1", callbacks.getInstanceId());
        // The fourth argument picks the direction: true sends castInRequest, false sends
        // castOutRequest. That is why call index 2 (after onPageFinished and castInRequest)
        // carries "bob".
        callbacks.castRequest(true, "ann", "", true);
        callbacks.castRequest(true, "bob", "", false);
        callbacks.castInPlay();
        callbacks.castInStop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onPageFinished", "castInRequest", "castOutRequest", "castInPlay", "castInStop"), methods(LIST));
        assertEquals("bob", dart.callsTo(LIST).get(2).arguments);

        // With the WebView package at version code 362612100 installed, an "IFP" model gets a bare
        // "?host=mvba". Adding the ARC device-management feature then appends "&out=off".
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.setLongVersionCode(362612100L);
        shadowOf(activity.getPackageManager()).installPackage(webView);
        assertEquals("https://cast.example/list?host=mvba", shadowOf(listView("IFP").view).getLastLoadedUrl());
        shadowOf(activity.getPackageManager()).setSystemFeature("org.chromium.arc.device_management", true);
        assertEquals("https://cast.example/list?host=mvba&out=off", shadowOf(listView("IFP").view).getLastLoadedUrl());

        // The view leaving the tree destroys its web view
        WebView web = listView("IFP").view;
        // Disposing id 1 destroys the web view of the view most recently created under that id.
        activity.engine.platformViews.dispose(1);
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void castOutListWithoutWebRtcWarnsOncePer1600ms() {
        // With this feature set, castOutList reports webrtcUnsupported instead of joining.
        shadowOf(activity.getPackageManager()).setSystemFeature("org.chromium.arc.device_management", true);
        CastWebView view = listView("IFP");
        // Two batches sent back to back produce one warning. After a 1600 ms idle, only one more
        // warning comes from the next two batches.
        castOutList(view, "[" + request("join", "open", "p1") + "]");
        castOutList(view, "[" + request("join", "open", "p1") + "]");
        assertEquals(Arrays.asList("webrtcUnsupported"), methods(LIST));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        castOutList(view, "[]");
        castOutList(view, "[" + request("join", "open", "p1") + "]");
        assertEquals(Arrays.asList("webrtcUnsupported", "webrtcUnsupported"), methods(LIST));
    }

    @Test
    public void iceReplyJoinsThenPlayAsksForCaptureAndStopUnpublishes() {
        CastWebView view = listView("IFP");
        P2pClientShellManager manager = P2pClientHelper.getInstance().shellManager;
        dart.answer(LIST, StandardMethodCodec.INSTANCE, call -> "getIceServersConfig".equals(call.method) ? ICE : null);
        // After the join, connectionStatus is 3 and the stream id comes from setClientId. The TURN
        // URL lands first in the peer's first ICE server, and the request is saved under p1.
        castOutList(view, "[" + request("join", "open", "p1") + "]");
        assertEquals(3, manager.castSource.peer.connectionStatus);
        assertEquals("c1", manager.castSource.streamId);
        assertEquals("turn:turn.example", manager.castSource.peer.config.a.iceServers.get(0).urls.get(0));
        assertTrue(manager.castSources.containsKey("p1"));

        // play requests capture with code 54723 and stores the client and allowed ids on the
        // activity. It also sends onPlayed with [client, peer] on the pigeon channel and sets
        // castOutActive.
        castOutList(view, "[" + request("play", "play", "p1") + "]");
        assertEquals(54723, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals("c1", activity.castClientId);
        assertEquals("p1", activity.castAllowedId);
        assertEquals(Arrays.asList(Arrays.asList("c1", "p1")),
                dart.messagesTo("dev.flutter.pigeon.droid.CastOutListenerPlugin.onPlayed", StandardMessageCodec.INSTANCE));
        assertTrue(manager.castOutActive);

        // A publication is set by hand so that stop has a stream to end. Afterwards the saved
        // request's action is 3.
        xk.j_2 publication = new xk.j_2(manager.castSource.peer, "p1", null);
        manager.castOutStream = publication;
        castOutList(view, "[" + request("stop", "stop", "p1") + "]");
        assertTrue(publication.ended);
        assertEquals(3, ((CastRequest) manager.castSources.get("p1")).action);
        assertFalse(manager.castOutActive);
        // A stop that matches the saved request only in its action still unpublishes
        manager.castOutStream = publication = new xk.j_2(manager.castSource.peer, "p1", null);
        castOutList(view, "[" + request("stop", "play", "p1") + "]");
        assertTrue(publication.ended);

        // A peer missing from the list is stopped.
        castOutList(view, "[" + request("play", "play", "p1") + "]");
        // After p1 plays, a batch that lists only p2 ends p1's stream.
        manager.castOutStream = publication = new xk.j_2(manager.castSource.peer, "p1", null);
        castOutList(view, "[" + request("join", "open", "p2") + "]");
        assertTrue(publication.ended);
        // ... once: the stream that a later peer watches stays open through the next batches.
        castOutList(view, "[" + request("play", "play", "p2") + "]");
        manager.castOutStream = publication = new xk.j_2(manager.castSource.peer, "p2", null);
        castOutList(view, "[" + request("play", "play", "p2") + "]");
        assertFalse(publication.ended);

        // An empty batch clears every saved request and the current cast source.
        castOutList(view, "[]");
        assertTrue(manager.castSources.isEmpty());
        assertNull(manager.castSource);
    }
}
