/*
 * Receiver for one call's outcome: a result, or error details with a message.
 */
package sqlite.channel;

public interface ResultSink {

    void success(Object result);

    void error(Object errorDetails, String errorMessage);

}
