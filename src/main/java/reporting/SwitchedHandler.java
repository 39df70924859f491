package reporting;

import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;
import com.pelrotro.droid.ClassSwiftHelperTask;
import com.pelrotro.droid.MainActivity;

import channel.MessageHandler;
import channel.MethodCall;
import channel.MethodCallHandler;
import messaging.MethodResult;

import app.channel.ResultHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * One class serves several interfaces, and variant picks what each method does. Methods that read
 * variant share its meaning only where the code below shows it.
 */
public final class SwitchedHandler implements MessageHandler, MethodCallHandler {
    public final int variant;

    public SwitchedHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult methodResult) {
        int i = this.variant;
        // Variant 4 answers the launch-config query with both flags false. Variant 5 handles only
        // the keyboard trigger. All other variants answer requestFullscreen with a null success.
        if (i == 4) {
            WeakReference instance = MainActivity.activityRef;
            if ("getLiteModeLaunchConfig".equals(methodCall.method)) {
                HashMap hashMap = new HashMap();
                hashMap.put("isFeatureEnabled", Boolean.FALSE);
                hashMap.put("isInFreeFormMode", Boolean.FALSE);
                methodResult.success(hashMap);
            } else {
                methodResult.notImplemented();
            }
        } else if (i != 5) {
            WeakReference instance = MainActivity.activityRef;
            if ("requestFullscreen".equals(methodCall.method)) {
                methodResult.success(null);
            } else {
                methodResult.notImplemented();
            }
        } else {
            WeakReference instance = MainActivity.activityRef;
            if (methodCall.method.equals("forceTriggerKeyboardKeyEvent")) {
                // The key event runs on its own thread, so this call returns before it finishes.
                new Thread(new ClassSwiftHelperTask(1)).start();
                methodResult.success(null);
            } else {
                methodResult.notImplemented();
            }
        }
    }

    @Override
    public void handleRequest(Object obj, sx sxVar) {
        // The empty second element is the default passed to SystemProperties.get for an unset key.
        Object[] objArr = {(String) obj, ""};
        WeakReference instance = MainActivity.activityRef;
        String value = "";
        String str = null;
        try {
            try {
                value = String.valueOf(Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class}).invoke(null, objArr));
            } catch (Exception e) {
                e.printStackTrace();
            }
            str = value;
        } catch (Exception unused) {
        }
        sxVar.h(str);
    }

    /**
     * The second argument is ignored; this behaves like the one-argument constructor.
     */
    public SwitchedHandler(int variant, Object unused) {
        this.variant = variant;
    }
}
