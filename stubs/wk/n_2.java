// Peer-to-peer client stand-in (outside code that cannot be had here): the parameters of one video
// codec the client offers.
package wk;

public final class n_2 {
    public final f_2 a;

    public n_2(f_2 codec) {
        this.a = codec;
    }
}
