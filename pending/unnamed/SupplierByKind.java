/*
 * Supplies a value from a MapViewSource. Kind 0 wraps the source in a new MapViewAdapter on each
 * call, and any other kind returns source.provideValue().
 */
package unnamed;

public final class SupplierByKind implements Supplier2 {
  public final byte kind;
  public final MapViewSource source;

  public SupplierByKind(MapViewSource source, byte kind) {
    this.kind=kind;
    this.source = source;
  }

  @Override
  public final Object invoke() {

    byte mode=kind;
    MapViewSource source=this.source;

    switch (mode){
      case 0:
        return (Object) new MapViewAdapter(source);
      default:
        return (Object) source.provideValue();
    }

  }

}
