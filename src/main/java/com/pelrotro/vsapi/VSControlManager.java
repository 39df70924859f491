package com.pelrotro.vsapi;

/**
 * @apiNote {@link LauncherMode},{@link VSKeyItem},{@link Position}
 */
public abstract class VSControlManager {
    /**
     * launcher模式：教育版、企业版、非强制
     */
    public enum LauncherMode {
        /**
         * The three launcher modes, read through the deprecated getLauncherMode.
         */
        Education,
        Corporate,
        WCD,
    }

    /**
     * 虚拟按键：系统按键以及热键
     */
    public enum VSKeyItem {
        /**
         * Keys that sendVSKeyEvent injects as remote or panel presses and passes on to the Android
         * system. A hotkey not listed here cannot be sent.
         */
        MENU,
        UP,
        DOWN,
        LEFT,
        RIGHT,
        ENTER,
        AUTO,
        BLANK,
        SOURCE,
        FREEZE,
        MUTE,
        EXIT,
    }

    /**
     * display module info
     */
    public enum Position {
        /**
         * Display position argument for the switchTo methods. Only a left and a right display can
         * be addressed.
         */
        Left,
        Right,
    }

    /**
     * 模拟按住遥控器和面板的案件，继续传递给Android 系统。
     *
     * @param key 虚拟按键
     * @apiNote {@link VSKeyItem}
     */
    public abstract void sendVSKeyEvent(VSKeyItem key);

    /**
     * 切换到VGA Tab标签。
     *
     * @param position 显示屏的顺序
     * @deprecated
     */
    @Deprecated
    public abstract void switchToVGATab(Position position);

    /**
     * 切换到Audio Tab标签。
     *
     * @param position 显示屏的顺序
     * @deprecated
     */
    @Deprecated
    public abstract void switchToAudioTab(Position position);

    /**
     * 切换到Display Tab标签。
     *
     * @param position 显示屏的顺序
     * @deprecated
     */
    @Deprecated
    public abstract void switchToDisplayTab(Position position);

    /**
     * 切换到OSD settings Tab标签。
     *
     * @param position 显示屏的顺序
     * @deprecated
     */
    @Deprecated
    public abstract void switchToOSDSettings(Position position);

    /**
     * 切换到ethernet settings标签。
     *
     * @param position 显示屏的顺序
     */
    public abstract void switchToEthernetSettings(Position position);

    /**
     * 切换到wifi settings标签。
     *
     * @param position 显示屏的顺序
     */
    public abstract void switchToWifiSettings(Position position);

    /**
     * 切换到data time settings标签。
     *
     * @param position 显示屏的顺序
     */
    public abstract void switchToDataTimeSettings(Position position);

    /**
     * 跳转到系统setting界面。
     *
     * @param position 显示屏的顺序
     */
    public abstract void switchToSettings(Position position);

    /**
     * 跳转到文件浏览器中指定的目录
     *
     * @param path to be open
     * @deprecated
     */
    @Deprecated
    public abstract void openFileWithFileBrowser(String path);

    /**
     * 获取文件浏览器的包名
     *
     * @deprecated
     */
    @Deprecated
    public abstract String getFileBrowserPackageName();

    /**
     * 获取系统设置的包名
     *
     * @deprecated
     */
    @Deprecated
    public abstract String getSettingsPackageName();

    /**
     * 获取启动器模式
     *
     * @deprecated
     */
    @Deprecated
    public abstract LauncherMode getLauncherMode();
}
