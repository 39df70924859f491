/*
 * Routes many unrelated callbacks through one class: the final int variant picks, inside each
 * multi-role method, which type the shared target is cast to and which branch runs. Constructors
 * set both fields. The general form stores them as given, and the others build a settings file, an
 * empty insertion-ordered map, or register a handler on a named message channel. Method-channel
 * calls, accessibility messages, menu presenter events, analytics logging, cached-settings reads
 * and task completion all read target, so each variant must be paired with the target type its
 * branch casts to, or a ClassCastException follows at call time. The descriptor-builder methods
 * hand back this unchanged, and most annotation-visitor methods do nothing.
 */
package app.bridge;

import app.core.AnnotationArgumentVisitor;
import app.core.AnnotationArrayVisitor;
import app.core.HandlerAdapter;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.g0_2;
import androidx.appcompat.app.q0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.c0_2;
import androidx.appcompat.widget.v_2;
import androidx.fragment.app.l_2;
import androidx.fragment.app.p0_2;

import flowops.ForwardingCollector;

import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;
import com.google.android.gms.measurement.internal.e1_2;
import com.google.android.gms.measurement.internal.h0_2;
import com.google.android.gms.measurement.internal.j0_2;
import com.google.android.gms.measurement.internal.k1_2;
import com.google.android.gms.measurement.internal.l2_2;
import com.google.android.gms.measurement.internal.n1_2;
import com.google.android.gms.measurement.internal.q1_2;
import com.google.android.gms.measurement.internal.x3_2;
import com.google.android.gms.measurement.internal.y0_2;
import com.google.android.gms.tasks.Task;

import messaging.Channel;
import messaging.MessageHandler;
import messaging.MethodCall;
import messaging.MethodCallHandler;
import messaging.MethodCodec;
import messaging.MethodResult;
import messaging.Messenger;

import descriptors.CopyBuilder;
import descriptors.DeclarationOwner;
import descriptors.MemberDescriptor;
import descriptors.Visibility;

import menu.MenuCallback;
import menu.MenuImpl;
import menu.PresenterCallback;
import menu.SubMenuImpl;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.MainThreadExecutor;

import app.channel.CameraEventListener;
import app.channel.ImageFrame;
import app.channel.PluginResultHandler;
import app.channel.ResizeRequest;
import app.channel.ResultHandler;
import app.channel.TouchEvent;

import platform.channels.ChannelHandler;

import types.TypeMapping;

import org.json.JSONObject;

import app.core2.DeleteInfo;
import app.core2.EventName;
import app.core2.ModelLogger;
import app.core2.ModelType;

import annotations.Annotations;
import backend.SharedPreferencesBackend;
import cache.CacheEntry;
import constants.ConstantValue;
import coroutines.Continuation;
import events.EventBuilder;
import flow.Flow;
import flow.FlowCollector;
import ioutils.StreamUtils;
import lang.Unit;
import loader.ArrayValueCollector;
import logging.LogEventTask;
import menuhost.MenuProvider;
import model.file.ModelFileManager;
import modelinfo.ModelDeleteDetails;
import names.ClassId;
import names.Name;
import settings.ActivityPluginBinding;
import suspension.SuspendState;
import tasks.CompletionListener;
import tasks.TaskResult;
import text.Strings;
import app.transport.LogEvent;
import typesystem.TypeRef;

/**
 * Combines several callback roles in one class; {@link #variant} selects the role an instance plays
 * and {@link #target} holds the object that role works on.
 */
public final class MultiHandler implements CopyBuilder, PresenterCallback, MenuCallback, AnnotationArgumentVisitor, CompletionListener, MessageHandler, MethodCallHandler, Flow {

    /**
     * Fixed at construction; each multi-role method switches on it, for example 17 and 18 in
     * onMethodCall, and any value a switch does not list falls into that method's default branch.
     */
    public final int variant;
    /**
     * Untyped and mutable; every branch casts it to the type it expects, so a wrong pairing with
     * variant shows up only when that branch runs, not when the object is built.
     */
    public Object target;

    /**
     * Like every CopyBuilder setter in this class, ignores its input and returns this, so chained
     * builder calls still compile and run while build returns whatever target already holds.
     */
    @Override
    public CopyBuilder markHidden() {
        return this;
    }

    /**
     * Turns a one-character label into the value q1_2.e gives for that character, and anything
     * else into n1_2.UNINITIALIZED, then wraps the result with variant 26. For example "x" passes
     * 'x' to q1_2.e, while "xy" has length 2 and takes the UNINITIALIZED branch.
     */
    public static MultiHandler forChar(String charLabel) {
        n1_2 type;
        // TextUtils.isEmpty covers both null and empty input, so charAt(0) below only runs on a
        // label of exactly one character.
        if (TextUtils.isEmpty(charLabel) || charLabel.length() > 1) {
            type = n1_2.UNINITIALIZED;
        } else {
            type = q1_2.e(charLabel.charAt(0));
        }
        return new MultiHandler(26, type);
    }

    /**
     * Stores the entry in the insertion-ordered map held in target, set up by the no-argument
     * constructor, keyed by its first key. The first entry stored under a key wins, and later
     * entries with the same first key are dropped, not merged.
     */
    public void cacheEntry(CacheEntry entry) {
        Map entries = (LinkedHashMap)this.target;
        long[] entryKey = entry.keys;
        // An empty keys array has nothing to key on, so such an entry is ignored instead of
        // indexing past the end.
        if (entryKey.length <= 0 || entries.containsKey(Long.valueOf(entryKey[0]))) {
            return;
        }
        // The key is autoboxed to Long, the same type as the Long.valueOf lookup above, so
        // containsKey and put agree on equality.
        entries.put(entry.keys[0], entry);
    }

    /**
     * Reads the file held in target, set by the ActivityPluginBinding constructor, and parses it
     * as JSON. It returns null when the file is missing or when reading or parsing fails, so
     * callers must treat null as meaning no cached settings.
     */
    public JSONObject readCachedSettings() {
        // Level 3 is Log.DEBUG and level 2 below is Log.VERBOSE; the checks skip the log calls
        // when that level is off for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fileInputStream = null;
        JSONObject settings = null;
        try {
            try {
                File settingsFile = (File) this.target;
                // A missing file is not treated as an error: only a verbose line is logged and
                // settings stays null.
                if (settingsFile.exists()) {
                    fileInputStream = new FileInputStream(settingsFile);
                    settings = new JSONObject(StreamUtils.readToString(fileInputStream));
                } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } catch (Exception e) {
                // Any exception, including malformed JSON, is logged and swallowed here, so the
                // method returns null instead of throwing.
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            }
            return settings;
        } finally {
            // Runs on every exit path, so a stream opened before a parse failure is still
            // released; when the file did not exist the stream variable is still null.
            StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
    }

    /**
     * Chooses one h0_2 field of the j0_2 reached through target, using the level i and the two
     * flags, then passes name and the params to it. Because the switch is on i - 1, i = 1 reaches
     * case 0, i = 4 reaches case 3, i = 5 reaches case 4, and i = 3 reaches the default branch, as
     * does any other unlisted value.
     */
    public void logEvent(int i, String name, List params, boolean onMainThread, boolean secondary) {
        l_2 holder = (y0_2) this.target;
        j0_2 logSource = ((e1_2) holder.x).F;
        // e1_2.g is applied to logSource before any field is read from it, so this call stays
        // ahead of the switch.
        e1_2.g(logSource);
        h0_2 logger;
        switch (i - 1) {
            case 0:
                logger = logSource.M;
                break;
            case 1:
                // For this level onMainThread takes precedence; secondary only matters when
                // onMainThread is false, and then chooses between F and H.
                if (onMainThread) {
                    logger = logSource.G;
                } else if (!secondary) {
                    logger = logSource.H;
                } else {
                    logger = logSource.F;
                }
                break;
            case 3:
                logger = logSource.N;
                break;
            case 4:
                // Same three-way choice as the case above, but among J, K and I.
                if (onMainThread) {
                    logger = logSource.J;
                } else if (!secondary) {
                    logger = logSource.K;
                } else {
                    logger = logSource.I;
                }
                break;
            default:
                logger = logSource.L;
                break;
        }
        // The param count chooses the call: one param goes to c with the param first and name
        // second, two or three go to d or e with name first, and zero or more than three go to b,
        // which gets name only, so extra params are not passed on.
        switch (params.size()) {
            case 1:
                logger.c(params.get(0), name);
                break;
            case 2:
                logger.d(name, params.get(0), params.get(1));
                break;
            case 3:
                logger.e(name, params.get(0), params.get(1), params.get(2));
                break;
            default:
                logger.b(name);
                break;
        }
    }

    @Override
    public void visit(Name name, Object obj) {
    }

    /**
     * With variant 28, target is an l2_2 and only an empty s is accepted, while a non-empty s
     * throws IllegalStateException. Any other variant treats target as an x3_2: an empty s logs
     * code through a j0_2 when scion.L is set, and a non-empty s is handed off as a k1_2 built
     * from this, s, code and bundle.
     */
    public void logErrorEvent(String s, String code, Bundle bundle) {
        switch (this.variant) {
            case 28:
                l2_2 analytics = (l2_2) this.target;
                if (TextUtils.isEmpty(s)) {
                    e1_2 service = (e1_2) analytics.x;
                    service.K.getClass();
                    // Records an event named "_err" with origin "auto", the given bundle and the
                    // current wall-clock time in milliseconds.
                    analytics.i2("auto", "_err", bundle, true, true, System.currentTimeMillis());
                } else {
                    analytics.getClass();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                break;
            default:
                x3_2 scion = (x3_2) this.target;
                if (TextUtils.isEmpty(s)) {
                    e1_2 service2 = scion.L;
                    // When L is null nothing is logged and the call returns quietly.
                    if (service2 != null) {
                        j0_2 log = service2.F;
                        e1_2.g(log);
                        log.F.c(code, "AppId not known when logging event");
                        return;
                    }
                    return;
                }
                // Not run inline: the k1_2 carrying this, s, code and bundle is passed to m2 on
                // the object V() returns.
                scion.V().m2(new k1_2(this, s, code, bundle));
                break;
        }
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collected = ((Flow) this.target).collect(new ForwardingCollector(flowCollector, 0), continuation);
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        return collected == suspended ? collected : Unit.INSTANCE;
    }

    @Override
    public CopyBuilder setParameters(List list) {
        return this;
    }

    @Override
    public void onCloseMenu(MenuImpl choicePrompt, boolean closeAll) {
        switch (this.variant) {
            case 1:
                g0_2 delegate = (g0_2) this.target;
                delegate.s(choicePrompt);
                break;
            default:
                // Closes from the root of the submenu's parent chain, so more than the submenu
                // itself is shut.
                if (choicePrompt instanceof SubMenuImpl) {
                    ((SubMenuImpl) choicePrompt).parentMenu.getRootMenu().close(false);
                }
                PresenterCallback callback = ((androidx.appcompat.widget.m_2) this.target).E;
                if (callback != null) {
                    callback.onCloseMenu(choicePrompt, closeAll);
                }
                break;
        }
    }

    @Override
    public MemberDescriptor build() {
        // Returns target cast to BuiltDescriptor. Since every setter in this class ignores its
        // input, the result is exactly the object supplied at construction.
        return (BuiltDescriptor)this.target;
    }

    @Override
    public CopyBuilder setKind(int i) {
        return this;
    }

    @Override
    public CopyBuilder keepSource() {
        return this;
    }

    @Override
    public CopyBuilder setVisibility(Visibility visibility) {
        return this;
    }

    @Override
    public CopyBuilder setAdditionalAnnotations(Annotations additionalAnnotations) {
        return this;
    }

    @Override
    public CopyBuilder markSignatureChanged() {
        return this;
    }

    @Override
    public void onMenuModeChange(MenuImpl menu) {
        switch (this.variant) {
            case 2:
                q0_2 actionBar = (q0_2) this.target;
                Window.Callback callback = actionBar.b;
                // When o() reports true the panel is closed; otherwise onMenuOpened is called only
                // when onPreparePanel accepts the menu, so a refusal skips both calls.
                if (actionBar.a.a.o()) {
                    callback.onPanelClosed(108, menu);
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu);
                }
                break;
            default:
                Toolbar toolbar = (Toolbar)this.target;
                androidx.appcompat.widget.m_2 toolbarWidget = toolbar.x.T;
                // A null widget counts as false, so the providers still get t() when no widget
                // exists.
                boolean showing = toolbarWidget == null ? false : toolbarWidget.i();
                if (!showing) {
                    for (MenuProvider provider : toolbar.j0.b) {
                        ((p0_2)provider).a.t();
                    }
                }
                // Another MultiHandler stored on the toolbar; it runs the branch of its own
                // variant with the same menu.
                MultiHandler multiHandler = toolbar.r0;
                if (multiHandler != null) {
                    multiHandler.onMenuModeChange(menu);
                }
                break;
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuImpl menu, MenuItem item) {
        switch (this.variant) {
            case 2:
                return false;
            default:
                return false;
        }
    }

    @Override
    public CopyBuilder dropOriginal() {
        return this;
    }

    @Override
    public CopyBuilder hideForResolution() {
        return this;
    }

    @Override
    public CopyBuilder setName(Name name) {
        return this;
    }

    @Override
    public void onComplete(Task task) {
        ModelFileManager manager = (ModelFileManager) this.target;
        boolean successful = task.l();
        EventBuilder promoterDetails = new EventBuilder(4);
        ModelDeleteDetails autoValue_PromotionImpl = new ModelDeleteDetails(0);
        autoValue_PromotionImpl.modelType = ModelType.CUSTOM;
        autoValue_PromotionImpl.isSuccessful = successful;
        promoterDetails.deleteInfo = new DeleteInfo(autoValue_PromotionImpl);
        LogEvent eventDetails = new LogEvent(promoterDetails);
        ModelLogger mlKitContext = manager.logger;
        EventName event = EventName.REMOTE_MODEL_DELETE_ON_DEVICE;
        TaskResult instanceId = mlKitContext.appIdTask;
        // A failed appIdTask does not stop logging: the id derived from libraryName is used in its
        // place.
        String appId = instanceId.isSuccessful() ? (String)instanceId.getResult() : com.google.android.gms.common.internal.h.c.a(mlKitContext.libraryName);
        LogEventTask logTask = new LogEventTask(mlKitContext, eventDetails, event, appId);
        // The built LogEventTask is handed to MainThreadExecutor to run, rather than being run
        // directly here.
        MainThreadExecutor.INSTANCE.execute(logTask);
    }

    @Override
    public CopyBuilder copyOverrides() {
        return this;
    }

    @Override
    public void visitEnd() {
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // Only the non-hybrid create path sets this. It selects ImageFrame mode 2 instead of 1 and
        // decides whether a -2 result is accepted.
        boolean hybridFallback = false;
        switch (this.variant) {
            case 17:
                sx owner = (sx) this.target;
                if ((CameraEventListener) owner.C != null) {
                    String method = call.method;
                    Object args = call.arguments;
                    switch (method) {
                        case "create":
                            Map map = (Map)args;
                            // A missing "hybrid" key means false; a present key must hold a
                            // Boolean or the cast throws.
                            boolean hybrid = map.containsKey("hybrid") && (Boolean) map.get("hybrid");
                            // params is optional; when present, ByteBuffer.wrap shares the byte[]
                            // rather than copying it.
                            ByteBuffer params = map.containsKey("params") ? ByteBuffer.wrap((byte[]) map.get("params")) : null;
                            try {
                                if (hybrid) {
                                    int id = (Integer) map.get("id");
                                    String viewType = (String) map.get("viewType");
                                    int direction = (Integer) map.get("direction");
                                    // Hybrid frames carry no geometry: top, left, width and height
                                    // are all 0.0 and the mode is 3.
                                    ImageFrame imageFrame = new ImageFrame(id, viewType, 0.0, 0.0, 0.0, 0.0, direction, 3, params);
                                    ((CameraEventListener) owner.C).onHybridImageFrame(imageFrame);
                                    ((ResultHandler) result).success(null);
                                } else {
                                    if (map.containsKey("hybridFallback") && (Boolean) map.get("hybridFallback")) {
                                        hybridFallback = true;
                                    }
                                    int id = (Integer) map.get("id");
                                    String viewType = (String) map.get("viewType");
                                    // top and left default to 0.0 when absent, but id, width,
                                    // height and direction are required; a missing one unboxes
                                    // null and throws NullPointerException, which the
                                    // IllegalStateException handler does not catch.
                                    double top = map.containsKey("top") ? (Double) map.get("top") : 0.0;
                                    double left = map.containsKey("left") ? (Double) map.get("left") : 0.0;
                                    double width = (Double) map.get("width");
                                    double height = (Double) map.get("height");
                                    int direction = (Integer) map.get("direction");
                                    ImageFrame imageFrame = new ImageFrame(id, viewType, top, left, width, height, direction, hybridFallback ? 2 : 1, params);
                                    long viewResult = ((CameraEventListener) owner.C).onImageBytes(imageFrame);
                                    // -2 means the view fell back to hybrid mode
                                    if (viewResult == -2) {
                                        // The AssertionError is not an IllegalStateException, so
                                        // it leaves this method without any reply being sent.
                                        if (!hybridFallback) {
                                            throw new AssertionError("Platform view attempted to fall back to hybrid mode when not requested.");
                                        }
                                        ((ResultHandler) result).success(null);
                                    } else {
                                        ((ResultHandler) result).success(Long.valueOf(viewResult));
                                    }
                                }
                            } catch (IllegalStateException e) {
                                // Only IllegalStateException becomes an "error" reply, with the
                                // full stack trace as its message; the same pattern repeats in
                                // each command below.
                                String stackTraceString = Log.getStackTraceString(e);
                                ((ResultHandler) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "offset":
                            Map offsetArgs = (Map)args;
                            try {
                                int offsetId = (Integer) offsetArgs.get("id");
                                // The value from "top" is unboxed to a double and the value from
                                // "left" is passed as a Double; both go to onFocusPointChanged
                                // after the id.
                                Double dLeft = (Double) offsetArgs.get("top");
                                double topValue = dLeft;
                                Double dRight = (Double) offsetArgs.get("left");
                                ((CameraEventListener) owner.C).onFocusPointChanged(offsetId, topValue, dRight);
                                ((ResultHandler) result).success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                ((ResultHandler) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "resize":
                            Map resizeArgs = (Map)args;
                            // Built before the try, so a missing or mistyped argument throws
                            // before the handler applies.
                            ResizeRequest resizeRequest = new ResizeRequest((Integer) resizeArgs.get("id"), (Double) resizeArgs.get("width"), (Double) resizeArgs.get("height"));
                            try {
                                // result is passed on wrapped in a PluginResultHandler, and this
                                // branch sends no reply of its own on success.
                                PluginResultHandler resizeCallback = new PluginResultHandler((ResultHandler) result, 0);
                                ((CameraEventListener) owner.C).onCaptureRequest(resizeRequest, resizeCallback);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                ((ResultHandler) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "clearFocus":
                            // Here the arguments are the bare Integer id, not a map as in most
                            // other commands.
                            int clearFocusId = (Integer)args;
                            try {
                                ((CameraEventListener) owner.C).onZoomChanged(clearFocusId);
                                ((ResultHandler) result).success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                ((ResultHandler) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "synchronizeToNativeViewHierarchy":
                            // The arguments are a bare Boolean.
                            boolean synchronize = (Boolean)args;
                            try {
                                ((CameraEventListener) owner.C).onFlashStateChanged(synchronize);
                                ((ResultHandler) result).success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                ((ResultHandler) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "touch":
                            List list = (List)args;
                            // Read by position, 16 entries in all: entries 1 and 2 are taken as
                            // Number, entries 5 and 6 are passed untyped, entries 9 and 10 are
                            // Doubles narrowed to float, and entry 15 may be any Number, turned
                            // into a long.
                            TouchEvent touchEvent = new TouchEvent((Integer) list.get(0), (Number) list.get(1), (Number) list.get(2), (Integer) list.get(3), (Integer) list.get(4), list.get(5), list.get(6), (Integer) list.get(7), (Integer) list.get(8), (float) ((Double) list.get(9)).doubleValue(), (float) ((Double) list.get(10)).doubleValue(), (Integer) list.get(11), (Integer) list.get(12), (Integer) list.get(13), (Integer) list.get(14), ((Number) list.get(15)).longValue());
                            try {
                                ((CameraEventListener) owner.C).onPreviewFrame(touchEvent);
                                ((ResultHandler) result).success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                ((ResultHandler) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "setDirection":
                            Map directionArgs = (Map)args;
                            int directionId = (Integer) directionArgs.get("id");
                            int newDirection = (Integer) directionArgs.get("direction");
                            try {
                                ((CameraEventListener) owner.C).onSizeChanged(directionId, newDirection);
                                ((ResultHandler) result).success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                ((ResultHandler) result).error("error", stackTraceString, null);
                            }
                            break;
                        case "dispose":
                            // dispose reads its id from a map, unlike clearFocus, which receives
                            // the id directly.
                            int disposeId = (Integer) ((Map) args).get("id");
                            try {
                                ((CameraEventListener) owner.C).onExposureModeChanged(disposeId);
                                ((ResultHandler) result).success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                ((ResultHandler) result).error("error", stackTraceString, null);
                            }
                            break;
                        default:
                            ((ResultHandler) result).notImplemented();
                            break;
                    }
                }
                break;
            case 18:
                // Variant 18: put keeps the raw bytes in f and replies null. get sets e, then
                // either stores result in b when d is false and c is true, or decodes f with v_2.d
                // and replies with the resulting map.
                v_2 store = (v_2) this.target;
                String methodName = call.method;
                Object storeArgs = call.arguments;
                if (methodName.equals("get")) {
                    store.e = true;
                    // When result is stored in b, no reply is sent during this call.
                    if (!store.d && store.c) {
                        store.b = (ResultHandler) result;
                    } else {
                        HashMap values = v_2.d((byte[]) store.f);
                        ((ResultHandler) result).success(values);
                    }
                } else if(methodName.equals("put")) {
                    // put replaces the earlier bytes rather than merging with them, so a later get
                    // decodes whatever was put last.
                    store.f = (byte[]) storeArgs;
                    ((ResultHandler) result).success(null);
                } else{
                    ((ResultHandler) result).notImplemented();
                }
                break;
            default:
                ChannelHandler channelHandler = (ChannelHandler) this.target;
                // With a null c0_2 behind the handler, the call gets no reply.
                if ((c0_2) channelHandler.target != null) {
                    String contentMethod = call.method;
                    switch (contentMethod) {
                        case "SensitiveContent.getContentSensitivity":
                            try {
                                c0_2 sensitiveContentChannel = (c0_2) channelHandler.target;
                                int sensitivity = sensitiveContentChannel.j();
                                // values outside 0..2 are reported as 3
                                int sensitivityIndex = 3;
                                // Only 0, 1 and 2 pass through unchanged; for example, j()
                                // returning 5 is reported as 3.
                                switch (sensitivity) {
                                    case 0:
                                        sensitivityIndex = 0;
                                        break;
                                    case 1:
                                        sensitivityIndex = 1;
                                        break;
                                    case 2:
                                        sensitivityIndex = 2;
                                        break;
                                }

                                Integer sensitivityValue = sensitivityIndex;
                                ((ResultHandler) result).success(sensitivityValue);
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                String message = e.getMessage();
                                ((ResultHandler) result).error("error", message, null);
                            }
                            break;
                        case "SensitiveContent.setContentSensitivity":
                            // Cast before the try, so a non-Integer argument throws before the
                            // handler applies.
                            int requestedIndex = (Integer) call.arguments;
                            try {
                                c0_2 sensitiveContentChannel = (c0_2) channelHandler.target;
                                int newSensitivity;
                                // The reverse mapping is strict: only 0, 1 and 2 reach u, while
                                // for example 3 throws IllegalArgumentException, which the catch
                                // turns into an "error" reply carrying the joined message.
                                switch (requestedIndex) {
                                    case 0:
                                        newSensitivity = 0;
                                        break;
                                    case 1:
                                        newSensitivity = 1;
                                        break;
                                    case 2:
                                        newSensitivity = 2;
                                        break;
                                    default:
                                        throw new IllegalArgumentException(Strings.join(requestedIndex, "contentSensitivityIndex ", " not known to the SensitiveContentChannel."));
                                }
                                sensitiveContentChannel.u(newSensitivity);
                                ((ResultHandler) result).success(null);
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                String message = e.getMessage();
                                ((ResultHandler) result).error("error", message, null);
                            }
                            break;
                        case "SensitiveContent.isSupported":
                            ((c0_2) channelHandler.target).getClass();
                            // Decided by SDK level alone: level 35 and above reply true, lower
                            // levels reply false.
                            Boolean supported = Build.VERSION.SDK_INT < 35 ? Boolean.FALSE : Boolean.TRUE;
                            ((ResultHandler) result).success(supported);
                            break;
                        default:
                            ((ResultHandler) result).notImplemented();
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void visitEnum(Name name, ClassId enumEntryName, Name enumEntryIdentifier) {
    }

    @Override
    public AnnotationArrayVisitor visitArray(Name classId) {
        if ("b".equals(classId.asString())) {
            ArrayValueCollector loaderAnnotation = new ArrayValueCollector(this, 2);
            return loaderAnnotation;
        }
        return null;
    }

    @Override
    public void visitConstant(Name name, ConstantValue value) {
    }

    @Override
    public void onMessage(Object message, sx reply) {
        SharedPreferencesBackend outer = (SharedPreferencesBackend)this.target;
        if (((io.flutter.view.c_2)outer.extra) == null) {
            reply.h(null);
            return;
        }
        HashMap map = (HashMap)message;
        String type = (String)map.get("type");
        HashMap data = (HashMap)map.get("data");
        // A missing type yields null, and switching on a null String throws NullPointerException
        // before any reply is sent.
        switch (type) {
            case "tooltip":
                String message2 = (String)data.get("message");
                if (message2 != null) {
                    ((io.flutter.view.c_2)outer.extra).getClass();
                }
                break;
            case "announce":
                String message3 = (String)data.get("message");
                if (message3 != null) {
                    io.flutter.view.c_2 a11yChannel = (io.flutter.view.c_2)outer.extra;
                    // On SDK 36 and above a warning is logged first, but the announcement is still
                    // made.
                    if (Build.VERSION.SDK_INT >= 36) {
                        a11yChannel.getClass();
                        Log.w("AccessibilityBridge", "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                    }
                    ((io.flutter.view.i_2)a11yChannel.a).a.announceForAccessibility(message3);
                }
                break;
            case "tap":
                // tap, focus and longPress read nodeId from the top-level map, not from data, and
                // call h with 1, 8 and 2 respectively; a missing nodeId skips the call.
                Integer nodeId = (Integer)map.get("nodeId");
                if (nodeId != null) {
                    io.flutter.view.c_2 a11yChannel2 = (io.flutter.view.c_2)outer.extra;
                    ((io.flutter.view.i_2)a11yChannel2.a).h(nodeId, 1);
                }
                break;
            case "focus":
                Integer nodeId2 = (Integer)map.get("nodeId");
                if (nodeId2 != null) {
                    io.flutter.view.c_2 a11yChannel3 = (io.flutter.view.c_2)outer.extra;
                    ((io.flutter.view.i_2)a11yChannel3.a).h(nodeId2, 8);
                }
                break;
            case "longPress":
                Integer nodeId3 = (Integer)map.get("nodeId");
                if (nodeId3 != null) {
                    io.flutter.view.c_2 a11yChannel4 = (io.flutter.view.c_2)outer.extra;
                    ((io.flutter.view.i_2)a11yChannel4.a).h(nodeId3, 2);
                }
                break;
        }
        reply.h(null);
    }

    @Override
    public CopyBuilder setOwner(DeclarationOwner owner) {
        return this;
    }

    @Override
    public CopyBuilder setReturnType(TypeRef type) {
        return this;
    }

    @Override
    public AnnotationArgumentVisitor visitAnnotation(ClassId classId, Name classValueId) {
        return null;
    }

    @Override
    public CopyBuilder markSynthesized() {
        return this;
    }

    @Override
    public boolean onOpenSubMenu(MenuImpl subMenu) {
        switch (this.variant) {
            case 1:
                Window.Callback callback = ((g0_2) this.target).L.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, subMenu);
                }
                return true;
            default:
                androidx.appcompat.widget.m_2 presenter = (androidx.appcompat.widget.m_2) this.target;
                boolean opened = false;
                if (subMenu != presenter.C) {
                    ((SubMenuImpl) subMenu).item.getClass();
                    presenter.getClass();
                    PresenterCallback presenterCallback = presenter.E;
                    if (presenterCallback != null) {
                        opened = presenterCallback.onOpenSubMenu(subMenu);
                    }
                }
                return opened;
        }
    }

    @Override
    public CopyBuilder setModality(int i) {
        return this;
    }

    @Override
    public CopyBuilder setSubstitution(TypeMapping type) {
        return this;
    }

    /**
     * General form: stores the role number and target as given, without checking that they suit
     * each other.
     */
    public MultiHandler(int value, Object obj) {
        this.variant = value;
        this.target = obj;
    }

    /**
     * Registers a channel handler and leaves target null. Role 20 attaches a HandlerAdapter of
     * kind 21 to "flutter/spellcheck"; any other role attaches kind 17 to "flutter/mousecursor".
     */
    public MultiHandler(androidx.appcompat.view.l_2 view, int i) {
        this.variant = i;
        switch (i) {
            default:
                HandlerAdapter mouseCursorHandler = new HandlerAdapter(17, this);
                new Channel(view, "flutter/mousecursor", MethodCodec.INSTANCE, null).setHandler(mouseCursorHandler);
                break;
            case 20:
                HandlerAdapter spellCheckHandler = new HandlerAdapter(21, this);
                new Channel(view, "flutter/spellcheck", MethodCodec.INSTANCE, null).setHandler(spellCheckHandler);
        }
    }

    /**
     * Role 7: target becomes the settings JSON file under binding.rootDir, the file
     * readCachedSettings parses.
     */
    public MultiHandler(ActivityPluginBinding binding) {
        this.variant = 7;
        this.target = new File((File) binding.rootDir, "com.crashlytics.settings.json");
    }

    /**
     * Role 11: target starts as an empty LinkedHashMap that cacheEntry fills in insertion order.
     */
    public MultiHandler() {
        this.variant = 11;
        this.target = new LinkedHashMap();
    }

    /**
     * Role 15: registers an sx wrapping this as the handler on "flutter/keyboard"; target stays
     * null.
     */
    public MultiHandler(Messenger messenger) {
        this.variant = 15;
        sx keyDataHandler = new sx(this);
        new Channel(messenger, "flutter/keyboard", MethodCodec.INSTANCE, null).setHandler(keyDataHandler);
    }
}
