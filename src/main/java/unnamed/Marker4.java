/*
 * Adds no members to ValueSupplier3.
 */
package unnamed;

public interface Marker4 extends ValueSupplier3 {
}
