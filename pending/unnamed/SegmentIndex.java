/*
 * Per-track sample table that finds the sample at or around a given time. The constructor checks
 * that timesUs, sampleSizes and flags each have the same length as sortedTimes. findFloorIndex and
 * findCeilIndex search sortedTimes directly when isSorted is set. Otherwise they binary-search
 * through sortedOrder, which must list sortedTimes indices in ascending time order. Both return an
 * index into sortedTimes, or -1.
 */
package unnamed;

public final class SegmentIndex {
  public final SegmentHeader header;
  public final long[] timesUs;
  public final int[] sampleSizes;
  public final int sampleCount;
  public final long[] sortedTimes;
  public final int[] flags;
  public final int[] sortedOrder;
  public final boolean isSorted;
  public final long duration;
  public final int trackId;

  public SegmentIndex(SegmentHeader header, long[] timesUs, int[] sampleSizes, int sampleCount, long[] sortedTimes, int[] flags, int[] sortedOrder, boolean isSorted, long duration, int trackId) {
    ComposerUtils.check(sampleSizes.length == sortedTimes.length);
    ComposerUtils.check(timesUs.length == sortedTimes.length);
    ComposerUtils.check(flags.length == sortedTimes.length);
    this.header = header;
    this.timesUs = timesUs;
    this.sampleSizes = sampleSizes;
    this.sampleCount = sampleCount;
    this.sortedTimes = sortedTimes;
    this.flags = flags;
    this.sortedOrder = sortedOrder;
    this.isSorted = isSorted;
    this.duration = duration;
    this.trackId = trackId;
    if (flags.length > 0) {
      // ORs a constant bit into the last flags entry. The array is kept by reference, so the
      // caller's array changes as well.
      int[] flagArray = this.flags;
      int last = flagArray.length - 1;
      flagArray[last] = flagArray[last] | 536870912;
    }
  }

  public final int findFloorIndex(long time) {
    if (this.sortedTimes.length <= 0) {
      return -1;
    }
    if (this.isSorted) {
      return AudioDeviceMatcher.binarySearchFloor(time, false, this.sortedTimes);
    }
    int low = 0;
    int high = this.sortedOrder.length - 1;
    int found = -1;
    while (low <= high) {
      // Halving the difference rather than the sum keeps the midpoint from overflowing.
      int half = (high - low) / 2;
      int mid = low + half;
      if (this.sortedTimes[this.sortedOrder[mid]] <= time) {
        found = mid;
        low = mid + 1;
      } else {
        high = mid - 1;
      }
    }
    if (found == -1) {
      return -1;
    }
    long foundTime = this.sortedTimes[this.sortedOrder[found]];
    if (foundTime == time) {
      // An exact hit steps back to the first of the equal times. Example: sortedTimes
      // {30,10,20,20} and sortedOrder {1,2,3,0}. For time 20 the search finds position 2, walks
      // back to position 1 and returns index 2. For time 25 it returns index 3, and for time 5 it
      // returns -1.
      while (found > 0) {
        int prev = found - 1;
        if (this.sortedTimes[this.sortedOrder[prev]] != foundTime) {
          break;
        }
        found = prev;
      }
    }
    return this.sortedOrder[found];
  }

  public final int findCeilIndex(long time) {
    if (this.sortedTimes.length <= 0) {
      return -1;
    }
    if (this.isSorted) {
      return AudioDeviceMatcher.binarySearchCeil(time, true, this.sortedTimes);
    }
    int high = this.sortedOrder.length - 1;
    int low = 0;
    int found = -1;
    while (low <= high) {
      int half = (high - low) / 2;
      int mid = half + low;
      if (this.sortedTimes[this.sortedOrder[mid]] >= time) {
        found = mid;
        high = mid - 1;
      } else {
        low = mid + 1;
      }
    }
    if (found == -1) {
      return -1;
    }
    // Mirrors the floor search but moves forward to the last equal time. With the same arrays,
    // time 20 returns index 3, time 25 returns index 0, and time 35 gives -1.
    if (this.sortedTimes[this.sortedOrder[found]] == time) {
      while (found < this.sortedOrder.length - 1) {
        int next = found + 1;
        if (this.sortedTimes[this.sortedOrder[next]] != time) {
          break;
        }
        found = next;
      }
    }
    return this.sortedOrder[found];
  }
}
