// Stand-in for the resources of the activator app (another app, installed on enrolled panels):
// its one string, organization, the organization the panel was activated for. A run or a test
// installs the app and hands these out as its resources; without an organization the app has no
// such string.
package com.pelrotro.myviewboardactivator;

import android.content.res.AssetManager;
import android.content.res.Resources;

public final class ActivatorResources extends Resources {
    private static final int ORGANIZATION = 0x7f010000;
    private final String packageName;
    private final String organization;

    public ActivatorResources(AssetManager assets, String packageName, String organization) {
        super(assets, null, null);
        this.packageName = packageName;
        this.organization = organization;
    }

    @Override
    public int getIdentifier(String name, String type, String pkg) {
        String full = type == null ? name : pkg + ":" + type + "/" + name;
        return organization != null && full.equals(packageName + ":string/organization") ? ORGANIZATION : 0;
    }

    @Override
    public String getString(int id) {
        if (id != ORGANIZATION || organization == null) {
            throw new NotFoundException("String resource ID #0x" + Integer.toHexString(id));
        }
        return organization;
    }
}
