// Kinds of TaskRunnable that the app does not use, moved out of the build unchanged.
            case 0: {
                MultiHandler multiHandler = (MultiHandler) this.target;
                MediaInfo mediaInfo = (MediaInfo) this.argument;
                ((MediaListenerHost) multiHandler.payload).listener.dispatch(mediaInfo);
                return;
            }
            case 1: {
                RoleHolder playerHost = (RoleHolder) this.target;
                StreamConfig config = (StreamConfig) this.argument;
                PlayerHolder holder = (PlayerHolder) playerHost.value;
                String tag = PlayerUtil.TAG;
                MultiHandler.applyConfig(holder.player.videoState, config);
                return;
            }
            case 2: {
                RoleHolder playerHost = (RoleHolder) this.target;
                MediaInfo mediaInfo = (MediaInfo) this.argument;
                PlayerHolder holder = (PlayerHolder) playerHost.value;
                String tag = PlayerUtil.TAG;
                PlayerState player = holder.player;
                player.videoSize = mediaInfo;
                player.listeners.queueEvent(25, new MetadataEvent(mediaInfo));
                return;
            }
            case 3: {
                RoleHolder playerHost = (RoleHolder) this.target;
                androidx.media3.common.b_2 event = (androidx.media3.common.b_2) this.argument;
                PlayerHolder holder = (PlayerHolder) playerHost.value;
                String tag = PlayerUtil.TAG;
                PlayerState player = holder.player;
                player.videoFormat = event;
                AnalyticsCollector analyticsCollector = player.analytics;
                analyticsCollector.sendEvent(analyticsCollector.getCurrentEventTime(), 1017, new EventCallback(16));
                return;
            }
            case 4: {
                RoleHolder playerHost = (RoleHolder) this.target;
                DecoderStats lock = (DecoderStats) this.argument;
                // Taking and releasing the lock with an empty body makes writes done under the
                // same monitor on other threads visible here before the stats are reported.
                synchronized (lock) {
                }
                PlayerHolder holder = (PlayerHolder) playerHost.value;
                String tag = PlayerUtil.TAG;
                PlayerState player = holder.player;
                AnalyticsCollector analyticsCollector = player.analytics;
                EventTime eventTime = analyticsCollector.getEventTime((MediaPeriodId) analyticsCollector.player.currentPeriod);
                analyticsCollector.sendEvent(eventTime, 1020, new EventDispatch(eventTime, lock, 15));
                // The format is cleared only after event 1020 has been sent.
                player.videoFormat = null;
                return;
            }
            case 5: {
                ReportRateLimiter reportRateLimiter = (ReportRateLimiter) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                // Any failure while scheduling is swallowed, so countDown below always runs and a
                // thread waiting on the latch is never left blocked by this task.
                try {
                    LogClient logClient = reportRateLimiter.client;
                    Priority priority = Priority.HIGHEST;
                    LogEvent ev = logClient.backend.eventFor(priority);
                    LogManager.getInstance().scheduler.schedule(ev, 1);
                } catch (Exception ignored) {
                }
                countDownLatch.countDown();
                return;
            }
            case 6: {
                m0_2 lock2 = (m0_2) this.target;
                Runnable running = (Runnable) this.argument;
                lock2.getClass();
                // a() runs in finally, so it runs even when the wrapped runnable throws.
                try {
                    running.run();
                    return;
                } finally {
                    lock2.a();
                }
            }
            case 7: {
                SwitchTask task = (SwitchTask) this.target;
                SessionInfo info = (SessionInfo) this.argument;
                task.getClass();
                // Order matters: onStart runs before the session is stored, and onCommit after it.
                info.onStart.run();
                task.session = info;
                task.onCommit.run();
                return;
            }
            case 8: {
                SwitchManager mgr = (SwitchManager) this.target;
                SwitchTask task = (SwitchTask) this.argument;
                synchronized (mgr) {
                    // Snapshot taken before task is added, so the loop below refreshes only the
                    // tasks that were already active. task itself is refreshed once, before them.
                    HashSet queued = new HashSet((HashSet) mgr.activeTasks);
                    ((HashSet) mgr.pendingTasks).remove(task);
                    ((HashSet) mgr.activeTasks).add(task);
                    SessionInfo sessionInfo = task.session;
                    SessionHandle h = sessionInfo == null ? null : sessionInfo.handle;
                    // result is still true here, so terminal is true only for a non-null handle
                    // whose state is terminal.
                    boolean terminal = (h == null || !((SessionState) h.state).isTerminal()) ? false : result;
                    // A non-terminal session with an id is dropped from sessionsById. A terminal
                    // one keeps its entry.
                    if (!terminal) {
                        SessionInfo sessionInfo2 = task.session;
                        Object id = sessionInfo2 == null ? null : sessionInfo2.getId();
                        if (id != null) {
                            HashMap currentSession = (HashMap) mgr.sessionsById;
                            SessionInfo sessionInfo3 = task.session;
                            Object id2 = sessionInfo3 == null ? null : sessionInfo3.getId();
                            currentSession.remove(id2);
                        }
                    }
                    mgr.refresh(task);
                    Iterator it = queued.iterator();
                    while (it.hasNext()) {
                        SwitchTask queuedTask = (SwitchTask) it.next();
                        mgr.refresh(queuedTask);
                    }
                }
                return;
            }
            case 9: {
                androidx.fragment.app.f0 activity = (androidx.fragment.app.f0) this.target;
                ObserverCallback observer = (ObserverCallback) this.argument;
                activity.getLifecycle().a(new LifecycleBinding(0, observer, activity));
                return;
            }
            case 13: {
                PlayerState state = (PlayerState) this.target;
                PlaybackUpdate update = (PlaybackUpdate) this.argument;
                int pending = state.pendingCount;
                // Updates arrive in batches. For example, pendingCount 3 minus operationCount 2
                // leaves 1 and returns early. The next update with count 1 brings it to 0 and
                // applies.
                int next = pending - update.operationCount;
                state.pendingCount = next;
                boolean change = update.hasPosition;
                if (change) {
                    // A later update in the same batch can overwrite the position saved by an
                    // earlier one.
                    state.pendingPosition = update.position;
                    boolean active = true;
                    state.hasPendingPosition = active;
                }
                if (next != 0) {
                    return;
                }
                PlaybackPosition info = (PlaybackPosition) update.playbackInfo;
                MediaTimeline timeline = info.timeline;
                boolean empty = state.lastPlaybackInfo.timeline.isEmpty();
                int idx = -1;
                // Only a change from a non-empty to an empty timeline resets the pending window to
                // -1 and its position to 0.
                if (!empty && timeline.isEmpty()) {
                    state.pendingWindowIndex = -1;
                    state.pendingWindowPositionUs = 0L;
                }
                boolean noData = timeline.isEmpty();
                if (!noData) {
                    List periods = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                    // The playlist must have exactly one child timeline per media item holder.
                    // Each holder gets the child at the same index.
                    Assertions.checkState(periods.size() == state.mediaItemHolders.size());
                    for (int i2 = 0; i2 < periods.size(); i2++) {
                        ((MediaItemHolder) state.mediaItemHolders.get(i2)).timeline = (MediaTimeline) periods.get(i2);
                    }
                }
                boolean pending2 = state.hasPendingPosition;
                // Long.MIN_VALUE + 1. It stays in place whenever no new position is computed
                // below.
                long position = -9223372036854775807L;
                if (pending2) {
                    boolean bothEmpty = info.timeline.isEmpty() && state.lastPlaybackInfo.timeline.isEmpty();
                    boolean samePeriod = info.periodId.equals(state.lastPlaybackInfo.periodId);
                    boolean samePosition = info.startPosition == state.lastPlaybackInfo.position;
                    // An empty-to-empty change, or the same period at the same start position,
                    // sends result false to applyPlaybackInfo.
                    if (bothEmpty || samePeriod && samePosition) {
                        result = false;
                    }
                    if (result) {
                        idx = state.currentMediaItemIndex();
                        if (!timeline.isEmpty() && !info.periodId.isAd()) {
                            MediaPeriodId periodId = info.periodId;
                            long startPosition = info.startPosition;
                            Object periodUid = periodId.uid;
                            Period period = state.period;
                            timeline.fillPeriod(periodUid, period);
                            // Period offset is added to the start. For example, start 2000000 with
                            // offset 500000 gives 2500000. Ad periods and empty timelines use the
                            // start unchanged.
                            position = startPosition + period.offset;
                        } else {
                            position = info.startPosition;
                        }
                    }
                } else {
                    idx = -1;
                    position = -9223372036854775807L;
                    result = false;
                }
                // Cleared before applying, so the next batch starts with no pending position.
                state.hasPendingPosition = false;
                state.applyPlaybackInfo(info, 1, result, state.pendingPosition, position, idx);
                return;
            }
            case 14: {
                PrintJobHolder holder2 = (PrintJobHolder) this.target;
                boolean[] flag = (boolean[]) this.argument;
                ScreenshotJpegListener cbFlag = holder2.resultHandler;
                PrintJob job = holder2.job;
                // A missing job is handled like state 6, failed, and reports "Unable to print".
                int jobState = 6;
                if (job != null) {
                    jobState = job.getInfo().getState();
                }
                switch (jobState) {
                    // Android print job states: 5 completed, 6 failed, 7 canceled. Only these
                    // clear flag[0]. Any other state leaves it unchanged and sends no result.
                    case 5:
                        cbFlag.Q0(holder2, true, null);
                        flag[0] = false;
                        break;
                    case 6:
                        cbFlag.Q0(holder2, false, "Unable to print");
                        flag[0] = false;
                        break;
                    case 7:
                        cbFlag.Q0(holder2, false, null);
                        flag[0] = false;
                        break;
                }
                return;
            }
            case 15: {
                PrintJobHolder holder3 = (PrintJobHolder) this.target;
                Throwable error = (Exception) this.argument;
                ScreenshotJpegListener handler2 = holder3.resultHandler;
                PrintJob job2 = holder3.job;
                // Reports success only if the job exists and has completed, even though an
                // exception is passed in. error must not be null, since its message is read.
                if (job2 == null || !job2.isCompleted()) {
                    result = false;
                }
                handler2.Q0(holder3, result, error.getMessage());
                return;
            }
            case 16: {
                MetricsReporter reporter = (MetricsReporter) this.target;
                TrackChangeEvent event = (TrackChangeEvent) this.argument;
                reporter.playbackSession.reportTrackChangeEvent(event);
                return;
            }
            case 17: {
                MetricsReporter reporter = (MetricsReporter) this.target;
                NetworkEvent event = (NetworkEvent) this.argument;
                reporter.playbackSession.reportNetworkEvent(event);
                return;
            }
            case 18: {
                MetricsReporter reporter = (MetricsReporter) this.target;
                PlaybackErrorEvent event = (PlaybackErrorEvent) this.argument;
                reporter.playbackSession.reportPlaybackErrorEvent(event);
                return;
            }
            case 19: {
                MetricsReporter reporter = (MetricsReporter) this.target;
                PlaybackMetrics metrics = (PlaybackMetrics) this.argument;
                reporter.playbackSession.reportPlaybackMetrics(metrics);
                return;
            }
            case 20: {
                MetricsReporter reporter = (MetricsReporter) this.target;
                PlaybackStateEvent event = (PlaybackStateEvent) this.argument;
                reporter.playbackSession.reportPlaybackStateEvent(event);
                return;
            }
            case 21: {
                ScreenshotJpegListener listener = (ScreenshotJpegListener) this.target;
                StreamConfig config2 = (StreamConfig) this.argument;
                PlayerHolder holder4 = (PlayerHolder) listener.C;
                String tag = PlayerUtil.TAG;
                MultiHandler.applyConfig(holder4.player.audioState, config2);
                return;
            }
            case 22: {
                ScreenshotJpegListener listener = (ScreenshotJpegListener) this.target;
                DecoderStats lock2 = (DecoderStats) this.argument;
                synchronized (lock2) {
                }
                PlayerHolder holder4 = (PlayerHolder) listener.C;
                String tag = PlayerUtil.TAG;
                PlayerState player = holder4.player;
                AnalyticsCollector analyticsCollector = player.analytics;
                EventTime eventTime = analyticsCollector.getEventTime((MediaPeriodId) analyticsCollector.player.currentPeriod);
                analyticsCollector.sendEvent(eventTime, 1013, new EventCallback(14));
                return;
            }
            case 23: {
                MessageChannel ctx2 = (MessageChannel) this.target;
                AudioDeviceInfo device = (AudioDeviceInfo) this.argument;
                RouteListener pm = (RouteListener) ctx2.listener;
                if (pm != null) {
                    RouterStrategy router = (RouterStrategy) ((CastOutListener) ctx2.owner).messenger;
                    AudioRoute routerStrategy = router.route;
                    // The route is rebuilt only when the device differs from the current one, so
                    // repeated notices for the same device do nothing.
                    if (routerStrategy != null && !device.equals(routerStrategy.device)) {
                        routerStrategy.device = device;
                        routerStrategy.update(RouteConfig.create(routerStrategy.config, routerStrategy.mode, device));
                    }
                }
                return;
            }
            case 24: {
                MessageChannel manager = (MessageChannel) this.target;
                AudioRouting op = (AudioRouting) this.argument;
                AudioDeviceInfo deviceNew = op.getRoutedDevice();
                // getRoutedDevice can return null. In that case nothing is posted.
                if (deviceNew != null) {
                    Handler routeHandler = (Handler) manager.handler;
                    // The actual route update (task 23) runs on the manager's handler, not on the
                    // caller's thread.
                    routeHandler.post(new TaskRunnable(23, manager, deviceNew));
                }
                return;
            }
            case 26: {
                JsMessageBridge slot = (JsMessageBridge) this.target;
                String message = (String) this.argument;
                MessageHub channel = slot.hub;
                ReplyWrapper pw = new ReplyWrapper(0);
                NullChecks.checkParameter(message, "messageArg");
                SharedFacade manager2 = channel.facade;
                manager2.getClass();
                InstanceRegistry ctx = (InstanceRegistry) manager2.registry;
                // A bridge that is not registered in the instance registry gets an error report,
                // and the message is not sent to Flutter.
                if (!ctx.containsInstance(slot)) {
                    AppHelpers.r("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                } else {
                    BinaryMessenger binder = (BinaryMessenger) manager2.messenger;
                    MessageCodec codec = manager2.codec();
                    MessageChannel task = new MessageChannel(13, binder, codec, null, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage");
                    task.send(PigeonArgs.listOf(slot, message), new ReplyHandler(17, pw));
                }
                return;
            }
            case 28: {
                ResultHandler handler4 = (ResultHandler) this.target;
                ResultEvent result2 = (ResultEvent) this.argument;
                handler4.success(result2.value);
                return;
            }
            default: {
                h2_2 source2 = (h2_2) this.target;
                OrientationEvent event2 = (OrientationEvent) this.argument;
                ((MethodChannel) source2.D).invokeMethod("orientation_changed", event2, null);
                return;
            }
// Imports and the constructor only the moved kinds need.
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.print.PrintJob;
import androidx.appcompat.app.m0_2;
import com.google.android.gms.internal.measurement.AppHelpers;
import com.google.android.gms.internal.mlkit_vision_digital_ink.RoleHolder;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ScreenshotJpegListener;
import com.google.android.gms.measurement.internal.CastOutListener;
import com.google.android.gms.measurement.internal.h2_2;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import app.analytics.AnalyticsCollector;
import app.analytics.EventCallback;
import app.analytics.EventTime;
import app.analytics.MetricsReporter;
import app.analytics.ReplyHandler;
import app.audio.AudioRoute;
import app.audio.RouteConfig;
import app.audio.RouteListener;
import app.audio.RouterStrategy;
import app.core.SharedFacade;
import app.checks.NullChecks;
import app.common.PlayerUtil;
import app.dispatch.MultiHandler;
import app.events.EventDispatch;
import app.handles.SessionHandle;
import app.lifecycle.LifecycleBinding;
import app.lifecycle.ObserverCallback;
import app.logging.Priority;
import app.media.MediaInfo;
import app.media.MediaTimeline;
import app.media.Period;
import app.messaging.BinaryMessenger;
import app.messaging.MessageCodec;
import app.orientation.OrientationEvent;
import app.pigeon.PigeonArgs;
import app.player.DecoderStats;
import app.player.FormatDetails;
import app.player.MediaItemHolder;
import app.player.MetadataEvent;
import app.player.PlaybackPosition;
import app.player.PlaybackUpdate;
import app.player.PlayerHolder;
import app.player.PlayerState;
import app.player.PlaylistTimeline;
import app.player.StreamConfig;
import app.printing.PrintJobHolder;
import app.relay.MessageChannel;
import reporting.ReportRateLimiter;
import app.results.ResultEvent;
import app.source.MediaPeriodId;
import app.switching.SessionInfo;
import app.switching.SessionState;
import app.switching.SwitchManager;
import app.switching.SwitchTask;
import app.transport.LogClient;
import app.transport.LogEvent;
import app.transport.LogManager;
import app.util.Assertions;
import app.webview.InstanceRegistry;
import app.webview.JsMessageBridge;
import app.webview.MessageHub;
import app.webview.ReplyWrapper;

    /**
     * Builds a taskId 3 task with format as its argument.
     */
    public TaskRunnable(RoleHolder target, androidx.media3.common.b_2 format, FormatDetails details) {
        this.taskId = 3;
        this.target = target;
        this.argument = format;
    }
