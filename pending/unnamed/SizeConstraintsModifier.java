/*
 * A layout modifier that raises its child's minimum size to widthDp and heightDp, with NaN meaning
 * no minimum on that axis. measure lifts only a zero incoming minimum, and clamps the converted
 * pixels between 0 and the incoming maximum. The four intrinsic methods each return the larger of
 * the child's intrinsic size and the converted value.
 */
package unnamed;

public final class SizeConstraintsModifier extends Modifier2 implements FocusNode {
   public float widthDp;
   public float heightDp;

   @Override
   public final int minIntrinsicHeight(DpConverter density, Measurable measurable, int i) {
      int c = measurable.minIntrinsicHeight(i);
      // A NaN height counts as 0, so the child's value stands; e.g. child 40 px with height 60 px
      // gives 60.
      int i2 = !Float.isNaN(this.heightDp) ? density.roundToPx(this.heightDp) : 0;
      return c < i2 ? i2 : c;
   }

   @Override
   public final PlayerHost measure(MeasurePolicyContext measureScope, Measurable measurable, long j) {
      // A set width only raises a min width of 0, capped by the max width.
      int minWidth;
      if (!Float.isNaN(this.widthDp) && ConstraintsUtil.minWidth(j) == 0) {
         int n0 = measureScope.roundToPx(this.widthDp);
         minWidth = ConstraintsUtil.maxWidth(j);
         if (n0 < 0) {
            n0 = 0;
         }
         // Example: incoming min 0 and max 300 with a width rounding to 500 gives min 300;
         // rounding to -5 gives 0; rounding to 120 gives 120.
         if (n0 <= minWidth) {
            minWidth = n0;
         }
      } else {
         minWidth = ConstraintsUtil.minWidth(j);
      }

      // Max width and max height pass through unchanged, which is why the raised minimum is
      // clamped to them above.
      int maxWidth = ConstraintsUtil.maxWidth(j);
      int minHeight;
      if (!Float.isNaN(this.heightDp) && ConstraintsUtil.minHeight(j) == 0) {
         int n02 = measureScope.roundToPx(this.heightDp);
         minHeight = ConstraintsUtil.maxHeight(j);
         if (n02 < 0) {
            n02 = 0;
         }
         if (n02 <= minHeight) {
            minHeight = n02;
         }
      } else {
         minHeight = ConstraintsUtil.minHeight(j);
      }

      // The child is measured once, and the layout takes exactly the size the child reports.
      LayoutItem placeable = measurable.measure(ConstraintFactory.create(minWidth, maxWidth, minHeight, ConstraintsUtil.maxHeight(j)));
      return measureScope.layout(placeable.width, placeable.height, Alignment.NONE, new PlaceBlock(placeable, (byte)7));
   }

   @Override
   public final int maxIntrinsicWidth(DpConverter density, Measurable measurable, int i) {
      // Intrinsic queries apply no clamping, unlike measure; a NaN width counts as 0.
      int s = measurable.maxIntrinsicWidth(i);
      int i2 = !Float.isNaN(this.widthDp) ? density.roundToPx(this.widthDp) : 0;
      return s < i2 ? i2 : s;
   }

   @Override
   public final int maxIntrinsicHeight(DpConverter density, Measurable measurable, int i) {
      int t = measurable.maxIntrinsicHeight(i);
      int i2 = !Float.isNaN(this.heightDp) ? density.roundToPx(this.heightDp) : 0;
      return t < i2 ? i2 : t;
   }

   @Override
   public final int minIntrinsicWidth(DpConverter density, Measurable measurable, int i) {
      int l = measurable.minIntrinsicWidth(i);
      int i2 = !Float.isNaN(this.widthDp) ? density.roundToPx(this.widthDp) : 0;
      return l < i2 ? i2 : l;
   }
}
