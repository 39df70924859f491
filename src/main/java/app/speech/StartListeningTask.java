/*
 * Builds a RECOGNIZE_SPEECH intent from the requested model, partial-results flag, language tag
 * and offline preference. It then stores the intent in the wrapper's recognizerIntent, where
 * RecognizerTask's start action reads it. Running this task only prepares the intent and does not
 * start recognition. The log calls between the steps trace how far the build got.
 */
package app.speech;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import tg.j_2;

public final class StartListeningTask implements Runnable {
    public final boolean partialResults;
    public final LanguageModel model;
    public final SpeechRecognizerWrapper recognizer;
    public final String languageTag;
    public final boolean preferOffline;

    public StartListeningTask(SpeechRecognizerWrapper recognizer, LanguageModel model, boolean partialResults,
                               String languageTag, boolean preferOffline) {
        this.recognizer = recognizer;
        this.model = model;
        this.partialResults = partialResults;
        this.languageTag = languageTag;
        this.preferOffline = preferOffline;
    }

    @Override
    public final void run() {
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        SpeechRecognizerWrapper recognizer = this.recognizer;
        recognizer.log("In RecognizerIntent apply");
        // Only search maps to web_search; deviceDefault, dictation and confirmation all fall back
        // to free_form.
        if (this.model == LanguageModel.search) {
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
        } else {
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        }
        recognizer.log("put model");
        Context context = recognizer.context;
        // Without a context, the calling package extra is left out.
        if (context != null) {
            intent.putExtra("calling_package", context.getApplicationInfo().packageName);
        }
        recognizer.log("put package");
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", this.partialResults);
        recognizer.log("put partial");
        String languageTag = Locale.getDefault().toLanguageTag();
        String str = this.languageTag;
        if (!j_2.a(str, languageTag)) {
            intent.putExtra("android.speech.extra.LANGUAGE", str);
            recognizer.log("put languageTag");
        }
        boolean z = this.preferOffline;
        // The offline extra is set only when true, so a false flag leaves the recognizer's own
        // default in place.
        if (z) {
            intent.putExtra("android.speech.extra.PREFER_OFFLINE", z);
        }
        // Asks the recognizer for up to 10 alternative results.
        intent.putExtra("android.speech.extra.MAX_RESULTS", 10);
        recognizer.recognizerIntent = intent;
    }
}
