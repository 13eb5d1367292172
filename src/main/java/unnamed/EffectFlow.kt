package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** One-shot effects read from a channel as a flow: each effect reaches one collector, once. */
class EffectFlow(channel: ReceiveChannel<Any?>) : Flow<Any?> by channel.receiveAsFlow()
