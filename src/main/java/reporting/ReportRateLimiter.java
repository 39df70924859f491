/*
 * Sends crash reports through a transport client and keeps a 0–100 load level derived from a
 * bounded work queue. The constructor sizes a single-thread executor's queue from the settings
 * capacity. computeLevel raises the level by one per whole elapsed interval while that queue is
 * full and lowers it otherwise. sendReport schedules each report at highest priority with a
 * LatchedCallback that completes the caller's CompletionSource.
 */
package reporting;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import backend.TransportClient;

import support.ToStringBuilder;

import common.ReportTransportResult;

import model.CrashReport;

import settings.ReportSettings;

import tasks.CompletionSource;

import transport.Priority;
import transport.TransportEvent;

public final class ReportRateLimiter {
    public int currentLevel;
    public final TransportClient client;
    public final double decayFactor;
    public final ArrayBlockingQueue queue;
    public final ToStringBuilder logStore;
    public final double maxCapacity;
    public long lastUpdateMillis;
    public final ThreadPoolExecutor executor;
    public final int queueCapacity;
    public final long intervalMillis;
    public final long startTimeMillis;

    public ReportRateLimiter(TransportClient client, ReportSettings settings, ToStringBuilder logStore) {
        this.maxCapacity = settings.capacity;
        this.decayFactor = settings.decayFactor;
        // intervalSeconds must be positive, or the division in computeLevel throws
        // ArithmeticException.
        this.intervalMillis = settings.intervalSeconds * 1000L;
        this.client = client;
        this.logStore = logStore;
        this.startTimeMillis = SystemClock.elapsedRealtime();
        // Capacity is truncated, so 10.7 gives a queue of 10; ArrayBlockingQueue rejects anything
        // below 1.
        int queueCapacity = (int)this.maxCapacity;
        this.queueCapacity = queueCapacity;
        this.queue = new ArrayBlockingQueue<Runnable>(queueCapacity);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
        this.currentLevel = 0;
        this.lastUpdateMillis = 0L;
    }

    public final int computeLevel() {
        // The first call stamps the clock, so it sees zero elapsed intervals.
        if (this.lastUpdateMillis == 0L) {
            this.lastUpdateMillis = System.currentTimeMillis();
        }
        // With a 60000 ms interval and 150000 ms elapsed, this is 2.
        int elapsedIntervals = (int)((System.currentTimeMillis() - this.lastUpdateMillis) / this.intervalMillis);
        int level;
        // Full queue: level 3 plus 2 intervals gives 5, capped at 100; otherwise 3 minus 2 gives
        // 1, floored at 0.
        if (this.queue.size() == this.queueCapacity) {
            level = Math.min(100, this.currentLevel + elapsedIntervals);
        } else {
            level = Math.max(0, this.currentLevel - elapsedIntervals);
        }
        // The timestamp moves only on a change, so idle time piles up: ten intervals at level 0
        // with room, then a full queue, jumps straight to 10.
        if (this.currentLevel != level) {
            this.currentLevel = level;
            this.lastUpdateMillis = System.currentTimeMillis();
        }
        return level;
    }

    public final void sendReport(ReportTransportResult reportTransportResult, CompletionSource source) {
        String string = "Sending report through Google DataTransport: " + reportTransportResult.reportId;
        // Priority 3 is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", string, null);
        }
        // True for two seconds after construction, making the callback wait on its latch before
        // completing.
        final boolean recentlyStarted = SystemClock.elapsedRealtime() - this.startTimeMillis < 2000L;
        CrashReport report = reportTransportResult.report;
        LatchedCallback callback = new LatchedCallback(recentlyStarted, this, source, reportTransportResult);
        this.client.schedule(new TransportEvent(report, Priority.HIGHEST), callback);
    }
}
