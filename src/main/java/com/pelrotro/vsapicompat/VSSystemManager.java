package com.pelrotro.vsapicompat;

import android.content.Context;

import com.pelrotro.vsapi.VSServiceManager;

/**
 * Process-wide wrapper around the "vssystem" service.
 */
public class VSSystemManager {
    com.pelrotro.vsapi.VSSystemManager sysManager;
    private static VSSystemManager sSysManager;

    public VSSystemManager(Context context) {
        setVsService(context);
    }

    /**
     * Only the context from the first call is used; contexts passed in later calls are ignored.
     */
    public static VSSystemManager getInstance(Context context) {
        if (sSysManager == null) {
            synchronized (VSSystemManager.class) {
                if (sSysManager == null) {
                    sSysManager = new VSSystemManager(context);
                }
            }
        }
        return sSysManager;
    }

    public String getPreciseModelName() {
        return sysManager.getPreciseModelName();
    }

    public String getSerialNumber() {
        return sysManager.getSerialNumber();
    }

    public void setVsService(Context context) {
        this.sysManager = (com.pelrotro.vsapi.VSSystemManager) VSServiceManager.getService(context, "vssystem");
    }
}
