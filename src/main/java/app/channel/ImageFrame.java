/*
 * Holder with final fields for one image frame: a pixel ByteBuffer with its format code, row and
 * pixel strides, a name and a left/top/right/bottom rectangle in doubles.
 */
package app.channel;

import java.nio.ByteBuffer;

public final class ImageFrame {

    public final ByteBuffer buffer;
    public final int format;
    public final int pixelStride;
    public final int rowStride;
    public final String name;
    public final double left;
    public final double top;
    public final double right;
    public final double bottom;

    /**
     * Arguments come in a different order from the fields: rowStride precedes pixelStride, and the
     * buffer comes last.
     */
    public ImageFrame(int format, String name, double left, double top,
               double right, double bottom, int rowStride, int pixelStride,
               ByteBuffer buffer) {
        this.format = format;
        this.name = name;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.rowStride = rowStride;
        this.pixelStride = pixelStride;
        this.buffer = buffer;
    }

}
