package callbacks;

import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;

import java.util.List;

/**
 * Kind 11 reads Flutter's reply to a pigeon Flutter API call: a list of one element is success, a
 * longer one carries an error code, message and details, and anything else means the channel was
 * not connected. Errors are logged; target is the caller's result holder.
 */
public final class ReplyHandler implements sx {
    public final int kind;
    public final Object target;

    public ReplyHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void h(Object reply) {
        if (!(reply instanceof List)) {
            Log.e("ReplyHandler", "channel-error: unable to establish connection on channel");
            return;
        }
        List list = (List) reply;
        if (list.size() > 1) {
            Log.e("ReplyHandler", list.get(0) + ": " + list.get(1));
        }
    }
}
