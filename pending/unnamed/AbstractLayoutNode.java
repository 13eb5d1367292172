/*
 * Abstract subclass of l19 that adds only a public no-argument constructor.
 */
package unnamed;

public abstract class AbstractLayoutNode extends l19 {
    public AbstractLayoutNode() {}
}
