package com.google.android.gms.internal.mlkit_vision_digital_ink;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.HashMap;

/**
 * A holder used in several roles, picked by kind: value and sink are what the role keeps.
 * Kind 24, MainActivity's motion record builder: value is the activity's WindowManager and sink
 * the event sink of mvb/motion_event_stream while Dart listens (null otherwise).
 */
public final class RoleHolder {
    public final int kind;
    public Object value;
    public Object sink;

    public RoleHolder(int kind) {
        this.kind = kind;
    }

    /**
     * The record of the pointer at index: its id, tool, the event's masked action, its position in
     * the window and on the screen (the window's top-left corner added), its pressure and the
     * event time in milliseconds.
     */
    public HashMap pointerRecord(int index, MotionEvent event) {
        Rect bounds = ((WindowManager) value).getCurrentWindowMetrics().getBounds();
        float x = event.getX(index);
        float y = event.getY(index);
        HashMap record = new HashMap();
        record.put("pointerId", event.getPointerId(index));
        record.put("toolType", event.getToolType(index));
        record.put("action", event.getActionMasked());
        record.put("x", (double) x);
        record.put("y", (double) y);
        record.put("screenX", (double) (bounds.left + x));
        record.put("screenY", (double) (bounds.top + y));
        record.put("pressure", (double) event.getPressure(index));
        record.put("time", event.getEventTime());
        return record;
    }
}
