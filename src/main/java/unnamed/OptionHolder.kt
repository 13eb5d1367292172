package unnamed

/** LocalServerController's default option: an [OptionKind] with its flag. */
class OptionHolder(val kind: OptionKind, val flag: Byte)

/** The kinds of LocalServerController's option; only [T] is named by its callers. */
enum class OptionKind {
    T,
}
