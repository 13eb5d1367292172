package unnamed

/** The fully rounded (pill) shape: half the shorter side on every corner. */
object PillShape {
    @JvmField val PILL: RoundedShape = DpCornerSize.percent(50).let { RoundedShape(it, it, it, it) }
}
