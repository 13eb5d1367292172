package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/** A column's measure policy as the compiled layouts hold it: the served [MeasurePolicy] it hands on to. */
class e71(@JvmField val policy: MeasurePolicy) : MeasurePolicy by policy {
    override fun equals(other: Any?): Boolean = other is e71 && policy == other.policy

    override fun hashCode(): Int = policy.hashCode()
}
