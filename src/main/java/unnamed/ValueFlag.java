/*
 * Pairs a required PickerShape with a mutable changed flag that starts false.
 */
package unnamed;

public final class ValueFlag {
   public boolean changed;
   public final PickerShape source;

   public ValueFlag(final PickerShape source) {
      super();
      source.getClass();
      this.source = source;
   }
}
