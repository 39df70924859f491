// Flutter engine stand-in (outside code that cannot be had here): the Dart executor; F is its
// messenger.
package androidx.appcompat.view;

import messaging.BinaryMessenger;

public final class l_2 {
    public final BinaryMessenger F;

    public l_2(BinaryMessenger messenger) {
        this.F = messenger;
    }
}
