package unnamed

/**
 * A proof the phone sends to reset a forgotten parental PIN: the [kind] of credential, its [content] as typed,
 * and the id of the source it is for (null for a single proof sent without an id).
 */
interface Proof {
    val kind: ProofKind

    fun recordId(): Long?

    fun content(): String
}

/** What a proof holds: an Xtream source's password, or a playlist source's link (SyncRepository2.matchesContent). */
enum class ProofKind(val key: String) {
    PASSWORD("password"),
    PLAYLIST_URL("url"),
    ;

    companion object {
        /** The kind a proof's field name stands for (the source form's own names), or null. */
        @JvmStatic
        fun fromKey(key: String): ProofKind? = entries.firstOrNull { it.key == key }
    }
}

/** One entry of the phone's `proofs` list: the source [id] (null for a single `proof`), the [kind] and the typed [value]. */
class ProofEntry(val id: Long?, override val kind: ProofKind, val value: String) : Proof {
    override fun recordId(): Long? = id

    override fun content(): String = value
}
