package unnamed;

/** The provider blocked the account. */
public final class ProviderBlocked implements CheckStatus {
    public static final ProviderBlocked INSTANCE = new ProviderBlocked();

    private ProviderBlocked() {
    }

    @Override
    public String toString() {
        return "ProviderBlocked";
    }
}
