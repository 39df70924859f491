package com.pelrotro.droid;

/**
 * Generated build settings.
 */
public final class BuildConfig {
    /** False: MainActivity registers the generated plugins itself. */
    public static final boolean pluginsRegistered = false;
}
