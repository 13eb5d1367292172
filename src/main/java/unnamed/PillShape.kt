package unnamed

/** The fully rounded (pill) shape under the short name of the compiled layouts: half the shorter side on every corner. */
object PillShape {
    @JvmField val d: RoundedShape = s62.percent(50).let { RoundedShape(it, it, it, it) }
}
