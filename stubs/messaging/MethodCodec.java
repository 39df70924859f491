// Flutter engine stand-in (outside code that cannot be had here): a method codec.
package messaging;

import java.nio.ByteBuffer;

import channel.MethodCall;

public interface MethodCodec {
    /** An error envelope, as decodeEnvelope throws it. */
    final class Failure extends RuntimeException {
        public final String code;
        public final Object details;

        public Failure(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    ByteBuffer encodeMethodCall(MethodCall call);

    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String code, String message, Object details);

    /** The result of a success envelope; an error envelope throws Failure. */
    Object decodeEnvelope(ByteBuffer envelope);
}
