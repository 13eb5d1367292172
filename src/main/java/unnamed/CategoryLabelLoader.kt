package unnamed

import android.content.Context
import android.content.res.Resources
import app.norverio.R
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Builds the labelled list of hidden categories, channels and countries, sorted and capped at 200 entries.
 */
class CategoryLabelLoader(
    private val manager: PersonalSessionManager,
    private val languageTag: String,
    private val skipEmpty: Boolean,
) {
    private val context: Context = manager.context
    private val repository = manager.repository
    private val database = manager.database

    /**
     * Returns nothing when no hidden entries exist. Otherwise it resolves each hidden (kind, id)
     * pair to a CategoryEntry, and skips pairs whose kind is unknown or whose target can't be
     * found.
     */
    suspend fun invoke(): List<CategoryEntry> {
        // The hidden entries are read on the repository's own dispatcher. The rest of the method
        // runs on the caller's context.
        val categories = withContext(repository.dispatcher) { repository.hiddenEntries() }
        if (categories.isEmpty()) {
            return emptyList()
        }

        // The locale comes from the requested tag first, then the device's first configured
        // locale, then English.
        val locale = localeForTag(languageTag) ?: context.resources.configuration.locales[0] ?: Locale.ENGLISH
        val resources = createLocalizedResources(context, locale)

        val currentEpochId = repository.playlists.currentId()
        val blocklist = currentEpochId?.let { (database.sourceDao.loadById(it) as ByteArray?)?.takeIf { it.isNotEmpty() } }

        // Live stream names of the source, loaded on first use.
        var streamNames: Map<Long, String>? = null
        // Holds region labels keyed by code, so a code shared by many entries is looked up once
        // per call.
        val regionCache = HashMap<String, String>()
        val result = ArrayList<CategoryEntry>(categories.size)
        for ((rawKind, id) in categories) {
            when (FilterKind.fromName(rawKind)) {
                null -> continue
                FilterKind.CHANNEL -> {
                    // The loop moves on when there is no current playlist id or no channel with
                    // that key. This is what makes the non-null assertion below hold.
                    val channel = currentEpochId?.let { database.channelDao.findByKey(it, id) } ?: continue
                    // A channel counts as available when its own flag is set or when the DAO
                    // reports it in the current playlist.
                    val available = channel.isAvailable ||
                        database.channelDao.existsInPlaylist(channel.key, currentEpochId!!) == true
                    if (skipEmpty && !available) continue
                    // Available channels get no status text. Unavailable ones get the description
                    // built from their detail.
                    val status = if (available) null else ChannelAvailability.describe(channel.detail, false)
                    val region = resolveCached(regionCache, currentEpochId, manager, resources, locale, channel.countryCode)
                    result.add(CategoryEntry(FilterKind.CHANNEL, channel.key, status, region, available))
                }
                FilterKind.CATEGORY -> {
                    val separatorIndex = id.indexOf(':')
                    // For an id such as "p1:42", separatorIndex is 2, so playlistKey is "p1" and
                    // categoryId is "42". ":42" gives an empty playlistKey and "42". "news" has no
                    // ':' and keeps the whole id as categoryId.
                    val playlistKey = if (separatorIndex > 0) id.substring(0, separatorIndex) else ""
                    val categoryId = if (separatorIndex >= 0) id.substring(separatorIndex + 1) else id
                    if (!CategoryKeys.isUserCategory(categoryId)) {
                        val category = if (currentEpochId != null && playlistKey.isNotEmpty()) {
                            database.categoryDao.find(currentEpochId, playlistKey, categoryId)
                        } else {
                            null
                        }
                        // Uppercasing with Locale.ROOT keeps the genre lookup independent of the
                        // device language.
                        val genre = CategoryGenre.fromName(category?.canonical?.uppercase(Locale.ROOT))
                        // The adult check outranks the genre label. An id containing "adult" in
                        // any case is enough, even when no stored category is found.
                        val isAdult = category?.isAdult == true || genre == CategoryGenre.ADULT ||
                            categoryId.contains("adult", ignoreCase = true)
                        val label = when {
                            isAdult -> resources.getString(R.string.category_adult)
                            genre != null -> resources.getString(
                                when (genre) {
                                    CategoryGenre.EVENTS -> R.string.category_events
                                    CategoryGenre.ENTERTAINMENT -> R.string.category_entertainment
                                    CategoryGenre.NEWS -> R.string.category_news
                                    CategoryGenre.SPORT -> R.string.category_sport
                                    CategoryGenre.MOVIES -> R.string.category_movies
                                    CategoryGenre.SERIES -> R.string.category_series
                                    CategoryGenre.DOCS -> R.string.category_docs
                                    CategoryGenre.KIDS -> R.string.category_kids
                                    CategoryGenre.MUSIC -> R.string.category_music
                                    CategoryGenre.LIFESTYLE -> R.string.category_lifestyle
                                    CategoryGenre.LOCAL -> R.string.category_local
                                    CategoryGenre.RELIGION -> R.string.category_religion
                                    CategoryGenre.ADULT -> R.string.category_adult
                                    CategoryGenre.OTHER -> R.string.category_other
                                }
                            )
                            else -> categoryId
                        }
                        val region = if (playlistKey.isNotEmpty()) {
                            resolveCached(regionCache, currentEpochId, manager, resources, locale, playlistKey)
                        } else {
                            null
                        }
                        result.add(CategoryEntry(FilterKind.CATEGORY, id, label, region, false))
                        continue
                    }
                    // User category ids that fail to parse are dropped.
                    val streamId = CategoryKeys.parseUserCategoryId(categoryId) ?: continue
                    val names = streamNames ?: (
                        blocklist?.let { key ->
                            database.categoryDao.getCategories("live", key).associate { it.id to it.name }
                        } ?: emptyMap()
                        ).also { streamNames = it }
                    val name = names[streamId] ?: continue
                    val region = if (playlistKey.isNotEmpty()) {
                        resolveCached(regionCache, currentEpochId, manager, resources, locale, playlistKey)
                    } else {
                        null
                    }
                    result.add(CategoryEntry(FilterKind.CATEGORY, id, name, region, false))
                }
                FilterKind.COUNTRY -> {
                    val region = resolveCached(regionCache, currentEpochId, manager, resources, locale, id)
                    // A country entry carries its resolved region name as the label and no
                    // separate region.
                    result.add(CategoryEntry(FilterKind.COUNTRY, id, region, null, false))
                }
            }
        }

        // Sorting happens before the cut, so the first 200 entries in comparator order are kept.
        return result.sortedWith(PersonalSessionManager.DEFAULT_CONFIG).take(200)
    }
}

/** Returns the display label for a region code, using the playlist's own name for it when one is stored. */
private suspend fun resolveCached(
    cache: HashMap<String, String>,
    playlistId: Long?,
    manager: PersonalSessionManager,
    resources: Resources,
    locale: Locale,
    code: String,
): String {
    // The cache is keyed only by code, which is sound because every call within one invoke passes
    // the same playlist id.
    cache[code]?.let { return it }
    // When there is no playlist id or no stored region row, the code itself is passed as the name.
    val name = playlistId?.let { manager.database.regionDao().find(it, code)?.name } ?: code
    val label = getRegionName(resources, locale, code, name)
    cache[code] = label
    return label
}
