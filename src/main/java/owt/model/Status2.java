/*
 * Abstract BaseKind subclass with no members of its own, shared as a base type.
 */
package owt.model;

import core.BaseKind;

public abstract class Status2 extends BaseKind {
}
