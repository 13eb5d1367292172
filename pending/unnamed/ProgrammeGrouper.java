/*
 * Supplier whose stateIndex picks one of four computations over the same list. Kind 0 groups
 * MediaTrack items by artist into a map from key to MIME type. Kinds 1 and 2 load the first
 * ClassMetadata. Any other kind collects the LanguageTag values and asks LanguageParser for the
 * dominant name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProgrammeGrouper implements Supplier2 {
  public final byte stateIndex;

  public final List items;

  public ProgrammeGrouper(List list, byte b) {
    this.stateIndex = b;
    this.items = list;
  }

  /**
   * Builds kind 0 directly; the session argument is not kept.
   */
  public ProgrammeGrouper(Session3 session, List list) {
    this.stateIndex = (byte) 0;
    this.items = list;
  }

  public final Object compute() {
    byte index = this.stateIndex;
    List list = this.items;
    switch (index) {
      case 0:
        HashMap hashMap = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
          MediaTrack next = (MediaTrack) it.next();
          String artist = next.getArtist();
          Object obj = hashMap.get(artist);
          // Each artist gets an inner map the first time it appears; a later track with the same
          // key under that artist replaces the earlier MIME type. For example, tracks a and b by
          // one artist give one entry holding both keys.
          if (obj == null) {
            obj = new HashMap(2);
            hashMap.put(artist, obj);
          }
          ((Map) obj).put(next.getKey(), next.getMimeType());
        }
        return hashMap;
      case 1:
        return ((ClassMetadata) list.get(0)).load();
      case 2:
        return ((ClassMetadata) list.get(0)).load();
      default:
        LazyHolder lazyHolder = LanguageParser.lazyCodeMap;
        List<LanguageTag> tags = list;
        // The list is sized from the tag count, or 10 when the size is unknown.
        ArrayList arrayList = new ArrayList(
            ComposeUtilKt.sizeOrDefault(tags, 10));
        for (LanguageTag tag : tags) {
          arrayList.add(tag.value);
        }
        return LanguageParser.dominantName(arrayList);
    }
  }

  @Override
  public final Object invoke() {
    return this.compute();
  }
}
