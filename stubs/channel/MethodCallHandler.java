// Flutter engine stand-in (outside code that cannot be had here): handles method calls from Dart.
package channel;

import messaging.MethodResult;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
