/*
 * Holds one public, mutable Surface field on a c0_2 subclass and has no behaviour of its own.
 */
package app.display;

import android.view.Surface;

import androidx.appcompat.app.c0_2;

public final class SurfaceState extends c0_2 {
    public Surface surface;
}
