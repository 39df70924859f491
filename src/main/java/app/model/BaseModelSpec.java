/*
 * An abstract ModelSpec with no base model that passes a null model name to the parent
 * constructor.
 */
package app.model;

public abstract class BaseModelSpec extends ModelSpec {
    protected BaseModelSpec() {
        super(null);
    }
}
