/*
 * Answers one of two size checks on a ListSizeBounds, chosen by variant, returning a Boolean
 * computed fresh on each call.
 */
package unnamed;

public final class SizeComparisonCheck implements Supplier2 {
    // Selects which of the merged suppliers this instance runs.
    public final byte variant;
    public final ListSizeBounds source;

    public SizeComparisonCheck(ListSizeBounds listSizeBounds, byte b) {
        this.variant = b;
        this.source = listSizeBounds;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        boolean z = false;
        switch (this.variant) {
            case 0:
                ListSizeBounds listSizeBounds = this.source;
                // True only when list is strictly shorter than bound: sizes 3 and 5 give true, 5
                // and 5 give false.
                if (listSizeBounds.list.size() < listSizeBounds.bound.size()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                ListSizeBounds listSizeBounds2 = this.source;
                // Any variant other than 0 reports whether list has at least one element.
                if (listSizeBounds2.list.size() > 0) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
