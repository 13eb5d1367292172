/*
 * Insets whose only non-zero side is bottom; left, top and right are always zero.
 * intrinsicMaxWidth converts bottom to pixels, and the other three getters convert zero. Equality,
 * hash and the text form depend only on bottom.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class PaddingInsets implements IntrinsicSizeProvider {
  public final float bottom;

  public PaddingInsets(float bottom) {
    this.bottom = bottom;
  }

  @Override
  public int intrinsicMinWidth(Density density) {
    return density.roundToPx(0.0f);
  }

  @Override
  public int intrinsicMinWidthConstrained(Density density, LayoutDirection c) {
    return density.roundToPx(0.0f);
  }

  @Override
  public int intrinsicMaxWidth(Density density) {
    // Only this getter reads bottom. The other three always round 0.
    return density.roundToPx(bottom);
  }

  @Override
  public int intrinsicMaxWidthConstrained(Density density, LayoutDirection c) {
    return density.roundToPx(0.0f);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PaddingInsets)) return false;
    PaddingInsets insets = (PaddingInsets) o;
    // The three zero comparisons always hold, so equality reduces to comparing the bottom values.
    return ObjectsEquality.areEqual(0.0f, 0.0f) &&
           ObjectsEquality.areEqual(0.0f, 0.0f) &&
           ObjectsEquality.areEqual(0.0f, 0.0f) &&
           ObjectsEquality.areEqual(bottom, insets.bottom);
  }

  @Override
  public int hashCode() {
    return Float.hashCode(bottom);
  }

  @Override
  public String toString() {
    String left = ObjectsEquality.asString(0.0f);
    String top = ObjectsEquality.asString(0.0f);
    String right = ObjectsEquality.asString(0.0f);
    String bottomStr = ObjectsEquality.asString(bottom);
    // Produces text such as Insets(left=0.0, top=0.0, right=0.0, bottom=...), with the first three
    // always zero.
    return StringHelpers.appendFourAndGet(StringHelpers.concatFiveToBuilder("Insets(left=", left, ", top=", top, ", right="), right, ", bottom=", bottomStr, ")");
  }
}
