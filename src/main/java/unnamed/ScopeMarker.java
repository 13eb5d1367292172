/*
 * An interface extending QueryOperation with no members; only its type tags implementers.
 */
package unnamed;

public interface ScopeMarker extends QueryOperation {
}
