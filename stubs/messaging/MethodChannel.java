// Flutter engine stand-in (outside code that cannot be had here): a method channel over the
// messenger, the standard method codec unless another is given.
package messaging;

import java.nio.ByteBuffer;

import app.channel.ResultHandler;
import channel.MethodCall;
import channel.MethodCallHandler;
import com.google.android.gms.internal.mlkit_vision_digital_ink.RoleHolder;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE, null);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Calls method on the Dart side; callback (may be null) gets its answer. */
    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
            if (callback == null) {
                return;
            }
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            try {
                callback.success(codec.decodeEnvelope(reply));
            } catch (MethodCodec.Failure e) {
                callback.error(e.code, e.getMessage(), e.details);
            }
        });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        // The incoming call's result is the app's ResultHandler (its reply variant): it encodes
        // with this channel's codec, which the RoleHolder keeps as value, and replies through reply.
        RoleHolder incoming = new RoleHolder(1);
        incoming.value = this;
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new ResultHandler(2, incoming, reply));
            } catch (RuntimeException e) {
                reply.reply(codec.encodeError("error", e.getMessage(), android.util.Log.getStackTraceString(e)));
            }
        });
    }
}
