/*
 * Supplies, on demand, the result of importing a query's items through the owner's primary
 * repository. On each invoke the query id, the query's items turned into a list, and the ids set
 * and options map given to the constructor go to importItems.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public final class MediaQueryProvider implements Supplier2 {
    public final byte $id;
    public final LayoutHelper owner;
    public final FinishParams query;
    public final HashSet ids;
    public final HashMap options;

    public MediaQueryProvider(LayoutHelper layoutHelper, FinishParams query, HashSet hashSet, HashMap hashMap, byte b) {
        this.$id = b;
        this.owner = layoutHelper;
        this.query = query;
        this.ids = hashSet;
        this.options = hashMap;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        // Only $id 0 picks the "film" statement; every other value falls to "series".
        switch (this.$id) {
            case 0:
                return ((VodImportRepository) this.owner.primary).compileStatement("film").importItems(this.query.id, AppUtils.toList((Iterable) this.query.items), this.ids, this.options);
            default:
                return ((VodImportRepository) this.owner.primary).compileStatement("series").importItems(this.query.id, AppUtils.toList((Iterable) this.query.items), this.ids, this.options);
        }
    }
}
