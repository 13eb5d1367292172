/*
 * Declares no members; it only extends AbstractCancellableFuture.
 */
package unnamed;

public final class DefaultOptions extends AbstractCancellableFuture {
}
