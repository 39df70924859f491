/*
 * Receives Bluetooth profile proxy callbacks and, for profile 1 (BluetoothProfile.HEADSET), stores
 * or clears the headset proxy on the shared recognizer wrapper and logs each change.
 */
package app.speech;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import tg.j_2;

public final class HeadsetServiceListener implements BluetoothProfile.ServiceListener {
    public final SpeechRecognizerWrapper recognizer;

    public HeadsetServiceListener(SpeechRecognizerWrapper recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        j_2.e(bluetoothProfile, "proxy");
        // Other profiles are ignored, so only a headset proxy is ever cast to BluetoothHeadset
        // here.
        if (i == 1) {
            BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) bluetoothProfile;
            SpeechRecognizerWrapper recognizer = this.recognizer;
            recognizer.bluetoothHeadset = bluetoothHeadset;
            recognizer.log("Found a headset: " + bluetoothHeadset);
        }
    }

    @Override
    public final void onServiceDisconnected(int i) {
        if (i == 1) {
            SpeechRecognizerWrapper recognizer = this.recognizer;
            recognizer.log("Clearing headset: ");
            // Dropping the reference keeps a disconnected proxy from staying on the wrapper.
            recognizer.bluetoothHeadset = null;
        }
    }
}
