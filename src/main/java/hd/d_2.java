package hd;

/** The error a pigeon host API throws to reply [code, message, details] to the Dart side. */
public class d_2 extends RuntimeException {
    public final String code;
    public final Object details;

    public d_2(String code, String message) {
        super(message);
        this.code = code;
        this.details = null;
    }
}
