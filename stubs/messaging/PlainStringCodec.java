// Flutter engine stand-in (outside code that cannot be had here): the string message codec (UTF-8).
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import codec.MessageCodec;

public final class PlainStringCodec implements MessageCodec {
    public static final PlainStringCodec INSTANCE = new PlainStringCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
