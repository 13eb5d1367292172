package unnamed;

/** The account check found the subscription in use elsewhere. */
public final class SubscriptionInUse implements CheckStatus {
    public static final SubscriptionInUse INSTANCE = new SubscriptionInUse();

    private SubscriptionInUse() {
    }

    @Override
    public String toString() {
        return "SubscriptionInUse";
    }
}
