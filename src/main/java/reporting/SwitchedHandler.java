/*
 * Serves platform-channel method calls with behaviour chosen by variant, and answers message
 * requests by reading an Android system property through reflection. Variant 4 returns a launch
 * config, variant 5 starts a background task for a keyboard event, and any other variant accepts a
 * fullscreen request. In each case, any other method name gets notImplemented.
 */
package reporting;

import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;
import com.pelrotro.droid.ClassSwiftHelperTask;

import channel.MessageHandler;
import channel.MethodCall;
import channel.MethodCallHandler;
import messaging.MethodResult;

import app.channel.ResultHandler;

import java.util.HashMap;

public final class SwitchedHandler implements MessageHandler, MethodCallHandler {
    public final int variant;

    public SwitchedHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult methodResult) {
        // Both launch-config flags are reported as false.
        if (variant == 4) {
            if ("getLiteModeLaunchConfig".equals(methodCall.method)) {
                HashMap hashMap = new HashMap();
                hashMap.put("isFeatureEnabled", Boolean.FALSE);
                hashMap.put("isInFreeFormMode", Boolean.FALSE);
                methodResult.success(hashMap);
            } else {
                methodResult.notImplemented();
            }
        } else if (variant != 5) {
            if ("requestFullscreen".equals(methodCall.method)) {
                methodResult.success(null);
            } else {
                methodResult.notImplemented();
            }
        } else {
            // Unlike the other branches, this throws NullPointerException if the method name is
            // null.
            if (methodCall.method.equals("forceTriggerKeyboardKeyEvent")) {
                new Thread(new ClassSwiftHelperTask(1)).start();
                methodResult.success(null);
            } else {
                methodResult.notImplemented();
            }
        }
    }

    @Override
    public void handleRequest(Object message, sx reply) {
        // The message is the property key, and the second argument is the empty default; a
        // non-String message throws ClassCastException.
        Object[] getArgs = {(String) message, ""};
        String value = "";
        String result = null;
        try {
            try {
                // SystemProperties.get is static, so it is invoked on null; on failure, value
                // stays "", and String.valueOf would turn a null return into "null".
                value = String.valueOf(Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class}).invoke(null, getArgs));
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = value;
        } catch (Exception unused) {
        }
        reply.h(result);
    }

    /**
     * The second argument is ignored.
     */
    public SwitchedHandler(int variant, Object unused) {
        this.variant = variant;
    }
}
