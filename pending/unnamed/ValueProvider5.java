/*
 * A supplier that reads one value from a PickerShape chosen by the type byte: 0 reads the shape, 1
 * the state's current value, and any other value the lazily created host state's value.
 */
package unnamed;

public final class ValueProvider5 implements Supplier2 {
   public final byte type;
   public final PickerShape owner;

   public ValueProvider5(PickerShape owner, byte type) {
      super();
      this.type = type;
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      PickerShape owner = this.owner;
      switch(this.type) {
         case 0:
            return owner.shape.get();
         case 1:
            return owner.getState().currentValue;
         default:
            return ((HostState)owner.lazyState.getValue()).value;
      }
   }
}
