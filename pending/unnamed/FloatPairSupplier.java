package unnamed;

/**
 * Returns a boxed float from values.
 */
public final class FloatPairSupplier implements Supplier2 {
  public final byte selector;

  public final float[] values;

  public FloatPairSupplier(final float[] values, final byte selector) {
    this.selector = selector;
    this.values = values;
  }

  @Override
  public final Object invoke() {
    final float value;
    // Selector 0 reads index 0, and any other selector reads index 1. For a non-zero selector,
    // values needs at least two elements.
    switch (this.selector) {
      case 0:
        value = this.values[0];
        break;
      default:
        value = this.values[1];
        break;
    }
    return value;
  }
}
