package reporting;

import androidx.fragment.app.y_2;

import base.Converter;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;
import com.pelrotro.droid.KeyEventTask;
import com.pelrotro.droid.MainActivity;

import playback.PlayerException;

import channel.MessageHandler;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;

import app.channel.ResultHandler;

import analytics.AnalyticsCollector;
import analytics.AnalyticsListener;

import formats.FormatExtractor;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.HashMap;

import player.FlagSet;
import player.PlayerListener;

import model.ReportPayload;

import serialization.ReportJsonTransform;

import transport.Transformer;

import util.Clock;
import util.IterationFinishedEvent;
import util.ListenerEvent;

/**
 * One class serves several interfaces, and variant picks what each method does. Methods that read
 * variant share its meaning only where the code below shows it.
 */
public final class SwitchedHandler implements Transformer, MessageHandler, ListenerEvent, IterationFinishedEvent, ExtractorsFactory, MethodCallHandler, Converter {
    public final int variant;

    public SwitchedHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final void handle(Object calledMethod) {
        int kind = this.variant;
        // Variant 9 reports a timed-out release to the listener as a PlayerException. Other
        // variants only dereference the argument, so a null argument throws NullPointerException.
        if (kind == 9) {
            PlayerListener listener = (PlayerListener) calledMethod;
            y_2 timeout = new y_2("Player release timed out.", 3);
            listener.onPlayerError(new PlayerException(2, timeout, 1003));
        } else if (kind == 11) {
            ((PlayerListener) calledMethod).getClass();
        } else {
            ((AnalyticsListener) calledMethod).getClass();
        }
    }

    @Override
    public final Object apply(Object networkResponse) {
        // Every nonzero variant wraps a Clock in an AnalyticsCollector. Only variant 0 casts to
        // ReportPayload and returns the encoded string as UTF-8 bytes.
        if (this.variant != 0) {
            return new AnalyticsCollector((Clock) networkResponse);
        }
        ReportPayload payload = (ReportPayload) networkResponse;
        ReportSender.TRANSFORM.getClass();
        return ReportJsonTransform.ENCODER.encode(payload).getBytes(Charset.forName("UTF-8"));
    }

    public Constructor loadExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Classes are looked up by name, so a missing class surfaces as ClassNotFoundException
        // here. Variants other than 1 return the no-argument MIDI constructor.
        if (this.variant != 1) {
            return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
        }
        // A false or non-Boolean answer from isAvailable yields null rather than a constructor.
        if (!Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
            return null;
        }
        Class<?> cls = Class.forName("androidx.media3.decoder.flac.FlacExtractor");
        Class intType = Integer.TYPE;
        // The FLAC extractor is built through its constructor that takes a single int.
        return cls.asSubclass(Extractor.class).getConstructor(new Class[]{intType});
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new FormatExtractor()};
    }

    @Override
    public void release(Object oldPlayer, FlagSet flags) {
        ((PlayerListener) oldPlayer).onIterationFinished();
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult methodResult) {
        int i = this.variant;
        // Variant 4 answers the launch-config query with both flags false. Variant 5 handles only
        // the keyboard trigger. All other variants answer requestFullscreen with a null success.
        if (i == 4) {
            WeakReference instance = MainActivity.instanceRef;
            if ("getLiteModeLaunchConfig".equals(methodCall.method)) {
                HashMap hashMap = new HashMap();
                hashMap.put("isFeatureEnabled", Boolean.FALSE);
                hashMap.put("isInFreeFormMode", Boolean.FALSE);
                ((ResultHandler) methodResult).success(hashMap);
            } else {
                ((ResultHandler) methodResult).notImplemented();
            }
        } else if (i != 5) {
            WeakReference instance = MainActivity.instanceRef;
            if ("requestFullscreen".equals(methodCall.method)) {
                ((ResultHandler) methodResult).success(null);
            } else {
                ((ResultHandler) methodResult).notImplemented();
            }
        } else {
            WeakReference instance = MainActivity.instanceRef;
            if (methodCall.method.equals("forceTriggerKeyboardKeyEvent")) {
                // The key event runs on its own thread, so this call returns before it finishes.
                new Thread(new KeyEventTask(1)).start();
            }
        }
    }

    @Override
    public void readSystemProperty(Object obj, sx sxVar) {
        // The empty second element is the default passed to SystemProperties.get for an unset key.
        Object[] objArr = {(String) obj, ""};
        WeakReference instance = MainActivity.instanceRef;
        String value = "";
        String str = null;
        try {
            try {
                value = String.valueOf(Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class}).invoke(null, objArr));
            } catch (Exception e) {
                e.printStackTrace();
            }
            str = value;
        } catch (Exception unused) {
        }
        sxVar.h(str);
    }

    /**
     * The second argument is ignored; this behaves like the one-argument constructor.
     */
    public SwitchedHandler(int variant, Object unused) {
        this.variant = variant;
    }
}
