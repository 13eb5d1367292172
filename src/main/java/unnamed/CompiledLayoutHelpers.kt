package unnamed

/** Helpers of the compiled layouts: a remembered int state and a string resource in its own group. */
object CompiledLayoutHelpers {
    /** A new int state holding [initial], stored in the composer's current remembered slot. */
    @JvmStatic
    fun rememberNewCounter(initial: Int, composer: Composer): Counter = Counter(initial).also { composer.updateRememberedValue(it) }

    /** A string resource read in its own replaceable group (a compiled `when` branch that only reads a text). */
    @JvmStatic
    fun stringResourceInGroup(composer: Composer, key: Int, id: Int, sameComposer: Composer, changed: Boolean): String {
        composer.startReplaceGroup(key)
        val text = ResourcesKt.stringResource(id, sameComposer)
        composer.end(changed)
        return text
    }
}
