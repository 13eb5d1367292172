/*
 * Concrete TaggedRequest that passes its UUID, load spec and tag set straight to the parent
 * constructor.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class IdentifiedSet extends TaggedRequest {
    public IdentifiedSet(UUID uuid, LoadRequest spec, LinkedHashSet tags) {
        super(uuid, spec, tags);
    }
}
