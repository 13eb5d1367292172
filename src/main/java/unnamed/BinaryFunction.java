/*
 * Declares a function that maps two objects to one object.
 */
package unnamed;

public interface BinaryFunction {
    Object apply(Object obj, Object obj2);
}
