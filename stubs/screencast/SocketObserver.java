// Peer-to-peer client stand-in (outside code that cannot be had here): one socket event listener of
// the signalling channel (event 0 to 6). No socket here, so no event arrives.
package screencast;

import com.google.android.gms.internal.gtm.d1_2;

public final class SocketObserver {
    public final d1_2 channel;
    public final int event;

    public SocketObserver(d1_2 channel, int event) {
        this.channel = channel;
        this.event = event;
    }
}
