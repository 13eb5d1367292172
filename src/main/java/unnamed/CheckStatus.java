package unnamed;

/**
 * The outcome of the account check a quiet heal runs before reopening a stream: {@link AccountActive},
 * {@link SubscriptionInUse}, {@link LoginRefused}, {@link ProviderBlocked},
 * {@link AccountCheckFailed} or {@link AccountUnchecked}.
 */
public interface CheckStatus {
}
