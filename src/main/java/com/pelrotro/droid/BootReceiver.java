package com.pelrotro.droid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context.getSharedPreferences("FlutterSharedPreferences", 0).getBoolean("flutter.app_startAppAtBootUp", false) && "android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(268435456);
            context.startActivity(mainIntent);
        }
    }
}
