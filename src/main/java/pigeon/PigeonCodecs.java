package pigeon;

import de.StandardMessageCodec;

/**
 * The message codecs of the app's pigeon host APIs. Their arguments and results are standard
 * values only (strings, numbers, booleans, byte arrays, lists), so each is the standard codec.
 */
public final class PigeonCodecs extends StandardMessageCodec {
    public static final PigeonCodecs SAF_CODEC = new PigeonCodecs();
    public static final PigeonCodecs OPEN_FILE_CODEC = new PigeonCodecs();
    public static final PigeonCodecs VIDEO_FRAME_CODEC = new PigeonCodecs();

    private PigeonCodecs() {
    }
}
