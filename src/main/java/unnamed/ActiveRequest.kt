package unnamed

/**
 * The import under way: its id from the job tracker, the source's key, whether the alternate pin is used, and
 * whether it recovers an interrupted import.
 */
data class ActiveRequest(
    @JvmField val id: Long,
    @JvmField val key: String?,
    @JvmField val useAltPin: Boolean,
    @JvmField val recovery: Boolean,
)
