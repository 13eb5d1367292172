/*
 * Holds a property whose value is computed on first read and then cached. getValue forwards to a
 * Lazy that the constructor builds in publication mode.
 */
package unnamed;

import kotlin.Lazy;

public final class LazyStateProperty extends LazyHolder2 implements MetaHolder {
   public final Lazy lazyValue;

   @Override
   public final LazyValue getValue() {
      return (LazyValueImpl)this.lazyValue.getValue();
   }

   public LazyStateProperty(MediaOwner holder, String name, Object initialValue, PropertySpec descriptor) {
      super(holder, name, initialValue, descriptor);
      // The computation captures this and runs only on the first getValue call, after super has
      // stored every field.
      LazyTypeLambda computeValue = new LazyTypeLambda(this, (byte) 27);
      this.lazyValue = CursorUtils.create(LazyMode.PUBLICATION, computeValue);
   }
}
