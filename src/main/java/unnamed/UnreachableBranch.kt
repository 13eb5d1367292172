package unnamed

/** The compiled `when`'s unreachable branch: ends the group opened with [key] and gives the error to throw. */
object UnreachableBranch {
    @JvmStatic
    fun unexpectedLayout(key: Int, composer: Composer, changed: Boolean): IllegalStateException {
        composer.c0(key)
        composer.p(changed)
        return IllegalStateException("unexpected guide row layout")
    }
}
