@file:JvmName("MiscUtilsKt")
@file:JvmMultifileClass

package unnamed

/**
 * Whether Home's notice is one of sign-in refused or subscription ended (split out of the pending MiscUtilsKt.kt, which
 * the search screen needs; the first commit's SubscriptionError is Home's notice, HomeNotice: LoginRefused is
 * LOGIN_FAILED, SubscriptionEnded SUBSCRIPTION_ENDED_SWITCH, SubscriptionEndedPhone SUBSCRIPTION_ENDED_PHONE).
 */
fun isSubscriptionError(error: HomeNotice?): Boolean {
    return error === HomeNotice.LOGIN_FAILED || error === HomeNotice.SUBSCRIPTION_ENDED_SWITCH ||
            error === HomeNotice.SUBSCRIPTION_ENDED_PHONE
}
