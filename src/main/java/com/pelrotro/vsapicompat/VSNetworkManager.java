/*
 * Wraps the platform network manager, fetched as "vsnetwork", and forwards Ethernet, Wi-Fi, DHCP
 * and proxy calls to it. Some of these calls are gated by the device version held in
 * VSServiceManagerCompat. getInstance builds one shared instance lazily. DHCP data crosses the
 * boundary as the nested VSDhcpInfo, which subclasses the platform type so it can be passed
 * straight back to the service.
 */
package com.pelrotro.vsapicompat;

import android.content.Context;

import com.pelrotro.vsapi.VSServiceManager;

public class VSNetworkManager {
  com.pelrotro.vsapi.VSNetworkManager nwManager;
  private static volatile VSNetworkManager sNwManager;

  public VSNetworkManager(Context context) {
    this.setVsService(context);
  }

  /**
   * Uses the same double-checked pattern as the other managers, so the first caller's context
   * fixes which service is wrapped.
   */
  public static VSNetworkManager getInstance(Context context) {
    if (sNwManager == null) {
      synchronized (VSNetworkManager.class) {
        if (sNwManager == null) {
          sNwManager = new VSNetworkManager(context);
        }
      }
    }

    return sNwManager;
  }

  public String getCurrentMacAddress() {
    return this.nwManager.getCurrentMacAddress();
  }

  /**
   * Copies the platform result into the compat subclass, so callers get this package's type.
   */
  public VSNetworkManager.VSDhcpInfo getDhcpInfo() {
    com.pelrotro.vsapi.VSNetworkManager.VSDhcpInfo info = this.nwManager.getDhcpInfo();
    return new VSNetworkManager.VSDhcpInfo(info);
  }

  public String getEthernetMacAddress() {
    return this.nwManager.getEthernetMacAddress();
  }

  public String getEthernetProxy() {
    // If the device version fails this check, the service is never called and callers get an empty
    // string.
    if (VSServiceManagerCompat.DEVICE_VERSION.greaterThen(VSServiceManagerCompat.VERSION_1_4_0)) {
      return this.nwManager.getEthernetProxy();
    }

    return "";
  }

  @Deprecated
  public String getProxySettings() {
    return this.getEthernetProxy();
  }

  public String getWifiMacAddress() {
    // Applies the same gating as the proxy getter, but against the 1.9.0 constant.
    if (VSServiceManagerCompat.DEVICE_VERSION.greaterThen(VSServiceManagerCompat.VERSION_1_9_0)) {
      return this.nwManager.getWifiMacAddress();
    }

    return "";
  }

  public boolean isDhcpEnabled() {
    return this.nwManager.isDhcpEnabled();
  }

  public boolean isEthernetEnabled() {
    return this.nwManager.isEthernetEnabled();
  }

  public void setDhcpEnabled(boolean enable) {
    this.nwManager.setDhcpEnabled(enable);
  }

  /**
   * Needs no conversion, because the compat VSDhcpInfo is itself an instance of the platform type.
   */
  public void setDhcpInfo(VSNetworkManager.VSDhcpInfo info) {
    this.nwManager.setDhcpInfo(info);
  }

  public void setEthernetEnable(boolean enable) {
    this.nwManager.setEthernetEnable(enable);
  }

  public void setEthernetProxy(String proxy) {
    // If the device version fails this check, the proxy is dropped and the caller gets no error.
    if (VSServiceManagerCompat.DEVICE_VERSION.greaterThen(VSServiceManagerCompat.VERSION_1_4_0)) {
      this.nwManager.setEthernetProxy(proxy);
    }
  }

  @Deprecated
  public void setProxySettings(String proxy) {
    this.setEthernetProxy(proxy);
  }

  public void setVsService(Context context) {
    this.nwManager = (com.pelrotro.vsapi.VSNetworkManager) VSServiceManager.getService(context, "vsnetwork");
  }

  public class VSDhcpInfo extends com.pelrotro.vsapi.VSNetworkManager.VSDhcpInfo {
    // The fields are the parent's, so the service reads what a caller fills in.

    public VSDhcpInfo() {
      // The platform VSDhcpInfo is an inner class, so this qualified super call supplies a
      // platform manager as its enclosing instance. As a result, nwManager must already be set
      // before any VSDhcpInfo is created.
      VSNetworkManager.this.nwManager.super();
    }

    /**
     * Copies all seven fields from the platform object. A null info throws NullPointerException at
     * the first field read.
     */
    public VSDhcpInfo(com.pelrotro.vsapi.VSNetworkManager.VSDhcpInfo info) {
      VSNetworkManager.this.nwManager.super();
      this.isDhcp = info.isDhcp;
      this.ip = info.ip;
      this.mask = info.mask;
      this.gateway = info.gateway;
      this.dns1 = info.dns1;
      this.dns2 = info.dns2;
      this.mac = info.mac;
    }

    @Override
    public String toString() {
      return "isDhcp=" + this.isDhcp + ", ip=" + this.ip + ", mask=" + this.mask + ", gateway=" + this.gateway + ", dns1=" + this.dns1 + ", dns2=" + this.dns2 + ", mac=" + this.mac;
    }
  }
}
