package hd;

/** The error a pigeon host API throws to reply [code, message, details] to the Dart side. */
public class FlutterError extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterError(String code, String message) {
        super(message);
        this.code = code;
        this.details = null;
    }
}
