package screencast;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public final class StreamManager {
    //   流
    public CastStream stream;
    //流ID
    public String streamId;
    public owt.webrtc.PeerIdSet peer;

    /**
     * Swaps in a fresh CastStream. The previous one is removed from this stream's list, and the
     * synchronized list is created on first use.
     */
    public final void onStreamAdded(xk.k_2 stream) {
        Log.e("i", "onStreamAdded: ");
        if (this.stream != null && stream.f != null) {
            stream.f.remove(this.stream);
        }
        this.stream = new CastStream();
        if (stream.f == null) {
            stream.f = Collections.synchronizedList(new ArrayList<>());
        }
        stream.f.add(this.stream);
    }
}
