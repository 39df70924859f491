package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowInputEvent;

import channel.MethodCall;
import de.StandardMessageCodec;
import messaging.BinaryMessenger;
import messaging.DartSide;
import messaging.StandardMethodCodec;
import support.EngineTestBase;

/** The rules under the device and system channels, key events, touches and crash reports. */
@RunWith(RobolectricTestRunner.class)
public class SystemChannelsTest {
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void launch() {
        // The host's part: an activity context with a display, as monitor_edid's second source reads it.
        System.setProperty("robolectric.createActivityContexts", "true");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartSide(MainActivity.messenger);
    }

    @After
    public void end() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void edidCodeOfAnAcceptedManufacturer() {
        byte[] edid = {0, -1, -1, -1, -1, -1, -1, 0, 0x04, 0x43, 0x34, 0x12};
        Settings.Global.putString(activity.getContentResolver(), "screen_edid_code",
                new String(edid, StandardCharsets.ISO_8859_1));
        String channel = "com.pelrotro.droid/monitor_edid";
        assertEquals("1234", dart.send(channel, StandardMessageCodec.INSTANCE, Arrays.asList("0443")).result);
        DartSide.Reply other = dart.send(channel, StandardMessageCodec.INSTANCE, Arrays.asList("1111"));
        assertTrue(other.done);
        assertNull(other.result);
    }

    @Test
    public void preferenceOfEachType() {
        activity.getSharedPreferences("prefs", 0).edit().putBoolean("b", true).putInt("i", 7).commit();
        assertEquals(true, preference("BOOLEAN", "b").result);
        assertNull(preference("STRING", "s").result);
        assertEquals(7, preference("INT", "i").result);
        assertFalse(preference("LONG", "i").done);
    }

    private DartSide.Reply preference(String type, String key) {
        Map<String, Object> args = new HashMap<>();
        args.put("type", type);
        args.put("key", key);
        args.put("file", "prefs");
        return dart.invoke("com.pelrotro.droid.whiteboard/app_update", "getPreference", args);
    }

    @Test
    public void crashReportNamedByTheMessage() {
        CrashReporter reporter = new CrashReporter();
        reporter.activity = activity;
        List<Throwable> handedOn = new ArrayList<>();
        reporter.defaultHandler = (thread, e) -> handedOn.add(e);
        String words = "word ".repeat(40).trim();
        reporter.uncaughtException(Thread.currentThread(),
                new RuntimeException("a/b " + words, new IllegalStateException("the cause")));
        reporter.uncaughtException(Thread.currentThread(), new RuntimeException());

        List<MethodCall> reports = dart.callsTo("com.pelrotro.droid.whiteboard/native_exception");
        assertEquals(1, reports.size());
        assertEquals("a_b " + "word ".repeat(25).trim(), reports.get(0).method);
        String text = (String) reports.get(0).arguments;
        assertTrue(text.startsWith("java.lang.RuntimeException: a/b word"));
        assertTrue(text.contains("--------- Stack trace ---------\n\n\tcom.pelrotro.droid.SystemChannelsTest"));
        assertTrue(text.contains("--------- Cause ---------\n\njava.lang.IllegalStateException: the cause"));
        assertEquals(2, handedOn.size());
    }

    @Test
    public void keyEvents() {
        KeyEvent pen = new KeyEvent(0, 1000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 0);
        ((ShadowInputEvent) Shadow.extract(pen)).setDevice(ShadowInputDevice.makeInputDeviceNamed("VB-PEN-010"));
        assertTrue(activity.dispatchKeyEvent(pen));
        assertTrue(activity.dispatchKeyEvent(mouseBack(2000)));
        assertTrue(activity.dispatchKeyEvent(mouseBack(2150)));
        activity.dispatchKeyEvent(new KeyEvent(0, 3000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CTRL_LEFT, 0,
                KeyEvent.META_CTRL_ON));

        List<MethodCall> keys = dart.callsTo("com.pelrotro.droid/functionKey");
        assertEquals("onFunctionKeyClicked", keys.get(0).method);
        assertEquals("KEYCODE_DPAD_DOWN_PELROTRO_DEFINED", keys.get(0).arguments);
        assertEquals("onCtrlUpdated", keys.get(1).method);
        assertEquals(true, keys.get(1).arguments);
        assertEquals(1, dart.callsTo("com.pelrotro.droid.whiteboard/mouse_right_click").size());
    }

    private static KeyEvent mouseBack(long time) {
        KeyEvent event = new KeyEvent(0, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        event.setSource(InputDevice.SOURCE_MOUSE);
        return event;
    }

    @Test
    public void motionRecordsWhileListening() {
        String stream = "mvb/motion_event_stream";
        dart.invoke(stream, "listen", null);
        activity.dispatchTouchEvent(twoFingerMove());
        dart.invoke(stream, "cancel", null);
        activity.dispatchTouchEvent(twoFingerMove());

        List<Object> events = new ArrayList<>();
        for (BinaryMessenger.Sent sent : MainActivity.messenger.sentToDart) {
            if (sent.channel.equals(stream)) {
                events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(sent.message.duplicate()));
            }
        }
        assertEquals(1, events.size());
        List<Map> records = (List<Map>) events.get(0);
        assertEquals(2, records.size());
        assertEquals(1, records.get(1).get("pointerId"));
        assertEquals(MotionEvent.ACTION_MOVE, records.get(1).get("action"));
        assertEquals(30.0, records.get(1).get("x"));
        assertEquals(40.0, records.get(1).get("y"));
    }

    private static MotionEvent twoFingerMove() {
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
        return MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void accountTokenAndListenerEvents() {
        AccountManager accounts = AccountManager.get(activity);
        Account account = new Account("user", "com.pelrotro.myviewboard");
        shadowOf(accounts).addAccount(account);
        accounts.setAuthToken(account, "com.pelrotro.myviewboard", "token-1");
        Map<String, Object> args = new HashMap<>();
        args.put("isA31SupportedFirmware", false);
        String channel = "com.pelrotro.droid.whiteboard/ifp_account_manager";
        Map token = (Map) EngineTestBase.await(dart.invoke(channel, "getToken", args)).result;
        assertEquals("token-1", token.get("token"));
        assertEquals("com.pelrotro.myviewboard", token.get("accountType"));

        activity.accountsListener.onAccountsUpdated(new Account[]{account});
        activity.accountsListener.onAccountsUpdated(new Account[0]);
        List<MethodCall> events = dart.callsTo(channel);
        assertEquals("onIfpAccountUpdated", events.get(0).method);
        assertEquals("onIfpAccountSignOut", events.get(1).method);
    }
}
