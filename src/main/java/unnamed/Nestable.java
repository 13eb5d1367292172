/*
 * Exposes one method that returns another Nestable, one layer down.
 */
package unnamed;

public interface Nestable {
    Nestable unwrap();
}
