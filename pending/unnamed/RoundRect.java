/*
 * An immutable rounded rectangle made of four float edges and four corner radii. Each radius is a
 * long with an x float in its high 32 bits and a y float in its low 32 bits, which is how toString
 * unpacks it. equals and hashCode go through the fields in the same order: the edges, then the
 * corners clockwise from top left. toString prints the shortest form that still shows every
 * distinct radius.
 */
package unnamed;

public final class RoundRect {
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;
   public final long topLeftRadius;
   public final long topRightRadius;
   public final long bottomRightRadius;
   public final long bottomLeftRadius;

   static {
      ResourcesKt.roundRectOf(0.0F, 0.0F, 0.0F, 0.0F, 0L);
   }

   public RoundRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      this.topLeftRadius = topLeftRadius;
      this.topRightRadius = topRightRadius;
      this.bottomRightRadius = bottomRightRadius;
      this.bottomLeftRadius = bottomLeftRadius;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RoundRect)) {
         return false;
      } else {
         RoundRect rect = (RoundRect)other;
         // Float.compare is used instead of ==, so NaN edges equal each other while 0.0 and -0.0
         // do not. Corners go through radiusEquals, and the first mismatch falls through to the
         // false below.
         if (Float.compare(this.left, rect.left) == 0) {
            if (Float.compare(this.top, rect.top) == 0) {
               if (Float.compare(this.right, rect.right) == 0) {
                  if (Float.compare(this.bottom, rect.bottom) == 0) {
                     if (ComposeUtils.radiusEquals(this.topLeftRadius, rect.topLeftRadius)) {
                        if (ComposeUtils.radiusEquals(this.topRightRadius, rect.topRightRadius)) {
                           if (ComposeUtils.radiusEquals(this.bottomRightRadius, rect.bottomRightRadius)) {
                              if (ComposeUtils.radiusEquals(this.bottomLeftRadius, rect.bottomLeftRadius)) {
                                 return true;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Starts from the left edge hash times 31. Each helper then folds in the next field with
      // multiplier 31: top, right and bottom, then the top-left, top-right and bottom-right radii.
      // The bottom-left radius hash is added last.
      int hash = Float.hashCode(this.left) * 31;
      int withTop = ManageTracks.hashFloat(this.top, hash, 31);
      int withRight = ManageTracks.hashFloat(this.right, withTop, 31);
      int combined = HashUtils.hashLong(
         HashUtils.hashLong(HashUtils.hashLong(ManageTracks.hashFloat(this.bottom, withRight, 31), 31, this.topLeftRadius), 31, this.topRightRadius),
         31,
         this.bottomRightRadius
      );
      return Long.hashCode(this.bottomLeftRadius) + combined;
   }

   @Override
   public final String toString() {
      String leftText = ResultMapper2.formatFloat(this.left);
      String topText = ResultMapper2.formatFloat(this.top);
      String rightText = ResultMapper2.formatFloat(this.right);
      String bottomText = ResultMapper2.formatFloat(this.bottom);
      // The edge text reads left, top, right, bottom, separated by commas, each value formatted by
      // formatFloat.
      String rect = ManageTracks.appendAndFinish(new StringBuilder().append(leftText).append(", ").append(topText).append(", ").append(rightText), ", ", bottomText);
      long topLeft = this.topLeftRadius;
      long topRight = this.topRightRadius;
      boolean sameTop = ComposeUtils.radiusEquals(topLeft, topRight);
      long bottomRight = this.bottomRightRadius;
      long bottomLeft = this.bottomLeftRadius;
      // All corners equal: print one radius, or its x and y parts
      if (sameTop && ComposeUtils.radiusEquals(topRight, bottomRight) && ComposeUtils.radiusEquals(bottomRight, bottomLeft)) {
         // The shared radius is unpacked from topLeft: bits 63..32 give x and bits 31..0 give y,
         // each read back as float bits.
         int xBits = (int)(topLeft >> 32);
         float radiusX = Float.intBitsToFloat(xBits);
         int yBits = (int)(topLeft & 4294967295L);
         // Plain float == decides the form. Halves 4.0 and 4.0 print a single radius= value, and
         // halves 4.0 and 2.0 fall through to the x= and y= form. A NaN half never equals itself,
         // so it also takes the x= and y= form.
         if (radiusX == Float.intBitsToFloat(yBits)) {
            return ManageTracks.concat("RoundRect(rect=", rect, ", radius=", ResultMapper2.formatFloat(Float.intBitsToFloat(xBits)), ")");
         }

         String xText = ResultMapper2.formatFloat(Float.intBitsToFloat(xBits));
         String yText = ResultMapper2.formatFloat(Float.intBitsToFloat(yBits));
         return ManageTracks.appendAndFinish(ManageTracks.builderOf("RoundRect(rect=", rect, ", x=", xText, ", y="), yText, ")");
      } else {
         // The corners are not all equal, so each one is printed separately through
         // cornerRadiusToString, clockwise from top left.
         String topLeftText = ComposeUtils.cornerRadiusToString(topLeft);
         String topRightText = ComposeUtils.cornerRadiusToString(topRight);
         String bottomRightText = ComposeUtils.cornerRadiusToString(bottomRight);
         String bottomLeftText = ComposeUtils.cornerRadiusToString(bottomLeft);
         StringBuilder builder = ManageTracks.builderOf("RoundRect(rect=", rect, ", topLeft=", topLeftText, ", topRight=");
         ManageTracks.appendAll(builder, topRightText, ", bottomRight=", bottomRightText, ", bottomLeft=");
         return ManageTracks.appendAndFinish(builder, bottomLeftText, ")");
      }
   }
}
