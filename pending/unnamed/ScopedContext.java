/*
 * A ContextBase subclass that adds nothing beyond passing its params up.
 */
package unnamed;

public final class ScopedContext extends ContextBase {
    public ScopedContext(ContextParams contextParams) {
        super(contextParams);
    }
}
