/*
 * Wraps the platform hardware manager, fetched from VSServiceManager under the "vshw" name, and
 * forwards module-presence queries to it. getInstance creates one shared instance lazily.
 */
package com.pelrotro.vsapicompat;

import android.content.Context;

import com.pelrotro.vsapi.VSServiceManager;

public class VSHwManager {
    com.pelrotro.vsapi.VSHwManager hwManager;
    private static volatile VSHwManager sHwManager;

    public VSHwManager(Context context) {
        setVsService(context);
    }

    /**
     * Double-checked locking on the volatile field builds the instance at most once. The context
     * from the first call is the one used, and contexts passed later are ignored.
     */
    public static VSHwManager getInstance(Context context) {
        if (sHwManager == null) {
            synchronized (VSHwManager.class) {
                if (sHwManager == null) {
                    sHwManager = new VSHwManager(context);
                }
            }
        }
        return sHwManager;
    }
    public boolean hasEthernetModule() {
        return hwManager.hasEthernetModule();
    }
    public boolean hasPCModule() {
        return hwManager.hasPCModule();
    }
    public boolean hasWifiModule() {
        return hwManager.hasWifiModule();
    }

    public void setVsService(Context context) {
        this.hwManager = (com.pelrotro.vsapi.VSHwManager) VSServiceManager.getService(context, "vshw");
    }
}
