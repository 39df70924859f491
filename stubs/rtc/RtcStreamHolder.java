// Peer-to-peer client stand-in (outside code that cannot be had here): a local stream the client
// publishes: its media stream and source options; dispose releases the media stream.
package rtc;

import org.webrtc.MediaStream;

public final class RtcStreamHolder {
    public final int kind;
    public Object options;
    public MediaStream stream;
    public boolean disposed;

    public RtcStreamHolder(int kind) {
        this.kind = kind;
    }

    public void dispose() {
        if (stream != null) {
            stream.dispose();
        }
        disposed = true;
    }
}
