// Flutter engine stand-in (outside code that cannot be had here): the answer to one method call.
package messaging;

public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
