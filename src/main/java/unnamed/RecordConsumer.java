package unnamed;

import kotlin.Unit;

/**
 * Hands a tab's record to the page's listener (TabPageContent's params): kind 0 a film tab (MoviesRow: its name, its
 * category's label, its film count and its category's key), any other kind a series tab (TrackerEntry). A different
 * type throws ClassCastException.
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
        MoviesRow counter = (MoviesRow)result;
        counter.getClass();
        String name = counter.countryCode;
        CategoryTag category = counter.id;
        // Name, category label, count and category code go to the listener in this order for both
        // kinds.
        listener.onRecord(name, category.getLabel(), counter.count, category.getKey());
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
