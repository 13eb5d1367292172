package unnamed

import java.text.Normalizer
import java.util.Locale

/** The words a title is searched by: lower case, marks and punctuation dropped, single spaces. */
class TitleNormaliser {
    /** [words] of [title], kept in [cache] (one import's titles) so a title read twice is normalised once. */
    fun words(title: String, cache: MutableMap<String, String>): String = cache.getOrPut(title) { words(title) }

    companion object {
        @JvmStatic
        fun words(title: String): String =
            Normalizer.normalize(title, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase(Locale.ROOT)
                .replace(Regex("[^\\p{L}\\p{N}]+"), " ").trim()
    }
}
