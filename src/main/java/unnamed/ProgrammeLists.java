/*
 * Holds three lists for CategoryLists, plus one MarkerState per registered marker. getCategories
 * returns ready, getCountries returns pending and getChannels returns finished. Each getter
 * returns the live list, so callers fill and read it in place.
 */
package unnamed;

import java.util.ArrayList;

public final class ProgrammeLists implements CategoryLists {
  public final ArrayList pending = new ArrayList();
  public final ArrayList ready = new ArrayList();
  public final ArrayList finished = new ArrayList(0);
  public final ArrayList workers;

  public ProgrammeLists() {
    Marker2.Companion.getClass();
    Iterable markers = MarkerRegistry.all();
    ArrayList arrayList = new ArrayList(
        ComposeUtilKt.sizeOrDefault(markers, 10));
    // workers gets one fresh MarkerState for each marker from MarkerRegistry.all; the cast fails
    // for any marker that is not a Marker5.
    for (Marker2 marker : (Iterable<Marker2>) markers) {
      ((Marker5) marker).getClass();
      arrayList.add(new MarkerState());
    }
    this.workers = arrayList;
  }

  @Override
  public final ArrayList getCategories() {
    return this.ready;
  }

  @Override
  public final ArrayList getCountries() {
    return this.pending;
  }

  @Override
  public final ArrayList getChannels() {
    return this.finished;
  }
}
