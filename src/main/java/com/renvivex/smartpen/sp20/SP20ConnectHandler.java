/*
 * An empty abstract Handler type used as the handler argument of the smart-pen connection
 * listener.
 */
package com.renvivex.smartpen.sp20;

import android.os.Handler;

public abstract class SP20ConnectHandler extends Handler {
}
