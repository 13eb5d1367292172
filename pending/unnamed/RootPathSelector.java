/*
 * Scores whether a path query begins with a fixed root path. The constructor splits a path into
 * segments, keeps each segment's value and rejects any segment that is not constant. Both
 * interface methods delegate to matchesRoot, which accepts only position 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RootPathSelector extends AppUtils implements PathSelector {
    public final ArrayList rootPath;
    public final MatchScore fullMatch;

    public RootPathSelector() {
        PathStyle pathStyle = PathStyle.DEFAULT;
        Iterable segments = TvAppUtils.splitPath("").segments;
        ArrayList arrayList = new ArrayList(ListFactory.sizeOrDefault(segments, 10));
        Iterator it = segments.iterator();
        while (true) {
            // Reset on each pass so one segment's result does not carry over to the next.
            boolean constant = true;
            if (!it.hasNext()) {
                break;
            }
            PathSegment segment = (PathSegment) it.next();
            if (segment.kind != SegmentKind.Constant) {
                constant = false;
            }
            if (constant) {
                arrayList.add(segment.value);
            } else {
                Preconditions3.failRequire("rootPath should be constant, no wildcards supported.");
                throw null;
            }
        }
        this.rootPath = arrayList;
        // The single score returned for a full match, built once and shared across calls.
        this.fullMatch = new MatchScore(1.0d, this.rootPath.size(), 2);
    }

    public final SpringSpecs matchesRoot(PathQuery pathQuery, int i) {
        if (i != 0) {
            Preconditions3.failCheck("Root selector should be evaluated first.");
            return null;
        } else if (this.rootPath.isEmpty()) {
            return SpringSpecs.UNIT_SCALE;
        } else {
            List list = pathQuery.segments;
            int i2 = pathQuery.segmentCount;
            if (i2 < this.rootPath.size()) {
                return SpringSpecs.STATIC_ZERO;
            }
            // Because i is 0 here, the loop compares the first rootPath.size() query segments.
            // With root [a, b], the query [a, b, c] scores fullMatch, while [a, x] and the
            // one-segment [a] score STATIC_ZERO.
            int size = this.rootPath.size() + i;
            for (int i3 = i; i3 < size; i3++) {
                if (!Equality.areEqual(list.get(i3), this.rootPath.get(i3))) {
                    return SpringSpecs.STATIC_ZERO;
                }
            }
            return this.fullMatch;
        }
    }

    @Override
    public final SpringSpecs getSpanStyle(PathQuery pathQuery, int i) {
        return matchesRoot(pathQuery, i);
    }

    @Override
    public final SpringSpecs getSpanStyleAt(PathQuery pathQuery, int i) {
        return matchesRoot(pathQuery, i);
    }

    @Override
    public final String toString() {
        return ListUtils.joinToString(this.rootPath, "/", null, null, null, 62);
    }
}
