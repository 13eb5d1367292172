/*
 * Interface for querying segments by position and by index, with a total count.
 */
package unnamed;

import java.util.List;

public interface SegmentIndex2 {
    List getSegments(long position);

    int getSegmentCount();

    int segmentIndexAt(long position);

    long segmentStart(int index);
}
