// Flutter engine stand-in (outside code that cannot be had here): the typed reply to one message
// of a message channel.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public interface sx {
    void h(Object reply);
}
