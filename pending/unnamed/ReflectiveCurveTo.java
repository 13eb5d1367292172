/*
 * Immutable value holding four float coordinates, passed 2 to its gl6 parent, with equality,
 * hashing and text built from all four fields.
 */
package unnamed;

public final class ReflectiveCurveTo extends gl6 {
   public final float x1;
   public final float y1;
   public final float x2;
   public final float y2;

   public ReflectiveCurveTo(float x1, float y1, float x2, float y2) {
      super(2);
      this.x1 = x1;
      this.y1 = y1;
      this.x2 = x2;
      this.y2 = y2;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReflectiveCurveTo)) {
         return false;
      } else {
         ReflectiveCurveTo curve = (ReflectiveCurveTo)other;
         // Float.compare rather than ==, so NaN equals NaN and 0.0f differs from -0.0f, which
         // keeps equals consistent with Float.hashCode.
         if (Float.compare(this.x1, curve.x1) != 0) {
            return false;
         } else if (Float.compare(this.y1, curve.y1) != 0) {
            return false;
         } else if (Float.compare(this.x2, curve.x2) != 0) {
            return false;
         } else {
            return Float.compare(this.y2, curve.y2) == 0;
         }
      }
   }

   public int hashCode() {
      // Fields are folded in with the usual multiply-by-31 chain; the last one is added without a
      // further multiply.
      int hash = Float.hashCode(this.x1) * 31;
      int withY1 = DataClassHelper.hashStep(this.y1, hash, 31);
      int withX2 = DataClassHelper.hashStep(this.x2, withY1, 31);
      return Float.hashCode(this.y2) + withX2;
   }

   public String toString() {
      return "ReflectiveCurveTo(x1=" + this.x1 + ", y1=" + this.y1 + ", x2=" + this.x2 + ", y2=" + this.y2 + ')';
   }
}
