/*
 * Extends TypeNode with one accessor that returns a CombinedSource.
 */
package unnamed;

public interface TypeProvider extends TypeNode {

    CombinedSource getType();
}
