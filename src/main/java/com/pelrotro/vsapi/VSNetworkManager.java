package com.pelrotro.vsapi;

/**
 * VSDhcpInfo is a non-static inner class. Outside code therefore needs a manager instance to
 * create one, as manager.new VSDhcpInfo().
 */
public abstract class VSNetworkManager {

    /**
     * 该类表述DHCP获取到的网络信息，包含ip、mask、gateway、dns1、dns2信息。
     */
    public class VSDhcpInfo {
        //is the ip/mask/gateway/dns is from dhcp
        public boolean isDhcp = false;

        /**
         * Every string field starts null and isDhcp starts false, so an object may be only partly
         * filled. Check each field before use.
         */
        public String ip = null;

        public String mask = null;

        public String gateway = null;

        public String dns1 = null;

        public String dns2 = null;

        /**
         * mac is carried with the address data, although the class doc lists only ip, mask,
         * gateway and the two DNS entries.
         */
        public String mac = null;
    }

    /**
     * 获取Wi-Fi的MAC地址
     * @return mac地址
     */
    public abstract String getWifiMacAddress();

    /**
     * 获取网卡的MAC地址
     * @return mac地址
     */
    public abstract String getEthernetMacAddress();

    /**
     * 获取dhcp状态
     * @return dhcp状态
     */
    public abstract boolean isDhcpEnabled();

    /**
     * 设置dhcp状态
     * @param enabled dhcp状态
     */
    public abstract void setDhcpEnabled(boolean enabled);

    /**
     * 设置网络信息
     * @param info 网络信息
     */
    public abstract void setDhcpInfo(VSDhcpInfo info);

    /**
     * 获取网络信息
     * @return 网络信息
     */
    public abstract VSDhcpInfo getDhcpInfo();

    /**
     * 获取以太网状态
     * @return 以太网状态
     */
    public abstract boolean isEthernetEnabled();

    /**
     * 设置以太网状态
     * @param enabled
     */
    public abstract void setEthernetEnable(boolean enabled);

    /**
     * Please use {@link #getEthernetProxy() getEthernetProxy} instead
     * @return String
     */
    @Deprecated
    public abstract String getProxySettings();

    /**
     * Please use {@link #setEthernetProxy(String) setEthernetProxy} instead
     * @param setting
     */
    @Deprecated
    public abstract void setProxySettings(String setting);

    /**
     * get proxy setting of current ethernet
     * @return String
     */
    public abstract String getEthernetProxy();

    /**
     * set proxy of current ethernet
     * @param setting String
     */
    public abstract void setEthernetProxy(String setting);

    /**
     * 获取当前网络接口的MAC地址
     * @return mac address
     */
    public abstract String getCurrentMacAddress();
}
