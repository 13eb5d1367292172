/*
 * Drains one of two supplier lists on a TrackCollections: kind 0 uses holder.active, and any other
 * kind uses holder.queued.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.List;

public final class FlatteningSupplier implements Supplier2 {
    public final byte kind;
    public final TrackCollections holder;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Each element's get() result, cast to List, is passed to CollectionHelpers.t0
                // with the new result list. The source list is then replaced with EmptyList, so a
                // second invoke returns an empty ArrayList.
                List active = holder.active;
                ArrayList result = new ArrayList<>();
                int size = active.size();
                for (int i = 0; i < size; i++) {
                    CollectionHelpers.t0(result, (List) ((Supplier2) active.get(i)).get());
                }
                holder.active = EmptyList.INSTANCE;
                return result;
            default:
                List queued = holder.queued;
                ArrayList flat = new ArrayList<>();
                int n = queued.size();
                for (int j = 0; j < n; j++) {
                    CollectionHelpers.t0(flat, (List) ((Supplier2) queued.get(j)).get());
                }
                holder.queued = EmptyList.INSTANCE;
                return flat;
        }
    }

    public FlatteningSupplier(TrackCollections holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

}
