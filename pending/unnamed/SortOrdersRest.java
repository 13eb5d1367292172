/*
 * Comparator whose byte mode picks one of several orderings over different element types; callers
 * must pass elements of the type the mode expects, or the casts throw ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

/**
 * SortOrders' modes other than 3 and 4, split off from it with their lines kept: each names a class or
 * member with no file (LayoutNode2, KindedEntry, RankedItem, NameOrder, ReportStore). The mode chooses the
 * ordering; defaultInstance uses mode 0.
 */
public final class SortOrdersRest implements Comparator {
    public static final SortOrdersRest defaultInstance = new SortOrdersRest((byte) 0);
    public final byte mode;

    public SortOrdersRest(byte b) {
        this.mode = b;
    }

    @Override
    public final int compare(final Object obj, final Object obj2) {
        switch (this.mode) {
            case 0:
                LayoutNode2 layoutNode2 = (LayoutNode2) obj;
                LayoutNode2 layoutNode22 = (LayoutNode2) obj2;
                // Mode 0 swaps the operands of the depth comparison, so deeper nodes sort first;
                // equal depths fall back to identity hash ascending. Example: depths 3 and 1
                // compare as (1, 3), negative, so the depth-3 node comes first.
                int v = CompareUtils.compareInts(layoutNode22.depth, layoutNode2.depth);
                return v == 0 ? CompareUtils.compareInts(layoutNode2.hashCode(), layoutNode22.hashCode()) : v;
            case 1:
                // Mode 1 orders by the kind's enum ordinal, ascending.
                return Integer.valueOf(((KindedEntry) obj).kind().ordinal()).compareTo(Integer.valueOf(((KindedEntry) obj2).kind().ordinal()));
            case 2:
                // Mode 2 compares the rank of the RankedItem held as each Pair3's second element.
                return Integer.valueOf(((RankedItem) ((Pair3) obj).second).rank()).compareTo(Integer.valueOf(((RankedItem) ((Pair3) obj2).second).rank()));
            case 5:
                LayoutNode2 layoutNode23 = (LayoutNode2) obj;
                LayoutNode2 layoutNode24 = (LayoutNode2) obj2;
                // Mode 5 is mode 0 with depth ascending: shallower nodes first, ties by identity
                // hash.
                return CompareUtils.compareInts(layoutNode23.depth, layoutNode24.depth) == 0 ? CompareUtils.compareInts(layoutNode23.hashCode(), layoutNode24.hashCode()) : CompareUtils.compareInts(layoutNode23.depth, layoutNode24.depth) == 0 ? CompareUtils.compareInts(layoutNode23.hashCode(), layoutNode24.hashCode()) : CompareUtils.compareInts(layoutNode23.depth, layoutNode24.depth);
            case 6:
                Map ranks = NameOrder.RANKS;
                // Mode 6 delegates to NameOrder.compare on each MemberEntry's name.
                return NameOrder.compare(((MemberEntry) obj).getName(), ((MemberEntry) obj2).getName());
            default:
                // Any other mode treats both arguments as files and orders them by the key parsed
                // from each file name, with the operands swapped so larger keys come first.
                File file = (File) obj2;
                ReportStore reportStore = CrashReportStore.DEFAULT;
                return CharUtils.compareNullable((Comparable) ListFactory.parseCacheFileName(file).key, (Comparable) ListFactory.parseCacheFileName((File) obj).key);
        }
    }
}
