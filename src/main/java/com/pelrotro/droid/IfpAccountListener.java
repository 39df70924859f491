/*
 * Turns account-list changes into one of two calls on ifpAccountChannel, one when no accounts
 * remain and one otherwise; neither call carries arguments or handles a reply.
 */
package com.pelrotro.droid;

import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;

/** 帳號變動時回 onIfpAccountUpdated，帳號清空時回 onIfpAccountSignOut。 */
public final class IfpAccountListener implements OnAccountsUpdateListener {
    public final MainActivity activity;

    public IfpAccountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        // A null array is treated the same as an empty one.
        if (accounts == null || accounts.length == 0) {
            // sign out
            activity.ifpAccountChannel.invokeMethod("onIfpAccountSignOut", null, null);
        } else {
            // sign in or update
            activity.ifpAccountChannel.invokeMethod("onIfpAccountUpdated", null, null);
        }
    }
}
