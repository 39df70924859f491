/*
 * Speech SDK listener whose behavior and target type depend on eventType. For 0 and 1 the target
 * is MainActivity, and the result text is handed to the UI thread in an ActivityTask tagged
 * "transcribing" or "transcribed". For any other value the target is a Semaphore that is released
 * on cancellation. The casts are unchecked, so a handler built with the wrong target type or
 * attached to the wrong event throws ClassCastException when that event arrives.
 */
package com.pelrotro.droid;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import java.util.concurrent.Semaphore;

// Speech SDK transcription 事件 handler：transcribing(0) / transcribed(1) / transcriptionCanceled(2)，
// 各由 SpeechTranscriptionTask 註冊，以 eventType 區分處理路徑。
public final class TranscriptionEventHandler implements EventHandler {
    // 0:transcribing 1:transcribed 2:transcriptionCanceled
    private final int eventType;
    private final Object target;

    public TranscriptionEventHandler(int eventType, Object target) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public void onEvent(Object s, Object e) {
        switch (eventType) {
            case 0:
                {
                    MainActivity activity = (MainActivity) target;
                    ConversationTranscriptionEventArgs e1 = (ConversationTranscriptionEventArgs) e;
                    System.out.println(
                            "TRANSCRIB\uFF29NG: Text=" + e1.getResult().getText() + " Speaker ID=" + e1.getResult().getSpeakerId());
                    // Partial text is forwarded for every transcribing event, with no check of the
                    // result reason.
                    final String transcribingTxt = e1.getResult().getText();
                    // runOnUiThread runs the task at once when already on the UI thread and
                    // otherwise queues it there.
                    activity.runOnUiThread(new ActivityTask(activity, "transcribing", transcribingTxt, 5));
                    break;
                }
            case 1:
                {
                    MainActivity activity = (MainActivity) target;
                    ConversationTranscriptionEventArgs e1 = (ConversationTranscriptionEventArgs) e;
                    // Only RecognizedSpeech results reach the activity; NoMatch is printed, and
                    // any other reason is dropped without output.
                    if (e1.getResult().getReason() == ResultReason.RecognizedSpeech) {
                        System.out.println(
                                "TRANSCRIBED: Text=" + e1.getResult().getText() + " Speaker ID=" + e1.getResult().getSpeakerId());
                        final String transcribedTxt = e1.getResult().getText();
                        activity.runOnUiThread(new ActivityTask(activity, "transcribed", transcribedTxt, 5));
                    } else if (e1.getResult().getReason() == ResultReason.NoMatch) {
                        System.out.println("NOMATCH: Speech could not be transcribed.");
                    }
                    break;
                }
            default:
                {
                    Semaphore s1 = (Semaphore) target;
                    ConversationTranscriptionCanceledEventArgs e1 = (ConversationTranscriptionCanceledEventArgs) e;
                    System.out.println("CANCELED: Reason=" + e1.getReason());

                    // The error code and details are printed only for CancellationReason.Error;
                    // other reasons print just the reason.
                    if (e1.getReason() == CancellationReason.Error) {
                        System.out.println("CANCELED: ErrorCode=" + e1.getErrorCode());
                        System.out.println("CANCELED: ErrorDetails=" + e1.getErrorDetails());
                        System.out.println("CANCELED: Did you update the subscription info?");
                    }
                    // Released for every cancellation reason, which unblocks the acquire in
                    // SpeechTranscriptionTask so it can stop transcribing.
                    s1.release();
                }
        }
    }
}
