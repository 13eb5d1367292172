@file:JvmName("MiscUtilsKt")
@file:JvmMultifileClass

package unnamed

/**
 * Whether Home's notice is one of sign-in refused or subscription ended (split out of the pending MiscUtilsKt.kt, which
 * the search screen needs; the first commit's SubscriptionError is Home's notice, HomeNotice).
 */
fun isSubscriptionError(error: HomeNotice?): Boolean {
    return error === HomeNotice.LoginRefused || error === HomeNotice.SubscriptionEnded ||
            error === HomeNotice.SubscriptionEndedPhone
}
