/*
 * Runs one operation, chosen by an action code, on the wrapper's shared SpeechRecognizer, so each
 * operation can be posted to a thread as a Runnable. Code 0 destroys and clears the recognizer, 1
 * starts listening with the wrapper's prepared intent, 2 cancels, and any other code stops
 * listening. Each action does nothing when the recognizer is null.
 */
package app.speech;

import android.speech.SpeechRecognizer;

public final class RecognizerTask implements Runnable {
    public final int action;
    public final SpeechRecognizerWrapper recognizer;

    public RecognizerTask(SpeechRecognizerWrapper recognizer, int action) {
        this.action = action;
        this.recognizer = recognizer;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SpeechRecognizerWrapper recognizer = this.recognizer;
                recognizer.log("Recognizer destroy");
                android.speech.SpeechRecognizer speechRecognizer = recognizer.speechRecognizer;
                if (speechRecognizer != null) {
                    speechRecognizer.destroy();
                }
                // The field is cleared even when it was already null, so later tasks of any action
                // find no recognizer and do nothing.
                recognizer.speechRecognizer = null;
                return;
            case 1:
                SpeechRecognizerWrapper recognizer2 = this.recognizer;
                android.speech.SpeechRecognizer speechRecognizer2 = recognizer2.speechRecognizer;
                if (speechRecognizer2 != null) {
                    // The intent is the one StartListeningTask last stored in the wrapper.
                    speechRecognizer2.startListening(recognizer2.recognizerIntent);
                    return;
                }
                return;
            case 2:
                android.speech.SpeechRecognizer speechRecognizer3 = this.recognizer.speechRecognizer;
                if (speechRecognizer3 != null) {
                    speechRecognizer3.cancel();
                    return;
                }
                return;
            default:
                android.speech.SpeechRecognizer speechRecognizer4 = this.recognizer.speechRecognizer;
                if (speechRecognizer4 != null) {
                    speechRecognizer4.stopListening();
                    return;
                }
                return;
        }
    }
}
