package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies either the resolved items of the source list, dropping those that
 * do not resolve, or the source list itself.
 */
public final class FilteredListSupplier implements Supplier2 {
    // 0: resolve and filter the items, 1: return the source as is
    public final byte kind;
    public final List source;

    public FilteredListSupplier(List source) {
        this.kind = 1;
        this.source = source;
    }

    /**
     * The option is not stored; it only selects the filtering mode.
     */
    public FilteredListSupplier(List source, FilterOption option) {
        this.kind = 0;
        this.source = source;
    }

    @Override
    public Object invoke() {
        byte kind = this.kind;
        Iterable source = this.source;
        switch (kind) {
            case 0: {
                ArrayList out = new ArrayList();
                // Every item must be a ResolvedItem, and a null item fails. Items whose unwrapped
                // result is null are dropped, and each call builds a new list.
                for (TrackEntry entry : (Iterable<TrackEntry>) source) {
                    entry.getClass();
                    ResolvedItem resolved = PlayerTrackUtils.unwrapDelegate((ResolvedItem) entry);
                    if (resolved != null) {
                        out.add(resolved);
                    }
                }
                return out;
            }
            default:
                // Returns the source list itself, not a copy.
                return source;
        }
    }
}
