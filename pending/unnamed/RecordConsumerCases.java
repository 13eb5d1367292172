package unnamed;

import kotlin.Unit;

/**
 * RecordConsumer's series kind (every kind but 0: a TrackerEntry, the series tab's record), split off from it with
 * its lines kept: TrackerEntry is lost and CategoryKind2 has no code().
 */
public final class RecordConsumerCases implements Invokable {
  public final byte kind;

  public final RecordListener listener;

  public RecordConsumerCases(RecordListener listener, byte kind) {
    this.kind=kind;
    this.listener = listener;
  }

  @Override
  public final Object invoke(Object result) {
    byte mode=kind;
    Unit unit = Unit.INSTANCE;
    RecordListener listener = this.listener;
    switch (mode){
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
