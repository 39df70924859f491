package app.start;

import android.content.Intent;
import android.content.ServiceConnection;

import com.pelrotro.classswift.service.CompanionAppService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The companion app holding a bind (it waits for its user to sign in): Android takes the bind and
 * answers it with no connection. Robolectric answers every bind at once, so the start's
 * "companion hold" makes the companion hold the next bind to its service.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowCompanionBind extends ShadowContextImpl {
    static boolean holdNext;

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        if (holdNext && service.getComponent() != null && CompanionAppService.class.getName().equals(service.getComponent().getClassName())) {
            holdNext = false;
            return true;
        }
        return super.bindService(service, connection, flags);
    }
}
