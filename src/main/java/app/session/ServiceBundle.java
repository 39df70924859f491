/*
 * Groups a service descriptor, its Logger2 settings and its ServiceMode into one holder whose
 * final fields are set once in the constructor.
 */
package app.session;

import app.config.ServiceDescriptor;
import app.config.ServiceMode;
import logging.Logger2;

public final class ServiceBundle {
    public final ServiceDescriptor descriptor;
    public final Logger2 settings;
    public final ServiceMode mode;

    public ServiceBundle(ServiceDescriptor descriptor, Logger2 settings, ServiceMode mode) {
        this.descriptor = descriptor;
        this.settings = settings;
        this.mode = mode;
    }
}
