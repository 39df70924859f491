/*
 * Builds one handler object whose role among many callback interfaces is fixed by an integer kind,
 * with any role-specific state kept in target. Each constructor assigns kind first and then sets
 * up target, or a channel, for a few specific kinds. The messenger-host constructor either wraps
 * the "flutter/system" channel in a ChannelHolder or registers a method channel for
 * "flutter/sensitivecontent" that routes calls back through this instance. The int-only
 * constructor gives kind 24 an atomic state reference, and the two-argument constructor stores
 * whatever target the caller passes.
 */
package platform.channels;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.q0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.q_2;
import androidx.appcompat.widget.v3_2;
import androidx.fragment.app.y_2;
import androidx.recyclerview.widget.p0_2;
import androidx.recyclerview.widget.v_2;
import androidx.recyclerview.widget.w_2;
import androidx.work.impl.WorkDatabase;

import adapters.CallAdapter;

import atomic.AtomicStateRef;

import audio.DispatchRunnable;
import audio.PlayerHolder;

import callables.ClassPropertyBinding;
import callables.EmptyMemberBinding;
import callables.EmptyPropertyBinding;
import callables.OneArgMemberBinding;
import callables.OneArgPropertyBinding;
import callables.Owner;
import callables.TwoArgMemberBinding;
import callables.TwoArgPropertyBinding;
import callables.UnsupportedPropertyException;

import channelsupport.ChannelHolder;

import checks.KotlinChecks;

import clocks.WallClock;

import codecs.EventCodec;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.gtm.a2_2;
import com.google.android.gms.internal.gtm.d1_2;
import com.google.android.gms.internal.gtm.n1_2;
import com.google.android.gms.internal.gtm.s0_2;
import com.google.android.gms.internal.gtm.z0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.RoleHolder;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ScreenshotJpegListener;
import com.google.android.gms.measurement.internal.CastOutListener;
import com.google.android.gms.measurement.internal.h2_2;
import com.google.android.gms.measurement.internal.k0;
import com.google.android.gms.measurement.internal.s1_2;
import com.google.android.gms.measurement.internal.VideoFrameOrMotionHandler;
import com.google.android.gms.measurement.internal.x3_2;
import com.google.android.gms.tagmanager.zzcf;
import com.google.android.gms.tagmanager.zzcl;
import com.google.android.gms.tasks.Task;

import connections.ConnectionFailureHandler;

import declarations.AnnotationDescriptor;
import declarations.ConstructorDescriptor;
import declarations.FunctionDescriptor;
import declarations.PackageFragmentDescriptor;
import declarations.ParameterBound;
import declarations.PropertyDescriptor;
import declarations.PropertyGetterDescriptor;
import declarations.ReceiverDescriptor;
import declarations.ScriptDescriptor;
import declarations.TypeAliasDescriptor;
import declarations.TypeParameterDescriptor;

import descriptors.ClassDescriptor;
import descriptors.PropertyVisitor;

import details.DetailsBuilder;

import events.EventBuilder;

import app.util.MainThreadExecutor;

import header.MetadataHolder;
import header.MetadataReader;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jobs.DownloadTask;

import literals.Sequence;

import logging.Logger;

import menu.MenuCallback;
import menu.MenuModel;

import messaging.BinaryMessenger;
import messaging.EventSink;
import messaging.JsonCodec;
import messaging.MethodCall;
import messaging.MethodCallHandler;
import messaging.MethodChannel;
import messaging.MethodResult;
import messaging.StandardCodec;
import messaging.StreamHandler;

import models.Closeables;
import models.ModelEvent;
import models.ModelManager;
import models.ModelOptionsWrapper;
import models.ModelType;

import names.ClassId;
import names.Name;

import org.json.JSONException;
import org.json.JSONObject;

import app.channel.ImageFrame;
import platformchannels.PlatformViewTouch;
import platformchannels.ReplyResult;

import printing.HtmlRenderCallback;
import printing.PrintJob;

import remote.RemoteModelHolder;

import requests.DownloadRequest;

import resolvers.ValueResolver;

import sentinels.NullSymbols;

import shared.AnnotationCollector;
import shared.ArgumentCollector;
import shared.ValueHolder;

import state.ConditionalState;
import state.DefaultState;
import state.PendingState;
import state.ResolvedState;
import state.ResultListener;
import state.StateValue;
import state.ValueRequest;

import symbols.Symbol;

import tasks.ResultTask;
import tasks.TaskCompleteListener;

import values.ValueDescriptor;

import workdata.StoredPreference;

// One class serving many callbacks; kind picks which one an instance stands for.
public class ChannelHandler implements MenuCallback, p0_2, AnnotationCollector, TaskCompleteListener, MethodCallHandler, PropertyVisitor, com.google.android.gms.common.internal.c_2, com.google.android.gms.common.internal.b_2, a2_2, k0, s1_2, StreamHandler, ResultListener {

    /**
     * Final, so an instance keeps one role for its whole life, and every callback can branch on it
     * without synchronisation.
     */
    public final int kind;
    /**
     * Role-specific state whose type depends on kind: a ChannelHolder for kind 14 from the
     * messenger-host constructor, an AtomicStateRef for kind 24 from the int-only constructor, or
     * the caller's object from the two-argument constructor; it stays null in the other
     * constructor branches.
     */
    public Object target;

    /**
     * kind is assigned before the switch, so by the time this instance is handed to a CallAdapter
     * in the default branch, the kind it carries is already final.
     */
    public ChannelHandler(androidx.appcompat.view.l_2 messengerHost, int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                // Only kind 14 keeps a reference to its channel: it builds a ChannelHolder on
                // "flutter/system" with the JSON codec and stores it in target for later use.
                this.target = new ChannelHolder(13, messengerHost, JsonCodec.INSTANCE, null, "flutter/system");
                break;
            default:
                // Every kind except 14 lands here, for example 19 or 0, and leaves target null.
                // This instance is wrapped in a CallAdapter, and that adapter becomes the
                // method-call handler for "flutter/sensitivecontent" using the standard codec.
                CallAdapter callAdapter = new CallAdapter(19, this);
                // The MethodChannel is not stored anywhere; the registered handler is the only
                // link back to this object.
                new MethodChannel(messengerHost, "flutter/sensitivecontent", StandardCodec.INSTANCE, null).setMethodCallHandler(callAdapter);
                break;
        }
    }

    /**
     * Constructor for roles that need no messenger. Only kind 24 gets starting state here.
     */
    public ChannelHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 24:
                // The state reference starts at the shared DefaultState.INSTANCE, so a kind-24
                // handler begins in the default state until a later update replaces it.
                this.target = new AtomicStateRef(DefaultState.INSTANCE);
                break;
            // Any other kind leaves target null.
            default:
                break;
        }
    }

    /**
     * Stores target exactly as given, including null, with no check against kind; the caller must
     * pass the object the chosen role expects.
     */
    public ChannelHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads neither argument and always returns null; the only step before returning touches the
     * MultiHandlerFactory class literal.
     */
    public static ChannelHandler registerVideoEvents(BinaryMessenger binaryMessenger, String str) {
        MultiHandlerFactory.class.getClass();
        return null;
    }
}
