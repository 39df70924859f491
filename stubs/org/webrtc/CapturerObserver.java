// WebRTC stand-in (a native library that cannot run here): what a capturer reports its start and
// stop to.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();
}
