/*
 * A Disposable whose dispose does nothing, for callers that need a handle but have nothing to
 * release.
 */
package unnamed;

public final class NoOpDisposable implements Disposable {
   @Override
   public final void dispose() {
   }
}
