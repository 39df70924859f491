/*
 * Tests ClassSwiftServiceManager without the launch channel. It is built on an activity whose
 * lifecycle never runs, with a ClassSwiftHelperTask(2) listener, and its events reach a new
 * BinaryMessenger that a DartSide records. Binds go to a CompanionAppService registered under a
 * fixed component, so payloads show up in its received list. The tests fix three timing rules: a
 * 60-second connect timeout, a rebind 3 seconds after the binding dies, and dropping the
 * connection when a send fails on a dead binder.
 */
package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.Looper;

import com.pelrotro.classswift.service.CompanionAppService;
import com.pelrotro.classswift.service.IMyViewBoardBinder;
import com.pelrotro.classswift.service.IMyViewBoardCallback;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import channel.MethodCall;
import messaging.BinaryMessenger;
import messaging.DartSide;

/** The companion-app link: the manager, its connection and tasks, and ClassSwiftReceiver. */
@RunWith(RobolectricTestRunner.class)
public class ClassSwiftServiceManagerTest {
    private static final String PKG = "com.example.companion";
    private static final ComponentName SERVICE = new ComponentName(PKG, PKG + ".Service");
    private static final String CHANNEL = "com.pelrotro.droid.whiteboard/classswift";

    /** An activity whose bindings are accepted but never answered. */
    public static class UnansweredActivity extends MainActivity {
        @Override
        public boolean bindService(Intent service, ServiceConnection conn, int flags) {
            return true;
        }
    }

    private Application app;
    private CompanionAppService companion;
    private ClassSwiftServiceManager manager;
    private DartSide dart;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new messenger for each test keeps calls from earlier tests out of the recorded list.
        MainActivity.messenger = new BinaryMessenger();
        dart = new DartSide(MainActivity.messenger);
        // As on a device: unbinding does not call onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        companion = Robolectric.buildService(CompanionAppService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, companion.onBind(null));
        manager = manager(MainActivity.class);
    }

    private ClassSwiftServiceManager manager(Class<? extends MainActivity> type) {
        // buildActivity(...).get() creates the activity without running its lifecycle.
        ClassSwiftServiceManager m = new ClassSwiftServiceManager(Robolectric.buildActivity(type).get());
        m.listener = new ClassSwiftHelperTask(2);
        return m;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<MethodCall> events() {
        return dart.callsTo(CHANNEL);
    }

    private boolean bind(String payload) {
        return manager.bind(new Intent().setComponent(SERVICE), PKG, payload);
    }

    @Test
    public void connectTimeoutNotifiesFlutter() {
        manager = manager(UnansweredActivity.class);
        assertTrue(bind("{}"));
        // No event by 59 s; at 60 s the disconnect event arrives and the connection is cleared.
        idle(59_000);
        assertTrue(events().isEmpty());
        idle(1_000);
        assertEquals("onClassSwiftServiceDisconnected", events().get(0).method);
        assertNull(manager.connection);
    }

    @Test
    public void deadBindingRebindsAfterThreeSecondsAndFailedSendUnbinds() {
        // When the binding dies, the manager reports disconnected at once. At 2.9 s only the first
        // delivery is recorded; at 3 s the rebind sends the original payload again.
        bind("{\"p\":1}");
        idle(0);
        manager.connection.onBindingDied(SERVICE);
        assertFalse(manager.isConnected());
        idle(2_900);
        assertEquals(1, companion.received.size());
        idle(100);
        assertEquals("{\"p\":1}", companion.received.get(1));
        assertTrue(manager.isConnected());

        // The flag is an array so the anonymous stub can read a value that the test changes later.
        boolean[] dead = {false};
        IMyViewBoardBinder.Stub dying = new IMyViewBoardBinder.Stub() {
            @Override
            public void send(String jsonMsg) throws DeadObjectException {
                if (dead[0]) {
                    throw new DeadObjectException();
                }
            }

            @Override
            public void registerCallback(IMyViewBoardCallback callback) {
            }

            @Override
            public void unregisterCallback(IMyViewBoardCallback callback) {
            }
        };
        // The manager unbinds first and then binds to the dying stub. Once the stub throws, send
        // answers false and drops the connection.
        manager.unbind();
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, dying);
        bind("{}");
        idle(0);
        dead[0] = true;
        assertFalse(manager.send("x"));
        assertNull(manager.connection);
        assertFalse(manager.isConnected());
    }

    @Test
    public void receiverForwardsTheCompanionsPayload() {
        // The receiver forwards the intent's action and its payload extra as
        // onClassSwiftBroadcast.
        new ClassSwiftReceiver().onReceive(app, new Intent("com.pelrotro.classswift.ACTION_CLASSSWIFT").putExtra("payload", "{\"q\":3}"));
        idle(0);
        Map first = (Map) events().get(0).arguments;
        assertEquals("onClassSwiftBroadcast", events().get(0).method);
        assertEquals("com.pelrotro.classswift.ACTION_CLASSSWIFT", first.get("action"));
        assertEquals("{\"q\":3}", first.get("payload"));
    }
}
