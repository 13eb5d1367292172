package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * How long the watching screen has waited for a channel: since [waitingSince] (player clock, or
 * [carriedSince] carried over from a failed attempt on the same [channelId]), with the timeout
 * ([timeoutJob] at [timeoutAt]) and its follow-up ([followUpJob]); [expired] once it ran out.
 * [createdAt] is the earliest a wait counts from.
 */
class TuningTimer(
    @JvmField val scope: CoroutineScope,
    @JvmField val createdAt: Long,
    @JvmField val onTimeout: Function0<*>,
    @JvmField val onFollowUp: Function0<*>,
) {
    @JvmField var channelId: String? = null
    @JvmField var carriedSince: Long? = null
    @JvmField var waitingSince: Long? = null
    @JvmField var timeoutJob: Job? = null
    @JvmField var timeoutAt: Long? = null
    @JvmField var followUpJob: Job? = null
    @JvmField var expired: Boolean = false
}
