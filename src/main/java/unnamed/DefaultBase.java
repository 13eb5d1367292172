/*
 * Abstract base whose only constructor passes 0 to ParameterizedBase.
 */
package unnamed;

public abstract class DefaultBase extends ParameterizedBase {
    protected DefaultBase() {
        super(0);
    }
}
