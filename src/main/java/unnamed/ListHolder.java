/*
 * A mutable box for a list reference, volatile so that other threads see updates.
 */
package unnamed;

import java.util.List;

public final class ListHolder {
    public volatile List value;
}
