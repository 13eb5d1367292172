package unnamed;

import kotlin.Unit;

/**
 * kind 0 expects a Counter2, and any other kind a TrackerEntry; a different type throws
 * ClassCastException.
 */
public final class RecordConsumer implements Invokable {
  public final byte kind;

  public final RecordListener listener;

  public RecordConsumer(RecordListener listener, byte kind) {
    this.kind=kind;
    this.listener = listener;
  }

  @Override
  public final Object invoke(Object result) {
    byte mode=kind;
    Unit unit = Unit.INSTANCE;
    RecordListener listener = this.listener;
    switch (mode){
      case 0: {
        Counter2 counter = (Counter2)result;
        counter.getClass();
        String name = counter.name;
        CategoryTag category = counter.category;
        // Name, category label, count and category code go to the listener in this order for both
        // kinds.
        listener.onRecord(name, category.label(), counter.count(), category.code());
        return unit;
      }
      default: {
        TrackerEntry tracker = (TrackerEntry)result;
        tracker.getClass();
        String name = tracker.name;
        CategoryKind2 detail = tracker.category;
        listener.onRecord(name, detail.label(), tracker.count(), detail.code());
        return unit;
      }
    }
  }
}
