// Flutter engine stand-in (outside code that cannot be had here): a message codec.
package codec;

import java.nio.ByteBuffer;

public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
