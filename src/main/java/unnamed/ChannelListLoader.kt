/*
 * Builds one page of live channels, plus the total count, for the phone. invoke clamps the page
 * size and offset, trims the query, and reads the timestamp and key from the repository cache and
 * the favourite keys from tagStore. Favourites mode hands everything to loadFavourites. Other
 * modes run a count query, then a page query with the same filters, and pass the rows through
 * catalogueChannels, which resolves each row's shown category, rating, hide reason and favourite
 * flag.
 */
package unnamed

import java.util.Locale
import kotlinx.coroutines.flow.first

internal class ChannelListLoader(
    private val timeoutMillis: Long,
    private val repository: LiveAccessResolver,
    private val searchText: String,
    private val page: Int,
    private val rawQuery: String,
    private val startOffset: Int,
    private val filterAdult: Boolean,
    private val language: String,
    private val filter: FilterMode,
) {
    suspend operator fun invoke(): Any {
        // Page size is held to 1..100, so 0 becomes 1 and 250 becomes 100.
        val limit = page.coerceIn(1, 100)
        val offset = if (startOffset < 0) 0 else startOffset

        // A blank query becomes null; otherwise only its first 64 characters are kept.
        val query = rawQuery.trim().toString()
            .takeIf { it.isNotEmpty() }
            ?.let { r -> QueryDocument(r.take(64)) }

        // A QueryDocument that reports itself empty ends the load with total 0 before any cache or
        // database read.
        if (query?.isEmpty() == true) {
            return ChannelPage(0, emptyList())
        }

        val timestamp = repository.cache.lookup() ?: return ChannelPage(0, emptyList())
        // A missing key becomes an empty array, which later makes catalogueChannels skip the
        // user-category lookup.
        val key = repository.cache.fetchBytes() ?: ByteArray(0)

        // The favourites' keys. This list is passed as-is in favourites mode; otherwise it only sets
        // the favourite flag per row.
        val hidden = repository.tagStore.get().first()

        return when (filter) {
            FilterMode.FAVOURITES -> {
                repository.loadFavourites(
                    hidden, query, searchText, language, limit, offset, key, timestamp, filterAdult
                )
            }
            else -> {
                // Stored as a hash set because catalogueChannels tests membership once per row.
                val favouriteIds = hidden.toHashSet()
                // The country listed first: the device's, where the TV's country choice starts.
                val selectionValue = CompositionLocalDefaults(17).invoke()
                val hasQuery = query != null
                val parsed = query?.let { Parsed(it, 0) }
                val queryText = parsed?.normalized ?: ""
                // Slots are filled only when the parsed query is exact. For example, terms [a, b]
                // fill slots 0 and 1 and leave six empty, and any terms past the eighth are
                // dropped.
                val hasTerms = parsed != null && parsed.exact
                // The queries take a fixed number of term slots; unused ones stay empty.
                val slotCount = 8
                val terms = ArrayList<String>(slotCount)
                for (index in 0 until slotCount) {
                    terms.add(
                        (if (hasTerms) parsed!!.terms.getOrNull(index) else null) ?: ""
                    )
                }
                // Modes other than HIDDEN and MOVED leave both flags false.
                val hiddenOnly = filter == FilterMode.HIDDEN
                val movedOnly = filter == FilterMode.MOVED
                // The count runs first so that the page query can be skipped when nothing matches.
                val countResult = Coroutines.performSuspending(
                    repository.database,
                    true,
                    false,
                    CountCatalogueChannelsQuery(
                        timestamp,
                        searchText,
                        language,
                        hiddenOnly,
                        key,
                        filterAdult,
                        movedOnly,
                        hasQuery,
                        queryText,
                        hasTerms,
                        terms[0],
                        terms[1],
                        terms[2],
                        terms[3],
                        terms[4],
                        terms[5],
                        terms[6],
                        terms[7]
                    )
                )
                val total = (countResult as Number).toInt()
                // Example: with total 30 and offset 30, the page is empty but still reports 30, so
                // the caller keeps the real count.
                if (total == 0 || offset >= total) {
                    return ChannelPage(total, emptyList())
                }
                // Takes the same filters and term slots as the count, plus selectionValue, limit
                // and offset.
                val pageResult = Coroutines.performSuspending(
                    repository.database,
                    true,
                    false,
                    LoadChannelsQuery(
                        key,
                        timestamp,
                        searchText,
                        language,
                        hiddenOnly,
                        filterAdult,
                        movedOnly,
                        hasQuery,
                        queryText,
                        hasTerms,
                        terms[0],
                        terms[1],
                        terms[2],
                        terms[3],
                        terms[4],
                        terms[5],
                        terms[6],
                        terms[7],
                        selectionValue,
                        limit,
                        offset
                    )
                )
                @Suppress("UNCHECKED_CAST")
                val rows = pageResult as List<PhoneChannelRow>
                return ChannelPage(total, catalogueChannels(repository, rows, key, favouriteIds))
            }
        }
    }
}

/**
 * The rows of a page as the phone gets them: the category shown (a user category by its name, a row with neither
 * a built-in category nor a user one as "Other"), favourite, what hides it and whether it was moved.
 */
internal suspend fun catalogueChannels(
    repository: LiveAccessResolver,
    rows: List<PhoneChannelRow>,
    key: ByteArray,
    favouriteIds: Set<String>,
): List<PhoneCatalogueChannel> {
    // User categories are fetched only with a non-empty key and at least one row in a user
    // category.
    val categoryNames: Map<Long, String> = if (key.isEmpty() || rows.isEmpty()) {
        emptyMap()
    } else {
        // Stops at the first row in a user category, since one such row is enough to need the name
        // lookup.
        var hasCategories = false
        for (row in rows) {
            if (CategoryKeys.isUserCategory(row.categoryName)) {
                hasCategories = true
                break
            }
        }
        if (!hasCategories) {
            emptyMap()
        } else {
            // Maps category id to name; if an id occurs more than once, associateBy keeps the last
            // one.
            repository.database.categoryDao.getCategories("live", key)
                .associateBy({ it.id }, { it.name })
        }
    }
    return rows.map { row ->
        val rating = AgeRating.parse(row.categoryCanonical?.uppercase(Locale.ROOT))
        val categoryId = CategoryKeys.parseUserCategoryId(row.categoryName)
        // A user-category row keeps its raw categoryName here, gets no rating, and takes its shown
        // name from categoryNames, or an empty string if the id is not found. A row with no rating
        // and no user category shows "Other" with AgeRating.OTHER.
        val category = if (rating == null && categoryId == null) "Other" else row.categoryName
        val shownRating = if (categoryId != null) null else rating ?: AgeRating.OTHER
        val categoryName = if (categoryId != null) {
            categoryNames[categoryId] ?: ""
        } else {
            category
        }
        // When several hide flags are set, country wins over category, and category wins over
        // channel.
        val kind = when {
            row.hiddenCountry -> FilterKind.COUNTRY
            row.hiddenCategory -> FilterKind.CATEGORY
            row.hiddenChannel -> FilterKind.CHANNEL
            else -> null
        }
        PhoneCatalogueChannel(
            row.key,
            row.name,
            row.countryCode,
            row.countryName,
            category,
            shownRating,
            row.key in favouriteIds,
            kind,
            row.moved,
            categoryName
        )
    }
}
