/*
 * Iterates a PageMap through BaseMapIterator in one of two modes chosen by the mode byte. Mode 0
 * advances first and returns an EntryView bound to this iterator for the entry just reached; any
 * other mode reads the upcoming entry's value and then advances. In both modes a missing entry
 * throws IllegalStateException.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator extends BaseMapIterator implements Iterator, KMappedMarker {
    public final byte mode;

    public MapEntryIterator(PageMap pageMap, Iterator it, byte mode) {
        super(pageMap, it);
        this.mode = mode;
    }

    @Override
    public final Object next() {
        Object obj;
        switch (this.mode) {
            case 0:
                advance();
                Map.Entry entry = (Map.Entry) lastReturned;
                if (entry != null) {
                    obj = new EntryView(this);
                } else {
                    Preconditions2.throwIllegalState();
                    obj = null;
                }
                return obj;
            default:
                Map.Entry entry2 = (Map.Entry) this.upcoming;
                if (entry2 != null) {
                    advance();
                    obj = entry2.getValue();
                } else {
                    Preconditions2.throwIllegalState();
                    obj = null;
                }
                return obj;
        }
    }
}
