/*
 * Declares a callable taking five untyped arguments and returning an untyped result.
 */
package unnamed;

public interface FiveArgFunction extends CallableBase {
    Object call(Object p0, Object p1, Object p2, Object p3, Object p4);
}
