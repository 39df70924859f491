/*
 * Notifies the peer set's listeners, with the one-argument constructor giving kind 0 for server
 * disconnection and the three-argument one giving kind 1 for received data. Each branch does
 * nothing per listener except write one log line.
 */
package owt.webrtc;

import android.util.Log;

import java.util.List;

import screencast.StreamManager;

public final class ListenerNotifier implements Runnable {

    public final int kind;
    public final PeerIdSet peerIdSet;

    // Kind 1 reports received data; the string arguments are not used.
    public ListenerNotifier(PeerIdSet peerIdSet, String year, String name) {
        kind = 1;
        this.peerIdSet = peerIdSet;
    }

    public ListenerNotifier(PeerIdSet peerIdSet) {
        kind = 0;
        this.peerIdSet = peerIdSet;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PeerIdSet peerIdSet = this.peerIdSet;
        switch (kind) {
            case 0:
                // Kind 0 walks the listener list while holding the list's own monitor; kind 1
                // below walks it without that lock.
                synchronized (peerIdSet.listeners) {
                    for (final StreamManager manager : (List<StreamManager>) peerIdSet.listeners) {
                        manager.getClass();
                        Log.e("i", "onServerDisconnected");
                    }
                }
                break;
            default:
                for (final StreamManager manager : (List<StreamManager>) peerIdSet.listeners) {
                    manager.getClass();
                    Log.e("i", "onDataReceived: ");
                }
                break;
        }
    }
}
