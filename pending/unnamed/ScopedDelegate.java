/*
 * Holds one StateValue as a DelegateProvider and adds no behaviour.
 */
package unnamed;

public final class ScopedDelegate implements DelegateProvider {
   public final StateValue delegate;

   public ScopedDelegate(StateValue delegate) {
      this.delegate = delegate;
   }
}
