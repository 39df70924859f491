/*
 * Answers getNavigationBarHeight on a method channel with the bottom navigation bar inset, in
 * pixels, of the current activity's window. The activity is tracked through the activity lifecycle
 * callbacks, and the channel lives from engine attach to detach. The answer is 0 when no activity
 * is attached, no WindowManager is found, the activity is on a non-default display, or reading the
 * insets throws. Any other method gets notImplemented.
 */
package com.pelrotro.droid;

import android.app.Activity;
import android.graphics.Insets;
import android.util.Log;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.engine.EngineActivityBinding;
import bindings.ActivityAware;
import channel.MethodCall;
import channel.MethodCallHandler;
import messaging.MethodChannel;
import messaging.MethodResult;
import plugins.FlutterPlugin;
import plugins.FlutterPluginBinding;

public class NavBarHeightPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware {
    public MethodChannel channel;
    public Activity activity;
    
    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.binaryMessenger, "com.pelrotro.droid.whiteboard/metrics");
        channel.setMethodCallHandler(this);
    }
    
    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Removing the handler before dropping the field stops further calls from reaching this
        // plugin.
        channel.setMethodCallHandler(null);
        channel = null;
    }
    
    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        if (call.method.equals("getNavigationBarHeight")) {
            int navBarHeight = 0;
            
            if (activity != null) {
                try {
                    // getCurrentWindowMetrics, WindowInsets.Type and Activity.getDisplay exist
                    // only from API level 30, so this path needs that level.
                    WindowManager wm = activity.getSystemService(WindowManager.class);
                    if (wm != null) {
                        // Insets that ignore visibility give the bar's size even while it is
                        // hidden; a bar on the left or right side has a bottom inset of 0.
                        Insets insets = wm.getCurrentWindowMetrics()
                            .getWindowInsets()
                            .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
                        
                        // Only get nav bar height for the default display
                        Display display = activity.getDisplay();
                        // A null display is treated like the default one.
                        if (display != null && display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                            Log.w("NavBarHelper", "Not default display, skipping nav bar height");
                        } else {
                            navBarHeight = insets.bottom;
                        }
                    }
                } catch (Exception e) {
                    Log.e("NavBarHelper", "Failed to get nav bar height", e);
                }
            }
            
            result.success(navBarHeight);
        } else {
            result.notImplemented();
        }
    }
    
    // Activity lifecycle methods
    @Override
    public final void onAttachedToActivity(EngineActivityBinding binding) {
        activity = binding.activity;
    }
    
    @Override
    public final void onDetachedFromActivityForConfigChanges() {
    }
    
    @Override
    public final void onReattachedToActivityForConfigChanges(EngineActivityBinding binding) {
        activity = binding.activity;
    }
    
    @Override
    public final void onDetachedFromActivity() {
        activity = null;
    }
}
