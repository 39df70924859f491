/*
 * Wraps a map-based method call for the sqlite channel: the method name, the arguments and whether
 * a transaction id is present are all read from the map, and outcomes land in the request's own
 * ResultCallback. After the call has run, addResultTo or addErrorTo appends a response map to a
 * batch list, but only when legacy is false.
 */
package sqlite.channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.core2.h1_2;

public final class MethodCallRequest extends h1_2 {

    public final Map arguments;
    /**
     * Each request owns a fresh callback; the add methods read whatever it holds at that moment,
     * so fields stay null if nothing was reported yet.
     */
    public final ResultCallback resultCallback = new ResultCallback(0);
    public final boolean legacy;

    public MethodCallRequest(Map arguments, boolean legacy) {
        this.arguments = arguments;
        this.legacy = legacy;
    }

    @Override
    public final boolean isEnabled() {
        return legacy;
    }

    @Override
    public final boolean hasTransactionId() {
        // True when the key is present, even if it maps to null.
        return arguments.containsKey("transactionId");
    }

    @Override
    public final ResultSink getResultCallback() {
        return resultCallback;
    }

    @Override
    public final Object getArgument(String key) {
        return arguments.get(key);
    }

    @Override
    public final String getMethod() {
        // Returns null when "method" is absent and throws ClassCastException when it is not a
        // String.
        return (String) arguments.get("method");
    }

    public final void addResultTo(ArrayList results) {
        if (!legacy) {
            Map response = new HashMap();
            // Appends {"result": value}, e.g. {"result": 42}.
            response.put("result", resultCallback.result);
            results.add(response);
        }
    }

    public final void addErrorTo(ArrayList results) {
        if (!legacy) {
            Map wrapper = new HashMap();
            Map error = new HashMap();
            // Appends {"error": {"code", "message", "data"}}; after error() was called the code is
            // always "sqlite_error".
            error.put("code", resultCallback.errorCode);
            error.put("message", resultCallback.errorMessage);
            error.put("data", resultCallback.errorDetails);
            wrapper.put("error", error);
            results.add(wrapper);
        }
    }

}
