package com.pelrotro.vsapi;

import android.os.Handler;

/**
 * Every member here is deprecated, including the mode enum.
 */
public abstract class VSOtaUpdateManager {

    /**
     * {@link #MANUAL},{@link #SCHEDULE},{@link #POWER_OFF},{@link #REBOOT}
     */
    @Deprecated
    public enum OtaUpdateMode{

        /**
         * The enum type limits setOtaUpdateMode to these four values or null.
         */
        MANUAL,
        SCHEDULE,
        POWER_OFF,
        REBOOT,

    }

    /**
     * 对mcu进行升级。
     * @param handler 可选的线程
     * @param callback 升级结束后的提示
     * @deprecated
     */
    @Deprecated
    public abstract void updateMcu(final Handler handler, final VSStatusCallback.IMcuUpdateCallback callback);

    /**
     * 设置OTA更新方式
     * @param mode 更新方式，
     * @deprecated
     */
    @Deprecated
    public abstract void setOtaUpdateMode(final OtaUpdateMode mode);

    /**
     * 获取OTA更新方式
     * @return 更新方式
     * @deprecated
     */
    @Deprecated
    public abstract OtaUpdateMode getOtaUpdateMode();
}
