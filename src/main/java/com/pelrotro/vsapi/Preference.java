/*
 * Holds public string constants that name device settings such as time, eco mode, HDMI-CEC and
 * standby behaviour. The class has no state or methods, so callers use these values only as keys.
 */
package com.pelrotro.vsapi;

public class Preference {

    public static final String TIME = "TIME";

    public static final String DATE = "DATE";

    /**
     * Marked deprecated, so any reference still compiles but draws a deprecation warning.
     */
    @Deprecated
    public static final String AUTO_TIME = "AUTO_TIME";

    public static final String TIME_ZONE = "TIME_ZONE";

    @Deprecated
    public static final String DATE_FORMAT = "DATE_FORMAT";

    @Deprecated
    public static final String HOUR24_FORMAT = "HOUR24_FORMAT";

    public static final String ECO_MODE = "ECO_MODE";

    /**
     * The key string is NO_SIGNAL_STANDBY, not the constant's name, so code matching on the raw
     * string must use that value.
     */
    @Deprecated
    public static final String NO_SIGNAL_STANDBY_TIME = "NO_SIGNAL_STANDBY";

    public static final String UNKNOWN_SOURCE = "UNKNOWN_SOURCE";

    public static final String ENERGY_SAVING_TIME = "ENERGY_SAVING_TIME";

    public static final String PRIVACY_ENABLE = "PRIVACY_ENABLE";

    public static final String LANGUAGE = "LANGUAGE";

    public static final String HDMI_CEC = "HDMI_CEC";

    public static final String WAKEUP_BY_ACTIVE_HDMI_INPUT = "WAKEUP_BY_ACTIVE_HDMI_INPUT";//wake up by active hdmi input.

    public static final String NO_SIGNAL_ACTION = "NO_SIGNAL_ACTION";//action when the input source has no signal

    public static final String TOOLBAR_MODE = "TOOLBAR_MODE";//control OSD toolbar function

    public static final String STANDBY_MODE = "STANDBY_MODE";//standby mode: sleep/hibernate

    public static final String AUTO_SEARCH_SIGNAL = "AUTO_SEARCH_SIGNAL";

    public static final String AUTO_SWITCH_INPUT_PORT = "AUTO_SWITCH_INPUT_PORT";
}
