package adapters;

import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;
import com.google.android.gms.measurement.internal.VideoFrameOrMotionHandler;

import java.util.ArrayList;
import java.util.List;

import app.service.ServiceBridge;
import channel.MessageHandler;
import pigeon.SafCallHandler;
import webview.MultiHandler;

/**
 * The message handler of one pigeon host API, picked by kind: 20 is
 * VSOpenFileHostApi.openFileWithFileProvider(path) on a webview.MultiHandler, 21 is
 * VideoFrameHostApi.extractVideoFirstFrame(path, positionMs, quality) on a
 * VideoFrameOrMotionHandler of kind 14, which replies later with the JPEG bytes. The message is
 * the argument list.
 */
public final class HandlerAdapter implements MessageHandler {
    public final int kind;
    public final Object target;

    public HandlerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleRequest(Object message, sx reply) {
        List<Object> args = (List<Object>) message;
        ArrayList<Object> wrapped = new ArrayList<>();
        try {
            if (kind == 20) {
                ((MultiHandler) target).openFile((String) args.get(0));
                wrapped.add(0, null);
            } else {
                // The Dart side sends small integers as 32-bit values.
                Number positionMs = (Number) args.get(1);
                Number quality = (Number) args.get(2);
                ((VideoFrameOrMotionHandler) target).extractVideoFirstFrame((String) args.get(0), positionMs.longValue(), quality.longValue(),
                        new ServiceBridge(wrapped, reply::h));
                return;
            }
        } catch (Throwable exception) {
            wrapped = SafCallHandler.wrapError(exception);
        }
        reply.h(wrapped);
    }
}
