/*
 * An event object that holds a start time and an integer time value. Its event type is set when it
 * is constructed.
 */
package com.renvivex.smartpen.sp20.model.listener;

public class ListenerConnectingTimer extends BaseListenerEvent {
    private long mStartTime;
    private int mTime;

    public ListenerConnectingTimer() {
        // The type code is set here once, so every instance carries the same type.
        setType(8);
    }

    public long getStartTime() {
        return this.mStartTime;
    }

    public int getTime() {
        return this.mTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setTime(int time) {
        this.mTime = time;
    }

    @Override
    public String toString() {
        return "ListenerConnectingTimer{mStartTime=" + this.mStartTime + ", mTime=" + this.mTime + '}';
    }
}
