package unnamed

import java.util.Locale

/**
 * The channel display-name cleaner: the name a channel list shows for a provider's raw channel
 * name (ChannelRepository's precomputedDisplayName, the phone's moved-channel and channel rows).
 */
object SortOrder {
    private val spaces = Regex("\\s+")

    /**
     * Drops a leading "#"/"##" marker, rewrites superscript tags ("ᴴᴰ") as plain text and collapses
     * whitespace. A name that cleans to nothing is kept as given (trimmed). With [forSort] the
     * result is lower-cased so names compare without case.
     */
    @JvmStatic
    fun normalize(name: String, forSort: Boolean): String {
        val cleaned = TextUtils2.normalizeSuperscripts(TextUtils2.stripHashPrefix(name))
            .replace(spaces, " ")
            .trim()
        val display = cleaned.ifEmpty { name.trim() }
        return if (forSort) display.lowercase(Locale.ROOT) else display
    }
}
