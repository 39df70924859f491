package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ServiceConnection;

import com.pelrotro.classswift.service.CompanionAppService;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;

import embedding.FlutterHostActivity;

/**
 * The cast views, the companion app, the screen capture and the speech service in a run:
 *   view TYPE ID [JSON]               create a platform view with its creation arguments
 *   companion event JSON | gone       the companion app sends an event, or its process dies
 *   speech REASON [TEXT]              what the cloud speech service sends (its stand-in's feed)
 */
final class CastSteps implements StartSession.Steps {
    @Override
    public boolean step(StartSession s, String[] w, String line) throws Exception {
        switch (w[0]) {
            case "view": {
                String[] p = line.split("\\s+", 4);
                Object view = ((FlutterHostActivity) s.activity()).engine.platformViews.create(s.activity, p[1],
                        Integer.parseInt(p[2]), p.length > 3 ? StartSession.json(p[3]) : null);
                System.out.println("  view " + view.getClass().getSimpleName());
                return true;
            }
            case "speech":
                // what the cloud speech service sends: speech RecognizingSpeech|RecognizedSpeech|NoMatch TEXT
                com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriber.serviceFeed.add(
                        new com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionEventArgs(
                                new com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionResult(
                                        com.microsoft.cognitiveservices.speech.ResultReason.valueOf(w[1]),
                                        w.length > 2 ? line.split("\\s+", 3)[2] : "", "Guest-1")));
                return true;
            case "companion":
                // companion event JSON: the companion app sends an event; companion gone: its process dies.
                if (w[1].equals("event")) {
                    s.companion.sendEvent(line.split("\\s+", 3)[2]);
                } else {
                    for (ServiceConnection c : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections())) {
                        c.onServiceDisconnected(new ComponentName("com.pelrotro.classswift", CompanionAppService.class.getName()));
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
