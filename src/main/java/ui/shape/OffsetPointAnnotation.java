/*
 * A point annotation whose single Point is read through E1 under the key "offset".
 */
package ui.shape;

import android.graphics.Point;

import java.util.Map;

public final class OffsetPointAnnotation extends BasePointAnnotation {

    public final Point offset = this.E1("offset");

    public OffsetPointAnnotation(Map args) {
        super(args);
    }
}
