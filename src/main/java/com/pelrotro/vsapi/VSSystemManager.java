package com.pelrotro.vsapi;

import android.graphics.Rect;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * System settings, apps, credentials and preferences. No-touch areas are named only by
 * NoTouchAreaType. Both remove methods take the type and no Rect, so an area is addressed by its
 * type alone. Credential install, state change and clear report through
 * ICredentialsResultCallback, while removeUserCredential gives no result. installApp and
 * uninstallApp return a boolean result. The unregister methods for app enable, boot input source
 * and system preference take a Handler, not the callback, so the Handler given at registration
 * must be kept in order to remove it.
 */
public abstract class VSSystemManager {

    /**
     * NoTouchArea
     * 屏蔽触控事件的位置：
     * {@link #Left},{@link #Right},{@link #LeftExpanded},{@link #RightExpanded},{@link #SpotLight},{@link #Timer},{@link #StopWatch},{@link #FullScreen},{@link #Hint}
     */
    public enum NoTouchAreaType {

        /** 左侧工具条 (Left Toolbar View) */
        Left,
        /** 右侧工具条 (Right Toolbar View) */
        Right,
        /** 左侧工具条展开 (Left Toolbar Expended View) */
        LeftExpanded,
        /** 右侧工具条展开 (Right Toolbar Expended View) */
        RightExpanded,
        /** 聚光灯 (SpotLight View) */
        SpotLight,
        /** 定时器 (Timer View) */
        Timer,
        /** 秒表 (StopWatch View) */
        StopWatch,
        /** 全屏屏蔽 (Full Screen View) */
        FullScreen,
        /** 提示框 (Hint TextView) */
        Hint,
        /** 其他(Others View) */
        Others

    }

    /**
     * NoSignalAction
     *
     * {@link #PowerOff},{@link #ScreenOff},{@link #UnDefine}
     */
    public enum NoSignalAction {

        /** 关机 */
        PowerOff,
        /** 关闭屏幕 */
        ScreenOff,
        /** 未定义 */
        UnDefine

    }

    /**
     * 工具条模式
     *
     * {@link #SHOW},{@link #HIDE},{@link #DISABLE},{@link #UNDEFINE}
     */
    public enum ToolBarMode {

        /** 总是显示 */
        SHOW,
        /** 总是隐藏 */
        HIDE,
        /** 禁用 */
        DISABLE,
        /** 未定义 */
        UNDEFINE

    }

    /**
     * StandByMode
     * <p>
     * {@link #HIBERNATE},{@link #SLEEP},{@link #UNDEFINE}
     * 
     */
    public enum StandByMode {

        /** 休眠 */
        HIBERNATE,
        /** 睡眠 */
        SLEEP,
        /** 未定义 */
        UNDEFINE

    }

    /**
     * Auto Switch Input source mode
     *
     * {@link #ON},{@link #OFF}，{@link #MANUAL}
     */
    public enum AutoSwitchInputPort {

        /** open */
        ON,
        /** close */
        OFF,
        /** ask user to open or close*/
        MANUAL

    }

    /**
     * 添加不可触摸区域到屏幕上，指定需要的类型和区域。
     *
     * @param type 区域类型 {@link NoTouchAreaType}
     * @param rect 指定的区域
     * @see #removeNoTouchArea(NoTouchAreaType)
     */
    public abstract void addNoTouchArea(final NoTouchAreaType type, final Rect rect);

    /**
     * 移除此类型添加的不可触摸区域。
     *
     * @param type 区域类型 {@link NoTouchAreaType}
     * @see #addNoTouchArea(NoTouchAreaType, Rect)
     */
    public abstract void removeNoTouchArea(NoTouchAreaType type);

    /**
     * 添加一个不可触摸的全屏区域
     *
     * @param type {@link NoTouchAreaType}
     * @see #addNoTouchArea(NoTouchAreaType, Rect)
     * @see #removeNoTouchArea(NoTouchAreaType)
     * @see #removeNoTouchAreaFullScreen(NoTouchAreaType)
     * @see #isNoTouchAreaFullScreen()
     */
    public abstract void addNoTouchAreaFullScreen(final NoTouchAreaType type);

    /**
     * 移除之前此类型添加的全屏屏蔽区域。
     *
     * @param type {@link NoTouchAreaType}
     * @see #addNoTouchArea(NoTouchAreaType, Rect)
     * @see #removeNoTouchArea(NoTouchAreaType)
     * @see #addNoTouchAreaFullScreen(NoTouchAreaType)
     * @see #isNoTouchAreaFullScreen()
     */
    public abstract void removeNoTouchAreaFullScreen(final NoTouchAreaType type);

    /**
     * 查询是否存在全屏不可触摸区域
     *
     * @see #addNoTouchArea(NoTouchAreaType, Rect)
     * @see #removeNoTouchArea(NoTouchAreaType)
     * @see #addNoTouchAreaFullScreen(NoTouchAreaType)
     * @see #removeNoTouchAreaFullScreen(NoTouchAreaType)
     */
    public abstract boolean isNoTouchAreaFullScreen();

    /**
     * 切换系统Energy star 模式开关。
     */
    public abstract void setEnergyStarMode(final boolean enable);

    /**
     * 获取Energy star 当前状态
     *
     * @see #setEnergyStarMode(boolean)
     */
    public abstract boolean isEnergyStarMode();

    /**
     * 恢复出厂设置
     */
    public abstract void factoryReset();

    /**
     * 获取序列号
     *
     * @return String 序列号
     * @see #getAssetTag()
     */
    public abstract String getSerialNumber();

    /**
     * 获取asset tag
     *
     * @return String tag
     * @see #getSerialNumber() 
     */
    public abstract String getAssetTag();

    /**
     * 设置asset tag
     *
     * @param assetString String
     * @see #getAssetTag()
     */
    public abstract void setAssetTag(String assetString);

    /**
     * 获取build number
     *
     * @return string
     */
    public abstract String getBuildNumber();

    /**
     * 未知来源安装权限：是否允许安装非Google Play的应用程序
     *
     * @param enable 是否允许
     * @deprecated
     */
    @Deprecated
    public abstract void setUnknownSourceEnabled(final boolean enable);

    /**
     * 未知来源安装权限：查询是否允许安装非Google Play的应用程序
     *
     * @deprecated
     */
    @Deprecated
    public abstract boolean getUnknownSourceEnabled();

    /**
     * 设置物理 electronic button enable
     */
    public abstract void setPhysicalButtonEnabled(final boolean enable);

    /**
     * 获取物理 electronic button enable
     */
    public abstract boolean getPhysicalButtonEnabled();

    /**
     * 设置隐私模式开关
     *
     * @param enable boolean
     */
    @Deprecated
    public abstract void setPrivacyEnabled(final boolean enable);

    /**
     * 获取隐私模式开关
     *
     * @return boolean
     * @deprecated
     */
    @Deprecated
    public abstract boolean isPrivacyEnabled();

    /**
     * 设置当前的HDMI CEC policy
     *
     * @param dis
     * @deprecated
     */
    @Deprecated
    public abstract void updateHdmiCecPolicy(final int dis);

    /**
     * 删除当前的HDMI Cec policy
     *
     * @param dis
     */
    @Deprecated
    public abstract void removeHdmiCecPolicy(final int dis);

    /**
     * 获取当前的HDMI CEC policy
     *
     * @deprecated
     */
    @Deprecated
    public abstract JSONArray getHdmiCecPolicy();

    /**
     * 添加用户证书
     *
     * @param info
     * @param callback
     */
    public abstract void installCredential(final JSONObject info, final VSStatusCallback.ICredentialsResultCallback callback);

    /**
     * 删除证书
     *
     * @param info
     */
    public abstract void removeUserCredential(final JSONObject info);

    /**
     * 设置系统证书状态
     *
     * @param info {@link #getSystemCredentials()}
     * @param callback
     */
    public abstract void setSystemCredentialState(final JSONObject info, final VSStatusCallback.ICredentialsResultCallback callback);

    /**
     * 清除所有的凭证信息
     *
     * @param callback  
     */
    public abstract void clearCredential(final VSStatusCallback.ICredentialsResultCallback callback);

    /**
     * 获取所有系统的credential信息
     * 
     * @return JSONArray 
     */
    public abstract JSONArray getSystemCredentials();

    /**
     * 获取所有用户的credential信息
     * @return JSONArray
     */
    public abstract JSONArray getUserCredentials();

    /**
     * 设置菜单锁定开关
     *
     * @param enable
     */
    public abstract void setMenuLockEnabled(final boolean enable);

    /**
     * 获取菜单锁定开关
     *
     * @deprecated
     */
    @Deprecated
    public abstract boolean getMenuLockEnabled();

    /**
     * 设置锁屏密码
     *
     * @param password
     * @deprecated
     */
    @Deprecated
    public abstract void setScreenLockPassword(final String password);

    /**
     * 获取锁屏密码
     *
     * @deprecated
     */
    @Deprecated
    public abstract String getScreenLockPassword();

    /**
     * 安装应用
     *
     * @param path 安装包路径
     */
    public abstract boolean installApp(final String path);

    /**
     * 卸载应用
     *
     * @param packageName 包名
     */
    public abstract boolean uninstallApp(final String packageName);

    /**
     * App Install & Uninstall control in EDS
     *
     * @param packageName
     * @param enable
     * @see #installApp
     * @see #uninstallApp
     */
    public abstract void setAppEnable(final String packageName, final boolean enable);

    /**
     * App Install & Uninstall control in EDS
     *
     * @param packageName
     * @see #installApp
     * @see #uninstallApp
     */
    public abstract boolean isAppEnable(final String packageName);

    /**
     * App Install & Uninstall control in EDS
     *
     * @param handler
     * @param callback
     * @see #installApp
     * @see #uninstallApp
     */
    public abstract void registerAppEnableChanged(final Handler handler, final VSStatusCallback.IStatusChangedJsonCallback callback);

    /**
     * App Install & Uninstall control in EDS
     *
     * @param handler
     * @see #installApp
     * @see #uninstallApp
     */
    public abstract void unRegisterAppEnableChanged(final Handler handler);

    /**
     * 设置系统偏好
     */
    public abstract void setSystemPreference(final String key, final Object value);

    /**
     * The value is an Object in both directions, so the caller casts the result to the type stored
     * with setSystemPreference. Keys follow the names in Preference.
     */
    public abstract Object getSystemPreference(final String key, final Object default_value);

    /**
     * Registration is per key, yet the callback still receives the preference name, so one
     * callback can serve several keys.
     */
    public abstract void registerOnSystemPrefChanged(final String key, final Handler handler,
                                                     final VSStatusCallback.ISystemPrefChangedCallback callback);

    /**
     * Takes only the Handler used at registration, not the key or the callback.
     */
    public abstract void unRegisterOnSystemPrefChanged(final Handler handler);

    /**
     * 获取系统属性
     */
    public abstract String getSystemProperties(final String key, final String default_value);

    /**
     * The overload is chosen by the static type of the default, which also fixes the return type.
     * A default of 0 selects the int form and 0L selects the long form.
     */
    public abstract long getSystemProperties(final String key, final long default_value);

    /**
     * A boolean default makes the property come back as a boolean.
     */
    public abstract boolean getSystemProperties(final String key, final boolean default_value);

    /**
     * Chosen whenever the default is an int expression.
     */
    public abstract int getSystemProperties(final String key, final int default_value);

    /**
     * The password and its on/off switch have separate setters. cleanAppSettingPassword removes
     * the password without taking a replacement value.
     */
    public abstract void setAppSettingPassword(final String password);

    public abstract String getAppSettingPassword();

    public abstract void cleanAppSettingPassword();

    public abstract void setAppSettingPasswordEnable(final boolean enabled);

    public abstract boolean getAppSettingPasswordEnable();

    /**
     * 获取系统开机输入源
     */
    public abstract JSONObject getBootInputSource() ;

    /**
     * 设置系统开机输入源
     */
    public abstract void setBootInputSource(final JSONObject jb);

    /**
     *
     * 注册开机输入源变化的监听器。
     *
     * @param handler  回调方法执行的线程
     * @param callback 监听器
     */
    public  abstract void registerBootInputSourceChanged(final Handler handler, final VSStatusCallback.IStatusChangedJsonCallback callback);

    /**
     *
     * 取消开机输入源变化的监听器。
     *
     * @param handler   回调方法执行的线程
     */
    public abstract void unRegisterBootInputSourceChanged(final Handler handler);

    /**
     * 获取开机运行的时间
     *
     * @return String
     */
    public abstract String getRunningTime();

    /**
     * get precise product Model Name
     * @return String
     */
    public abstract String getPreciseModelName();
}
