package unnamed;

/** No account check was run. */
public final class AccountUnchecked implements CheckStatus {
    public static final AccountUnchecked INSTANCE = new AccountUnchecked();

    private AccountUnchecked() {
    }

    @Override
    public String toString() {
        return "AccountUnchecked";
    }
}
