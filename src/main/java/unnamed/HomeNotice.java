package unnamed;

/**
 * The error banner Home shows above its tabs; HomeScreenUtils.errorStrings picks the headline and
 * line by ordinal, in this order. The first commit names it HomeError (errorStrings),
 * SubscriptionError (MiscUtilsKt.isSubscriptionError) and AccessProblem (PlayerStateCollector),
 * whose constant names these are; SubscriptionEnded is the line that offers another playlist.
 */
public enum HomeNotice {
    LoginRefused,
    SubscriptionEnded,
    SubscriptionEndedPhone,
    Unreachable,
    Offline
}
