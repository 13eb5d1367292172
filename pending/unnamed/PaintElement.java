/*
 * Semantics element whose subclasses paint themselves into a DrawScopeDelegate.
 */
package unnamed;

public abstract class PaintElement implements SemanticsElement {
    public abstract void paint(DrawScopeDelegate scope);
}
