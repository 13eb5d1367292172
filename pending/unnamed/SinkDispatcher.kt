/*
 * One class serves several unrelated roles, and the kind byte set by whichever constructor ran
 * decides what primary, secondary and active hold. Kind 1 keeps an ordered set of VodSinks plus a
 * pending list: beginPass, flushPending and endPass walk the set and drop any sink that throws a
 * non-cancellation exception, so later calls skip it. Kind 9 wraps a pa9 host for selection
 * handling, kind 0 holds two gx suppliers that a() uses to build a codec adapter, and kind 7 feeds
 * toString. Each method casts the fields to its own role's types, so it must only be called on an
 * instance built for that role.
 */
package unnamed

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.HandlerThread
import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import java.io.IOException
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

class SinkDispatcher : sf5, tt4 {
    /**
     * Role-dependent payload, cast back to its role's type by each method.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    /**
     * Meaning depends on kind: HDR flag for 4, query flag for 10, pass-ended guard for 1,
     * selection guard for 9, and the SDK 36 buffer-mode switch in a().
     */
    @JvmField
    var active: Boolean = false

    // Tells which of the roles below this instance was built for.
    @JvmField
    val kind: Byte

    /**
     * Lets the caller set every field, which is the only way to reach kind 8, the
     * SingleSelectionLayout case in toString.
     */
    constructor(active: Boolean, primary: Any?, secondary: Any?, kind: Byte) {
        this.kind = kind
        this.active = active
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 5, with primary and secondary null and active false.
     */
    constructor() {
        kind = 5
    }

    /**
     * Kind 1: the LinkedHashSet keeps the sinks' order and drops duplicates, and the pending list
     * starts with capacity 500.
     */
    constructor(sinks: VodSinkSet) {
        kind = 1
        primary = LinkedHashSet<VodSink>(sinks)
        secondary = ArrayList<Any?>(500)
    }

    /**
     * Kind 9: active starts true so clearSelection acts until adjustSelection clears it.
     */
    constructor(host: pa9) {
        kind = 9
        secondary = host
        active = true
    }

    constructor(actionString: String, paramStrings: List<String>, query: Boolean) {
        kind = 10
        primary = actionString
        secondary = paramStrings
        active = query
    }

    constructor(modelName: String, zone: ZoneId, hdr: Boolean) {
        kind = 4
        primary = modelName
        secondary = zone
        active = hdr
    }

    constructor(changes: pa5, event: x73) {
        kind = 6
        primary = changes
        secondary = event
    }

    constructor(source: b40) {
        kind = 2
        primary = source
        secondary = dh5()
    }

    constructor(jsr305: uj4, typeSystemContext: e1) {
        kind = 7
        primary = jsr305
        secondary = typeSystemContext
        // Active is true when jsr305.d is set or when e(sg4.a) reports IGNORE.
        active = jsr305.d || typeSystemContext.e(sg4.a) == xk7.IGNORE
    }

    /**
     * Kind 0: both suppliers share the id and differ only in the selector byte, 0 for primary and
     * 1 for secondary; a() reads a HandlerThread from each.
     */
    constructor(id: Int) {
        kind = 0
        val primarySupplier: gx = gx(id, 0.toByte())
        val secondarySupplier: gx = gx(id, 1.toByte())
        primary = primarySupplier
        secondary = secondarySupplier
        active = true
    }

    /**
     * Only kinds 7 and 8 have a custom form; every other kind falls back to Object.toString.
     */
    override fun toString(): String {
        when (this.kind.toInt()) {
            7 -> return "JavaTypeEnhancementState(jsr305=${(this.primary as uj4)}, getReportLevelForAnnotation=${(this.secondary as e1)})"
            8 -> return "SingleSelectionLayout(isStartHandle=${this.active}, crossed=${getCrossState()}, info=\n\t${this.secondary as p21})"
            else -> {
                return super.toString()
            }
        }
    }


    fun getActive(): Boolean {
        return this.active
    }

    fun getPrimary(): pa5 {
        return this.primary as pa5
    }

    /**
     * Compares info.b with info.c: for example, 2 and 5 give NOT_CROSSED, 5 and 2 give CROSSED,
     * and 3 and 3 give COLLAPSED.
     */
    fun getCrossState(): dl1 {
        val info: p21 = this.secondary as p21
        val startHandlePressed: Int = info.b;
        val endHandlePressed: Int = info.c;
        val result: dl1
        if (startHandlePressed < endHandlePressed) {
            result = dl1.NOT_CROSSED;
        } else if (startHandlePressed > endHandlePressed) {
            result = dl1.CROSSED;
        } else {
            result = dl1.COLLAPSED;
        }
        return result;
    }

    fun getPrimaryText(): String {
        return this.primary as String
    }
    fun getMotionEvent(): MotionEvent {
        return (this.secondary as x73).s as MotionEvent
    }

    fun isActive(): Boolean {
        return this.active
    }

    fun getTag(): String {
        return this.primary as String
    }

    fun getZone(): ZoneId {
        return this.secondary as ZoneId
    }

    fun clearSelection() {
        // Does nothing once adjustSelection has cleared active.
        if (this.active) {
            (this.secondary as pa9).n(this.primary as sb9);
        }
    }

    fun activate() {
        this.active = true
    }

    /**
     * Asks the host's v for the new position, clears active when sb9.a finds it differs from the
     * stored primary, then sets the host mode to Cursor or Selection according to sb9.c and
     * returns the position.
     */
    fun adjustSelection(value: wa9, offset: Long, isStart: Boolean, editableText: g58): Long {
        val value2: pa9 = this.secondary as pa9
        val primaryHandlePressed = value2.v(value, offset, isStart, false, editableText, false, null)
        if (!sb9.a(primaryHandlePressed, this.primary as sb9)) {
            this.active = false;
        }
        val newMode: wm3 =
            if (sb9.c(primaryHandlePressed)) wm3.Cursor else wm3.Selection
        value2.r(newMode);
        return primaryHandlePressed;
    }


    /**
     * Iterates with an explicit iterator so a failing sink can be removed in place; cancellation
     * is rethrown so coroutine cancellation still propagates.
     */
    suspend fun beginPass() {
        val sinks = this.primary as LinkedHashSet<VodSink>
        val i
                : MutableIterator<VodSink> = sinks.iterator()
        while (i.hasNext()) {
            val sink = i.next()
            try {
                sink.beginPass();
            } catch (error: Exception) {
                if (error is CancellationException) {
                    throw error;
                }
                i.remove();
                Log.w("Import", "vod-sink beginPass failed: ${error.javaClass.simpleName}");
            }
        }
    }

    fun flushPending() {
        val sinks = primary as LinkedHashSet<VodSink>
        val pending = secondary as ArrayList<Any?>

        // With no sinks left, the queued items are discarded rather than kept, so the list cannot
        // grow without bound.
        if (pending.isEmpty() || sinks.isEmpty()) {
            pending.clear()
            return
        }

        // Copying then clearing means every sink receives the same list, and the pending buffer is
        // empty before any write runs.
        val snapshot = pending.toList()
        pending.clear()

        val it = sinks.iterator()
        while (it.hasNext()) {
            val sink = it.next()
            try {
                sink.write(snapshot)
            } catch (t: Exception) {
                if (t is CancellationException) throw t
                it.remove()
                Log.w("Import", "vod-sink failed: ${t.javaClass.simpleName}")
            }
        }
    }

    fun endPass(completed: Boolean) {
        // Active doubles as the pass-ended flag, so only the first call notifies sinks; any
        // pending items are discarded, not flushed.
        if (active) {
            return
        }
        active = true
        (secondary as ArrayList<*>).clear()
        val sinks = primary as LinkedHashSet<VodSink>
        val i = sinks.iterator()
        while (i.hasNext()) {
            val sink = i.next()
            try {
                sink.passEnded(completed)
            } catch (error: Exception) {
                if (error is CancellationException) {
                    throw error
                }
                i.remove()
                Log.w("Import", "vod-sink passEnded failed: ${error.javaClass.simpleName}")
            }
        }
    }

    /**
     * Returns h of the first k07 in x73.r whose a matches id by cpa.o, or false when none matches.
     */
    fun isFlagSetFor(id: Long): Boolean {
        val inputBuffers = this.secondary as x73
        val codec = inputBuffers.r as ArrayList<k07>

        var buffer: k07? = null
        for (p in codec) {
            if (cpa.o(p.a, id)) {
                buffer = p
                break
            }
        }
        return buffer?.h ?: false
    }

    override fun f(
        first: TypeConstructorMarker,
        second: TypeConstructorMarker,
    ): Boolean {
        val kotlinTypeRefiner = this.primary as lh0
        val kotlinTypePreparator = this.secondary as lh0

        // Identical markers are equal at once; otherwise both r() results must be uk9, or the
        // answer is false.
        if (first == second) {
            return true
        } else {
            val firstTypeParameter = first.r()
            val secondTypeParameter = second.r()

            if (firstTypeParameter !is uk9 || secondTypeParameter !is uk9) {
                return false
            } else {
                val this1 = oc0.x
                val typeRefiner = this.active
                // Pairs primary and secondary into the zz1 passed to oc0.x.b0 along with the
                // active flag.
                val equalityAxioms = zz1(kotlinTypeRefiner, kotlinTypePreparator)
                return this1.b0(
                    firstTypeParameter,
                    secondTypeParameter,
                    typeRefiner,
                    equalityAxioms
                )
            }
        }
    }

    @Throws(IOException::class)
    override fun a(configuration: hw): ix {
        // The codec name comes from the zf5 in configuration.r.
        val name = (configuration.r as zf5).a

        var adapter: ix? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$name")
            codec = MediaCodec.createByCodecName(name)
            // Extra configure flags depend on the platform level.
            var asyncMode = 0
            val bufferMode: wf5
            // On SDK 36 or later with active set, the codec uses ks4 and flag bit 4; otherwise lx
            // runs on the thread from the secondary supplier.
            if (this.active && Build.VERSION.SDK_INT >= 36) {
                bufferMode = ks4(
                    codec, 21.toByte()
                )
                asyncMode = asyncMode or 4

            } else  {
                bufferMode = lx(
                    codec,
                    (this.secondary as gx).get() as HandlerThread
                )
            }

            // The adapter always runs on the thread from the primary supplier.
            adapter =  ix(
                codec,
                (this.primary as gx).get() as HandlerThread,
                bufferMode,
                configuration.w as kb5?)

            Trace.endSection()
            val surface = configuration.u as Surface?
            if (surface == null && (configuration.r as zf5).i && Build.VERSION.SDK_INT >= 35) {
                asyncMode = asyncMode or 8
            }
            adapter.c(
                configuration.s as MediaFormat?,
                surface,
                configuration.v as MediaCrypto?,
                asyncMode
            )
            return adapter
        }
        catch (e: Exception) {
            // Before the adapter exists only the raw codec needs releasing; after that adapter.a()
            // is called instead, and the exception is rethrown either way.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.a()
            }
            throw e
        }
    }

}
