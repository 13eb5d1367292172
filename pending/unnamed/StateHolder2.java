/*
 * Declares a ContextElement subtype that adds no members of its own.
 */
package unnamed;

public interface StateHolder2 extends ContextElement {
}
