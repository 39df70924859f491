/*
 * Exercises the speech-to-text path through MainActivity. A microphone_status check requests
 * RECORD_AUDIO and gates start, and the text channel takes init, start and stop. Events queued on
 * the static ConversationTranscriber.serviceFeed come out as updateText calls to Dart, which the
 * tests poll from the recorded messenger. The feed, the activity's transcriber and its executor
 * all outlive a single call. For that reason, setup clears the feed and teardown stops
 * transcription and the executor.
 */
package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriber;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import channel.MethodCall;
import messaging.TextCodec;
import support.AppTest;

/** Speech to text through MainActivity: the microphone check gates start; init's key; the events out; cancel and stop. */
public class SpeechJobsTest extends AppTest {
    @Before
    public void start() {
        // The feed is static, so events left over from an earlier test would otherwise reach this
        // test's session.
        ConversationTranscriber.serviceFeed.clear();
        launch();
    }

    @After
    public void end() {
        // Stops any running session and kills the worker so no thread carries into the next test.
        // Both fields stay null when start never passed the microphone gate.
        if (activity.conversationTranscriber != null) {
            activity.conversationTranscriber.stopTranscribingAsync();
        }
        if (activity.executor != null) {
            activity.executor.shutdownNow();
        }
    }

    private String microphoneStatus() {
        // Answers "true" or "false" as a string. When the permission is missing, the call also
        // leads to the RECORD_AUDIO request checked in the first test.
        return (String) call("com.pelrotro.droid/microphone_status", "check", null).result;
    }

    private void speech(String channel, String method, Object args) {
        // Uses the plain text codec: args is the language for start, the key for init, and null
        // for stop.
        dart.invoke(channel, TextCodec.INSTANCE, method, args);
    }

    private static void hear(ResultReason reason, String text) {
        // Every event is attributed to speaker Guest-1; the reason decides whether the text is
        // partial, final or dropped.
        ConversationTranscriber.serviceFeed.add(
                new ConversationTranscriptionEventArgs(new ConversationTranscriptionResult(reason, text, "Guest-1")));
    }

    /** What reached com.pelrotro.updateText, as "method:text", once count calls came (or 5 s). */
    private List<String> updates(int count) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        // Polls every 5 ms until count calls are seen or 5000 ms pass. On timeout the list can be
        // shorter than count, and it always holds every updateText call so far, not just new ones.
        long end = System.currentTimeMillis() + 5000;
        while (seen.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            // Running queued main-thread work on each pass lets pending updates be recorded before
            // the calls are read.
            idle();
            // Rebuilding seen from scratch each pass avoids counting the same call twice.
            seen.clear();
            for (MethodCall call : dart.callsTo("com.pelrotro.updateText", TextCodec.INSTANCE)) {
                seen.add(call.method + ":" + call.arguments);
            }
        }
        return seen;
    }

    /** Starts through the channel and waits until the session's first partial text comes out. */
    private void startAndHear(String partial) throws InterruptedException {
        // Counting earlier calls first means a second session in the same test waits for its own
        // partial text.
        int before = dart.callsTo("com.pelrotro.updateText", TextCodec.INSTANCE).size();
        speech("com.pelrotro.speecn_to_text", "start", "en-US");
        hear(ResultReason.RecognizingSpeech, partial);
        List<String> seen = updates(before + 1);
        // The whole list goes into the failure message to show what arrived instead.
        assertTrue(seen.toString(), seen.contains("transcribing:" + partial));
    }

    @Test
    public void startIsGatedByTheMicrophoneCheckAndUsesInitsKey() throws Exception {
        // Without RECORD_AUDIO the check answers "false" and requests that permission.
        assertEquals("false", microphoneStatus());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        speech("com.pelrotro.speecn_to_text", "start", "en-US");
        // Start is ignored while the check has not passed, so no executor exists.
        assertNull(activity.executor);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // After the grant, the check answers "true", which opens the gate for start.
        assertEquals("true", microphoneStatus());
        speech("com.pelrotro.speecn_to_text", "init", "key-1");
        startAndHear("he");
        // The key given to init must be the one on the speech config that start used; it is read
        // by reflection.
        assertEquals("key-1", ReflectionHelpers.getField(activity.speechConfig, "subscriptionKey"));
    }

    @Test
    public void eventsReachUpdateTextAndOnlyRecognizedSpeechIsTranscribed() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The result is unused; the call repeats the first test's grant-then-check order before
        // start.
        microphoneStatus();
        startAndHear("hel");
        // NoMatch with empty text produces no call, so exactly two updates arrive: the partial as
        // transcribing and the final as transcribed.
        hear(ResultReason.NoMatch, "");
        hear(ResultReason.RecognizedSpeech, "hello");
        assertEquals(List.of("transcribing:hel", "transcribed:hello"), updates(2));
    }

    @Test
    public void cancelAndStopEndTheWorker() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        microphoneStatus();
        startAndHear("a");
        ConversationTranscriber.serviceFeed.add(
                new ConversationTranscriptionCanceledEventArgs(CancellationReason.Error, "AuthenticationFailure", "bad key"));
        // The executor still runs a new task within 5 s after the cancel.
        assertEquals("ended", activity.executor.submit(() -> "ended").get(5, TimeUnit.SECONDS));

        // A new start after the cancel works in the same activity and must produce its own partial
        // text.
        startAndHear("b");
        speech("com.pelrotro.speecn_to_text", "stop", null);
        // stop on the speech channel must shut the executor down, so awaitTermination returns true
        // within 5 s.
        assertTrue(activity.executor.awaitTermination(5, TimeUnit.SECONDS));

        startAndHear("c");
        // The separate com.pelrotro.stop channel must end a session the same way.
        speech("com.pelrotro.stop", "stop", null);
        assertTrue(activity.executor.awaitTermination(5, TimeUnit.SECONDS));
    }
}
