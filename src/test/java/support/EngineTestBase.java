package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import messaging.DartSide;

/** Waits for replies that the app gives later, on the main looper or on its own threads. */
public final class EngineTestBase {
    private EngineTestBase() {
    }

    public static DartSide.Reply await(DartSide.Reply reply) {
        long end = System.currentTimeMillis() + 10000;
        while (!reply.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("no reply", reply.done);
        return reply;
    }
}
