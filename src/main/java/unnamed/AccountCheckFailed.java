package unnamed;

/** The account check call itself failed. */
public final class AccountCheckFailed implements CheckStatus {
    public static final AccountCheckFailed INSTANCE = new AccountCheckFailed();

    private AccountCheckFailed() {
    }

    @Override
    public String toString() {
        return "AccountCheckFailed";
    }
}
