/*
 * A rectangle shape whose bounds come from F1 after the superclass constructor has run.
 */
package ui.shape;

import android.graphics.Rect;

import java.util.Map;

public final class RectShape extends BaseShape implements Annotation {

    public final Rect bounds = F1();

    public RectShape(Map args) {
        super(args);
    }
}
