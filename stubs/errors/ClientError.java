// Peer-to-peer client stand-in (outside code that cannot be had here): the error a client action
// fails with.
package errors;

public final class ClientError {
    public final int code;
    public final String message;

    public ClientError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
