// Flutter engine stand-in (outside code that cannot be had here): the standard method codec over a
// standard message codec: a call is its method name then its arguments; an envelope is 0 and the
// result, or 1 and code, message, details.
package messaging;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import channel.MethodCall;
import de.StandardMessageCodec;

public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        StandardMessageCodec.Output out = new StandardMessageCodec.Output();
        messageCodec.writeValue(out, call.method);
        messageCodec.writeValue(out, call.arguments);
        return out.toBuffer();
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.readValue(message);
        Object arguments = messageCodec.readValue(message);
        if (method instanceof String && !message.hasRemaining()) {
            return new MethodCall((String) method, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        StandardMessageCodec.Output out = new StandardMessageCodec.Output();
        out.write(0);
        messageCodec.writeValue(out, result);
        return out.toBuffer();
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        StandardMessageCodec.Output out = new StandardMessageCodec.Output();
        out.write(1);
        messageCodec.writeValue(out, code);
        messageCodec.writeValue(out, message);
        messageCodec.writeValue(out, details);
        return out.toBuffer();
    }

    /**
     * Unlike Flutter's codec, this stub skips the check for leftover bytes and the checks on the
     * flag and on the code and message types; Flutter throws IllegalArgumentException for a
     * malformed envelope, while a bad code or message here throws ClassCastException.
     */
    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        byte flag = envelope.get();
        if (flag == 0) {
            return messageCodec.readValue(envelope);
        }
        Object code = messageCodec.readValue(envelope);
        Object message = messageCodec.readValue(envelope);
        Object details = messageCodec.readValue(envelope);
        throw new Failure((String) code, (String) message, details);
    }
}
