package unnamed;

/**
 * Named value that also records the module class it is tied to.
 */
public final class ServiceKeyReference extends NamedValue {
    public final Class moduleClass;

    public ServiceKeyReference(SimpleName name, Class moduleClass) {
        super(name);
        this.moduleClass = moduleClass;
    }
}
