// Cloud speech SDK stand-in (outside code that cannot be had here: not served as a jar, it needs its
// native library, a microphone and the cloud service). It recognises nothing itself: a run or a
// test feeds it what the service would send (ConversationTranscriber.serviceFeed).
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {
}
