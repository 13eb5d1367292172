package unnamed;

import kotlin.collections.AbstractList;

/**
 * Base of the app's read-only lists: Kotlin's {@link AbstractList}, which builds iteration,
 * equality and lookups on the subclass's size and get.
 */
public abstract class AbstractRunList<E> extends AbstractList<E> {

    protected AbstractRunList(int unused) {
    }
}
