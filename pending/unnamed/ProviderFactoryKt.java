package unnamed;

public abstract class ProviderFactoryKt {
    static {
        // This instance is created at class load and discarded.
        new ProviderDescriptor(0);
    }

    /**
     * Each call returns a new descriptor built with 6.
     */
    public static final ProviderDescriptor createProvider() {
        return new ProviderDescriptor(6);
    }
}
