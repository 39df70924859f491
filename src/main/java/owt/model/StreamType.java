/*
 * Declares UNSET, LOCAL, REMOTE, MIXED and RELAY as shared StreamType instances of a final Type2
 * subclass.
 */
package owt.model;

public final class StreamType extends Type2 {
    public static final StreamType UNSET = new StreamType();
    public static final StreamType LOCAL = new StreamType();
    public static final StreamType REMOTE = new StreamType();
    public static final StreamType MIXED = new StreamType();
    public static final StreamType RELAY = new StreamType();
}
