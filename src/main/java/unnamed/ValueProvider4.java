/*
 * Single-method interface that supplies a value on demand, with no arguments.
 */
package unnamed;

public interface ValueProvider4 {
    Object provide();
}
