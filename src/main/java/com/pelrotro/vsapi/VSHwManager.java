package com.pelrotro.vsapi;

/**
 * Presence checks for optional hardware. Each returns true when that unit is fitted.
 */
public abstract class VSHwManager {

    /**
     *
     * 查询是否包含Wifi单元。
     *
     * @return true 标识包含此设备
     */
    public abstract boolean hasWifiModule();

    /**
     *
     * 查询是否包含网卡单元。
     *
     * @return true 标识包含此设备
     */
    public abstract boolean hasEthernetModule();

    /**
     *
     * 查询是否是PC。
     *
     * @return true 标识包含此设备
     */
    public abstract boolean hasPCModule();
}
