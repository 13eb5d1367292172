package unnamed

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * A text size (a value in sp or em, or unspecified): a boxed Compose [TextUnit], kept by its [packed] value, and the
 * TextUnit helpers the compiled callers use on packed sizes, each handing on to Compose's TextUnit. Packed as Compose
 * packs it: the unit kind in bits 32 to 39, the float value's bits below.
 */
class PackedConfig(@JvmField val packed: Long) {
    override fun equals(other: Any?): Boolean = other is PackedConfig && equalsRaw(packed, other.packed)

    override fun hashCode(): Int = unit(packed).hashCode()

    override fun toString(): String = unit(packed).toString()

    companion object {
        private const val UNIT_MASK = 0xFF00000000L

        /** The packed unit kinds of unspecified, sp and em. */
        private val KINDS = longArrayOf(0L, 0x100000000L, 0x200000000L)

        @JvmField
        val UNSPECIFIED: Long = packed(TextUnit.Unspecified)

        /** The units in the order of their packed kinds: unspecified, sp, em. */
        @JvmField
        val units: Array<UnitKind> = Array(KINDS.size) { UnitKind(KINDS[it]) }

        /** The served TextUnit of a packed size. */
        @JvmStatic
        fun unit(packed: Long): TextUnit = TextUnit(Float.fromBits(packed.toInt()), TextUnitType(packed and UNIT_MASK))

        /** The packed form of a served TextUnit. */
        @JvmStatic
        fun packed(unit: TextUnit): Long =
            KINDS.first { TextUnitType(it) == unit.type } or (unit.value.toRawBits().toLong() and 0xFFFFFFFFL)

        @JvmStatic
        fun equalsRaw(first: Long, second: Long): Boolean = unit(first) == unit(second)

        @JvmStatic
        fun equalsPacked(first: Long, second: Long): Boolean = equalsRaw(first, second)

        @JvmStatic
        fun format(packed: Long): String = unit(packed).toString()

        @JvmStatic
        fun describe(packed: Long): String = format(packed)

        @JvmStatic
        fun getValue(packed: Long): Float = unit(packed).value

        /** The packed unit kind of a packed size (see [UnitKind]). */
        @JvmStatic
        fun getUnitKind(packed: Long): Long = packed and UNIT_MASK
    }
}
