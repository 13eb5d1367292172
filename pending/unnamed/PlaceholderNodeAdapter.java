/*
 * Base for modifier nodes that leave intrinsic measurement unchanged. Each of the four intrinsic
 * size queries goes straight to the wrapped measurable with the same constraint, and the scope is
 * ignored. The methods are final, so subclasses cannot alter this behaviour.
 */
package unnamed;

public abstract class PlaceholderNodeAdapter extends Modifier2 implements FocusNode {
  @Override
  public final int getMinIntrinsicWidth(
      IntrinsicScope scope,
      Measurable measurable,
      int availableHeight) {
    return measurable.minIntrinsicWidth(availableHeight);
  }

  @Override
  public final int getMaxIntrinsicWidth(
      IntrinsicScope scope,
      Measurable measurable,
      int availableHeight) {
    return measurable.maxIntrinsicWidth(availableHeight);
  }

  @Override
  public final int getMinIntrinsicHeight(
      IntrinsicScope scope,
      Measurable measurable,
      int availableWidth) {
    return measurable.minIntrinsicHeight(availableWidth);
  }

  @Override
  public final int getMaxIntrinsicHeight(
      IntrinsicScope scope,
      Measurable measurable,
      int availableWidth) {
    return measurable.maxIntrinsicHeight(availableWidth);
  }
}
