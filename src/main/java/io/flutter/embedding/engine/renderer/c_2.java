package io.flutter.embedding.engine.renderer;

import android.content.pm.PackageManager;

/**
 * c gives the resolve-info flags of the API 33 query overloads: none, as the int overload's 0.
 */
public final class c_2 {
    private c_2() {
    }

    public static PackageManager.ResolveInfoFlags c() {
        return PackageManager.ResolveInfoFlags.of(0);
    }
}
