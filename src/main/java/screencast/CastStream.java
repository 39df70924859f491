package screencast;

/**
 * The observer a StreamManager adds to a remote stream's observer list.
 */
public final class CastStream {
}
