package unnamed

// The account check's outcomes that carry nothing (CheckStatus); Kotlin objects, so Kotlin callers
// name them as values and Java callers read INSTANCE.

/** The account check found the subscription in use elsewhere. */
object SubscriptionInUse : CheckStatus {
    override fun toString(): String = "SubscriptionInUse"
}

/** The provider refused the account's login. */
object LoginRefused : CheckStatus {
    override fun toString(): String = "LoginRefused"
}

/** The provider blocked the account. */
object ProviderBlocked : CheckStatus {
    override fun toString(): String = "ProviderBlocked"
}

/** The account check call itself failed. */
object AccountCheckFailed : CheckStatus {
    override fun toString(): String = "AccountCheckFailed"
}

/** No account check was run. */
object AccountUnchecked : CheckStatus {
    override fun toString(): String = "AccountUnchecked"
}
