/*
 * Turns in-memory data into a result marked as coming from memory, with a as the kind: 0 copies a
 * byte array into an nb0 buffer, 1 reads a ByteBuffer through kd0 and ke7 with ld0 metadata, and
 * any other kind takes a Drawable.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.ByteBuffer;

public final class fd0 implements zn2 {
    public final byte a;
    public final Object c;
    public final md6 b;

    public fd0(Object data, md6 options, byte kind) {
        this.a = kind;
        this.c = data;
        this.b = options;
    }

    @Override
    public final Object a(Continuation continuation) {
        so1 dataSource = so1.MEMORY;
        switch (this.a) {
            case 0: {
                nb0 buffer = new nb0();
                byte[] bytes = (byte[]) this.c;
                // A null array fails here with NullPointerException before any buffer is written.
                bytes.getClass();
                buffer.O(bytes.length, bytes);
                js8 source = new js8(buffer, this.b.f, null);
                return new zr8(source, null, dataSource);
            }
            case 1: {
                ByteBuffer byteBuffer = (ByteBuffer) this.c;
                kd0 bufferSource = new kd0(byteBuffer);
                ke7 buffered = new ke7(bufferSource);
                ld0 metadata = new ld0(byteBuffer);
                js8 source = new js8(buffered, this.b.f, metadata);
                return new zr8(source, null, dataSource);
            }
            default: {
                Drawable drawable = (Drawable) this.c;
                Bitmap.Config[] configs = vs9.a;
                boolean isVector = drawable instanceof VectorDrawable;
                // Only a VectorDrawable is drawn into a Bitmap with the options' settings and
                // rewrapped as a BitmapDrawable; other drawables pass through as given, and
                // isVector records which path ran.
                if (isVector) {
                    Bitmap bitmap = o82.B(drawable, w14.b(this.b), this.b.b, this.b.c, (xn8) fz.H(this.b, v14.b), this.b.d == v27.INEXACT);
                    Resources resources = this.b.a.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }

                f14 image = yc2.c(drawable);
                return new j14(image, isVector, dataSource);
            }
        }
    }
}
