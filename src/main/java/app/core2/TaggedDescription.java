/*
 * Base class whose toString delegates to the subclass's describe(), because the only constructor
 * sets the final kind field to 1.
 */
package app.core2;

public abstract class TaggedDescription {
    public final int kind;

    public TaggedDescription() {
        kind = 1;
    }

    public abstract String describe();

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return describe();
            default:
                return super.toString();
        }
    }
}
