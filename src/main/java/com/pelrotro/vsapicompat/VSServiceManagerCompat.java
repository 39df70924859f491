package com.pelrotro.vsapicompat;

import com.pelrotro.vsapi.VSServiceManager;

/**
 * The API versions that gate some compat calls, and the version the device's API reports.
 */
public final class VSServiceManagerCompat {
    public static final Version VERSION_1_4_0 = new Version(1, 4, 0);
    public static final Version VERSION_1_9_0 = new Version(1, 9, 0);
    public static final Version DEVICE_VERSION = new Version(VSServiceManager.MAJOR_VERSION,
            VSServiceManager.MINOR_VERSION, VSServiceManager.PATCH_VERSION);

    public static final class Version {
        public final int major;
        public final int minor;
        public final int patch;

        public Version(int major, int minor, int patch) {
            this.major = major;
            this.minor = minor;
            this.patch = patch;
        }

        /** True when this version is the same as other or later. */
        public boolean greaterThen(Version other) {
            if (major != other.major) {
                return major > other.major;
            }
            if (minor != other.minor) {
                return minor > other.minor;
            }
            return patch >= other.patch;
        }
    }
}
