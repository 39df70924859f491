package com.pelrotro.droid;

/**
 * Generated build settings.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pelrotro.droid";
    /** False: MainActivity registers the generated plugins itself. */
    public static final boolean pluginsRegistered = false;
}
