// Flutter engine stand-in (outside code that cannot be had here): the platform view registry. The
// Dart side creates a view with create(); the views made are kept by id.
package io.flutter.plugin.platform;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class m_2 {
    public final Map<String, PlatformViewFactory> factories = new HashMap<>();
    public final Map<Integer, PlatformView> views = new HashMap<>();

    /** Registers factory for viewType; false when the type is taken. */
    public boolean c(String viewType, PlatformViewFactory factory) {
        if (factories.containsKey(viewType)) {
            return false;
        }
        factories.put(viewType, factory);
        return true;
    }

    /** What the Dart side does to show a view: creation arguments encoded by the factory's codec. */
    public PlatformView create(Context context, String viewType, int viewId, Object args) {
        PlatformViewFactory factory = factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
        }
        Object decoded = null;
        if (args != null && factory.getCreateArgsCodec() != null) {
            ByteBuffer encoded = factory.getCreateArgsCodec().encodeMessage(args);
            decoded = factory.getCreateArgsCodec().decodeMessage(encoded);
        }
        PlatformView view = factory.create(context, viewId, decoded);
        views.put(viewId, view);
        return view;
    }

    public void dispose(int viewId) {
        PlatformView view = views.remove(viewId);
        if (view != null) {
            view.dispose();
        }
    }
}
