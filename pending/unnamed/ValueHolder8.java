/*
 * Holds one VodAddressRepository reference, fixed at construction.
 */
package unnamed;

public final class ValueHolder8 {

   public final VodAddressRepository value;

   public ValueHolder8(VodAddressRepository value) {
      this.value = value;
   }
}
