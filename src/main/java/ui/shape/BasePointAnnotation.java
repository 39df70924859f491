/*
 * Abstract base for point-style annotations; it hands the argument map to the l_2 constructor.
 */
package ui.shape;

import java.util.Map;

public abstract class BasePointAnnotation extends androidx.fragment.app.l_2 {

    public BasePointAnnotation(Map args) {
        super(args);
    }
}
