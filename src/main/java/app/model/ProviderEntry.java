/*
 * Pairs a Class key with the ProviderHolder that ProviderRegistry stores under that key.
 */
package app.model;

import app.inject.ProviderHolder;

public final class ProviderEntry {
    public final Class type;
    public final ProviderHolder provider;

    public ProviderEntry(Class cls, ProviderHolder holder) {
        this.type = cls;
        this.provider = holder;
    }
}
