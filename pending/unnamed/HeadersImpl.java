/*
 * A header set over the given map and flag, whose toString prefixes its entries with "Headers ".
 */
package unnamed;

import java.util.Map;

public final class HeadersImpl extends HeadersBase implements Resource {
    public HeadersImpl(Map map, boolean z) {
        super(map, z);
    }

    @Override
    public final String toString() {
        return "Headers " + entries();
    }
}
