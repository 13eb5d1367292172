package unnamed

/** The fully rounded (pill) shape under the short name of the compiled layouts: half the shorter side on every corner. */
object PillShape {
    @JvmField val d: RoundedShape = DpCornerSize.percent(50).let { RoundedShape(it, it, it, it) }
}
