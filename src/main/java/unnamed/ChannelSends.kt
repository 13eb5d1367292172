package unnamed

import kotlinx.coroutines.channels.SendChannel

/** The served channel's non-suspending send, which Java can't call by name (its result is an inline class). */
object ChannelSends {
    /** Sends [value] if the channel takes it now; false when it is full or closed. */
    @JvmStatic
    fun trySend(channel: SendChannel<Any?>, value: Any?): Boolean = channel.trySend(value).isSuccess
}
