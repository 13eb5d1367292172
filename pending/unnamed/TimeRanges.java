package unnamed;

import androidx.media3.common.util.Assertions;
import java.util.ArrayList;

/**
 * Implementation of {@link TimeRangeTracker} backed by a list of {@link TimeRange}s kept sorted by
 * start time.
 *
 * <p>Ranges are not dropped automatically; use {@link TimeRanges#removeExpired} to discard ranges
 * that lie before a given time.
 */
public final class TimeRanges implements TimeRangeTracker {

/**
 * Sorts the ranges that getIdsAt returns. The first ordering is built from key function 16 and
 * c26.r, the second from key function 17 and vn7.r.
 */
public static final OrderingPair TYPE_ADAPTERS;
/**
 * Kept sorted by startUs ascending; only addRange inserts, and it keeps this order. Ranges with
 * equal starts stay in insertion order.
 */
public final ArrayList<TimeRange> ranges = new ArrayList<>();

static {
KeyFunction keyFunction = new KeyFunction((byte) 16);
ResultComparator startTimeOrdering = new ResultComparator(
keyFunction, c26.r);
KeyFunction keyFunction2 = new KeyFunction((byte) 17);
ResultComparator endTimeOrdering = new ResultComparator(
keyFunction2, vn7.r);
TYPE_ADAPTERS = new OrderingPair(startTimeOrdering, endTimeOrdering);
}

/**
 * Adds {@code timeRange} to the range tracker. Returns whether the current time (at {@code
 * currentTimeUs}) is in this range.
 */
@Override
public boolean addRange(TimeRange timeRange, long currentTimeUs) {
long startTimeUs = timeRange.startUs;
// Both the start and the duration must differ from Long.MIN_VALUE + 1; each check result is passed
// to Assertions.checkArgument.
long checkArgument = startTimeUs != -9223372036854775807L ? 1L : 0L;
Assertions.checkArgument(checkArgument != 0);
long checkArgument2 = timeRange.durationUs != -9223372036854775807L ? 1L : 0L;
Assertions.checkArgument(checkArgument2 != 0);
long endTimeUs = timeRange.endUs;
boolean inRange = true;

// The range is half-open: currentTimeUs equal to endUs counts as outside.
if (startTimeUs <= currentTimeUs && currentTimeUs < endTimeUs) {
} else {
inRange = false;
}

// Walks back from the tail to the last range whose start is <= the new start. If the new range
// starts latest, this costs one comparison.
int i = ranges.size() - 1;
while (true) {
if (i >= 0) {
long startTime2 = (ranges.get(i)).startUs;
if (startTime2 <= startTimeUs) {
break;
}
i--;
} else {
// The new range starts before every stored range.
ranges.add(0, timeRange);
return inRange;
}
}
ranges.add(i + 1, timeRange);
return inRange;
}

@Override
public void clear() {
ranges.clear();
}

/**
 * Returns an immutable list of {@link TimeRange#id}s that are present at {@code currentTimeUs}.
 *
 * <p>The ranges are ordered by {@link #TYPE_ADAPTERS}.
 */
@Override
public MediaItemConverter getIdsAt(long currentTimeUs) {
// With no ranges, or a time before the first start, aj7.v is returned without scanning.
if (ranges.isEmpty()) {
ImmutableListHolder holder = MediaItemConverter.EMPTY;
return aj7.v;
} else {
long startUs = ranges.get(0).startUs;
if (currentTimeUs < startUs) {
ImmutableListHolder holder = MediaItemConverter.EMPTY;
return aj7.v;
} else {
ArrayList matchingRangesList = new ArrayList();
int i = 0;
while (i < ranges.size()) {
TimeRange timeRange = ranges.get(i);
long timeRangeStartUs = timeRange.startUs;
if (currentTimeUs >= timeRange.startUs && currentTimeUs < timeRange.endUs) {
matchingRangesList.add(timeRange);
}

// The list is sorted by start, so the first range starting after currentTimeUs ends the scan. No
// later range can contain it.
if (currentTimeUs >= timeRangeStartUs) {
++i;
} else {

// Matches are returned in TYPE_ADAPTERS order, not in list order.
aj7 sortedRanges =
MediaItemConverter.sortedCopy(TYPE_ADAPTERS, matchingRangesList);
MediaItemConverter.Builder builder = MediaItemConverter.builder();
int index = 0;
while (index < sortedRanges.u) {
builder.add(((TimeRange) sortedRanges.get(index)).id);
++index;
}

MediaItemConverter list = builder.build();
return list;
}
}

aj7 sortedRanges = MediaItemConverter.sortedCopy(TYPE_ADAPTERS, matchingRangesList);
MediaItemConverter.Builder builder = MediaItemConverter.builder();
int index = 0;
while (index < sortedRanges.u) {
builder.add(((TimeRange) sortedRanges.get(index)).id);
++index;
}

MediaItemConverter list = builder.build();
return list;
}
}
}

/**
 * Returns the latest range boundary at or before {@code currentTimeUs}, or
 * {@code -9223372036854775807L} if no range starts by then.
 */
@Override
public long getCurrentEnd(long currentTimeUs) {
if (ranges.isEmpty()) {
return -9223372036854775807L;
} else {
long startTimeUs = ranges.get(0).startUs;
if (currentTimeUs < startTimeUs) {
return -9223372036854775807L;
}

// Ended ranges contribute their end and active ranges their start. For example, [0,10) and [5,20)
// at time 12 give max(10, 5) = 10.
long candidate = startTimeUs;
int i = 0;
while (i < ranges.size()) {
long t = ranges.get(i).startUs;
long endTime = ranges.get(i).endUs;
if (endTime <= currentTimeUs) {
candidate = Math.max(candidate, endTime);
} else if (t <= currentTimeUs) {
candidate = Math.max(candidate, t);
} else {
// This range and every later one start after currentTimeUs.
return candidate;
}
++i;
}

return candidate;
}
}

/** Returns the next start or end boundary after {@code currentTimeUs}, or {@link Long#MIN_VALUE} if there is none. */
@Override
public long nextBoundary(long currentTimeUs) {
// Long.MIN_VALUE + 1 here means no candidate has been found yet.
long result = -9223372036854775807L;

for (int index = 0; index < ranges.size(); ++index) {
long startTime = ranges.get(index).startUs;
long endTime = ranges.get(index).endUs;
// Active ranges offer their end. The first future start is also a candidate, and the loop then
// stops. For example, [0,10), [5,8) and [15,20) at time 6 give 8.
if (currentTimeUs >= startTime) {
if (currentTimeUs < endTime) {
if (result == -9223372036854775807L) {
result = endTime;
} else {
result = Math.min(result, endTime);
}
}
continue;
} else {
if (result == -9223372036854775807L) {
result = startTime;
} else {
result = Math.min(result, startTime);
}
break;
}
}

if (result != -9223372036854775807L) {
return result;
} else {
// With no boundary, the result is Long.MIN_VALUE rather than the Long.MIN_VALUE + 1 sentinel.
return Long.MIN_VALUE;
}
}

/** Removes time ranges that are expired by the {@code currentTimeUs}. */
@Override
public void removeExpired(long currentTimeUs) {
int index = 0;
while (index < ranges.size()) {
long startTime = ranges.get(index).startUs;
long endTime = ranges.get(index).endUs;
// Only ranges whose end is strictly before currentTimeUs are removed. A range ending exactly at
// currentTimeUs stays.
if (currentTimeUs > startTime && currentTimeUs > endTime) {
ranges.remove(index);
// Cancels the following ++, so the element that shifted into this index is checked next.
--index;
} else if (currentTimeUs < startTime) {
// Sorted by start, so no later range can have expired.
return;
}
++index;
}
}
}
