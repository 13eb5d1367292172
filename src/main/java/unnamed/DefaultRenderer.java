package unnamed;

/** The failure an item holds before any of its steps has failed: no host. */
public final class DefaultRenderer implements Renderer {
    public static final DefaultRenderer INSTANCE = new DefaultRenderer();

    private DefaultRenderer() {
    }

    @Override
    public String getHost() {
        return null;
    }

    @Override
    public String toString() {
        return "DefaultRenderer";
    }
}
