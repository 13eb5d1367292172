/*
 * A brush of one packed long color that paints with the requested opacity folded into the color
 * itself. Equality follows ColorEquality.isSame, while hashCode and toString work from the stored
 * value.
 */
package unnamed;

public final class SolidColorBrush extends BrushBase {
   public final long value;

   public SolidColorBrush(long value) {
      this.value = value;
   }

   /**
    * Paint alpha is reset to 1 and the requested alpha multiplies the color's own alpha; for
    * example, a color at 0.5 applied with alpha 0.5 is set at 0.25. At exactly 1.0 the color is
    * used unchanged. Any shader is removed so that the solid color shows.
    */
   @Override
   public final void applyTo(float alpha, long size, PaintWrapper paint) {
      paint.setAlpha(1.0F);
      long value = this.value;
      long color;
      if(alpha != 1.0F) {
         color = ColorValue.copyWithAlpha(ColorValue.alphaOf(value) * alpha, value);
      } else {
         color = value;
      }

      paint.setColor(color);
      if(paint.shader != null) {
         paint.setShader(null);
      }

   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof SolidColorBrush) {
            long otherValue = ((SolidColorBrush)other).value;
            int marker = ColorValue.marker;
            if(ColorEquality.isSame(this.value, otherValue)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int marker = ColorValue.marker;
      return Long.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return StringHelpers.concatThreeStrings("SolidColor(value=", ColorValue.describe(this.value), ")");
   }
}
