/*
 * A route segment selector that matches a slash position in a request's path segments. Every
 * result comes from getSpanStyleAt, which compares the index with the segment list and the
 * trailing-slash flag. If the call carries the ignore-trailing-slash attribute, the result is
 * always MATCHED.
 */
package unnamed;

import java.util.List;

public final class SlashSeparatorStrategy extends AppUtils implements SegmentSelector {
    public static final SlashSeparatorStrategy INSTANCE = new SlashSeparatorStrategy();

    @Override
    public final String toString() {
        return "<slash>";
    }

    @Override
    public final SpringSpecs getSpanStyleAt(SegmentContext segmentContext, int i) {
        List list = segmentContext.segments;
        ReceiverBase receiverBase = segmentContext.call;
        AttributeKey2 attributeKey = RouteAttributes.ignoreTrailingSlashAttributeKey;
        Attributes2 attributes = receiverBase.getAttributes();
        AttributeKey2 attributeKey2 = RouteAttributes.ignoreTrailingSlashAttributeKey;
        attributes.getClass();
        attributeKey2.getClass();
        // Without the attribute, position decides: an empty list gives EMPTY, an index before the
        // last gives MATCHED, and an index past the end gives FAILED.
        if (!attributes.asMap().containsKey(attributeKey2)) {
            if (list.isEmpty()) {
                return SpringSpecs.EMPTY;
            }
            if (i < list.size() - 1) {
                return SpringSpecs.MATCHED;
            }
            if (i > list.size() - 1) {
                return SpringSpecs.FAILED;
            }
            // At the last index a non-empty segment matches. An empty one, as in ["a", ""] at
            // index 1, gives TRAILING_SLASH only when the context's trailingSlash flag is set, and
            // FAILED otherwise.
            if (((CharSequence) list.get(i)).length() > 0) {
                return SpringSpecs.MATCHED;
            }
            return segmentContext.trailingSlash ? SpringSpecs.TRAILING_SLASH : SpringSpecs.FAILED;
        }
        return SpringSpecs.MATCHED;
    }

    @Override
    public final SpringSpecs getSpanStyle(SegmentContext segmentContext, int i) {
        return getSpanStyleAt(segmentContext, i);
    }
}
