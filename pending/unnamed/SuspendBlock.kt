/*
 * Runs one of five suspend blocks from a single class: the constructor fixes kind, and both m and
 * o branch on it. Each constructor spreads its arguments over the shared slots receiver and second
 * through seventh in its own order, and m reads them back with the same casts to build a fresh
 * copy, which L starts with Unit. The started flag splits o into two calls. The first does the
 * setup and reaches one suspending call, returning COROUTINE_SUSPENDED if that call suspends. The
 * resumed call checks the result and runs the tail. Kind 1 ends in finishSample, which works on
 * the owner's callbacks and cache.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.content.Context

import java.lang.ref.WeakReference
import java.util.LinkedHashMap

// One class serves several suspend blocks; kind selects which one runs.
class SuspendBlock : SuspendLambda2, SuspendFunction2 {
    /**
     * False on every new instance; o sets it just before the suspending call, so the resumed call
     * on the same instance skips the setup and only checks the result.
     */
    var started: Boolean = false
    /**
     * Set once by each constructor to a value from 0 to 4; any value outside 0 to 3 falls to the
     * else branches, which serve kind 4.
     */
    val kind: Byte
    /**
     * Left null by the kind 2 constructor; kind 2 then uses it to carry the chosen WrapperKind
     * across its suspension.
     */
    var receiver: Any? = null
    /**
     * Slot meaning depends on kind: kind 1, for one, keeps its md6 in second and its tm5? in
     * third, so any change to a constructor must be matched by the casts in m and o.
     */
    val second: Any?
    val third: Any?
    val sixth: Any?
    val fourth: Any?
    var fifth: Any? = null
    val seventh: Any?

    constructor(receiver: hi, second: MotionSpecs, third: MutableState<Any?>, sixth: MutableState<Any?>, fourth: MutableState<Any?>, seventh: j13, completion: Continuation?) : super(2, completion) {
        kind = 4
        this.receiver = receiver
        this.second = second
        this.third = third
        this.sixth = sixth
        this.fourth = fourth
        this.seventh = seventh
    }

    /**
     * Kind 0: fifth is stored uncast and passed on as is.
     */
    constructor(receiver: jd2, second: ng7, third: ng7, fourth: u14, fifth: Any?, sixth: ng7, seventh: oc0, completion: Continuation?) : super(2, completion) {
        kind = 0
        this.receiver = receiver
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * Kind 2 takes no receiver, so receiver starts null here.
     */
    constructor(second: FilmPageContent, third: j13, sixth: j13, fourth: j13, fifth: MutableState<Any?>, seventh: MutableState<Any?>, completion: Continuation?) : super(2, completion) {
        kind = 2
        this.second = second
        this.third = third
        this.sixth = sixth
        this.fourth = fourth
        this.fifth = fifth
        this.seventh = seventh
    }

    /**
     * Kind 3: sixth is the move target and fourth the name placed in the resulting Offset.
     */
    constructor(receiver: ChannelSource, second: String, third: SessionHolder, sixth: String, fourth: String, fifth: Counter, seventh: MutableState<Any?>, completion: Continuation?) : super(2, completion) {
        kind = 3
        this.receiver = receiver
        this.second = second
        this.third = third
        this.sixth = sixth
        this.fourth = fourth
        this.fifth = fifth
        this.seventh = seventh
    }

    /**
     * Kind 1 lists its parameters in a different order than kind 0; third and sixth may be null
     * and are read only in finishSample.
     */
    constructor(receiver: jd2, fourth: u14, fifth: Any?, second: md6, seventh: oc0, third: tm5?, sixth: af7?, completion: Continuation?) : super(2, completion) {
        kind = 1
        this.receiver = receiver
        this.fourth = fourth
        this.fifth = fifth
        this.second = second
        this.seventh = seventh
        this.third = third
        this.sixth = sixth
    }

    /**
     * Copies this block onto the continuation hf with started false; only kind 4 keeps scope,
     * storing it in fifth, while kinds 0 to 3 ignore it.
     */
    override fun m(hf: Continuation?, scope: Any?): Continuation {
        val cont = when (kind.toInt()) {
            0 -> SuspendBlock(receiver as jd2, second as ng7, third as ng7, fourth as u14, fifth, sixth as ng7, seventh as oc0, hf)
            1 -> SuspendBlock(receiver as jd2, fourth as u14, fifth, second as md6, seventh as oc0, third as tm5?, sixth as af7?, hf)
            2 -> SuspendBlock(second as FilmPageContent, third as j13, sixth as j13, fourth as j13, fifth as MutableState<Any?>, seventh as MutableState<Any?>, hf)
            3 -> SuspendBlock(receiver as ChannelSource, second as String, third as SessionHolder, sixth as String, fourth as String, fifth as Counter, seventh as MutableState<Any?>, hf)
            else -> {
                val block = SuspendBlock(receiver as hi, second as MotionSpecs, third as MutableState<Any?>, sixth as MutableState<Any?>, fourth as MutableState<Any?>, seventh as j13, hf)
                block.fifth = scope
                block
            }
        }
        return cont
    }

    /**
     * p2 must be a Continuation and p1 a CoroutineScope or null, or the casts throw.
     */
    override fun L(p1: Any?, p2: Any?): Any? {
        // Invoking creates a fresh copy and starts it with Unit as the first value.
        return (m(p2 as Continuation?, p1 as CoroutineScope?) as SuspendBlock).o(Unit)
    }

    /**
     * result is the value the block is resumed with; every branch first passes it to
     * ResultChecks.throwOnFailure, on the first call as well as on resume.
     */
    override fun o(result: Any?): Any? {
        when (kind.toInt()) {
            // Kind 0 reads the r values of its three ng7 holders when it runs, not when it is
            // built, and returns what owner.b returns, or on resume the resumed value, unchanged.
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = receiver as jd2
                    val fetched = (second as ng7).r as zr8
                    val components = (third as ng7).r as a91
                    val request = fourth as u14
                    val data = fifth
                    val options = (sixth as ng7).r as md6
                    val listener = seventh as oc0
                    started = true
                    val decoded = owner.b(fetched, components, request, data, options, listener, this)
                    return if (decoded == suspended) suspended else decoded
                }
            }
            // Kind 1 takes its value from owner.c on either path and passes it, cast to dd2, to
            // finishSample; the COROUTINE_SUSPENDED check keeps that step off the first call when
            // c suspends.
            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val executed: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    executed = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = receiver as jd2
                    val request = fourth as u14
                    val data = fifth
                    val options = second as md6
                    val listener = seventh as oc0
                    started = true
                    executed = owner.c(request, data, options, listener, this)
                    if (executed == suspended) {
                        return suspended
                    }
                }
                return this.finishSample(executed as dd2, receiver as jd2)
            }
            2 -> {
                // Primary is the choice used when shown was false or when mode is reset.
                var wrapper = WrapperKind.Primary
                var focus = sixth as j13
                val content = second as FilmPageContent
                val shown = fifth as MutableState<Any?>
                val unit = Unit
                val mode = seventh as MutableState<Any?>
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (started) {
                    wrapper = receiver as WrapperKind
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Example: shown true, mode FromStart and content.hasResume false sets mode
                    // back to Primary and uses Primary; with hasResume true, or any other mode,
                    // the value in mode is used. If shown is false it becomes true and Primary is
                    // used.
                    if (shown.value as Boolean) {
                        if (mode.value == WrapperKind.FromStart && !content.hasResume) {
                            mode.value = wrapper
                        } else {
                            wrapper = mode.value as WrapperKind
                        }
                    } else {
                        shown.value = true
                    }
                    val frame = Transform(25.toByte())
                    // Saved before suspending so the resumed call, which starts again with
                    // Primary, restores the real choice at the top.
                    receiver = wrapper
                    started = true
                    if (jt1.F(this.s).a(this, frame) == suspended) {
                        return suspended
                    }
                }
                // Ordinal 0 keeps sixth as the focus, 1 switches to third only when
                // content.hasResume, 2 switches to fourth; any other ordinal goes to
                // Errors.throwUnsupported.
                when (wrapper.ordinal) {
                    0 -> {}
                    1 -> if (content.hasResume) {
                        focus = third as j13
                    }
                    2 -> focus = fourth as j13
                    else -> {
                        Errors.throwUnsupported()
                        return null
                    }
                }
                fc.j0(focus)
                return unit
            }
            // Kind 3 reads session.key before the move and session.title only after it returns.
            3 -> {
                val counter = fifth as Counter
                val session = third as SessionHolder
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val outcome = if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = receiver as ChannelSource
                    val id = second as String
                    val key = session.key
                    val target = sixth as String
                    started = true
                    val moved = source.move(id, key, target, this)
                    if (moved == suspended) {
                        return suspended
                    }
                    moved
                }
                val moveResult = outcome as MoveResult
                // Only MOVED and RESTORED_TO_ORIGINAL update state; any other result returns Unit
                // with counter and state untouched.
                if (moveResult == MoveResult.MOVED || moveResult == MoveResult.RESTORED_TO_ORIGINAL) {
                    val state = seventh as MutableState<Any?>
                    val moveKind = MoveKind.MOVED
                    val name = fourth as String
                    // Example: with counter.g() at 2, h sets it to 3 and the new Offset carries 3.
                    counter.h(counter.g() + 1)
                    val count = counter.g()
                    state.value = Offset(moveKind, name, count, session.title)
                }
                return Unit
            }
            else -> {
                val unit = Unit
                val visible = third as MutableState<Any?>
                val scope = fifth as CoroutineScope?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // When visible is already false, kind 4 returns at once: hi.a and j13.b are
                    // not called and no state changes.
                    if (!(visible.value as Boolean)) {
                        return unit
                    }
                    val animatable = receiver as hi
                    val target = 0.0f
                    val spec = (second as MotionSpecs).spec(300, gb4.b)
                    fifth = scope
                    started = true
                    // hi.a gets the animatable, target 0.0f and the spec from MotionSpecs; the
                    // tail below runs once it returns or the block is resumed.
                    if (hi.a(animatable, target, spec, this) == suspended) {
                        return suspended
                    }
                }
                // j13.b is called only when both sixth and fourth hold false.
                if (!((sixth as MutableState<Any?>).value as Boolean) && !((fourth as MutableState<Any?>).value as Boolean)) {
                    val focus = seventh as j13
                    // Any Throwable from j13.b is dropped, so visible is still set to false.
                    try {
                        j13.b(focus)
                    } catch (th: Throwable) {
                    }
                }
                visible.value = false
                return unit
            }
        }
    }

    /**
     * Runs after c in kind 1 and builds the k49 returned to the caller; x is the same owner that
     * ran c.
     */
    private fun finishSample(dd: dd2, x: jd2): Any? {
        val callbacks = x.b
        // The null check on e and the registration share one lock on callbacks, so
        // registerComponentCallbacks is reached only while e is still null, and e is set in the
        // same step.
        synchronized(callbacks) {
            val loader = (callbacks.b as WeakReference<*>).get() as xe7?
            if (loader != null) {
                if (callbacks.e == null) {
                    val context: Context = loader.a.a
                    callbacks.e = context
                    context.registerComponentCallbacks(callbacks.d as ig)
                }
            } else {
                // When the WeakReference in callbacks.b has been cleared, callbacks.b() is called
                // instead.
                callbacks.b()
            }
        }
        val service = x.d
        val key = third as tm5?
        val request = fourth as u14
        var written = false
        // The write needs a non-null key, request.j.s true, dd.a.e() true and a non-null cache
        // from service.a.c(); failing any of them leaves written false.
        if (key != null && request.j.s && dd.a.e()) {
            val cache = service.a.c()
            if (cache != null) {
                val extras: MutableMap<Any?, Any?> = LinkedHashMap()
                // coil#is_sampled is always set; coil#disk_cache_key only when dd.d is non-null.
                extras["coil#is_sampled"] = dd.b
                val diskCacheKey = dd.d
                if (diskCacheKey != null) {
                    extras["coil#disk_cache_key"] = diskCacheKey
                }
                val cachedImage = dd.a
                val frozen = cpa.Y(extras)
                synchronized(cache.c) {
                    val size = cachedImage.a()
                    // A negative size throws IllegalStateException inside the lock, before
                    // anything is written.
                    if (size < 0L) {
                        throw IllegalStateException("Image size must be non-negative: $size")
                    }
                    cache.a.o(key, cachedImage, frozen, size)
                    written = true
                }
            }
        }
        val image = dd.a
        val dataSource = dd.c
        // The key reaches k49 only if the write happened; otherwise k49 gets null in its place.
        val writtenKey = if (written) key else null
        val diskCacheKey = dd.d
        val sampled = dd.b
        // flag is false whenever sixth is null.
        val af = sixth as af7?
        val flag = af != null && af.f()
        return k49(image, request, dataSource, writtenKey, diskCacheKey, sampled, flag)
    }
}
