// The variants of SwitchedHandler that the app does not use, moved out of the build unchanged: the
// interfaces they serve (the class was declared
// public final class SwitchedHandler implements Transformer, MessageHandler, ListenerEvent, IterationFinishedEvent, ExtractorsFactory, MethodCallHandler, Converter {)
// with their imports and methods.
import androidx.fragment.app.y_2;
import base.Converter;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import playback.PlayerException;
import analytics.AnalyticsCollector;
import analytics.AnalyticsListener;
import formats.FormatExtractor;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import player.FlagSet;
import player.PlayerListener;
import model.ReportPayload;
import serialization.ReportJsonTransform;
import transport.Transformer;
import util.Clock;
import util.IterationFinishedEvent;
import util.ListenerEvent;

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

