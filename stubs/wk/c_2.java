// Peer-to-peer client stand-in (outside code that cannot be had here): the client's one-time
// global setup: a the done flag, b the instance, c the application context, d and e the local and
// remote EGL contexts.
package wk;

import android.content.Context;

import org.webrtc.EglBase;

public final class c_2 {
    public static boolean a;
    public static c_2 b;
    public static Context c;
    public static EglBase.Context d;
    public static EglBase.Context e;
}
