/*
 * Looks up a "live" entry for the bytes, channel name and url through liveDao, and saves a found
 * entry through mediaStore.saveEntries. The result is false when the bytes are empty or nothing is
 * found, and true once the save completes. The state field records the step: 0 starts the lookup,
 * 1 receives its result and 2 receives the save's completion.
 */
package unnamed

import java.util.HashSet

class LiveSyncCoroutine(
    val signal: Long,
    continuation: Continuation3<*>,
    val mediaStore: MediaStore,
    val channelName: String,
    val url: String,
    val bytes: ByteArray
) : SuspendLambda2(1, continuation), Invokable {
    var state: Byte = 0

    /**
     * The copy keeps every field, so each call repeats the same lookup.
     */
    override fun create(continuation: Continuation3<*>): Continuation3<*> {
        val z = this.url
        return LiveSyncCoroutine(signal, continuation, mediaStore, channelName, z, bytes)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation3<*>) as LiveSyncCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val thisState = state.toInt()
        val channel = channelName
        var item: UserMoveEntity? = null
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED

        when (thisState) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // Empty bytes skip the lookup, so item stays null and the result is false.
                if (bytes.size != 0) {
                    val dao = mediaStore.database.liveDao()
                    this.state = 1
                    val found = dao.find(bytes, "live", channel, url, this)
                    if (found === suspended) return suspended
                    item = found as UserMoveEntity?
                }
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                item = result as UserMoveEntity?
            }
            2 -> {
                ResultKt.throwOnFailure(result)
                return true
            }
            else -> {
                Preconditions3.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (item == null) return false

        val list = CollectionUtils2.singletonList(item)
        val ss = arrayOf(channel)
        // The set is sized for one element and holds only the channel name.
        val set = HashSet<Any?>(CoroutineUtils.mapCapacity(1))
        ArrayUtils.toCollection(ss, set)

        val first = ValueTransformer(26)
        val second = ValueTransformer(27)
        // State 2 is set before the save, so a resume after it suspends returns true without
        // saving again.
        this.state = 2

        if (mediaStore.saveEntries(bytes, signal, list, EmptyList.INSTANCE, set, first, second, true, this) === suspended) {
            return suspended
        }
        return true
    }
}
