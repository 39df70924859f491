/*
 * A point annotation whose single Point is read through E1 under the key "offset".
 */
package ui.shape;

import android.graphics.Point;

import java.util.Map;

public final class PointAnnotation extends BasePointAnnotation {

    public final Point offset = this.E1("offset");

    public PointAnnotation(Map args) {
        super(args);
    }
}
