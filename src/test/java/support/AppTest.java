package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelrotro.droid.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import messaging.DartSide;

/** MainActivity launched as Android starts it, with the Dart side played on its messenger. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected DartSide dart;

    protected void launch() {
        launch(new Intent(Intent.ACTION_MAIN));
    }

    protected void launch(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        dart = new DartSide(MainActivity.messenger);
    }

    /** Sends a call to a standard-codec method channel and waits for its reply. */
    protected DartSide.Reply call(String channel, String method, Object arguments) {
        return EngineTestBase.await(dart.invoke(channel, method, arguments));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
