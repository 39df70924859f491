// Cloud speech SDK stand-in (outside code that cannot be had here: not served as a jar, it needs its
// native library, a microphone and the cloud service). It recognises nothing itself: a run or a
// test feeds it what the service would send (ConversationTranscriber.serviceFeed).
package com.microsoft.cognitiveservices.speech;

public final class SpeechConfig {
    private final String subscriptionKey;
    private final String region;
    private String speechRecognitionLanguage;

    private SpeechConfig(String subscriptionKey, String region) {
        this.subscriptionKey = subscriptionKey;
        this.region = region;
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig(subscriptionKey, region);
    }

    public void setSpeechRecognitionLanguage(String value) {
        speechRecognitionLanguage = value;
    }
}
