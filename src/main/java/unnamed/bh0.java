package unnamed;

import java.util.Set;
import kotlinx.serialization.internal.CachedNames;

/** A descriptor that keeps its element names as a set: the library's {@link CachedNames}. */
public interface bh0 extends CachedNames {
    Set b();

    @Override
    default Set getSerialNames() {
        return b();
    }
}
