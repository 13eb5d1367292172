package unnamed

/** The compiled `when`'s unreachable branch: ends the group opened with [key] and gives the error to throw. */
object UnreachableBranch {
    @JvmStatic
    fun unexpectedLayout(key: Int, composer: Composer, changed: Boolean): IllegalStateException {
        composer.startReplaceGroup(key)
        composer.end(changed)
        return IllegalStateException("unexpected guide row layout")
    }
}
