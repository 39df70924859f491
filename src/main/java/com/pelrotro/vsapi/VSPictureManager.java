package com.pelrotro.vsapi;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.tv.TvView;
import android.os.Handler;

import java.util.List;
import java.util.Map;

/**
 * Picture, source and display control. The brightness, saturation, hue and picture mode setters
 * return a boolean result. The contrast and sharpness setters return nothing, so only the former
 * can report failure to the caller. Most properties also have an isXSupported query to check
 * first. Every unregister method takes only the listener, so keep the same instance that was
 * passed at registration.
 */
public abstract class VSPictureManager {

    /**
     * 画面旋转角度：{@link #ROTATE_0},{@link #ROTATE_90},{@link #ROTATE_180},{@link #ROTATE_270}
     * @apiNote {@link #setRotation(Rotate)}
     */
    public enum Rotate {
        /**
         * Only quarter turns exist. No other angle can be requested through setRotation.
         */
        ROTATE_0,
        ROTATE_90,
        ROTATE_180,
        ROTATE_270
    }

    /**
     * 画面颜色温度：{@link #COLOR_WARM},{@link #COLOR_NORMAL},{@link #COLOR_COLD},{@link #COLOR_USER}
     * @apiNote {@link #setColorTemp(ColorTemp)},{@link #getColorTemp()}
     */
    public enum ColorTemp {
        /**
         * Shared by setColorTemp, getColorTemp and IColorTempChangedCallback, so a value added
         * here reaches all three.
         */
        COLOR_WARM,
        COLOR_NORMAL,
        COLOR_COLD,
        COLOR_USER
    }

    /**
     * 信号源
     */
    public enum Source {
        /**
         * Generic entries such as HDMI and TYPE_C sit beside numbered ones such as HDMI1 to HDMI4
         * and external ones. Which of them a device offers comes from getSupportedSourceList, not
         * from this enum.
         */
        ANDROID,
        ANDROID_SLOT,
        HDMI,
        HDMI1,
        HDMI2,
        HDMI3,
        HDMI4,
        DP,
        PC,
        VGA,
        AV,
        TYPE_C,
        TYPE_C2,
        DVI,
        EXT_HDMI1,
        EXT_HDMI2,
        EXT_DP1,
        EXT_DP2,
        EXT_TYPE_C1,
        EXT_TYPE_C2,
        EXT_VGA,
        EXT_VGA2,
        HDBT,
        HDBT2,
        /**
         * NONE is an ordinary constant. A switch over Source needs a branch for it as well as for
         * the real inputs.
         */
        NONE
    }

    /**
     * {@link #PICTURE_CUSTOM},{@link #PICTURE_STANDARD},{@link #PICTURE_SOFT},{@link #PICTURE_PC},{@link #PICTURE_BRIGHT}
     */
    public enum PictureMode {
        /**
         * The full set of modes. getAllPictureModeList returns the ones a device supports, and the
         * deprecated getAllDisplayModeList uses the same type.
         */
        PICTURE_CUSTOM,
        PICTURE_STANDARD,
        PICTURE_SOFT,
        PICTURE_PC,
        PICTURE_BRIGHT,
    }

    /**
     * 监听画面旋转角度的变化：{@link Rotate}
     * @param handler   优先响应的线程
     * @param listener  
     */
    public abstract void registerOnRotationChanged(final Handler handler, final VSStatusCallback.IStatusChangedEnumCallback<Rotate> listener);

    /**
     * 取消监听画面旋转角度的变化：{@link Rotate}
     * @param listener
     */
    public abstract void unregisterOnRotationChanged(VSStatusCallback.IStatusChangedEnumCallback<Rotate> listener);

    /**
     * 设置画面旋转角度
     * @param rotate 旋转角度
     */
    public abstract void setRotation(Rotate rotate);

    /**
     * 获取画面旋转角度
     *
     * @return Rotate 旋转角度
     */
    public abstract Rotate getRotation();

    /**
     * 监听画面亮度变化
     * @param handler   优先响应的线程
     * @param listener
     */
    public abstract void registerOnBrightnessChanged(final Handler handler, final VSStatusCallback.IBrightnessChangedCallback listener);

    /**
     * 取消监听画面亮度变化
     * @param listener
     */
    public abstract void unregisterOnBrightnessChanged(VSStatusCallback.IBrightnessChangedCallback listener);

    /**
     * 设置画面亮度
     * @param brightness
     * @return boolean result
     */
    public abstract boolean setBrightness(int brightness);

    /**
     * 获取画面亮度
     * @return brightness 
     */
    public abstract int getBrightness();

    /**
     * 监听画面饱和度的变化
     * @param handler
     * @param listener
     */
    public abstract void registerOnSaturationChanged(final Handler handler, final VSStatusCallback.ISaturationChangedCallback listener);

    /**
     * 取消监听画面饱和度的变化
     * @param listener
     */
    public abstract void unregisterOnSaturationChanged(VSStatusCallback.ISaturationChangedCallback listener);

    /**
     * 设置画面饱和度
     * @param value 饱和度
     * @return boolean result
     */
    public abstract boolean setSaturation(int value);

    /**
     * 获取画面饱和度
     * @return saturation 饱和度
     */
    public abstract int getSaturation();

    /**
     * 监听画面对比度的变化
     * @param handler
     * @param listener
     */
    public abstract void registerOnContrastChanged(final Handler handler, final VSStatusCallback.IContrastChangedCallback listener);

    /**
     * 取消监听画面对比度的变化
     * @param listener
     */
    public abstract void unregisterOnContrastChanged(VSStatusCallback.IContrastChangedCallback listener);

    /**
     * 设置画面对比度
     * @param value
     */
    public abstract void setContrast(int value);

    /**
     * 获取画面对比度
     * @return int
     */
    public abstract int getContrast();

    /**
     * 监听画面色相的变化
     * @param handler
     * @param listener
     */
    public abstract void registerOnHueChanged(final Handler handler, final VSStatusCallback.IHueChangedCallback listener);

    /**
     * 取消监听画面色相的变化
     * @param listener
     */
    public abstract void unregisterOnHueChanged(VSStatusCallback.IHueChangedCallback listener);

    /**
     *  设置画面色相
     * @param value
     * @return boolean result
     */
    public abstract boolean setHue(int value);

    /**
     * 获取画面色相
     * @return int hue value
     */
    public abstract int getHue();
    
    /**
     * 监听画面清晰度的变化
     * @param handler
     * @param listener
     */
    public abstract void registerOnSharpnessChanged(final Handler handler, final VSStatusCallback.ISharpnessChangedCallback listener);

    /**
     * 取消监听画面清晰度的变化
     * @param listener
     */
    public abstract void unregisterOnSharpnessChanged(VSStatusCallback.ISharpnessChangedCallback listener);

    /**
     * 设置画面清晰度
     * @param value
     */
    public abstract void setSharpness(int value);

    /**
     * 获取画面清晰度
     * @return int
     */
    public abstract int getSharpness();

    /**
     * 监听画面色温的变化：{@link ColorTemp}
     */
    public abstract void registerOnColorTempChanged(final Handler handler, final VSStatusCallback.IColorTempChangedCallback listener);

    /**
     * 取消监听画面色温的变化：{@link ColorTemp}
     * @param listener
     */
    public abstract void unregisterOnColorTempChanged(VSStatusCallback.IColorTempChangedCallback listener);

    /**
     * 设置画面相对应的色温：{@link ColorTemp}
     */
    public abstract void setColorTemp(ColorTemp value);

    /**
     * 获取画面相对应的色温：{@link ColorTemp}
     */
    public abstract ColorTemp getColorTemp();

    /**
     * 监听画面模式的变化：{@link PictureMode}
     * @param handler
     * @param listener
     */
    public abstract void registerOnPictureModeChanged(final Handler handler, final VSStatusCallback.IPictureModeChangedCallback listener);

    /**
     * 取消监听画面模式的变化
     * @param listener
     */
    public abstract void unregisterOnPictureModeChanged(VSStatusCallback.IPictureModeChangedCallback listener);

    /**
     * 设定画面模式
     * @param mode
     * @return boolean result
     */
    public abstract boolean setPictureMode(PictureMode mode);

    /**
     *  获取画面模式：{@link PictureMode}
     * @return mode
     */
    public abstract PictureMode getPictureMode();

    /**
     * 获取是否支持对比度
     */
    public abstract boolean isContrastSupported();

    /**
     * 获取是否支持饱和度
     */
    public abstract boolean isSaturationSupported();

    /**
     * 获取是否支持清晰度
     */
    public abstract boolean isSharpnessSupported();

    /**
     * 获取是否支持亮度
     */
    public abstract boolean isBrightnessSupported();

    /**
     * 获取是否支持色相
     */
    public abstract boolean isHueSupported();

    /**
     * 获取是否支持色温
     */
    public abstract boolean isColorTempSupported();

    /**
     * 获取是否支持背光
     */
    public abstract boolean isBacklightSupported();

    /**
     * 监听背光的变化
     * @param handler
     * @param listener
     */
    public abstract void registerOnBacklightChanged(final Handler handler, final VSStatusCallback.IBacklightChangedCallback listener);

    /**
     * 取消监听背光的变化
     * @param listener
     */
    public abstract void unregisterOnBacklightChanged(VSStatusCallback.IBacklightChangedCallback listener);

    /**
     * 设置自动背光状态
     */
    public abstract void setBacklightAutoEnabled(boolean enable);

    /**
     * 设置背光
     */
    public abstract void setBacklightLevel(int level);

    /**
     * 获取自动背光状态
     */
    public abstract boolean getBacklightAutoEnabled();


    /**
     * 获取背光
     * @return level
     */
    public abstract int getBacklightLevel();

    /**
     * 设置护眼模式开关
     */
    public abstract void setEyeCareEnabled(boolean enable);

    /**
     * 获取护眼模式开关
     */
    public abstract boolean getEyeCareEnabled();

    /**
     * 获取截图
     * @return bitmap
     */
    public abstract Bitmap getScreenshot();

    /**
     * 获取所有信号源列表
     * @return Source 所有信号源列表
     */
    public abstract List<Source> getAllSourceList();

    /**
     * 获取所有支持的信号源
     * @return Source 支持的信号源列表
     */
    public abstract List<Source> getSupportedSourceList();

    /**
     * 有信号的所有支持源（主要针对当前设备）
     */
    public abstract List<Source> getSignalSourceList();

    /**
     * 设定信号源
     */
    public abstract void switchSource(Source source);

    /**
     * 获取当前信号源
     */
    public abstract Source getCurrentSource();

    /**
     * 设置信号源别名
     */
    public abstract void setSourceAlias(Source source, String alias);

    /**
     * Reads a single alias. getSourceAliasMap returns all of them in one call.
     */
    public abstract String getSourceAlias(Source source);

    /**
     * 设置信号源别名的显示是否启用
     */
    public abstract void setSourceAliasEnable(boolean enabled);

    /**
     * 获取器否启用信号源别名显示
     */
    public abstract boolean getSourceAliasEnable();

    /**
     * The callback receives no list, so read getSupportedSourceList again when it fires.
     */
    public abstract void registerOnSupportedSourceListChanged(final Handler handler, final VSStatusCallback.ISupportedSourceListChangedCallback listener);

    public abstract void unregisterOnSupportedSourceListChanged(VSStatusCallback.ISupportedSourceListChangedCallback listener);

    /**
     * Unlike the supported-list callback, this one passes the new list directly to the listener.
     */
    public abstract void registerOnAllSourceListChanged(final Handler handler, final VSStatusCallback.IStatusChangedListCallback<Source> listener);

    public abstract void unregisterOnAllSourceListChanged(VSStatusCallback.IStatusChangedListCallback<Source> listener);

    /**
     * The resolution arrives as a String, the same form getResolution returns.
     */
    public abstract void registerOnResolutionChanged(final Handler handler, final VSStatusCallback.IResolutionChangedCallback listener);

    public abstract void unregisterOnResolutionChanged(VSStatusCallback.IResolutionChangedCallback listener);

    public abstract String getResolution();

    /**
     * The callback gets only the source whose signal changed, not whether that source now has a
     * signal. Check getSignalSourceList for that.
     */
    public abstract void registerOnSourceSignalChanged(final Handler handler, final VSStatusCallback.ISourceSignalChangeCallback listener);

    public abstract void unregisterOnSourceSignalChanged(VSStatusCallback.ISourceSignalChangeCallback listener);

    /**
     * 监听信号源的变化
     */
    public abstract void registerOnSourceChanged(final Handler handler, final VSStatusCallback.ISourceChangedCallback listener);

    /**
     * 取消监听信号源的变化
     */
    public abstract void unregisterOnSourceChanged(VSStatusCallback.ISourceChangedCallback listener);

    /**
     * The callback has no arguments, so read getSourceAliasMap again when it fires.
     */
    public abstract void registerOnSourceAliasMapChanged(final Handler handler, final VSStatusCallback.ISourceAliasMapChangedCallback listener);

    public abstract void unregisterOnSourceAliasMapChanged(VSStatusCallback.ISourceAliasMapChangedCallback listener);

    /**
     * Keyed by Source, with one alias string per entry.
     */
    public abstract Map<Source, String> getSourceAliasMap();

    /**
     * turn on/off flicker-free.
     */
    @Deprecated
    public abstract void setFlickerFreeEnable(boolean enable);

    /**
     * get the flicker-free enable state.
     */
    @Deprecated
    public abstract boolean getFlickerFreeEnable();

    /**
     * get survived file time, file is usb overwrite screenshot
     */
    public abstract int getFileSurvivalTime();

    /**
     * create pip mode
     * @deprecated
     */
    @Deprecated
    public abstract void createPipView(Rect rect);

    /**
     * open pip mode
     * @deprecated
     */
    @Deprecated
    public abstract void openPipView(Rect rect);

    /**
     * update pip rect at any position
     * @deprecated
     */
    @Deprecated
    public abstract void updatePipView(Rect rect);

    /**
     * close pip mode
     * @deprecated
     */
    @Deprecated
    public abstract void closePipView();

    /**
     * @deprecated
     * @param source : source shown in the pip view
     * @param rect : where pip view is
     */
    @Deprecated
    public abstract void changePipPlayerSource(Source source, Rect rect);

    /**
     * @param source
     * @param tvView
     * @deprecated
     */
    @Deprecated
    public abstract void changePipPlayerSourceViaTvView(Source source, TvView tvView);

    /**
     * @deprecated please use {@link #getAllPictureModeList()} instead
     */
    @Deprecated
    public abstract List<PictureMode> getAllDisplayModeList();

    /**
     * @return list of supported PictureMode enum objects.
     */
    public abstract List<PictureMode> getAllPictureModeList();
}
