/*
 * Immutable record of a named Bitmap with an optional scale, which may be null since it is a boxed
 * Float.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapEntry {
    public final String name;
    public final Bitmap bitmap;
    public final Float scale;

    public BitmapEntry(String name, Bitmap bitmap, Float scale) {
        this.name = name;
        this.bitmap = bitmap;
        this.scale = scale;
    }
}
