/*
 * Single-method interface that maps any object to a MappedValue.
 */
package unnamed;

public interface Mapper2 {
   MappedValue apply(Object value);
}
