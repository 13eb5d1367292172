package unnamed;

/**
 * The error banner Home shows above its tabs; HomeScreenUtils.errorStrings picks the headline and
 * line by ordinal, in this order.
 */
public enum HomeNotice {
    LOGIN_FAILED,
    SUBSCRIPTION_ENDED_SWITCH,
    SUBSCRIPTION_ENDED_PHONE,
    UNREACHABLE,
    OFFLINE
}
