/*
 * Joins CombinedSource and Supplier2 into one type without adding members.
 */
package unnamed;

public interface ReadableSource extends CombinedSource, Supplier2 {
}
