@file:JvmName("MiscUtilsKt")
@file:JvmMultifileClass

package unnamed

/*
 * Split out of the pending MiscUtilsKt.kt, which the watching channel list needs. Its SubscriptionError is Home's
 * notice (HomeNotice): the login refused and the two subscription-ended notices; the callers pass null when there is
 * no state.
 */
fun isSubscriptionError(error: HomeNotice?): Boolean {
    return error === HomeNotice.LOGIN_FAILED || error === HomeNotice.SUBSCRIPTION_ENDED_SWITCH ||
            error === HomeNotice.SUBSCRIPTION_ENDED_PHONE
}
