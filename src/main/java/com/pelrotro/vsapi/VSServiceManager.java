package com.pelrotro.vsapi;

import android.content.Context;

/**
 * Holds the API version constants, read together as major.minor.patch, here 1.15.1.
 */
public class VSServiceManager {
    
    public static Object getService(final Context context,final String service){
        return PanelStandIn.getService(service);
    }
    //the major version of vsapi
    public static final int MAJOR_VERSION = 1;

    //the minor version of vsapi
    public static final int MINOR_VERSION = 15;

    //the patch version of vsapi
    public static final int PATCH_VERSION = 1;
}
