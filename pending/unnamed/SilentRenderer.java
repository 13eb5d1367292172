/*
 * Declares a final subclass of BufferIterator that adds no members or overrides.
 */
package unnamed;

public final class SilentRenderer extends BufferIterator {
}
