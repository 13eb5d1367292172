package unnamed;

/** The provider refused the account's login. */
public final class LoginRefused implements CheckStatus {
    public static final LoginRefused INSTANCE = new LoginRefused();

    private LoginRefused() {
    }

    @Override
    public String toString() {
        return "LoginRefused";
    }
}
