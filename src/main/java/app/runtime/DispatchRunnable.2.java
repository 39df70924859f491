// Kinds of DispatchRunnable that the app does not use, moved out of the build unchanged.
            case 0:
                ((FrameSink) this.target).listener.onFrameProcessed();
                return;
            case 1:
                ((PendingFrameTracker) this.target).pendingFrames--;
                return;
            // Re-arms the vsync callback once its 500 ms delay has passed.
            case 2:
                VsyncDisplayCallback vsyncCallback = (VsyncDisplayCallback) this.target;
                vsyncCallback.choreographer.postVsyncCallback(vsyncCallback);
                return;
            case 3:
                androidx.lifecycle.d0 lifecycleOwner = (androidx.lifecycle.d0) this.target;
                androidx.lifecycle.v_2 registry = lifecycleOwner.F;
                int i = lifecycleOwner.y;
                androidx.lifecycle.m_2 pauseEvent = androidx.lifecycle.m_2.ON_PAUSE;
                // The C flag, set here when ON_PAUSE is sent, gates ON_STOP, so a stop is never
                // dispatched without a prior pause.
                if (i == 0) {
                    lifecycleOwner.C = true;
                    registry.e(pauseEvent);
                }
                if (lifecycleOwner.x == 0 && lifecycleOwner.C) {
                    registry.e(androidx.lifecycle.m_2.ON_STOP);
                    lifecycleOwner.D = true;
                    return;
                }
                return;
            case 4:
                deferred.DeferredQueue deferredQueue = (deferred.DeferredQueue) this.target;
                ArrayList pending = deferredQueue.pending;
                // Actions run in order until the list empties or a blocker appears. An action is
                // removed only after it runs, so one that throws stays at the head.
                while (!pending.isEmpty() && deferredQueue.blocker == null) {
                    ((actions.QueuedAction) pending.get(0)).action.run();
                    pending.remove(0);
                }
                return;
            case 5:
                activity.PendingRunnable pendingRunnable = (activity.PendingRunnable) this.target;
                Runnable runnable = pendingRunnable.task;
                // The task runs at most once and is cleared afterwards; if it throws, it is not
                // cleared.
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.task = null;
                    return;
                }
                return;
            case 6:
                activity.ActivityDispatcher.dispatch((activity.ActivityDispatcher) this.target);
                return;
            case 7:
                app.channel.ResultHandler resultHandler = ((results.ResultWrapper) this.target).result;
                if (resultHandler != null) {
                    resultHandler.notImplemented();
                    return;
                }
                return;
            case 10:
                // Timeout guard: if the callback already finished, nothing happens; otherwise it
                // logs once and marks the flag.
                boolean[] callbackDone = (boolean[]) this.target;
                if (callbackDone[0]) {
                    return;
                }
                Log.w("ClassSwiftLaunch", "ClassSwift callback \u903e\u6642\uff0c\u4ecd\u4fdd\u6301\u9023\u7dda");
                callbackDone[0] = true;
                return;
            case 14:
                playback.PlayerState playerState = (playback.PlayerState) this.target;
                audio.AudioSessionTracker audioSession = playerState.audioSession;
                Context context = playerState.context;
                String deviceInfo = util.AppInfo.deviceInfo;
                int generateAudioSessionId = media.AudioServices.getAudioManager(context).generateAudioSessionId();
                // generateAudioSessionId returns -1 on failure, which is stored as 0.
                Integer sessionId = Integer.valueOf(generateAudioSessionId != -1 ? generateAudioSessionId : 0);
                audioSession.sessionId = sessionId;
                util.DispatchTask dispatchTask = new util.DispatchTask(audioSession, sessionId, 0);
                util.LooperHandler looperHandler = (util.LooperHandler) audioSession.handler;
                // The id is posted only while the handler's looper thread is alive; otherwise it
                // is stored but not dispatched.
                if (looperHandler.handler.getLooper().getThread().isAlive()) {
                    looperHandler.post(dispatchTask);
                    return;
                }
                return;
            case 15:
                EventDispatcher eventDispatcher = ((PlayerCore) this.target).analyticsCollector;
                eventDispatcher.sendEvent(eventDispatcher.currentEventTime(), 1034, new reporting.SwitchedHandler(29));
                return;
            case 16:
                QueuedMessage queuedMessage = (QueuedMessage) this.target;
                try {
                    // The message is marked processed whether or not handleMessage throws. A
                    // PlayerException is wrapped because run() cannot throw checked exceptions.
                    synchronized (queuedMessage) {
                    }
                    try {
                        queuedMessage.target.handleMessage(queuedMessage.type, queuedMessage.payload);
                        return;
                    } finally {
                        queuedMessage.markAsProcessed(true);
                    }
                } catch (playback.PlayerException e) {
                    util.MediaLog.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 17:
                ((plugin.PluginController) this.target).setActive(false);
                return;
            case 18:
                jobs.JobRunner jobRunner = (jobs.JobRunner) this.target;
                try {
                    // Polls the job on the main thread every 200 ms, up to 3000 times: 3000 × 200
                    // ms = 600 s before timing out.
                    int remaining = 3000;
                    boolean[] running = {true};
                    while (running[0]) {
                        new Handler(Looper.getMainLooper()).post(new TaskRunnable(14, jobRunner, running));
                        remaining += -1;
                        if (remaining <= 0) {
                            throw new Exception("Timeout waiting for the job to finish");
                        }
                        if (running[0]) {
                            Thread.sleep(200L);
                        }
                    }
                } catch (Exception e2) {
                    // A timeout or interrupt is reported on the main thread; worker is cleared in
                    // either case.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(15, jobRunner, e2));
                }
                jobRunner.worker = null;
                return;
            case 19:
                EventDispatcher eventDispatcher2 = (EventDispatcher) this.target;
                eventDispatcher2.sendEvent(eventDispatcher2.currentEventTime(), 1028, new analytics.AnalyticsEvent(7));
                // Listeners are released only after the final event is sent, so that event still
                // reaches them.
                eventDispatcher2.listeners.release();
                return;
            case 20:
                ((replies.ReplyTarget) this.target).reply(-1, new analytics.ReplyHandler(1));
                return;
            case 21:
                audiosink.AudioSinkImpl audioSinkImpl = (audiosink.AudioSinkImpl) this.target;
                // 300,000 µs (0.3 s) of skipped silence sets the renderer flag and resets the
                // counter.
                if (audioSinkImpl.skippedSilenceDurationUs >= 300000) {
                    ((audiosink.CodecAudioRenderer) audioSinkImpl.listener.renderer).pendingSkippedSilence = true;
                    audioSinkImpl.skippedSilenceDurationUs = 0L;
                    return;
                }
                return;
            case 22:
                InstanceRegistry instanceRegistry = (InstanceRegistry) this.target;
                // Once finalization is stopped, the queue is not drained and the task is not
                // rescheduled.
                if (instanceRegistry.finalizationStopped) {
                    return;
                }
                // Drains collected references. Each one's id is removed from all three maps and
                // sent over removeStrongReference; when the queue is empty, the task reschedules
                // itself after cleanupIntervalMs.
                while (true) {
                    webview.TrackedReference trackedReference = (webview.TrackedReference) instanceRegistry.referenceQueue.poll();
                    if (trackedReference == null) {
                        instanceRegistry.handler.postDelayed(instanceRegistry.releaseTask, instanceRegistry.cleanupIntervalMs);
                        return;
                    }
                    Long l = (Long) casts.MapCasts.asMutableMap(instanceRegistry.referenceIds).remove(trackedReference);
                    // A reference with no recorded id is skipped.
                    if (l != null) {
                        instanceRegistry.weakInstances.remove(l);
                        instanceRegistry.strongInstances.remove(l);
                        webview.FinalizationHandler finalizationHandler = instanceRegistry.finalizationListener;
                        long longValue = l.longValue();
                        webview.InstanceManagerApi instanceManagerApi = (webview.InstanceManagerApi) finalizationHandler.api;
                        webview.IdentifierCallback identifierCallback = new webview.IdentifierCallback(longValue, 0);
                        new MessageChannel(13, instanceManagerApi.binaryMessenger, (codec.MessageCodec) webview.InstanceManagerApi.codec.getValue(), null, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference").send(lists.PigeonArgs.wrap(l), new adapters.ReplyAdapter(22, identifierCallback));
                    }
                }
            case 23:
                ((threads.Worker) this.target).thread.start();
                return;
            case 24:
                ((io.flutter.plugin.platform.o_2) this.target).f(false);
                return;
            case 25:
                ((VideoFrameOrMotionHandler) this.target).H();
                return;
            case 26:
                Toast toast = (Toast) ((RoleHolder) this.target).value;
                if (toast != null) {
                    toast.show();
                    return;
                }
                return;
            case 27:
                loadEmojiMetadata();
                return;
            case 28:
                mediacodec.AsyncCodecCallback codecCallback = (mediacodec.AsyncCodecCallback) this.target;
                synchronized (codecCallback.lock) {
                    if (!codecCallback.shutDown) {
                        // Each run consumes one pending flush, and flush() runs only when the
                        // count reaches exactly 0. Below 0, an IllegalStateException is stored
                        // rather than thrown; after shutdown, nothing happens.
                        long j = codecCallback.pendingFlushCount - 1;
                        codecCallback.pendingFlushCount = j;
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (codecCallback.lock) {
                                    codecCallback.internalException = illegalStateException;
                                }
                            } else {
                                codecCallback.flush();
                            }
                        }
                    }
                }
                return;
            // Kinds 29 and above.
            default:
                ((app.speech.ThreadedResultSink) this.target).delegate.notImplemented();
                return;
// Imports, helper method and constructors only the moved kinds need.
import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.widget.Toast;
import analytics.EventDispatcher;
import com.google.android.gms.internal.mlkit_vision_digital_ink.RoleHolder;
import com.google.android.gms.measurement.internal.VideoFrameOrMotionHandler;
import fonts.FontEntry;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import messaging.MessageChannel;
import playback.PlayerCore;
import playback.QueuedMessage;
import text.FileMapper;
import text.LoaderCallback;
import text.MetadataReader;
import app.webview.InstanceRegistry;
    /**
     * Fetches the emoji font, builds its metadata, and reports to the loader's callback on success
     * or failure; cleanUp runs on both paths.
     */
    private final void loadEmojiMetadata() {
        emoji.FontMetadataLoader loader = (emoji.FontMetadataLoader) this.target;
        synchronized (loader.lock) {
            // With no callback there is nobody to notify, so the font is not fetched.
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontEntry font = loader.retrieveFontInfo();
            int resultCode = font.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any result other than 0 reaches the catch below, so the callback gets onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MessageChannel metadataRepo;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                com.google.android.gms.measurement.internal.ExternalCommandStreamHandler fontProviderHelper = loader.fontProviderHelper;
                Context context = loader.context;
                fontProviderHelper.getClass();
                Typeface typeface = typefaces.TypefaceBuilder.build(context, new FontEntry[]{font}, 0);
                MappedByteBuffer buffer = FileMapper.map(loader.context, font.uri);
                // A missing buffer or typeface also ends in onFailed.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new MessageChannel(typeface, MetadataReader.read(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is re-read under the lock because loading ran without holding it.
            synchronized (loader.lock) {
                LoaderCallback callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            loader.cleanUp();
            return;
        } catch (Throwable error) {
            synchronized (loader.lock) {
                LoaderCallback callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
            loader.cleanUp();
            return;
        }
    }

    /**
     * Always kind 15; the int argument is ignored.
     */
    public DispatchRunnable(PlayerCore playerCore, int i) {
        this.kind = 15;
        this.target = playerCore;
    }

    /**
     * Always kind 16; the target is the message, and the player is not kept.
     */
    public DispatchRunnable(PlayerCore playerCore, QueuedMessage queuedMessage) {
        this.kind = 16;
        this.target = queuedMessage;
    }
