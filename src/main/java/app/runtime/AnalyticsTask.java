package app.runtime;

import com.google.android.gms.internal.mlkit_vision_digital_ink.RoleHolder;

import app.analytics.AnalyticsCollector;
import app.analytics.EventCallback;
import app.analytics.EventTime;
import app.common.PlayerUtil;
import app.player.PlayerHolder;
import app.reporting.ListenerEvent;
import app.source.MediaPeriodId;

/**
 * Sends one player analytics event chosen by taskId: 0 sends 1016, 1 sends 1030, 2 sends 1019, 3
 * sends 1018, 4 sends 1021, and any other value sends 1015. Tasks 3 and 4 are stamped with the
 * current period's event time. The rest use the current event time.
 */
public final class AnalyticsTask implements Runnable {
    public final RoleHolder target;
    public final int taskId;

    /**
     * Overloads are told apart only by parameter types. Each one fixes the taskId and keeps only
     * the target.
     */
    public AnalyticsTask(RoleHolder analytics, String driveId, long size, long mtime) {
        this.taskId = 0;
        this.target = analytics;
    }

    public AnalyticsTask(RoleHolder analytics, int count, long value) {
        this.taskId = 3;
        this.target = analytics;
    }

    public AnalyticsTask(RoleHolder analytics, long value, int count) {
        this.taskId = 4;
        this.target = analytics;
    }

    /**
     * Any taskId is allowed here. Values other than 0–4 all reach the default case.
     */
    public AnalyticsTask(RoleHolder analytics, Object payload, int taskId) {
        this.taskId = taskId;
        this.target = analytics;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                PlayerHolder host = (PlayerHolder) this.target.C;
                String tag = PlayerUtil.TAG;
                AnalyticsCollector handler = host.player.analytics;
                handler.sendEvent(handler.getCurrentEventTime(), 1016, new EventCallback(4));
                return;
            }
            case 1: {
                PlayerHolder host2 = (PlayerHolder) this.target.C;
                String tag = PlayerUtil.TAG;
                AnalyticsCollector collector = host2.player.analytics;
                collector.sendEvent(collector.getCurrentEventTime(), 1030, new ListenerEvent(16));
                return;
            }
            case 2: {
                PlayerHolder host3 = (PlayerHolder) this.target.C;
                String tag = PlayerUtil.TAG;
                AnalyticsCollector collector2 = host3.player.analytics;
                collector2.sendEvent(collector2.getCurrentEventTime(), 1019, new ListenerEvent(24));
                return;
            }
            case 3: {
                PlayerHolder host4 = (PlayerHolder) this.target.C;
                String tag = PlayerUtil.TAG;
                AnalyticsCollector handler3 = host4.player.analytics;
                EventTime time = handler3.getEventTime((MediaPeriodId) handler3.player.currentPeriod);
                handler3.sendEvent(time, 1018, new EventCallback(11));
                return;
            }
            case 4: {
                PlayerHolder host5 = (PlayerHolder) this.target.C;
                String tag = PlayerUtil.TAG;
                AnalyticsCollector handler4 = host5.player.analytics;
                EventTime time2 = handler4.getEventTime((MediaPeriodId) handler4.player.currentPeriod);
                handler4.sendEvent(time2, 1021, new EventCallback(12));
                return;
            }
            default: {
                PlayerHolder host6 = (PlayerHolder) this.target.C;
                String tag = PlayerUtil.TAG;
                AnalyticsCollector handler5 = host6.player.analytics;
                handler5.sendEvent(handler5.getCurrentEventTime(), 1015, new EventCallback(21));
                return;
            }
        }
    }
}
