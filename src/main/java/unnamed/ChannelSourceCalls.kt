package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Calls a [ChannelSource] that holds a suspend function of three arguments, from Kotlin. */
suspend fun ChannelSource.moveChannel(p1: Any?, p2: Any?, p3: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> invoke(p1, p2, p3, continuation) }
