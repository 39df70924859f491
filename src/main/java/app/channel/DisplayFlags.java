package app.channel;

/**
 * Immutable holder of an int value and two flags, set only at construction.
 */
public final class DisplayFlags {

    public final int value;

    public final boolean primaryFlag;

    public final boolean secondaryFlag;

    public DisplayFlags(int value, boolean primaryFlag, boolean secondaryFlag) {
        this.value = value;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }
}
