/*
 * Runs one action on MainActivity picked by taskId and then answers the pending MethodResult with
 * success. The answer is null for the unbind and bring-to-front actions and the window bounds
 * string on every other path. run() must execute on a thread that may touch the activity and its
 * window, since the default path reads view geometry.
 */
package com.pelrotro.droid;

import android.content.Intent;
import android.view.View;

import messaging.MethodResult;

// 依 taskId 執行的 MainActivity 動作：
//   - 0: 停止 classSwiftManager
//   - 1: 將 MainActivity 帶回前景
//   - 其他: 回傳視窗在螢幕上的範圍 "left,top,right,bottom"
public final class MainActivityTask implements Runnable {
    private final int taskId;
    private final MainActivity activity;
    private final MethodResult result;

    public MainActivityTask(MainActivity activity, MethodResult result, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0:
                {
                    // Assumes classSwiftManager has already been created.
                    activity.classSwiftManager.unbind();
                    result.success(null);
                    break;
                }
            case 1:
                {
                    Intent intent2 =
                            new Intent(activity, MainActivity.class)
                                    .addFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(intent2);
                    result.success(null);
                    break;
                }
            default:
                {
                    int[] _location = new int[2];
                    View rootView = activity.getWindow().getDecorView().getRootView();
                    // getLocationOnScreen fills the two-element array with the root view's
                    // top-left corner in screen pixels.
                    rootView.getLocationOnScreen(_location);
                    int x = _location[0];
                    int y = _location[1];
                    StringBuilder sb = new StringBuilder();
                    sb.append(x).append(",").append(y).append(",");
                    // Right and bottom are the corner plus the size: at (0, 48) with a 1920 x 1032
                    // view the result is "0,48,1920,1080".
                    sb.append(x + rootView.getWidth()).append(",").append(y + rootView.getHeight());
                    result.success(sb.toString());
                    break;
                }
        }
    }
}
