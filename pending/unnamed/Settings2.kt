/*
 * Reads the latest logo and records moves of live channels between categories, backed by a
 * database and two stores. fetchLogo pairs the newest timestamp with its bytes. isChannelVisible
 * checks the target against user category rows or the built-in category map before saving the
 * move. The companion holds the built-in category map, a set of normalized reserved names and an
 * entity-to-item mapper.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.io.Serializable
import java.time.Clock

class Settings2(
    private val database: NorverioDatabase,
    private val logoStore: SyncRepository,
    private val settingsStore: MediaStore,
    private val clock: Clock,
    private val scope: CoroutineContextHolder?
) {
    suspend fun fetchLogo(): Serializable? {
        // A missing timestamp, null bytes or an empty array each give null; otherwise the
        // timestamp and bytes come back as a Pair3.
        val timestamp = logoStore.getLatestTimestamp() ?: return null
        val bytes = logoStore.loadBytes(timestamp) as ByteArray?
        return if (bytes == null || bytes.isEmpty()) null else Pair3(timestamp, bytes)
    }

    /**
     * Returns true only when the categories differ, the target is non-blank and exists, and
     * saveItem returns null; it writes the move as it checks.
     */
    suspend fun isChannelVisible(
        playlistKey: ByteArray,
        channelKey: String,
        fromCategory: String,
        toCategory: String
    ): Boolean {
        if (fromCategory == toCategory) return false
        if (ComposerUtils.isNullOrEmpty(toCategory) || ComposerUtils.isBlank(toCategory)) return false
        // Numeric names refer to user categories, all others to the built-in ones.
        val targetExists = if (JsonEpisodeWriter.isNumericId(toCategory)) {
            CategoryKeys.parseUserCategoryId(toCategory)?.let {
                // A numeric name that parseUserCategoryId cannot parse counts as missing;
                // otherwise the id, widened to Long, is checked with the "live" kind and the
                // playlist and channel keys.
                database.getVodOverrideDao().isOverridden("live", playlistKey, channelKey, it.toLong())
            } ?: false
        } else {
            // Built-in targets are looked up among the twelve keys of categories.
            categories.containsKey(toCategory)
        }
        if (!targetExists) return false
        val moveDao = database.getUserMoveDao()
        return moveDao.saveItem(playlistKey, "live", channelKey, toCategory) == null
    }

    companion object {
        val categories: Map<String, AgeRating> = LaunchUtils.mapOf(
            arrayOf(
                Pair3("Entertainment", AgeRating.ENTERTAINMENT),
                Pair3("News", AgeRating.NEWS),
                Pair3("Sport", AgeRating.SPORT),
                Pair3("Movies", AgeRating.MOVIES),
                Pair3("Series", AgeRating.SERIES),
                Pair3("Docs", AgeRating.DOCS),
                Pair3("Kids", AgeRating.KIDS),
                Pair3("Music", AgeRating.MUSIC),
                Pair3("Lifestyle", AgeRating.LIFESTYLE),
                Pair3("Local", AgeRating.LOCAL),
                Pair3("Religion", AgeRating.RELIGION),
                Pair3("Other", AgeRating.OTHER)
            )
        )
        /**
         * Collects the normalized label of each AgeRating entry plus six fixed names, keeping both
         * spellings of Favourites, so a name must pass through normalizeName before it is compared
         * with this set.
         */
        val reservedNames: Store = run {
            val names = Store()
            val entries = AgeRating.entries
            val entryIterator = StringHelpers.newWrapper(entries, entries)
            while (entryIterator.hasNext()) {
                val category = entryIterator.next() as AgeRating
                names.add(CategoryKeys.normalizeName(category.label))
            }
            val iterator = ListFactory.listOfVarargs(
                arrayOf(
                    "All", "Favourites", "Favorites", "Film channels", "Series channels", "Documentaries"
                )
            ).iterator()
            while (iterator.hasNext()) {
                names.add(CategoryKeys.normalizeName(iterator.next() as String))
            }
            ComposeStrings.unwrapOrEmpty(names)
        }

        /**
         * Copies the entity's fields; UserCategoryItem takes createdAt second and countryCode
         * third.
         */
        fun toRecord(entity: UserCategoryEntity): UserCategoryItem {
            val id = entity.id
            val countryCode = entity.countryCode
            val title = entity.title
            val createdAt = entity.createdAt
            return UserCategoryItem(id, createdAt, countryCode, title)
        }
    }
}
