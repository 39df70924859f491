package screencast;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.internal.measurement.AppHelpers;

import app.runtime.DispatchRunnable;

/**
 * Type 0 handles the screen cast-out result for a P2pClientShellManager. Any other type forwards
 * to a wk.a_2 target.
 */
public final class CastCallback implements wk.a_2 {
    public final int type;
    public final Object target;

    public CastCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a(Object result) {

        switch (type) {
            case 0:
                Log.e("i", "onSuccess on castOutScreen");
                P2pClientShellManager manager = (P2pClientShellManager) target;
                // manager.activity must already be set, because success uses its main looper.
                manager.castOutStream = (xk.j_2) result;
                // 确保 P2pClientHelper 已创建
                P2pClientHelper.getInstance();
                Context activity = manager.activity;
                // The follow-up work is posted to the main thread, not run on the callback's
                // thread.
                new Handler(activity.getMainLooper()).post(new DispatchRunnable(12, activity));
                break;
            default:
                if (target != null) {
                    ((wk.a_2) target).a(null);
                }
        }
    }


    @Override
    public final void b(errors.ClientError error) {
        switch (type) {
            case 0:
                Log.e("i", "onFailure on castOutScreen");
                AppHelpers.logError(new StringBuilder("error: ").append(error.code).append("  "), error.message, "i");
                break;
            default:
                if (target != null) {
                    ((wk.a_2) target).b(error);
                }
        }
    }
}
