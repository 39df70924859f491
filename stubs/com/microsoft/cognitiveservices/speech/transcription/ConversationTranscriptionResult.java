// Cloud speech SDK stand-in (outside code that cannot be had here: not served as a jar, it needs its
// native library, a microphone and the cloud service). It recognises nothing itself: a run or a
// test feeds it what the service would send (ConversationTranscriber.serviceFeed).
package com.microsoft.cognitiveservices.speech.transcription;

import com.microsoft.cognitiveservices.speech.ResultReason;

public final class ConversationTranscriptionResult {
    private final ResultReason reason;
    private final String text;
    private final String speakerId;

    public ConversationTranscriptionResult(ResultReason reason, String text, String speakerId) {
        this.reason = reason;
        this.text = text;
        this.speakerId = speakerId;
    }

    public ResultReason getReason() {
        return reason;
    }

    public String getText() {
        return text;
    }

    public String getSpeakerId() {
        return speakerId;
    }
}
