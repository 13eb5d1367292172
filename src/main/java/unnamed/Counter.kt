package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Compose's int state as the compiled callers name it: a [MutableIntState] handing on to the runtime's snapshot
 * int state, so that a composition reading it recomposes when it changes. The other members are the callers'
 * names for reading and writing the value.
 */
class Counter(value: Int) : MutableIntState by mutableIntStateOf(value) {
    fun get(): Int = intValue

    fun set(value: Int) {
        intValue = value
    }

    fun intValue(): Int = intValue

    fun g(): Int = intValue

    fun h(value: Int) {
        intValue = value
    }

    fun setInt(value: Int) {
        intValue = value
    }

    var count: Int
        get() = intValue
        set(value) {
            intValue = value
        }

    fun count(): Int = intValue

    fun current(): Int = intValue

    fun getIndex(): Int = intValue

    fun setIndex(value: Int) {
        intValue = value
    }

    fun select(value: Int) {
        intValue = value
    }
}
