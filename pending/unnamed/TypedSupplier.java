/*
 * get returns the one stored value, and the type byte only chooses which class it is cast to. A
 * mismatched value throws ClassCastException, and any type above 3 casts to BandwidthEstimator.
 */
package unnamed;

public final class TypedSupplier implements ValueSupplier3 {
  public final byte type;
  public final Object value;

  public TypedSupplier(Object value, byte type) {
    this.type = type;
    this.value = value;
  }

  @Override
  public Object get() {
    switch (type) {
      case 0:
        return (RendererSet) value;
      case 1:
        return (SourceFactory) value;
      case 2:
        return (LoadController) value;
      case 3:
        return (TrackChooser) value;
      default:
        return (BandwidthEstimator) value;
    }
  }
}
