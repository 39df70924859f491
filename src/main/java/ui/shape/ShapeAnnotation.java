/*
 * A shape annotation with no fields of its own; it only passes the argument map to BaseShape.
 */
package ui.shape;

import java.util.Map;

public final class ShapeAnnotation extends BaseShape implements Annotation {

    public ShapeAnnotation(Map args) {
        super(args);
    }
}
