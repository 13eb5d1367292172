package unnamed

import androidx.compose.ui.unit.TextUnitType

/** The unit of a text size (unspecified, sp or em): a boxed Compose [TextUnitType], kept by its [packed] value. */
class UnitKind(@JvmField val packed: Long) {
    override fun equals(other: Any?): Boolean = other is UnitKind && packed == other.packed

    override fun hashCode(): Int = TextUnitType(packed).hashCode()

    override fun toString(): String = TextUnitType(packed).toString()

    companion object {
        @JvmStatic
        fun equalsRaw(first: Long, second: Long): Boolean = TextUnitType(first) == TextUnitType(second)
    }
}
