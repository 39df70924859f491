// Peer-to-peer client stand-in (outside code that cannot be had here): a remote stream; f holds its
// observers.
package xk;

import java.util.List;

public final class k_2 {
    public List f;
}
