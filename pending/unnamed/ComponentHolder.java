/*
 * Holds a parent root and a ComponentInitializer wrapped in a kotlin Lazy made by Source.lazyOf.
 */
package unnamed;

import kotlin.Lazy;

public final class ComponentHolder implements HolderContract, ScopedContract, ComponentContract {
   public final ComponentHolder self = this;
   public final ComponentRoot parent;
   public final Lazy lazyValue;

   public ComponentHolder(ComponentRoot parent) {
      super();
      this.parent = parent;
      this.lazyValue = Source.lazyOf(new ComponentInitializer());
   }
}
