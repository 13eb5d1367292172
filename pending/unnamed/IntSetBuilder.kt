/*
 * Collects ints into a SparseBooleanArray and turns it into a dx2 once, with frozen guarding that
 * lifecycle. The untyped set field holds whatever the constructor stored, and l0 and w0 read it as
 * my7 only when frozen.
 */
package unnamed

import android.util.SparseBooleanArray
import androidx.media3.common.util.Assertions
import java.util.Collections

class IntSetBuilder : g46 {
    var set: Any? = null
    var frozen: Boolean = false

    constructor(set: ki9, frozen: Int) {
        this.set = set
        this.frozen = frozen != 0
    }

    /**
     * Byte 1 gives a frozen builder holding a single null, and any other byte starts an empty,
     * unfrozen array.
     */
    constructor(type: Byte) {
        when (type) {
            1.toByte() -> {
                frozen = true
                set = Collections.singletonList<Any?>(null)
            }
            else -> set = SparseBooleanArray()
        }
    }

    constructor()

    fun add(i: Int): Unit {
        // SparseBooleanArray.append is fastest for ascending keys and otherwise acts like put, so
        // order affects only speed.
        Assertions.checkState(!frozen)
        (set as SparseBooleanArray).append(i, true)
    }

    fun addAll(dx: dx2) {
        for (x in 0 until dx.a.size()) add(dx.a(x))
    }

    fun addAll(vararg ints: Int) {
        ints.forEach(::add)
    }

    fun build(): dx2 {
        Assertions.checkState(!frozen)
        // Freezing here makes any later add or build fail checkState.
        frozen = true
        return dx2(set as SparseBooleanArray)
    }

    override fun l0(mode: Int, consumed: Long, delta: Long): Long {
        if (frozen) {
            val logic = set as my7
            if (!logic.a.a()) {
                return logic.i(logic.e(logic.a.d(logic.e(logic.h(delta)))))
            }
        }
        return 0L
    }

    override suspend fun w0(consumed: Long, delta: Long): fu9 {
        var remaining = 0L
        if (frozen) {
            val logic = set as my7
            if (!logic.i) {
                remaining = logic.a(delta).i()
            }
            remaining = fu9.f(delta, remaining)
        }
        return fu9.a(remaining)
    }
}
