/*
 * Covers the remaining MainActivity channels by calling them as Dart would and reading what the
 * app sends back. The account tests combine AccountManager contents with the getToken flag
 * isA31SupportedFirmware, which may start a chooser with request code 109117. Key and touch tests
 * dispatch built events and count the calls or event envelopes they cause. The crash test replaces
 * the reporter's onward handler, and the boot test broadcasts BOOT_COMPLETED with and without the
 * start-at-boot preference. methods and events read everything recorded on the shared messenger so
 * far, so their results include every earlier call in the same test.
 */
package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowInputEvent;

import channel.MethodCall;
import messaging.DartSide;
import messaging.StandardMethodCodec;
import support.AppTest;
import support.EngineTestBase;

/** The device and system jobs through MainActivity: accounts, function keys, free-form and finch, event streams, crash reports, boot. */
public class SystemJobsTest extends AppTest {
    private static final String ACCOUNTS = "com.pelrotro.droid.whiteboard/ifp_account_manager";
    private static final String TYPE = "com.pelrotro.myviewboard";
    private static final String KEYS = "com.pelrotro.droid/functionKey";
    private static final String MOTION = "mvb/motion_event_stream";

    /**
     * Uses invoke without waiting, so a chooser started by the request can be answered before the
     * reply is awaited.
     */
    private DartSide.Reply getToken(Boolean a31) {
        Map<String, Object> args = new HashMap<>();
        args.put("isA31SupportedFirmware", a31);
        return dart.invoke(ACCOUNTS, "getToken", args);
    }

    private List<String> methods(String channel) {
        List<String> methods = new ArrayList<>();
        for (MethodCall call : dart.callsTo(channel)) {
            methods.add(call.method);
        }
        return methods;
    }

    /** The events the app sent on an event channel, each a success envelope. */
    private List<Object> events(String channel) {
        List<Object> events = new ArrayList<>();
        // Reads every message the app sent to Dart, keeps those on the channel and decodes each as
        // a success envelope.
        for (messaging.BinaryMessenger.Sent sent : MainActivity.messenger.sentToDart) {
            if (sent.channel.equals(channel)) {
                // duplicate() gives the decoder its own buffer position, so the recorded message
                // can be decoded again by a later read.
                events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(sent.message.duplicate()));
            }
        }
        return events;
    }

    @Test
    public void accountTokenFromTheAccountOrTheChooserAndListenerEvents() {
        launch();
        AccountManager accounts = AccountManager.get(activity);
        // Registering the listener answers an empty string; adding an account afterwards gives two
        // calls, sign-out before updated.
        assertEquals("", call(ACCOUNTS, "addUpdatedListener", null).result);
        Account account = new Account("user", TYPE);
        shadowOf(accounts).addAccount(account);
        assertEquals(List.of("onIfpAccountSignOut", "onIfpAccountUpdated"), methods(ACCOUNTS));

        // With an account but no stored token, getToken with the flag false fails with "account
        // token not found".
        assertEquals("account token not found", EngineTestBase.await(getToken(false)).errorMessage);
        accounts.setAuthToken(account, TYPE, "token-1");
        // After setAuthToken the reply is a map holding the token and the account type.
        Map token = (Map) EngineTestBase.await(getToken(false)).result;
        assertEquals("token-1", token.get("token"));
        assertEquals(TYPE, token.get("accountType"));
        Map<String, Object> invalidate = new HashMap<>();
        invalidate.put("token", "token-1");
        // invalidateToken with that token clears it from the account manager, so peekAuthToken
        // gives null.
        assertEquals("", call(ACCOUNTS, "invalidateToken", invalidate).result);
        assertNull(accounts.peekAuthToken(account, TYPE));
        // Null arguments fail with error code "error".
        assertEquals("error", call(ACCOUNTS, "getToken", null).errorCode);
    }

    @Test
    public void withoutAccountsTheChooserAnswersGetToken() {
        launch();
        // With no accounts and the flag false, the call fails at once with "No account"; with the
        // flag true the chooser starts instead.
        assertEquals("No account", call(ACCOUNTS, "getToken", Map.of("isA31SupportedFirmware", false)).errorMessage);
        DartSide.Reply chosen = getToken(true);
        assertEquals(109117, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // While a chooser result is pending, a second request is refused with this message rather
        // than replacing the first.
        assertEquals("Set pending result error: occupied.", call(ACCOUNTS, "getToken", Map.of("isA31SupportedFirmware", true)).errorMessage);
        // The chooser's result intent carries the token in its authtoken extra.
        activity.onActivityResult(109117, Activity.RESULT_OK, new Intent().putExtra("authtoken", "token-2"));
        assertEquals("token-2", ((Map) EngineTestBase.await(chosen).result).get("token"));

        DartSide.Reply refused = getToken(true);
        // A cancelled chooser answers "account token not found" and clears the pending result, so
        // a later request can start.
        activity.onActivityResult(109117, Activity.RESULT_CANCELED, null);
        assertEquals("account token not found", EngineTestBase.await(refused).errorMessage);
        assertNull(activity.pendingAccountResult);
    }

    @Test
    public void functionKeyAndTheKeyEventsSentOut() {
        launch();
        // A reply's toString reads "success null" for a successful null result.
        assertEquals("success null", call(KEYS, "forceTriggerKeyboardKeyEvent", null).toString());
        assertTrue(call(KEYS, "other", null).notImplemented);

        // Two DPAD_DOWN presses from VB-PEN-010 5 ms apart and one from a keyboard give a single
        // onFunctionKeyClicked call in all. The first press returns true, meaning it is consumed.
        assertTrue(activity.dispatchKeyEvent(dpadDown(1000, "VB-PEN-010")));
        activity.dispatchKeyEvent(dpadDown(1005, "VB-PEN-010"));
        activity.dispatchKeyEvent(dpadDown(1500, "keyboard"));
        // Two mouse BACK presses 150 ms apart are both consumed and give one right_clicked call,
        // while a mouse A key is not consumed.
        assertTrue(activity.dispatchKeyEvent(mouse(2000, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.dispatchKeyEvent(mouse(2150, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.dispatchKeyEvent(mouse(3000, KeyEvent.KEYCODE_A)));
        // A Ctrl down with META_CTRL_ON, then a Ctrl up, give onCtrlUpdated true and then false.
        activity.dispatchKeyEvent(new KeyEvent(0, 4000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CTRL_LEFT, 0,
                KeyEvent.META_CTRL_ON));
        activity.dispatchKeyEvent(new KeyEvent(0, 4100, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CTRL_LEFT, 0));

        List<MethodCall> keys = dart.callsTo(KEYS);
        // Three calls in all: one function key and two Ctrl updates.
        assertEquals(3, keys.size());
        assertEquals("onFunctionKeyClicked", keys.get(0).method);
        assertEquals("KEYCODE_DPAD_DOWN_PELROTRO_DEFINED", keys.get(0).arguments);
        assertEquals("onCtrlUpdated", keys.get(1).method);
        assertEquals(true, keys.get(1).arguments);
        assertEquals(false, keys.get(2).arguments);
        assertEquals(List.of("right_clicked"), methods("com.pelrotro.droid.whiteboard/mouse_right_click"));
    }

    private static KeyEvent dpadDown(long time, String device) {
        KeyEvent event = new KeyEvent(0, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 0);
        ((ShadowInputEvent) Shadow.extract(event)).setDevice(ShadowInputDevice.makeInputDeviceNamed(device));
        return event;
    }

    private static KeyEvent mouse(long time, int keyCode) {
        KeyEvent event = new KeyEvent(0, time, KeyEvent.ACTION_DOWN, keyCode, 0);
        // The mouse source is what separates these BACK and A presses from keyboard ones.
        event.setSource(InputDevice.SOURCE_MOUSE);
        return event;
    }

    @Test
    public void freeformFinchAndTheCommandStreams() {
        launch();
        // freeform_mode answers a config map with both flags false and leaves requestFullscreen
        // unimplemented; finch_command is the reverse.
        Map config = (Map) call("com.pelrotro.droid.whiteboard/freeform_mode", "getLiteModeLaunchConfig", null).result;
        assertEquals(false, config.get("isFeatureEnabled"));
        assertEquals(false, config.get("isInFreeFormMode"));
        assertTrue(call("com.pelrotro.droid.whiteboard/freeform_mode", "requestFullscreen", null).notImplemented);
        assertEquals("success null", call("com.pelrotro.droid.whiteboard/finch_command", "requestFullscreen", null).toString());
        assertTrue(call("com.pelrotro.droid.whiteboard/finch_command", "getLiteModeLaunchConfig", null).notImplemented);
        // Both stream channels accept listen and cancel, and send no event in between.
        for (String stream : new String[]{"com.pelrotro.droid.whiteboard/freeform_mode_events",
                "com.pelrotro.droid.whiteboard/external_command_events"}) {
            assertEquals("success null", call(stream, "listen", null).toString());
            assertEquals("success null", call(stream, "cancel", null).toString());
            assertTrue(events(stream).isEmpty());
        }
    }

    @Test
    public void motionRecordsWhileListening() {
        launch();
        // Motion is sent only between listen and cancel, so the MOVE after cancel adds nothing and
        // two envelopes arrive.
        call(MOTION, "listen", null);
        activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE));
        // Pointer index 1 is packed above ACTION_POINTER_INDEX_SHIFT; the app reports it as
        // POINTER_DOWN for pointer id 1.
        activity.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)));
        call(MOTION, "cancel", null);
        activity.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE));

        List<Object> events = events(MOTION);
        assertEquals(2, events.size());
        List<Map> move = (List<Map>) events.get(0);
        // A MOVE reports every pointer: the second map has id 1 at (30, 40), from 10+20*1 and
        // 20+20*1.
        assertEquals(2, move.size());
        assertEquals(1, move.get(1).get("pointerId"));
        assertEquals(MotionEvent.ACTION_MOVE, move.get(1).get("action"));
        assertEquals(30.0, move.get(1).get("x"));
        assertEquals(40.0, move.get(1).get("y"));
        List<Map> down = (List<Map>) events.get(1);
        // A POINTER_DOWN reports only the pointer at the packed index, with the index bits removed
        // from its action.
        assertEquals(1, down.size());
        assertEquals(1, down.get(0).get("pointerId"));
        assertEquals(MotionEvent.ACTION_POINTER_DOWN, down.get(0).get("action"));
    }

    private static MotionEvent touch(int action) {
        // Builds two finger pointers with ids 0 and 1 at (10, 20) and (30, 40). The event time is
        // 5 ms, with unit precision and no meta state.
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            pointers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10 + 20 * i;
            coords[i].y = 20 + 20 * i;
        }
        return MotionEvent.obtain(0, 5, action, 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void crashReportNamedByTheMessageThenHandedOn() {
        launch();
        CrashReporter reporter = (CrashReporter) Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // Replacing defaultHandler records what the reporter hands on instead of passing it to the
        // real handler.
        reporter.defaultHandler = (thread, e) -> handedOn.add(e);
        // "a/b" plus 40 words becomes a report named "a_b" plus the first 25 words, 128 characters
        // in all, with the slash turned into an underscore.
        String words = "word ".repeat(40).trim();
        reporter.uncaughtException(Thread.currentThread(),
                new RuntimeException("a/b " + words, new IllegalStateException("the cause")));
        // An exception without a message sends no report but is still handed on, giving two handed
        // on and one report.
        reporter.uncaughtException(Thread.currentThread(), new RuntimeException());

        List<MethodCall> reports = dart.callsTo("com.pelrotro.droid.whiteboard/native_exception");
        assertEquals(1, reports.size());
        assertEquals("a_b " + "word ".repeat(25).trim(), reports.get(0).method);
        String text = (String) reports.get(0).arguments;
        assertTrue(text.startsWith("java.lang.RuntimeException: a/b word"));
        // The report text has headed sections for the tab-indented stack frames and for the cause.
        assertTrue(text.contains("--------- Stack trace ---------\n\n\tcom.pelrotro.droid.SystemJobsTest"));
        assertTrue(text.contains("--------- Cause ---------\n\njava.lang.IllegalStateException: the cause"));
        assertEquals(2, handedOn.size());
    }

    @Test
    public void bootStartsTheAppOnlyWhenThePreferenceIsSet() {
        Context app = RuntimeEnvironment.getApplication();
        // Without the preference, BOOT_COMPLETED starts nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The key carries the flutter. prefix in the FlutterSharedPreferences file; commit writes
        // it synchronously, so the next broadcast sees it.
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putBoolean("flutter.app_startAppAtBootUp", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // A start from a receiver has no calling task, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
