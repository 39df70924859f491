/*
 * Fetches the platform OTA manager under the "vsota" name and keeps one lazily built shared
 * instance. Its deprecated update-mode and MCU calls never reach that service: the getter always
 * answers MANUAL, and the setter and the MCU update return without doing anything.
 */
package com.pelrotro.vsapicompat;

import android.content.Context;
import android.os.Handler;

import com.pelrotro.vsapi.VSServiceManager;

public class VSOtaUpdateManager {
    private com.pelrotro.vsapi.VSOtaUpdateManager otaManager;
    private static volatile VSOtaUpdateManager sOtaManager;

    public VSOtaUpdateManager(Context context) {
        this.setVsService(context);
    }

    /**
     * Uses double-checked locking, so the context passed on the first call decides which service
     * is fetched.
     */
    public static VSOtaUpdateManager getInstance(Context context) {
        if (sOtaManager == null) {
            synchronized (VSOtaUpdateManager.class) {
                if (sOtaManager == null) {
                    sOtaManager = new VSOtaUpdateManager(context);
                }
            }
        }

        return sOtaManager;
    }

    @Deprecated
    public OtaUpdateMode getOtaUpdateMode() {
        return OtaUpdateMode.MANUAL;
    }

    @Deprecated
    public void setOtaUpdateMode(OtaUpdateMode mode) {
    }

    public void setVsService(Context context) {
        this.otaManager = (com.pelrotro.vsapi.VSOtaUpdateManager) VSServiceManager.getService(context, "vsota");
    }

    @Deprecated
    public void updateMcu(Handler handler, com.pelrotro.vsapi.VSStatusCallback.IMcuUpdateCallback callback) {
    }

    /**
     * Modes for OTA update.
     */
    @Deprecated
    public enum OtaUpdateMode {
        /**
         * getOtaUpdateMode only ever returns MANUAL. The other values can be passed to the setter,
         * which ignores them.
         */
        MANUAL,
        SCHEDULE,
        POWER_OFF,
        REBOOT;

        private OtaUpdateMode() {
        }
    }
}
