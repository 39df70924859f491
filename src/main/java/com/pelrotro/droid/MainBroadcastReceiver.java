/*
 * Handles broadcasts by the eventType fixed at construction, so one class serves several
 * registrations, each forwarding to a different MainActivity channel. The intent's action is
 * checked only for types 0 and 2. Type 1 forwards every broadcast it gets, and any other type
 * posts a DispatchRunnable 800 ms later. Every channel call passes a null result callback, so no
 * reply is handled.
 */
package com.pelrotro.droid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.Log;

import app.runtime.DispatchRunnable;

import com.google.android.gms.internal.measurement.AppHelpers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// 統一 BroadcastReceiver，依 eventType：0 USB 插拔 / 1 外部儲存變更 / 2 開啟檔案 / 其他延遲 800ms 處理。
public final class MainBroadcastReceiver extends BroadcastReceiver {
    public final int eventType;
    public final MainActivity activity;

    public MainBroadcastReceiver(MainActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (eventType) {
            case 0:
                {
                    String action = intent.getAction();
                    // Other actions are ignored. The boolean from AppHelpers.isSmartPenConnected, as
                    // the text "true" or "false", is sent as the message.
                    if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)
                            || UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                        activity.smartPenChannel.send(
                                Boolean.valueOf(AppHelpers.isSmartPenConnected(activity)).toString(), null);
                    }
                    break;
                }
            case 1:
                // Every broadcast that reaches this instance triggers onChange with an
                // empty-string argument, whatever its action.
                this.activity.externalStorageChannel.invokeMethod("onChange", "", null);
                break;
            case 2:
                {
                    String action = intent.getAction();
                    // Broadcasts without an action, or with any action other than the open-file
                    // one, are ignored here apart from the log line.
                    if (action != null) {
                        Log.e("TAG", "onReceive: " + action);
                        if (action.equals("com.pelrotro.droid.OPEN_FILE")) {
                            String filePath = intent.getStringExtra("FilePath");
                            String fileUri = intent.getStringExtra("FileUri");
                            // FilePath alone decides success; FileUri is included as read, even
                            // when it is null.
                            if (filePath != null) {
                                Log.e("TAG", "onReceive: file:" + filePath + " uri:" + fileUri);
                                Map<String, String> documentInfo = new HashMap<>();
                                documentInfo.put("filePath", filePath);
                                documentInfo.put("uri", fileUri);
                                // The map is sent as a JSON string such as
                                // {"filePath":"a.pdf","uri":"u"}; HashMap does not fix the key
                                // order.
                                JSONObject documentJson = new JSONObject(documentInfo);
                                activity.incomingDocumentChannel.invokeMethod(
                                        "incomingDocumentPrepared", documentJson.toString(), null);
                            } else {
                                // The error call carries no arguments, so the receiver learns only
                                // that FilePath was missing.
                                activity.incomingDocumentChannel.invokeMethod("incomingDocumentError", null, null);
                            }
                        }
                    }
                    break;
                }
            default:
                {
                    // The no-argument Handler binds to the looper of the thread running onReceive,
                    // and the delayed task is given this receiver.
                    new Handler().postDelayed(new DispatchRunnable(13, this), 800L);
                }
        }
    }
}
