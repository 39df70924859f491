/*
 * A line annotation with two points read through E1 under the keys "start" and "end".
 */
package ui.shape;

import android.graphics.Point;

import java.util.Map;

public final class LineAnnotation extends BaseShape implements Annotation {

    /**
     * Field initializers run after super(args) returns, so E1 runs on an object whose superclass
     * is already built.
     */
    public final Point start = this.E1("start");
    public final Point end = this.E1("end");

    public LineAnnotation(Map args) {
        super(args);
    }
}
