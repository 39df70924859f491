// Cloud speech SDK stand-in (outside code that cannot be had here: not served as a jar, it needs its
// native library, a microphone and the cloud service). It recognises nothing itself: a run or a
// test feeds it what the service would send (ConversationTranscriber.serviceFeed).
package com.microsoft.cognitiveservices.speech.transcription;

import com.microsoft.cognitiveservices.speech.CancellationReason;

public final class ConversationTranscriptionCanceledEventArgs extends ConversationTranscriptionEventArgs {
    private final CancellationReason reason;
    private final String errorCode;
    private final String errorDetails;

    public ConversationTranscriptionCanceledEventArgs(CancellationReason reason, String errorCode, String errorDetails) {
        super(null);
        this.reason = reason;
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    public CancellationReason getReason() {
        return reason;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
