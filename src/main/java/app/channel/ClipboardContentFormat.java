package app.channel;

/**
 * Formats for clipboard data content.
 */
public enum ClipboardContentFormat {
    /**
     * Clipboard content as plain text.
     *
     * <p>Corresponds to the "text/plain" MIME type.
     */
    PLAIN_TEXT;

    /**
     * Finds ClipboardContentFormat from its MIME type representation.
     *
     * @param mimeType the MIME type for the format.
     * @return format the clipboard content format.
     * @throws NoSuchFieldException if the supplied format is not supported.
     */
    public static ClipboardContentFormat fromMimeType(String mimeType)
            throws NoSuchFieldException {
        // Returns the first constant only when mimeType equals "text/plain"; any other value, null
        // included, leads to the throw below.
        for (ClipboardContentFormat format : values()) {
            if ("text/plain".equals(mimeType)) {
                return format;
            }
        }
        throw new NoSuchFieldException("No such ClipboardContentFormat: " + mimeType);
    }

}
