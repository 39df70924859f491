// Cloud speech SDK stand-in (outside code that cannot be had here: not served as a jar, it needs its
// native library, a microphone and the cloud service). It recognises nothing itself: a run or a
// test feeds it what the service would send (ConversationTranscriber.serviceFeed).
package com.microsoft.cognitiveservices.speech.transcription;

import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public final class ConversationTranscriber {
    /**
     * What the service sends while a session runs, in order: a result with reason RecognizingSpeech
     * is a partial hypothesis (transcribing), any other result a final phrase (transcribed), and a
     * canceled args ends the session.
     */
    public static final BlockingQueue<ConversationTranscriptionEventArgs> serviceFeed = new LinkedBlockingQueue<>();

    public final EventHandlerImpl<ConversationTranscriptionEventArgs> transcribing = new EventHandlerImpl<>();
    public final EventHandlerImpl<ConversationTranscriptionEventArgs> transcribed = new EventHandlerImpl<>();
    public final EventHandlerImpl<ConversationTranscriptionCanceledEventArgs> canceled = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStarted = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();

    private final SpeechConfig speechConfig;
    private final AudioConfig audioConfig;
    private Thread session;

    public ConversationTranscriber(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.speechConfig = speechConfig;
        this.audioConfig = audioConfig;
    }

    /** Events arrive on the session's own thread, as the SDK's do; stop interrupts it. */
    public synchronized Future<Void> startTranscribingAsync() {
        CompletableFuture<Void> started = new CompletableFuture<>();
        session = new Thread(() -> {
            sessionStarted.fireEvent(this, new SessionEventArgs());
            started.complete(null);
            try {
                while (true) {
                    ConversationTranscriptionEventArgs e = serviceFeed.take();
                    if (e instanceof ConversationTranscriptionCanceledEventArgs) {
                        canceled.fireEvent(this, (ConversationTranscriptionCanceledEventArgs) e);
                        break;
                    }
                    if (e.getResult().getReason() == ResultReason.RecognizingSpeech) {
                        transcribing.fireEvent(this, e);
                    } else {
                        transcribed.fireEvent(this, e);
                    }
                }
            } catch (InterruptedException stop) {
                // stopTranscribingAsync
            }
            sessionStopped.fireEvent(this, new SessionEventArgs());
        }, "speech-session");
        session.setDaemon(true);
        session.start();
        return started;
    }

    public synchronized Future<Void> stopTranscribingAsync() {
        CompletableFuture<Void> stopped = new CompletableFuture<>();
        if (session != null) {
            session.interrupt();
            try {
                session.join();
            } catch (InterruptedException e) {
                stopped.completeExceptionally(e);
                return stopped;
            }
        }
        stopped.complete(null);
        return stopped;
    }
}
