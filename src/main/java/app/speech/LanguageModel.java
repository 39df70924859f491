/*
 * Recognition model choices; StartListeningTask maps search to web_search and all others to
 * free_form.
 */
package app.speech;

public enum LanguageModel {
    deviceDefault,
    dictation,
    search,
    confirmation
}
