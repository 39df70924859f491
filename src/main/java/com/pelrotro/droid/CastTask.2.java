// Mode 1 and the default mode of CastTask, which the app does not use, moved out of the build unchanged,
// with their imports and constructor.
import android.view.View;
import android.view.Window;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import tg.Intrinsics;
            case 1 -> {
                bk.k_2 helper = (bk.k_2) target;
                View view = (View) argument;
                Intrinsics.e(view, "$view");
                if (this.flag) {
                    helper.m(view);
                } else {
                    // A view with no window leads to no call.
                    Window window = jd.g_2.a(view);
                    if (window != null) {
                        helper.q(window);
                    }
                }
            }
            default -> {
                xe.i_2 plugin = (xe.i_2) target;
                boolean value = this.flag;
                x8.h completion = (x8.h) argument;
                try {
                    FirebaseAnalytics firebaseAnalytics = plugin.x;
                    if (firebaseAnalytics != null) {
                        w0_2 client = firebaseAnalytics.a;
                        client.a(new r0_2(client, Boolean.valueOf(value)));
                        completion.b(null);
                    } else {
                        // An unset analytics field ends in an exception, which the catch reports
                        // through completion.a like any other failure.
                        Intrinsics.j("analytics");
                        throw null;
                    }
                } catch (Exception e) {
                    completion.a(e);
                }
            }

    /**
     * This constructor always selects mode 1.
     */
    public CastTask(boolean flag, bk.k_2 helper, View view) {
        this.mode = 1;
        this.flag = flag;
        this.target = helper;
        this.argument = view;
    }
