package screencast;

/**
 * Action codes: 1 play, 2 pause, 3 stop, 4 join. Status codes: 1 open, 2 play, 3 stop. peerId is
 * the castSources key.
 */
public final class CastRequest {
    public int action;
    public int status;
    public String clientId;
    public String peerId;
}
