/*
 * Immutable wrapper keeping one ProviderHolder, set at construction.
 */
package app.util;

import inject.ProviderHolder;

public final class Holder {
    public final ProviderHolder value;

    public Holder(ProviderHolder provider) {
        this.value = provider;
    }
}
