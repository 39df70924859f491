// Stand-in for the panel's system services (a device: the real ones live in the panel's system
// image). VSServiceManager.getService hands these out when the app runs here. They answer from the
// values below, which a run or a test sets; what the app does not call refuses.
package com.pelrotro.vsapi;

import android.graphics.Rect;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hands out new system and network service objects for the names "vssystem" and "vsnetwork", and
 * null for any other name. Their answers all come from the public static fields, so a value a test
 * sets is seen by every instance already handed out and stays until it is reset. installApp
 * returns false when installSucceeds is false or the path is not an existing regular file;
 * otherwise it appends the path to installedPaths under that list's lock and returns true. Serial
 * number, model name and Ethernet MAC come back as set, empty by default, and every other override
 * throws UnsupportedOperationException.
 */
public final class PanelStandIn {
    public static String serialNumber = "";
    public static String preciseModelName = "";
    public static String ethernetMacAddress = "";
    /** Whether the panel accepts an install of an existing file. */
    public static boolean installSucceeds = true;
    public static final List<String> installedPaths = new ArrayList<>();

    private PanelStandIn() {
    }

    public static Object getService(String service) {
        switch (service) {
            case "vssystem":
                return new SystemService();
            case "vsnetwork":
                return new NetworkService();
            default:
                return null;
        }
    }

    public static final class SystemService extends VSSystemManager {
        @Override
        public String getSerialNumber() {
            return serialNumber;
        }

        @Override
        public String getPreciseModelName() {
            return preciseModelName;
        }

        @Override
        public boolean installApp(String path) {
            if (!installSucceeds || !new File(path).isFile()) {
                return false;
            }
            synchronized (installedPaths) {
                installedPaths.add(path);
            }
            return true;
        }

        @Override
        public void addNoTouchArea(NoTouchAreaType type, Rect rect) {
            throw new UnsupportedOperationException("addNoTouchArea is not on the panel stand-in");
        }

        @Override
        public void removeNoTouchArea(NoTouchAreaType type) {
            throw new UnsupportedOperationException("removeNoTouchArea is not on the panel stand-in");
        }

        @Override
        public void addNoTouchAreaFullScreen(NoTouchAreaType type) {
            throw new UnsupportedOperationException("addNoTouchAreaFullScreen is not on the panel stand-in");
        }

        @Override
        public void removeNoTouchAreaFullScreen(NoTouchAreaType type) {
            throw new UnsupportedOperationException("removeNoTouchAreaFullScreen is not on the panel stand-in");
        }

        @Override
        public boolean isNoTouchAreaFullScreen() {
            throw new UnsupportedOperationException("isNoTouchAreaFullScreen is not on the panel stand-in");
        }

        @Override
        public void setEnergyStarMode(boolean enable) {
            throw new UnsupportedOperationException("setEnergyStarMode is not on the panel stand-in");
        }

        @Override
        public boolean isEnergyStarMode() {
            throw new UnsupportedOperationException("isEnergyStarMode is not on the panel stand-in");
        }

        @Override
        public void factoryReset() {
            throw new UnsupportedOperationException("factoryReset is not on the panel stand-in");
        }

        @Override
        public String getAssetTag() {
            throw new UnsupportedOperationException("getAssetTag is not on the panel stand-in");
        }

        @Override
        public void setAssetTag(String assetString) {
            throw new UnsupportedOperationException("setAssetTag is not on the panel stand-in");
        }

        @Override
        public String getBuildNumber() {
            throw new UnsupportedOperationException("getBuildNumber is not on the panel stand-in");
        }

        @Override
        public void setUnknownSourceEnabled(boolean enable) {
            throw new UnsupportedOperationException("setUnknownSourceEnabled is not on the panel stand-in");
        }

        @Override
        public boolean getUnknownSourceEnabled() {
            throw new UnsupportedOperationException("getUnknownSourceEnabled is not on the panel stand-in");
        }

        @Override
        public void setPhysicalButtonEnabled(boolean enable) {
            throw new UnsupportedOperationException("setPhysicalButtonEnabled is not on the panel stand-in");
        }

        @Override
        public boolean getPhysicalButtonEnabled() {
            throw new UnsupportedOperationException("getPhysicalButtonEnabled is not on the panel stand-in");
        }

        @Override
        public void setPrivacyEnabled(boolean enable) {
            throw new UnsupportedOperationException("setPrivacyEnabled is not on the panel stand-in");
        }

        @Override
        public boolean isPrivacyEnabled() {
            throw new UnsupportedOperationException("isPrivacyEnabled is not on the panel stand-in");
        }

        @Override
        public void updateHdmiCecPolicy(int dis) {
            throw new UnsupportedOperationException("updateHdmiCecPolicy is not on the panel stand-in");
        }

        @Override
        public void removeHdmiCecPolicy(int dis) {
            throw new UnsupportedOperationException("removeHdmiCecPolicy is not on the panel stand-in");
        }

        @Override
        public JSONArray getHdmiCecPolicy() {
            throw new UnsupportedOperationException("getHdmiCecPolicy is not on the panel stand-in");
        }

        @Override
        public void installCredential(JSONObject info, VSStatusCallback.ICredentialsResultCallback callback) {
            throw new UnsupportedOperationException("installCredential is not on the panel stand-in");
        }

        @Override
        public void removeUserCredential(JSONObject info) {
            throw new UnsupportedOperationException("removeUserCredential is not on the panel stand-in");
        }

        @Override
        public void setSystemCredentialState(JSONObject info, VSStatusCallback.ICredentialsResultCallback callback) {
            throw new UnsupportedOperationException("setSystemCredentialState is not on the panel stand-in");
        }

        @Override
        public void clearCredential(VSStatusCallback.ICredentialsResultCallback callback) {
            throw new UnsupportedOperationException("clearCredential is not on the panel stand-in");
        }

        @Override
        public JSONArray getSystemCredentials() {
            throw new UnsupportedOperationException("getSystemCredentials is not on the panel stand-in");
        }

        @Override
        public JSONArray getUserCredentials() {
            throw new UnsupportedOperationException("getUserCredentials is not on the panel stand-in");
        }

        @Override
        public void setMenuLockEnabled(boolean enable) {
            throw new UnsupportedOperationException("setMenuLockEnabled is not on the panel stand-in");
        }

        @Override
        public boolean getMenuLockEnabled() {
            throw new UnsupportedOperationException("getMenuLockEnabled is not on the panel stand-in");
        }

        @Override
        public void setScreenLockPassword(String password) {
            throw new UnsupportedOperationException("setScreenLockPassword is not on the panel stand-in");
        }

        @Override
        public String getScreenLockPassword() {
            throw new UnsupportedOperationException("getScreenLockPassword is not on the panel stand-in");
        }

        @Override
        public boolean uninstallApp(String packageName) {
            throw new UnsupportedOperationException("uninstallApp is not on the panel stand-in");
        }

        @Override
        public void setAppEnable(String packageName, boolean enable) {
            throw new UnsupportedOperationException("setAppEnable is not on the panel stand-in");
        }

        @Override
        public boolean isAppEnable(String packageName) {
            throw new UnsupportedOperationException("isAppEnable is not on the panel stand-in");
        }

        @Override
        public void registerAppEnableChanged(Handler handler, VSStatusCallback.IStatusChangedJsonCallback callback) {
            throw new UnsupportedOperationException("registerAppEnableChanged is not on the panel stand-in");
        }

        @Override
        public void unRegisterAppEnableChanged(Handler handler) {
            throw new UnsupportedOperationException("unRegisterAppEnableChanged is not on the panel stand-in");
        }

        @Override
        public void setSystemPreference(String key, Object value) {
            throw new UnsupportedOperationException("setSystemPreference is not on the panel stand-in");
        }

        @Override
        public Object getSystemPreference(String key, Object default_value) {
            throw new UnsupportedOperationException("getSystemPreference is not on the panel stand-in");
        }

        @Override
        public void registerOnSystemPrefChanged(String key, Handler handler, VSStatusCallback.ISystemPrefChangedCallback callback) {
            throw new UnsupportedOperationException("registerOnSystemPrefChanged is not on the panel stand-in");
        }

        @Override
        public void unRegisterOnSystemPrefChanged(Handler handler) {
            throw new UnsupportedOperationException("unRegisterOnSystemPrefChanged is not on the panel stand-in");
        }

        @Override
        public String getSystemProperties(String key, String default_value) {
            throw new UnsupportedOperationException("getSystemProperties is not on the panel stand-in");
        }

        @Override
        public long getSystemProperties(String key, long default_value) {
            throw new UnsupportedOperationException("getSystemProperties is not on the panel stand-in");
        }

        @Override
        public boolean getSystemProperties(String key, boolean default_value) {
            throw new UnsupportedOperationException("getSystemProperties is not on the panel stand-in");
        }

        @Override
        public int getSystemProperties(String key, int default_value) {
            throw new UnsupportedOperationException("getSystemProperties is not on the panel stand-in");
        }

        @Override
        public void setAppSettingPassword(String password) {
            throw new UnsupportedOperationException("setAppSettingPassword is not on the panel stand-in");
        }

        @Override
        public String getAppSettingPassword() {
            throw new UnsupportedOperationException("getAppSettingPassword is not on the panel stand-in");
        }

        @Override
        public void cleanAppSettingPassword() {
            throw new UnsupportedOperationException("cleanAppSettingPassword is not on the panel stand-in");
        }

        @Override
        public void setAppSettingPasswordEnable(boolean enabled) {
            throw new UnsupportedOperationException("setAppSettingPasswordEnable is not on the panel stand-in");
        }

        @Override
        public boolean getAppSettingPasswordEnable() {
            throw new UnsupportedOperationException("getAppSettingPasswordEnable is not on the panel stand-in");
        }

        @Override
        public JSONObject getBootInputSource() {
            throw new UnsupportedOperationException("getBootInputSource is not on the panel stand-in");
        }

        @Override
        public void setBootInputSource(JSONObject jb) {
            throw new UnsupportedOperationException("setBootInputSource is not on the panel stand-in");
        }

        @Override
        public void registerBootInputSourceChanged(Handler handler, VSStatusCallback.IStatusChangedJsonCallback callback) {
            throw new UnsupportedOperationException("registerBootInputSourceChanged is not on the panel stand-in");
        }

        @Override
        public void unRegisterBootInputSourceChanged(Handler handler) {
            throw new UnsupportedOperationException("unRegisterBootInputSourceChanged is not on the panel stand-in");
        }

        @Override
        public String getRunningTime() {
            throw new UnsupportedOperationException("getRunningTime is not on the panel stand-in");
        }
    }

    public static final class NetworkService extends VSNetworkManager {
        @Override
        public String getEthernetMacAddress() {
            return ethernetMacAddress;
        }

        @Override
        public String getWifiMacAddress() {
            throw new UnsupportedOperationException("getWifiMacAddress is not on the panel stand-in");
        }

        @Override
        public boolean isDhcpEnabled() {
            throw new UnsupportedOperationException("isDhcpEnabled is not on the panel stand-in");
        }

        @Override
        public void setDhcpEnabled(boolean enabled) {
            throw new UnsupportedOperationException("setDhcpEnabled is not on the panel stand-in");
        }

        @Override
        public void setDhcpInfo(VSDhcpInfo info) {
            throw new UnsupportedOperationException("setDhcpInfo is not on the panel stand-in");
        }

        @Override
        public VSDhcpInfo getDhcpInfo() {
            throw new UnsupportedOperationException("getDhcpInfo is not on the panel stand-in");
        }

        @Override
        public boolean isEthernetEnabled() {
            throw new UnsupportedOperationException("isEthernetEnabled is not on the panel stand-in");
        }

        @Override
        public void setEthernetEnable(boolean enabled) {
            throw new UnsupportedOperationException("setEthernetEnable is not on the panel stand-in");
        }

        @Override
        public String getProxySettings() {
            throw new UnsupportedOperationException("getProxySettings is not on the panel stand-in");
        }

        @Override
        public void setProxySettings(String setting) {
            throw new UnsupportedOperationException("setProxySettings is not on the panel stand-in");
        }

        @Override
        public String getEthernetProxy() {
            throw new UnsupportedOperationException("getEthernetProxy is not on the panel stand-in");
        }

        @Override
        public void setEthernetProxy(String setting) {
            throw new UnsupportedOperationException("setEthernetProxy is not on the panel stand-in");
        }

        @Override
        public String getCurrentMacAddress() {
            throw new UnsupportedOperationException("getCurrentMacAddress is not on the panel stand-in");
        }
    }
}
