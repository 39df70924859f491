// Flutter engine stand-in (outside code that cannot be had here): handles the messages of a
// message channel.
package channel;

import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;

public interface MessageHandler {
    void handleRequest(Object message, sx reply);
}
