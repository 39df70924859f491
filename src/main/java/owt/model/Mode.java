/*
 * Declares AUDIO, VIDEO, DATA and SCREEN as shared Mode instances under the Level2 base.
 */
package owt.model;

public final class Mode extends Level2 {
    public static final Mode AUDIO = new Mode();
    public static final Mode VIDEO = new Mode();
    public static final Mode DATA = new Mode();
    public static final Mode SCREEN = new Mode();
}
