package com.pelrotro.vsapi;

import java.util.List;
import java.util.Map;

/**
 * Callback interfaces passed to the managers' register methods. Most carry the new value.
 * ISupportedSourceListChangedCallback, ISourceAliasMapChangedCallback and IStatusChangedCallback
 * carry nothing, and ISystemPrefChangedCallback carries only the preference name, so their
 * receivers must read the current state from the manager. IStatusChangedEnumCallback passes
 * Enum<E> rather than E, so a listener casts to the concrete type, for example
 * (VSPictureManager.Rotate) enume. ICredentialsResultCallback reports both outcomes through one
 * method: when result is false, message holds the error text. IMcuUpdateCallback reports the
 * outcome of the deprecated updateMcu.
 */
public class VSStatusCallback {
    /**
     *
     * This is the callback interface for all the status change.
     */
    public interface IStatusChangedCallback {
        /**
         *
         * Implement this callback to receive the changed notification.
         */
        public void onChanged();
    }

    /** 
     * 
     * This is the callback interface for all the enum list status change.
     */
    public interface IStatusChangedListCallback <T>{
        /**
         *
         * Implement this callback to receive the changed notification.
         *
         * @param list The changed enum list.
         */
        public void onChanged(List<T> list);
    }

    /**
     *
     * This is the callback interface for all the enum status change.
     */
    public interface IStatusChangedEnumCallback <E extends Enum<E> >{
        /**
         *
         * Implement this callback to receive the changed notification.
         *
         * @param enume The changed enum val.
         */
        public void onChanged(Enum<E> enume) ;
    }

    /**
     * 
     * This is the callback interface for all the map status change.
     */
    public interface IStatusChangedMapCallback <K,V>{
        /**
         *
         * Implement this callback to receive the changed notification.
         *
         * @param map The changed map.
         */
        public void onChanged(Map<K,V> map);
    }

    /**
     * 
     * This is the callback interface for all the json string status change.
     */
    public interface IStatusChangedJsonCallback{
        /**
         *
         * Implement this callback to receive the changed notification.
         *
         * @param json Json string.
         */
        public void onChanged(String json);
    }

    /**
     * This is the callback to receive the IMcuUpdateCallback result.
     *
     * @see VSOtaUpdateManager#updateMcu
     */
    public interface IMcuUpdateCallback{

        /**
         * call this method when the update operation finished.
         *
         * @param success true, mcu is updated to new firmware. false, mcu update failed.
         */
        public void onUpdateComplete(boolean success);
    }

    /**
     * The callback used when query credential.
     *
     * @see VSSystemManager#clearCredential
     * @see VSSystemManager#installCredential
     * @see VSSystemManager#setSystemCredentialState
     */
    public interface ICredentialsResultCallback{

        /**
         * implement this callback to receive the success result.
         *
         * @param result whether the operation succeeded.
         * @param message the message of operation. It will be the error message if the operation failed. Or will be success message.
         */
        public void onResult(boolean result,String message);
    }

    /**
     * 
     * This is the callback interface for system preference settings change.
     *
     * @see VSSystemManager#registerOnSystemPrefChanged
     */
    public interface ISystemPrefChangedCallback{
        /**
         * You may get the changed preference from VSSystemManager#getSystemPreference().
         *
         * @param system_preference the name of changed preference.
         */
        public void onSystemPrefChanged(String system_preference);
    }

    /**
     * This is the callback interface for sleep interface
     */

    public interface ISleepStatusChangedCallback {
        /**
         * Implement this callback to receive the notification of sleep status change
         *
         * @param in_sleep true if is sleeping now.
         */
         public void onSleepStatusChanged(boolean in_sleep);
     }

    /**
     * This is the callback interface for all the system volume change.
     */
     public interface IVolumeChangedCallback {
         /**
          * Implement this callback to receive the volume changed notification of the system.
          *
          * @param volume the volume of the  system
          */
         public void onVolumeChanged(int volume);
     }

    /**
     * 
     * This is the callback interface for all the system mute status change.
     */
     public interface IMuteChangedCallback {
         /**
          * Implement this callback to receive the mute status changed notification of the system.
          *
          * @param mute the mute status of the internal system
          */
         public void onMuteChanged(boolean mute);
     }

     /**
      * Carries only an int level. A change of the auto-backlight switch cannot be expressed
      * through this type.
      */
     public interface IBacklightChangedCallback{
         public void onBacklightChanged(int backlight);
     }

    /**
     * This is the callback interface for picture mode status change.
     */
    public interface IPictureModeChangedCallback{

        /**
         * Implement this callback to receive the picture mode changed notification of the system.
         *
         * @param pictureMode the current picture mode.
         *
         */
        public void onPictureModeChanged(final VSPictureManager.PictureMode pictureMode);
    }
    /**
     * This is the callback interface for source status change.
     */
    public interface ISourceChangedCallback{

        /**
         * Implement this callback to receive the source changed notification of the system.
         *
         * @param source the current source.
         *
         */
        public void onSourceChanged(final VSPictureManager.Source source);
    }

    /**
     * source detect callback
     */
    public interface ISourceSignalChangeCallback{
    	/**
    	 * source have signal or no signal
    	 */
    	public void onSourceSignalChanged(final VSPictureManager.Source source);
    }
    /**
     * use setting's resolution callback
     */
    public interface IResolutionChangedCallback{
    	/**
    	 * resolution has changed
    	 */
    	public void onResolutionChanged(final String resolution);
    }

    /**
     * Brightness counterpart of the saturation, contrast, sharpness and hue callbacks.
     */
    public interface IBrightnessChangedCallback{

        /**
         * value is the new brightness, an int like the one setBrightness takes.
         */
        public void onBrightnessChanged(int value);

    }

    /**
     * This is the callback interface for saturation change.
     */
    public interface ISaturationChangedCallback{

        /**
         * Implement this callback to receive the saturation notification.
         *
         * @param value changed saturation value.
         */
        public void onSaturationChanged(int value);

    }

    /**
     * This is the callback interface for contrast change.
     */
    public interface IContrastChangedCallback{

        /**
         * Implement this callback to receive the contrast notification.
         *
         * @param value changed contrast value.
         */
        public void onContrastChanged(int value);

    }

    /**
     * This is the callback interface for sharpness change.
     */
    public interface ISharpnessChangedCallback{

        /**
         * Implement this callback to receive the sharpness notification.
         *
         * @param value changed sharpness value.
         */
        public void onSharpnessChanged(int value);

    }

    /**
     * This is the callback interface for color temp change.
     */
    public interface IColorTempChangedCallback{

        /**
         * Implement this callback to receive the color temp notification.
         *
         * @param colorTemp changed color temp value.
         * 
         * @see VSPictureManager#getColorTemp
         */
        public void onColorTempChanged(final VSPictureManager.ColorTemp colorTemp);

    }

    /**
     * This is the callback interface for hue change.
     */
    public interface IHueChangedCallback{

        /**
         * Implement this callback to receive the hue notification.
         *
         * @param value changed hue value.
         */
        public void onHueChanged(int value);

    }

    /**
     * supported source has changed
     */
    public interface ISupportedSourceListChangedCallback{
    	/**
    	 * Implement this callback to receive the supported source change notification
    	 */
    	public void onSourceListChanged();
    }

    /**
     * source alias map has changed
     */
    public interface ISourceAliasMapChangedCallback{
    	/**
    	 * Implement this callback to receive the source alias change notification
    	 */
    	public void onSourceAliasMapChanged();
    }
}
