package com.pelrotro.vsapi;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Power control. goToSleepMode(true) hibernates and goToSleepMode(false) sleeps, and isSleeping
 * reports either state. Power schedules are exchanged as JSON: updatePowerSchedule takes one
 * schedule object, removePowerSchedule takes its id as a string, and getPowerSchedule returns all
 * schedules as an array. shutdownWithDialogue is deprecated.
 */
public abstract class VSPowerManager {

    /**
     * 开机模式，{@link #NORMAL}、{@link #SECURED}、{@link #NO_ANDROID}
     */
    public enum BootMode {

        /** 正常开机 */
        NORMAL,

        /** 安全模式开机 */
        SECURED,

        /** 非Android模式开机 */
        NO_ANDROID

    }

    /**
     * 重启。
     */
    public abstract void reboot() ;

    /**
     * 关机。
     */
    public abstract void shutdown();

    /**
     * reboot / shutdown with confirm UI.
     * @deprecated
     */
    @Deprecated
    public abstract void shutdownWithDialogue(final boolean reboot, final int action);

    /**
     * 监听睡眠状态的变化，
     * @param handler 开启响应的线程
     * @param listener
     */
    public abstract void registerOnSleepStatusChanged(final Handler handler, final VSStatusCallback.ISleepStatusChangedCallback listener);

    /**
     * 取消此监听器
     * @param listener
     */
    public abstract void unregisterOnSleepStatusChanged(VSStatusCallback.ISleepStatusChangedCallback listener);

    /**
     * 设置开机模式
     */
    public abstract void setBootMode(final BootMode mode);

    /**
     * 获取现在的开机模式
     * @return mode BootMode
     */
    public abstract BootMode getBootMode();

    /**
     * 设置屏显开关
     * @param enable boolean
     */
    public abstract void setScreenPowerEnabled(final boolean enable);

    /**
     *  设置屏后睡眠模式, true：休眠模式；false：睡眠模式  
     * @param hibernate
     */
    public abstract void goToSleepMode(final boolean hibernate);

    /**
     * 是否已经进入休眠或睡眠
     * @return boolean
     */
    public abstract boolean isSleeping();

    /**
     * 获取屏显开关
     * @return boolean
     */
    public abstract boolean getScreenPowerEnabled();

    /**
     * 更新定时开关机计划
     */
    public abstract void updatePowerSchedule(JSONObject scheduleInfo);

    /**
     * 删除定时开关机计划
     * @param scheduleId
     */
    public abstract void removePowerSchedule(final String scheduleId);

    /**
     * 获取所有定时开关机计划
     * @return JSONArray
     */
    public abstract JSONArray getPowerSchedule();

}
