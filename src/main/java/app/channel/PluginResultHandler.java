/*
 * Adapts a boolean callback onto a MethodResult and also carries an integer kind.
 */
package app.channel;

import app.plugin.BooleanCallback;

import messaging.MethodResult;

public final class PluginResultHandler implements BooleanCallback {

    public final int kind;

    public final MethodResult result;

    public PluginResultHandler(MethodResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void onResult(boolean success) {
        // A false outcome is still sent as success(false), not as an error.
        result.success(success);
    }

}
