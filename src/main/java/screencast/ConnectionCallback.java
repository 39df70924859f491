package screencast;

import android.util.Log;

/**
 * Success is ignored; failures are only logged.
 */
public final class ConnectionCallback implements wk.a_2 {
    @Override
    public final void a(Object result) {
    }

    @Override
    public final void b(errors.ClientError error) {
        Log.e("i", "connection onFailure:" + error.toString());
    }
}
