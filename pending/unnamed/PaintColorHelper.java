/*
 * Stateless singleton that moves colors between an android Paint and packed long color values, and
 * sets the paint's blend mode from an int code.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintColorHelper {
   public static final PaintColorHelper INSTANCE = new PaintColorHelper();

   public final long getPaintColor(Paint paint) {
      int marker = ColorValue.marker;
      long colorLong = paint.getColorLong();
      // The top 58 bits pass through unchanged. For example, low bits of 5 return the color as
      // read, while low bits of 20 become 21.
      long lowBits = colorLong & 63L;
      // a low six-bit tag of 16 or more is shifted up by one
      return lowBits < 16L?colorLong:lowBits + 1L | colorLong & -64L;
   }

   public final void setPaintBlendMode(Paint paint, int mode) {
      paint.setBlendMode(ObjectsUtil.toBlendMode(mode));
   }

   public final void setPaintColor(Paint paint, long color) {
      paint.setColor(CursorUtils.toArgb(color));
   }
}
