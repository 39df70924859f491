/*
 * Stores the outcome of one call instead of sending it: success keeps the result, and error keeps
 * the message and details under the fixed code sqlite_error.
 */
package sqlite.channel;

public final class ResultCallback implements ResultSink, o6.e_2 {

    public Object result;

    public String errorCode;
    public String errorMessage;
    public Object errorDetails;

    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void success(Object result) {
        this.result = result;
    }

    @Override
    public final void error(Object errorDetails, String errorMessage) {
        // A later call overwrites earlier values, and success and error fields can both end up
        // set.
        this.errorCode = "sqlite_error";
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }

}
