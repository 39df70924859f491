package ui.shape;

import java.util.Map;

/**
 * Abstract base for the shape classes; it hands the argument map to the l_2 constructor.
 */
public abstract class BaseShape extends androidx.fragment.app.l_2 {

    public BaseShape(Map args) {
        super(args);
    }
}
