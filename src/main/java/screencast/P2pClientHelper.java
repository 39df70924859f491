package screencast;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pelrotro.droid.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.PeerConnection;

import app.core2.Checks;
import app.core2.FileStorageHelper;

import wk.n_2;

/**
 * Process-wide holder of the EGL context, the cached peer-connection session and the shell
 * manager.
 */
public final class P2pClientHelper {
    public static P2pClientHelper instance;

    public EglBase eglBase;

    public final ExecutorService executor;
    public xk.f_2 session;
    public final P2pClientShellManager shellManager;

    /**
     * MainActivity.activityRef must yield a Context when this runs.
     */
    public P2pClientHelper() {
        executor = Executors.newSingleThreadExecutor();
        Log.e("c","P2pClientHelper: ");
        Context context = ((Context) MainActivity.activityRef.get()).getApplicationContext();
        // On an ARC device, no EGL or WebRTC setup happens and shellManager stays null.
        if (FileStorageHelper.isArcDevice(context)) {
            shellManager = null;
            new RuntimeException("Android Runtime for Chrome (ARC)");
        } else {
            P2pClientShellManager manager;
            try {
                eglBase = EglBase.create();
                // 初始化全局 WebRTC 上下文，只允许初始化一次
                if (wk.c_2.b == null) {
                    wk.c_2.b = new wk.c_2();
                }
                Context appContext = ((Context) MainActivity.activityRef.get()).getApplicationContext();
                // Each write to wk.c_2 is checked against the flag set below, so the global setup
                // can run only once per process. That is why the helper is a singleton.
                Checks.checkState(!wk.c_2.a);
                wk.c_2.c = appContext;
                EglBase.Context localEglContext = eglBase.getEglBaseContext();
                EglBase.Context remoteEglContext = eglBase.getEglBaseContext();
                Checks.checkState(!wk.c_2.a);
                wk.c_2.d = localEglContext;
                wk.c_2.e = remoteEglContext;
                Checks.checkState(!wk.c_2.a);
                wk.c_2.a = true;
                rtc.WebRtcFactory.getInstance();
                manager = new P2pClientShellManager();
                manager.castOutActive = false;
                manager.executorService = Executors.newFixedThreadPool(8);
                Log.e("i", "P2pClientShellManager: ");
                manager.helper = this;
                manager.castSources = new HashMap<>();
                Log.e("c", "P2pClientHelper: init done");
            } catch (RuntimeException runtimeException) {
                Log.e("c", "P2pClientHelper: init failed", runtimeException);
                manager = null;
            }
            shellManager = manager;
        }
    }

    /**
     * The lock keeps two threads from both running the one-time WebRTC setup.
     */
    public static P2pClientHelper getInstance() {

        if (instance == null) {
            synchronized (P2pClientHelper.class) {
                if (instance == null) {
                    instance = new P2pClientHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The first non-null config builds the session and caches it for good. A null config with no
     * session returns null.
     */
    public final xk.f_2 getOrCreateSession(String pcConfig) {
        if (session != null) {
            return session;
        }
        if (pcConfig != null) {
            n_2 vp8Codec = new n_2(wk.f_2.VP8);
            n_2 h264Codec = new n_2(wk.f_2.H264);
            n_2 h265Codec = new n_2(wk.f_2.H265);
            String deviceModel = Build.MODEL;
            boolean vbs200 = deviceModel.contains("VBS200");
            // Models matching these names get no H264; VP8 always comes first. The audio codec
            // list is always empty.
            boolean is33 = deviceModel.startsWith("IFP") && deviceModel.contains("33");

            Log.e("c", "withoutH264VideoParameters: " + (vbs200 || is33));
            if (vbs200 || is33) {
                ArrayList<n_2> videoCodeList = new ArrayList<>();
                ArrayList<n_2> audioCodeList = new ArrayList<>();
                videoCodeList.add(vp8Codec);
                videoCodeList.add(h265Codec);
                session = new xk.f_2(audioCodeList, videoCodeList);
            } else {
                ArrayList<n_2> videoCodeList = new ArrayList<>();
                ArrayList<n_2> audioCodeList = new ArrayList<>();
                videoCodeList.add(vp8Codec);
                videoCodeList.add(h264Codec);
                videoCodeList.add(h265Codec);
                session = new xk.f_2(audioCodeList, videoCodeList);
            }
            // The session is already cached, so if the JSON fails here it keeps its default ICE
            // servers and is never retried.
            try {
                session.a.iceServers = iceServersFromJson(pcConfig);
                if (deviceModel.contains("50-2")) {
                    session.a.enablePrerendererSmoothing = false;
                }
                Log.e("c", "iceServersFromPCConfigJSON() is ok");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("c", e.toString());
            }
        }
        return session;
    }

    /**
     * Expects {"list":[{"url":..., "username":..., "credential":...}]}. A missing url throws
     * JSONException, and a missing username or credential becomes an empty string.
     */
    public static LinkedList<PeerConnection.IceServer> iceServersFromJson(String str) throws JSONException {
        Log.e("c", "iceServersFromPCConfigJSON: ");
        JSONArray server = new JSONObject(str).getJSONArray("list");
        LinkedList<PeerConnection.IceServer> list = new LinkedList<>();
        for (int i = 0; i < server.length(); i++) {
            JSONObject jsonObject = server.getJSONObject(i);
            String url = jsonObject.getString("url");
            String username = jsonObject.has("username") ? jsonObject.getString("username") : "";
            String credential = jsonObject.has("credential") ? jsonObject.getString("credential") : "";
            list.add(PeerConnection.IceServer.builder(url).setUsername(username).setPassword(credential).createIceServer());
        }
        return list;
    }
}
