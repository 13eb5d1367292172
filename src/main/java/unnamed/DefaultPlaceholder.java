/*
 * Final subclass of AtomicHelper that adds no members.
 */
package unnamed;

public final class DefaultPlaceholder extends AtomicHelper {
}
