// Flutter engine stand-in (outside code that cannot be had here): makes the platform views of one
// view type; the creation arguments are decoded with its codec.
package io.flutter.plugin.platform;

import android.content.Context;

import codec.MessageCodec;

public abstract class PlatformViewFactory {
    private final MessageCodec createArgsCodec;

    public PlatformViewFactory(MessageCodec createArgsCodec) {
        this.createArgsCodec = createArgsCodec;
    }

    public final MessageCodec getCreateArgsCodec() {
        return createArgsCodec;
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
