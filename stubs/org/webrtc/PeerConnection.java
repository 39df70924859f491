// WebRTC stand-in (a native library that cannot run here): the ICE server description and the
// connection configuration; only what the callers use.
package org.webrtc;

import java.util.Collections;
import java.util.List;

public class PeerConnection {
    /**
     * Holds only urls, username and password; the library's IceServer and its builder also carry
     * TLS certificate policy and hostname settings, which this stub leaves out.
     */
    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(String url, String username, String password) {
            this.urls = Collections.singletonList(url);
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        public static class Builder {
            private final String url;
            private String username = "";
            private String password = "";

            Builder(String url) {
                this.url = url;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(url, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public boolean enablePrerendererSmoothing = true;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }
}
