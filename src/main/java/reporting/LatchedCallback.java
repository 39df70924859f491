/*
 * Implements two unrelated callbacks over four untyped fields, whose meaning depends on which
 * method runs. As a track factory, owner is a TrackSelector, config is SelectionParameters and
 * data is an int array of per-renderer mixed-support values. As a schedule callback, built by
 * ReportRateLimiter.sendReport, owner is that limiter, config a CompletionSource and data a
 * ReportTransportResult. Calling the method that doesn't match how the object was built fails with
 * ClassCastException. onComplete fails the source on error; otherwise it may block for up to two
 * seconds on a latch, then completes the source with the result.
 */
package reporting;

import collect.ReadOnlyList;
import collect.ReadOnlyListBuilder;
import collect.ReadOnlyLists;

import transport.ScheduleCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.runtime.TaskRunnable;

import common.ReportTransportResult;
import common.Workers;

import player.TrackGroup;

import selection.AudioFormatFilter;
import selection.AudioTrackInfo;
import selection.SelectionParameters;
import selection.TrackInfoFactory;
import selection.TrackSelector;

import tasks.CompletionSource;

public final class LatchedCallback implements TrackInfoFactory, ScheduleCallback {
    public final Object owner;
    public final Object config;
    /**
     * Track building passes this to every AudioTrackInfo; report completion waits on the latch
     * only when it is true.
     */
    public final boolean flag;
    public final Object data;

    public LatchedCallback(boolean z, Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.config = obj2;
        this.flag = z;
        this.data = obj3;
    }

    @Override
    public ReadOnlyList buildTracks(int rendererIndex, TrackGroup group, int[] supports) {
        int trackIndex = 0;
        TrackSelector selector = (TrackSelector) this.owner;
        SelectionParameters parameters = (SelectionParameters) this.config;
        int[] mixedSupports = (int[]) this.data;
        // Calling getClass here throws NullPointerException for a null selector before the filter
        // is built.
        selector.getClass();
        AudioFormatFilter filter = new AudioFormatFilter(selector, parameters);
        // Mixed support is indexed per renderer, while supports is indexed per track, so supports
        // needs at least group.length entries.
        int mixedSupport = mixedSupports[rendererIndex];
        ReadOnlyListBuilder builder = ReadOnlyLists.builder();
        // Adds one AudioTrackInfo per track, in track order; a group of length zero gives an empty
        // list.
        while (true) {
            if (trackIndex >= group.length) {
                return builder.build();
            }
            boolean enabled = this.flag;
            builder.add(new AudioTrackInfo(rendererIndex, group, trackIndex, parameters, supports[trackIndex], enabled, filter, mixedSupport));
            trackIndex++;
        }
    }

    @Override
    public void onComplete(Exception exc) {
        ReportRateLimiter limiter = (ReportRateLimiter) this.owner;
        CompletionSource source = (CompletionSource) this.config;
        ReportTransportResult result = (ReportTransportResult) this.data;
        if (exc != null) {
            source.setException(exc);
            return;
        }
        if (this.flag) {
            // Waits up to two seconds for the latch, keeping the thread's interrupt status.
            long nanos;
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new TaskRunnable(5, limiter, countDownLatch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executorService = Workers.EXECUTOR;
            long toNanos;
            boolean interrupted = false;
            try {
                toNanos = timeUnit.toNanos(2);
                nanos = System.nanoTime() + toNanos;
                while (true) {
                    try {
                        countDownLatch.await(toNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        // The remaining wait is recomputed from the fixed deadline, so interrupts
                        // never stretch the total past two seconds; interrupted after 0.5s, the
                        // next await gets 1.5s, and a negative remainder makes await return at
                        // once.
                        interrupted = true;
                        toNanos = nanos - System.nanoTime();
                    }
                }
            } finally {
                // Restoring the interrupt flag lets code further up the stack still see the
                // interrupt that was absorbed above.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Reached whether the latch opened or timed out, since the await result is ignored.
        source.setResult(result);
    }
}
