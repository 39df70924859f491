/*
 * Checked exception holding a message and an optional cause, where only the two-argument
 * constructor rejects an empty message.
 */
package errors;

import com.google.android.gms.common.internal.Preconditions;

public final class MessageException extends Exception {
    /**
     * This constructor skips the emptiness check.
     */
    public MessageException(String str) {
        super(str);
    }

    public MessageException(String str, Throwable th) {
        super(requireMessage(str), th);
    }

    // Rejects an empty message before it reaches the superclass.
    private static String requireMessage(String str) {
        Preconditions.checkNotEmpty(str, "Provided message must not be empty.");
        return str;
    }
}
