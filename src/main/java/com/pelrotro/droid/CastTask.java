package com.pelrotro.droid;

import android.view.View;
import android.view.Window;

import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import tg.Intrinsics;

/**
 * mode 0 forwards a page cast request to Flutter. Mode 1 drives helper with a view or its window.
 * Any other mode passes flag to the analytics client and reports through completion.
 */
public final class CastTask implements Runnable {
    public final Object argument;
    public final boolean flag;
    public final int mode;
    public final Object target;

    public CastTask(int mode, Object target, Object argument, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0 -> {
                CastJsInterface castJsInterface = (CastJsInterface) target;
                String user = (String) argument;
                CastWebView castWebView = castJsInterface.webView;
                // true means a cast-in request, false a cast-out request, and the user string goes
                // along as the argument.
                if (this.flag) {
                    castWebView.channel.a("castInRequest", user, null);
                } else {
                    castWebView.channel.a("castOutRequest", user, null);
                }
            }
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
}
