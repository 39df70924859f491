/*
 * Abstract BaseKind subclass with no members, used as the parent of StreamType.
 */
package owt.model;

import core.BaseKind;

public abstract class Type2 extends BaseKind {
}
