/*
 * Keeps an ordered list of WindowInfo items plus a key lookup, and holds each item's offset equal
 * to the total period count of all items before it. insert and removeRange shift the offsets of
 * later items as they go, and layout recomputes every offset and wraps the list in a
 * SequenceTimeline with the current permutation. While attached is true, each inserted item's
 * media source is prepared, and its caller, forwarder and source are stored in animators. Removed
 * items are released only after their callers list empties, and items in idle are disabled by
 * releaseIdle once they have no callers.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.PlayerId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public final class ItemSequence {
  public final HashMap<Object, WindowInfo> itemsByKey;
  public final ArrayList<WindowInfo> items;
  public final HashMap<WindowInfo, AnimatorEntry> animators;
  public final Host host;
  public final Source source;
  public final PlayerEventDispatcher listener;
  public final HashSet<WindowInfo> idle;
  public final Resolver resolver;
  public final PlayerId scheduler;
  public final IdentityHashMap<Object, Object> suspendedByIdentity;
  public boolean attached;
  public RandomIndexPermutation context;

  public ItemSequence(Source source, PlayerEventDispatcher listener, Resolver resolver, PlayerId scheduler, Host host) {
    this.scheduler = scheduler;
    this.host = host;
    this.source = source;
    this.context = new RandomIndexPermutation();
    this.suspendedByIdentity = new IdentityHashMap<>();
    this.itemsByKey = new HashMap<>();
    this.items = new ArrayList<>();
    this.listener = listener;
    this.resolver = resolver;
    this.animators = new HashMap<>();
    this.idle = new HashSet<>();
  }

  /**
   * index must lie in 0..items.size(). Example: items with period counts 2 and 3 have offsets 0
   * and 2; inserting a 4-period item at index 1 gives it offset 0+2=2 and moves the old second
   * item from 2 to 6.
   */
  public Timeline insert(int index, List<WindowInfo> window, RandomIndexPermutation context) {
    if (!window.isEmpty()) {
      // The permutation is replaced only for a non-empty window; an empty window leaves it
      // unchanged and just returns layout().
      this.context = context;
      for (int i2 = index; i2 < window.size() + index; i2++) {
        WindowInfo item = window.get(i2 - index);
        ArrayList<WindowInfo> list = this.items;
        if (i2 > 0) {
          WindowInfo previous = list.get(i2 - 1);
          item.setOffset(previous.offset + previous.source.getTimeline().getPeriodCount());
        } else {
          item.setOffset(0);
        }
        // Later items are shifted before the new item is added, so the new item's own offset is
        // not shifted.
        int j2 = i2;
        int delta = item.source.getTimeline().getPeriodCount();
        while (j2 < list.size()) {
          WindowInfo other = list.get(j2);
          other.offset += delta;
          j2++;
        }
        list.add(i2, item);
        itemsByKey.put(item.key, item);
        if (attached) {
          attachItem(item);
          // With no suspended entries the new item goes to idle for releaseIdle to handle later;
          // otherwise its caller is disabled right away.
          if (suspendedByIdentity.isEmpty()) {
            idle.add(item);
          } else {
            AnimatorEntry entry = animators.get(item);
            if (entry != null) {
              entry.source.disableCaller(entry.caller);
            }
          }
        }
      }
    }
    // layout rewrites every offset from zero, so the result does not depend on the incremental
    // shifts above.
    return layout();
  }

  /**
   * An empty list yields Timeline.EMPTY, and the offsets are left untouched.
   */
  public Timeline layout() {
    ArrayList<WindowInfo> list = this.items;
    if (list.isEmpty()) {
      return Timeline.EMPTY;
    }
    int offset = 0;
    int i2 = 0;
    while (i2 < list.size()) {
      WindowInfo item = list.get(i2);
      item.offset = offset;
      offset += item.source.getTimeline().getPeriodCount();
      i2++;
    }
    return new SequenceTimeline(list, context);
  }

  /**
   * Items that still have callers stay in idle; the iterator's remove drops the others without a
   * ConcurrentModificationException.
   */
  public void releaseIdle() {
    Iterator<WindowInfo> iterator = idle.iterator();
    while (iterator.hasNext()) {
      WindowInfo next = iterator.next();
      if (next.callers.isEmpty()) {
        AnimatorEntry entry = animators.get(next);
        if (entry != null) {
          entry.source.disableCaller(entry.caller);
        }
        iterator.remove();
      }
    }
  }

  public void detachItem(WindowInfo window) {
    // Both conditions are needed: a removed item that still has callers keeps its source until a
    // later call finds the list empty.
    if (window.removed && window.callers.isEmpty()) {
      AnimatorEntry entry = animators.remove(window);
      // Throws NullPointerException if the window has no entry, that is, if it was never attached.
      entry.getClass();
      MediaEventForwarder forwarder = entry.forwarder;
      BaseMediaSource mediaSource = entry.source;
      SourceCaller sourceCaller = entry.caller;
      mediaSource.releaseSource(sourceCaller);
      mediaSource.removeEventListener(forwarder);
      mediaSource.removeDrmEventListener(forwarder);
      idle.remove(window);
    }
  }

  /**
   * Registers the entry before adding listeners and preparing, so events raised during
   * prepareSource can already find it.
   */
  public void attachItem(WindowInfo window) {
    BaseMediaSource mediaSource = window.source;
    SourceCaller sourceCaller = new SourceCaller(this);
    MediaEventForwarder forwarder = new MediaEventForwarder(this, window);
    AnimatorEntry entry = new AnimatorEntry(mediaSource, sourceCaller, forwarder);
    animators.put(window, entry);
    mediaSource.addEventListener(AudioDeviceMatcher.createHandler(null), forwarder);
    mediaSource.addDrmEventListener(AudioDeviceMatcher.createHandler(null), forwarder);
    PlayerId playerId = scheduler;
    mediaSource.prepareSource(sourceCaller, playerId, host);
  }

  /**
   * from is inclusive and to is exclusive. Removing from the highest index down keeps the indices
   * still to be removed valid. Each removal subtracts the item's period count from every later
   * offset.
   */
  public void removeRange(int from, int to) {
    for (int i = to - 1; i >= from; i--) {
      ArrayList<WindowInfo> list = this.items;
      WindowInfo removed = list.remove(i);
      itemsByKey.remove(removed.key);
      int delta = -removed.source.getTimeline().getPeriodCount();
      int j = i;
      while (j < list.size()) {
        WindowInfo other = list.get(j);
        other.offset += delta;
        j++;
      }
      // Detached items are only flagged; detachItem releases them only when attached is true.
      removed.removed = true;
      if (attached) {
        detachItem(removed);
      }
    }
  }
}
