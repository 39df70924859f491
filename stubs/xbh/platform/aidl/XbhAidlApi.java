// Stand-in for the panel's window API (a device: the real one is a system service of the panel's
// image, which opens an activity in a free-form window). Here the service is there only when a run
// or a test says so; then each start is recorded with its window. Without it the call fails, as on
// a device without the service.
package xbh.platform.aidl;

import android.content.Intent;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public final class XbhAidlApi {
    /** Whether the panel's window service is present. */
    public static boolean serviceAvailable = false;

    /** One start in a free-form window: the intent and the window's bounds. */
    public static final class FreedomStart {
        public final Intent intent;
        public final Rect window;

        FreedomStart(Intent intent, Rect window) {
            this.intent = intent;
            this.window = window;
        }
    }

    public static final List<FreedomStart> started = new ArrayList<>();

    private static final XbhAidlApi INSTANCE = new XbhAidlApi();

    private XbhAidlApi() {
    }

    public static XbhAidlApi getInstance() {
        return INSTANCE;
    }

    public WindowInterface getWindowInterface() {
        if (!serviceAvailable) {
            throw new IllegalStateException("the panel's window service is not present");
        }
        return new WindowInterface();
    }

    public static final class WindowInterface {
        /** Opens intent in a free-form window at (x, y), width w and height h. */
        public void startFreedomMode(Intent intent, int x, int y, int w, int h) {
            synchronized (started) {
                started.add(new FreedomStart(intent, new Rect(x, y, x + w, y + h)));
            }
        }
    }
}
