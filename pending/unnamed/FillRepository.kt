package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.Mutex
import android.content.Context
import java.time.Clock
import java.util.concurrent.ConcurrentHashMap

class FillRepository(context: Context, ky: KeyRegistry2, val clock: Clock, val workContext: CoroutineContextHolder) {
    @Volatile
    var lastSync: Long? = null
    val source: MediaSource
    val provider: ClientProvider
    val endpoint: FunctionReferenceImpl
    val version: Int
    val defaultConfig: PointerStyle
    val lazyValue: LazyHolder
    val mutex: Mutex
    val cache: ConcurrentHashMap<Long, RefusalLadder>

    init {
        val y = MergeJob.build(CommonUtils2(Logger2(17)), ModalLambda(context, 8))
        val nq = ClientProvider(ky, 0)
        val lb1 = FunctionReferenceImpl(
            0, FillEndpointModule.INSTANCE, FillEndpointModule::class.java,
            "endpoint", "endpoint()Lapp/norverio/fill/FillEndpoint;", 0, 5
        )
        val r = PointerStyle.Default
        source = y
        provider = nq
        endpoint = lb1
        version = 1030000
        defaultConfig = r
        val yv1 = RepositoryLambda(this, 9)
        lazyValue = LazyHolder(yv1)
        mutex = Mutex()
        cache = ConcurrentHashMap()
    }

    fun awaitState(x: SuspendLambda2): Any? {
        val iy = (source.instance as AppState).updates()
        val rq = UpdateStoreFallback()
        return SuspendOps.collectFlow(MappedFlow(iy, rq, 1), x)
    }

    // Runs the refresh task on the work context while holding the mutex.
    fun refresh(i: BaseContinuation): Any? {
        val sq: RefreshContinuation
        // A set Int.MIN_VALUE bit in the label marks a resume of this same continuation. It is
        // cleared and the continuation reused; otherwise a new one wraps the caller.
        if (i is RefreshContinuation && (i.label and Int.MIN_VALUE) != 0) {
            i.label -= Int.MIN_VALUE
            sq = i
        } else {
            sq = RefreshContinuation(this, i)
        }
        val v = sq.result
        val x = sq.label
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val u: Mutex
        if (x != 0) {
            if (x != 1) {
                if (x == 2) {
                    // After the work finishes, the mutex is released on both success and failure.
                    u = sq.heldMutex as Mutex
                    try {
                        ResultKt.throwOnFailure(v)
                    } catch (e: Throwable) {
                        u.unlock(null)
                        throw e
                    }
                    u.unlock(null)
                    return Unit
                }
                Preconditions3.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            u = sq.heldMutex as Mutex
            ResultKt.throwOnFailure(v)
        } else {
            ResultKt.throwOnFailure(v)
            // The mutex is stored in the continuation before locking, so a resume unlocks the same
            // instance.
            u = this.mutex
            sq.heldMutex = u
            sq.label = 1
            if (u.lock(sq) === suspended) {
                return suspended
            }
        }
        val o: Any?
        try {
            val context = this.workContext
            val uq = RefreshTask(this, null)
            sq.heldMutex = u
            sq.label = 2
            o = SuspendOps.withContext(context, uq, sq)
        } catch (e: Throwable) {
            // If dispatching throws, the lock is released before rethrowing.
            u.unlock(null)
            throw e
        }
        // While suspended the mutex stays held, and it is released only when label 2 resumes.
        if (o === suspended) {
            return suspended
        }
        u.unlock(null)
        return Unit
    }

    fun submit(l: Long, ti: RefusalLadder, i: BaseContinuation): Any? {
        val vq: SubmitContinuation
        if (i is SubmitContinuation && (i.label and Int.MIN_VALUE) != 0) {
            i.label -= Int.MIN_VALUE
            vq = i
        } else {
            vq = SubmitContinuation(this, i)
        }
        val u = vq.result
        val w = vq.label
        if (w != 0) {
            if (w != 1) {
                Preconditions3.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(u)
        } else {
            ResultKt.throwOnFailure(u)
            // The entry is cached before the task is dispatched, so it stays even if the task
            // fails.
            cache[l] = ti
            val gt = QueuedTask(this, ti, l, null, 5)
            vq.label = 1
            val o1 = SuspendOps.withContext(workContext, gt, vq)
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (o1 === suspended) {
                return suspended
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val MIGRATIONS = SharedLambda(28)

        @JvmField
        val instance = LazyFactory.create(Logger2(16))

        @JvmStatic
        fun readRemoteState(e: ValueFactory): RemoteState {
            val rj = RemoteInfo(
                e.get(RemoteKeys.enabledKey()) as Boolean?,
                e.get(RemoteKeys.startKey()) as Long?,
                e.get(RemoteKeys.endKey()) as Long?,
                e.get(RemoteKeys.intervalKey()) as Long?,
                e.get(RemoteKeys.countKey()) as Int?,
                e.get(RemoteKeys.limitKey()) as Int?
            )
            // A RemoteInfo equal to one with every field null except a limit of 63 is reported as
            // null.
            val rj1 = if (rj == RemoteInfo(null, null, null, null, null, 63)) null else rj
            return RemoteState(rj1, e.get(RemoteKeys.updatedAtKey()) as Long?)
        }
    }
}
