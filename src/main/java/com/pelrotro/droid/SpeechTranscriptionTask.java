/*
 * Runs one of two jobs picked by taskId. Job 0 sets up conversation transcription on the default
 * microphone, stores the audio config, speech config and transcriber on MainActivity, and attaches
 * the event handlers. It then starts transcribing and blocks the calling thread on a semaphore
 * that only the canceled handler releases, after which it stops transcription and waits for the
 * stop to finish. Any other taskId sends the language string to pasteImageChannel as the onReceive
 * argument.
 */
package com.pelrotro.droid;

import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriber;

import java.util.concurrent.Semaphore;

// 依 taskId 執行：0 以 Speech SDK 進行對話轉錄直到取消；其他則以 onReceive 將字串送給 pasteImageChannel。
public final class SpeechTranscriptionTask implements Runnable {
    private final int taskId;
    private final MainActivity activity;
    private final String language;

    public SpeechTranscriptionTask(MainActivity activity, String language, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
        this.language = language;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0:
                {
                    try {
                        // Stored on the activity straight away, so if a later setup step throws,
                        // these fields still hold the objects created so far.
                        activity.audioConfig = AudioConfig.fromDefaultMicrophoneInput();

                        // Released when the transcription is canceled.
                        final Semaphore stopTranscriptionSemaphore = new Semaphore(0);
                        // speechKey is passed as the subscription key, with the region fixed.
                        activity.speechConfig = SpeechConfig.fromSubscription(activity.speechKey, "eastus");
                        // The language field is the recognition locale here and the string sent to
                        // pasteImageChannel in the default branch.
                        activity.speechConfig.setSpeechRecognitionLanguage(language);
                        activity.conversationTranscriber =
                                new ConversationTranscriber(activity.speechConfig, activity.audioConfig);

                        // Subscribe to events
                        activity.conversationTranscriber.transcribing.addEventListener(
                                new TranscriptionEventHandler(0, activity));

                        activity.conversationTranscriber.transcribed.addEventListener(
                                new TranscriptionEventHandler(1, activity));

                        activity.conversationTranscriber.canceled.addEventListener(
                                new TranscriptionEventHandler(2, stopTranscriptionSemaphore));

                        activity.conversationTranscriber.sessionStarted.addEventListener(
                                new SessionEventHandler(0));

                        activity.conversationTranscriber.sessionStopped.addEventListener(
                                new SessionEventHandler(1));

                        // The returned future is not awaited; if a cancel fires before acquire
                        // below, release leaves one permit and acquire still returns at once.
                        activity.conversationTranscriber.startTranscribingAsync();
                        System.out.println("\n    startTranscribingAsync.");

                        // Waits for completion.
                        stopTranscriptionSemaphore.acquire();
                        System.out.println("\n    acquire.");

                        // Stops transcribing and waits until it has stopped.
                        activity.conversationTranscriber.stopTranscribingAsync().get();
                        System.out.println("\n    stopTranscribingAsync.");

                    } catch (Exception ex) {
                        // Any failure, including an interrupt during acquire, prints only the
                        // message and ends the job; objects already stored on the activity are
                        // kept.
                        System.out.println(ex.getMessage());
                    }

                    break;
                }
            default:
                {
                    // Without pasteImageChannel the task does nothing.
                    if (activity.pasteImageChannel != null) {
                        activity.pasteImageChannel.invokeMethod("onReceive", language, null);
                    }
                }
        }
    }
}
