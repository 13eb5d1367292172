/*
 * Groups the settings of one request: source format, item list, scope, label, extra entries and
 * warnings, all fixed at construction.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestConfig2 {
    public final ArrayList extras;
    public final ItemList items;
    public final String label;
    public final RequestScope scope;
    public final SourceFormat source;
    public final ArrayList warnings;

    public RequestConfig2(SourceFormat format, ArrayList itemList, RequestScope requestScope, String label, ArrayList extras, ArrayList warnings, ArrayList additionalItems, ArrayList additionalWarnings) {
        this.source = format;
        this.items = ItemList.copyOf(itemList);
        this.scope = requestScope;
        this.label = label;
        // extras and warnings keep the caller's list objects, so later changes to those lists show
        // through here.
        this.extras = extras;
        this.warnings = warnings;
    }
}
