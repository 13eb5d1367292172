package unnamed

/** The series snapshot's adult row (only on a load that asks for adult series); it is never uploaded. */
object AdultKind : CategoryKind2 {
    override fun label(): String = "adult"

    override fun toString(): String = "Adult"
}
