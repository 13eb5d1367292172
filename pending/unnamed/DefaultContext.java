/*
 * A context subclass with one shared default instance, built from a fresh ContextBuilder during
 * class initialisation.
 */
package unnamed;

public final class DefaultContext extends BaseContext {
    public static final DefaultContext DEFAULT_INSTANCE;

    public DefaultContext(ContextBuilder contextBuilder) {
        super(contextBuilder);
    }

    static {
        ContextBuilder builder = new ContextBuilder();
        DEFAULT_INSTANCE = new DefaultContext(builder);
    }
}
