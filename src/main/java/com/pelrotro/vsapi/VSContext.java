/*
 * Defines the service-name strings that a caller hands to VSServiceManager.getService, which
 * forwards the name to obtain a manager object.
 */
package com.pelrotro.vsapi;

public class VSContext {
    /**
     * Service name for the control manager; the other names follow the same lowercase, vs-prefixed
     * pattern.
     */
    public static final String VS_CONTROL_SERVICE = "vscontrol";

    /**
     * VsSystemManager
     *
     */
    public static final String VS_SYSTEM_SERVICE = "vssystem";

    /**
     * VsPictureManager
     */
    public static final String VS_PICTURE_SERVICE = "vspicture";

    /**
     * VsAudioManager
     */
    public static final String VS_AUDIO_SERVICE = "vsaudio";

    /**
     * VsNetworkManager
     */
    public static final String VS_NETWORK_SERVICE = "vsnetwork";

    /**
     * VsPowerManager
     */
    public static final String VS_POWER_SERVICE = "vspower";

    /**
     * VsHwManager
     */
    public static final String VS_HW_SERVICE = "vshw";

    /**
     * VsOtaUpdateManager
     */
    public static final String VS_OTA_SERVICE = "vsota";
}
