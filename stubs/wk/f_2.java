// Peer-to-peer client stand-in (outside code that cannot be had here): the video codecs.
package wk;

public enum f_2 {
    VP8,
    H264,
    H265
}
