/*
 * Creates bitmaps, retrying after an OutOfMemoryError with a garbage-collection request, and holds
 * one shared Canvas.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapUtils {

    public static final Canvas canvas = new Canvas();

    public static final Bitmap createBitmap(int width, int height, Bitmap.Config config, int memTries) {
        Bitmap bitmap = null;
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNull(config);
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // memTries counts retries, so memTries 2 allows three attempts; once it reaches 0,
            // null is returned.
            if (memTries > 0) {
                System.gc();
                bitmap = createBitmap(width, height, config, memTries - 1);
            }
        }
        return bitmap;
    }
}
