/*
 * Packs several suspend actions into one class, where kind picks the branch and seven untyped
 * slots carry its inputs. Kinds 0, 1 and 3 read the client's clock and run RecordEventTask with
 * the three strings on the store's dispatcher. Kind 2 sends through RemoteClient using the
 * config's target. Results go into the shared Ref, which the caller reads after invoke. Any other
 * kind runs an account check and calls back.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class RequestSender private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val holder: Any?,
    private val client: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
): suspend () -> Unit {

    /**
     * Always kind 2, with the request config carried in the third slot.
     */
    constructor(
        holder: Ref.ObjectRef<Any?>,
        client: RemoteClient,
        request: RequestConfig,
        first: String,
        second: String,
    ) : this(2, null, holder, client, first, second, request)

    /**
     * The byte chooses the branch, and branches 0, 1 and 3 each cast the client to a different
     * class, so the byte must match the client passed.
     */
    constructor(
        holder: Ref.ObjectRef<Any?>,
        client: EventSink,
        first: String,
        second: String,
        third: String,
        kind: Byte,
    ) : this(kind.toInt(), null, holder, client, first, second, third)

    /**
     * Always kind 4, with startedAt carried in the client slot and isActive in the holder slot.
     */
    constructor(
        owner: AccountChecker,
        isActive: () -> Any?,
        startedAt: Long,
        onReset: () -> Any?,
        onSuccess: () -> Any?,
        onFailure: () -> Any?,
    ) : this(4, owner, isActive, startedAt, onReset, onSuccess, onFailure)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        when (this.kind) {
            0 -> {
                val result = holder as Ref.ObjectRef<Any?>
                val logger = client as EventLogger
                val store = logger.store
                val millis = logger.clock.millis()
                result.element = withContext(
                    store.dispatcher,
                    RecordEventTask(store, first as String, second as String, third as String, millis, null)
                )
            }
            1 -> {
                val result = holder as Ref.ObjectRef<Any?>
                val recorder = client as EventRecorder
                val store = recorder.store
                val millis = recorder.clock.millis()
                result.element = withContext(
                    store.dispatcher,
                    RecordEventTask(store, first as String, second as String, third as String, millis, null)
                )
            }
            2 -> {
                val result = holder as Ref.ObjectRef<Any?>
                val remote = client as RemoteClient
                result.element = remote.send((third as RequestConfig).target, first as String, second as String)
            }
            3 -> {
                val result = holder as Ref.ObjectRef<Any?>
                val tracker = client as EventTracker
                val store = tracker.store
                val millis = tracker.clock.millis()
                result.element = withContext(
                    store.dispatcher,
                    RecordEventTask(store, first as String, second as String, third as String, millis, null)
                )
            }
            else -> {
                val checker = owner as AccountChecker
                // Only a Boolean true confirms the check, so null or any other response counts as
                // unconfirmed.
                val response = checker.runner.execute("Account check", ServiceTask(checker, null, 15.toByte()))
                val confirmed = response == true
                // When isActive returns false, no callback runs. Example: with a start of 1000, an
                // elapsed value of 8500 runs onReset then onSuccess, while 9000 runs onFailure.
                if ((holder as () -> Any?)() as Boolean) {
                    // Only a confirmed check within 8 seconds of the start counts as success
                    if (confirmed && (checker.elapsed() as Number).toLong() < (client as Long) + 8000L) {
                        (first as () -> Any?)()
                        (second as () -> Any?)()
                    } else {
                        (third as () -> Any?)()
                    }
                }
            }
        }
    }
}
