package unnamed;

/**
 * getDelegate returns the constructor argument unchanged; nothing checks it for null.
 */
public final class DelegatingProvider implements DelegatingHolder {
    public final DataSource3 delegate;

    public DelegatingProvider(DataSource3 dataSource3) {
        this.delegate = dataSource3;
    }

    public final DataSource3 getDelegate() {
        return this.delegate;
    }
}
