/*
 * Deferred action that hands a WatchingChannel to an Invokable sink when invoked. Mode 0 passes
 * the channel's name, every other mode passes the channel itself, and each call returns Unit.
 */
package unnamed;

public final class SinkAction implements Supplier2 {
  public final byte mode;
  public final Invokable sink;
  public final WatchingChannel value;

  public SinkAction(Invokable sink, WatchingChannel value, byte mode) {
    this.mode = mode;
    this.sink = sink;
    this.value = value;
  }

  @Override // unnamed.Supplier2
  public final Object invoke() {
    switch (this.mode) {
      case 0:
        Invokable nameSink = this.sink;
        // value must be non-null here because its name is read.
        nameSink.invoke(this.value.name);
        return UnitValue.INSTANCE;
      case 1:
        Invokable valueSink = this.sink;
        valueSink.invoke(this.value);
        return UnitValue.INSTANCE;
      default:
        Invokable defaultSink = this.sink;
        defaultSink.invoke(this.value);
        return UnitValue.INSTANCE;
    }
  }
}
