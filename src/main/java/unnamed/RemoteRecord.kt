package unnamed

/**
 * What a source change settles on: the source that was active before it ([previousId]), the source row the change
 * stored ([storedId]: null when it switched to a stored one), the source it replaces ([replacedId]) and the source it
 * makes active ([targetId]).
 */
data class RemoteRecord(
    @JvmField val previous: Long?,
    @JvmField val storedId: Long?,
    @JvmField val replacedId: Long?,
    @JvmField val targetId: Long?,
) {
    fun previousId(): Long? = previous

    /** The source a replace removes once it has settled (the staged replace's replaced id). */
    fun fromId(): Long? = replacedId

    fun toId(): Long? = targetId
}
