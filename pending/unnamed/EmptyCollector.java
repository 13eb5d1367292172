/*
 * A CollectorBase subclass that adds no members of its own.
 */
package unnamed;

public final class EmptyCollector extends CollectorBase {}
