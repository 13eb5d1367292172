package app.norverio.pairing

import kotlinx.coroutines.CoroutineDispatcher

/** What the phone's film and series routes ask of the VOD catalogue: the queue their jobs run on. */
interface VodGateway {
    val syncQueue: CoroutineDispatcher
}
