/*
 * Abstract BaseKind subclass with no members, used as the parent of Mode.
 */
package owt.model;

import core.BaseKind;

public abstract class Level2 extends BaseKind {
}
