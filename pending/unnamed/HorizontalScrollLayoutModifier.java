/*
 * Lays out a child that may be wider than the space given, so that it can be scrolled sideways.
 * measure compares the child's widest natural width with the incoming maximum and measures it with
 * unbounded width when it would not fit. It then reports a size no wider than the original maximum
 * and hands placement to DispatchTask2 along with this modifier. Equality and hashing cover the
 * four stored fields.
 */
package unnamed;

import kotlin.collections.EmptyMap;

public final class HorizontalScrollLayoutModifier implements DrawModifierElement {
   public final ScrollerPosition scrollerPosition;
   public final int cursorOffset;
   public final TransformedTextValue transformedText;
   public final Supplier2 textLayoutResultProvider;

   public HorizontalScrollLayoutModifier(ScrollerPosition scrollerPosition, int cursorOffset, TransformedTextValue transformedText, Supplier2 textLayoutResultProvider) {
      super();
      this.scrollerPosition = scrollerPosition;
      this.cursorOffset = cursorOffset;
      this.transformedText = transformedText;
      this.textLayoutResultProvider = textLayoutResultProvider;
   }

   @Override
   public final PlayerHost measure(MeasurePolicyContext scope, MeasurableChild measurable, long constraints) {
      // The incoming constraints are kept because the else branch replaces constraints, and the
      // final width must still be clipped to the original maximum.
      long original;
      // Max intrinsic width is asked at the maximum height; a child whose natural width is under
      // the maximum width is measured with the constraints unchanged.
      if (measurable.maxIntrinsicWidth(ConstraintsUtil.maxHeight(constraints)) < ConstraintsUtil.maxWidth(constraints)) {
         original = constraints;
      } else {
         // let the child take as much width as it needs so it can be scrolled
         original = constraints;
         constraints = ConstraintsUtil.copy(original, 0, Integer.MAX_VALUE, 0, 0, 13);
      }

      LayoutItem placeable = measurable.measure(constraints);
      // A child measured wider than the space is reported clipped: a 500 px placeable under a 300
      // px maximum gives a 300 px layout, and the height is the child's own.
      int width = Math.min(placeable.width, ConstraintsUtil.maxWidth(original));
      int height = placeable.height;
      DispatchTask2 placement = new DispatchTask2(this, scope, placeable, width, (byte) 0);
      return scope.layout(width, height, EmptyMap.INSTANCE, placement);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HorizontalScrollLayoutModifier)) {
         return false;
      } else if (this.scrollerPosition != ((HorizontalScrollLayoutModifier)other).scrollerPosition) {
         return false;
      } else if (this.cursorOffset != ((HorizontalScrollLayoutModifier)other).cursorOffset) {
         return false;
      } else if (!this.transformedText.equals(((HorizontalScrollLayoutModifier)other).transformedText)) {
         return false;
      } else {
         return ObjectsUtil.areEqual(this.textLayoutResultProvider, ((HorizontalScrollLayoutModifier)other).textLayoutResultProvider);
      }
   }

   @Override
   public final int hashCode() {
      int result = this.scrollerPosition.hashCode();
      result = result * 31 + this.cursorOffset;
      result = result * 31 + this.transformedText.hashCode();
      return result * 31 + this.textLayoutResultProvider.hashCode();
   }

   @Override
   public final String toString() {
      return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ")";
   }
}
