package app.core2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

public abstract class ExifOrientationUtils {
    /**
     * Applies the flip part of an EXIF orientation to a bitmap.
     *
     * @param bitmap The original bitmap
     * @param exifOrientation The EXIF orientation value
     * @return The flipped bitmap, or the original if no flip is applied
     */
    public static Bitmap applyExifOrientation(Bitmap bitmap, int exifOrientation) {
        // Null in, null out.
        if (bitmap == null) return null;

        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
                // Rotations are not applied here; the bitmap is returned unchanged
                return bitmap;

            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                // Only these four orientations fall through to the matrix step.
                break;

            default:
                // Unknown orientation, don't transform
                Log.e("ImageUtils", "Unknown EXIF orientation: " + exifOrientation);
                return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();

        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                // EXIF 2: horizontal flip
                matrix.setScale(-1, 1, width / 2f, height / 2f);
                break;

            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // EXIF 4: vertical flip
                matrix.setScale(1, -1, width / 2f, height / 2f);
                break;

            case ExifInterface.ORIENTATION_TRANSPOSE:
                // EXIF 5: only the vertical flip is applied
                matrix.setScale(1, -1, width / 2f, height / 2f);
                break;

            case ExifInterface.ORIENTATION_TRANSVERSE:
                // EXIF 7: only the horizontal flip is applied
                matrix.setScale(-1, 1, width / 2f, height / 2f);
                break;

            default:
                return bitmap;
        }

        // With filter set to true the bitmap is smoothed while sampling; width and height stay the
        // same because only flips are applied.
        Bitmap rotatedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, true);

        // createBitmap can return the source itself, and recycling it then would destroy the
        // result. Otherwise the source is recycled, so callers must not use the passed bitmap
        // after this returns.
        if (rotatedBitmap != bitmap) {
            bitmap.recycle();
        }

        return rotatedBitmap;
    }
    public abstract boolean shouldMergeValues(d5.h target, Object expected, Object updated);

    public abstract boolean shouldMergeItems(d5.h target, d5.c_2 expected, d5.c_2 updated);

    public abstract boolean shouldMergeSets(d5.h target, d5.g_2 expected, d5.g_2 updated);

    public abstract void attachThread(d5.g_2 item, Thread thread);

    public abstract void onItemMoved(d5.g_2 item, d5.g_2 next);

}
