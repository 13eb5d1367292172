package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

/** Kotlin's shared empty list. */
public final class EmptyCollections {
    public static final List LIST = EmptyList.INSTANCE;

    private EmptyCollections() {
    }
}
