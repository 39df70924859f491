// Flutter engine stand-in (outside code that cannot be had here): the binary reply to one message.
package reply;

import java.nio.ByteBuffer;

public interface ResultReporter {
    /** The encoded reply, or null when nobody answered. */
    void reply(ByteBuffer reply);
}
