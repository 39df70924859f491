/*
 * Declares ON and OFF as shared Direction instances of a final BaseKind subclass.
 */
package owt.model;

import core.BaseKind;

public final class Direction extends BaseKind {
    public static final Direction ON = new Direction();
    public static final Direction OFF = new Direction();
}
