package unnamed

internal class ChannelListLoader(
    private val timeoutMillis: Long,
    private val repository: ChannelRepository,
    private val searchText: String,
    private val page: Int,
    private val rawQuery: String,
    private val startOffset: Int,
    private val filterAdult: Boolean,
    private val language: String,
    private val filter: FilterMode,
) {
    suspend operator fun invoke(): Any {
        // Page size is kept within 1..100, e.g. a page of 0 gives 1 and 250 gives 100.
        val limit = Coroutines.clamp(page, 1, 100)
        val offset = if (startOffset < 0) 0 else startOffset

        // A blank query becomes null, meaning no text filter, and longer input is cut to 64
        // characters.
        val query = rawQuery.trim().toString()
            .takeIf { it.isNotEmpty() }
            ?.let { r -> SearchQuery(r.take(64)) }

        // An invalid query returns an empty page with total 0 before any storage access.
        if (query?.isInvalid() == true) {
            return ChannelPage(0, emptyList())
        }

        val timestamp = repository.settings.timestamp.read() ?: return ChannelPage(0, emptyList())
        val key = repository.settings.readKey()

        val favouriteList = repository.favourites.load(EmptyRequest.DEFAULT, timeoutMillis)
        // This list is passed as-is in favourites mode; otherwise it only sets the favourite flag
        // per row.
        val hidden = if (favouriteList.count() <= 0) emptyList() else favouriteList.items(0, favouriteList.count())

        return when (filter) {
            FilterMode.FAVOURITES -> {
                repository.loadFavourites(
                    hidden, query, searchText, language, limit, offset, key, timestamp, filterAdult
                )
            }
            else -> {
                val favouriteIds = CollectionUtils.toHashSet(hidden)
                val selectionFlow = repository.settings.selection
                val selectionValue = (CoroutineUtils.first(selectionFlow) as ResponseWrapper).value
                val hasQuery = query != null
                val queryText = query?.text ?: ""
                val hasTerms = query != null && query.hasTerms()
                // The queries take a fixed number of term slots; unused ones stay empty.
                val slotCount = 8
                val terms = ArrayList<String>(slotCount)
                // Missing slots are filled with "", e.g. three terms leave five empty slots.
                for (index in 0 until slotCount) {
                    terms.add(
                        (if (hasTerms) CollectionUtils.getOrNull(index, query!!.terms) else null) ?: ""
                    )
                }
                val hiddenOnly = filter == FilterMode.HIDDEN
                val movedOnly = filter == FilterMode.MOVED
                val countResult = Coroutines.runInDatabase(
                    repository.database.channelDao().db,
                    true,
                    false,
                    CountChannelsQuery(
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
                // The page query is skipped when nothing matches or the offset is past the end,
                // but the real total is kept, e.g. total 40 with offset 40 gives an empty list
                // reporting 40.
                if (total == 0 || offset >= total) {
                    return ChannelPage(total, emptyList())
                }
                val pageResult = Coroutines.runInDatabase(
                    repository.database.channelDao().db,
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
                val rows = pageResult as List<ChannelRow>
                // Categories are fetched only with a non-empty key and at least one row whose
                // category key holds an id.
                val categoryNames: Map<Long, String> = if (key.isEmpty() || rows.isEmpty()) {
                    emptyMap()
                } else {
                    var hasCategories = false
                    for (row in rows) {
                        if (CategoryKeys.hasId(row.categoryKey)) {
                            hasCategories = true
                            break
                        }
                    }
                    if (!hasCategories) {
                        emptyMap()
                    } else {
                        repository.database.categoryDao().getCategories("live", key)
                            .associateBy({ it.id }, { it.name })
                    }
                }
                return ChannelPage(total, rows.map { row ->
                    val rating = AgeRating.fromKey(row.ratingKey)
                    val categoryId = CategoryKeys.parseId(row.categoryKey)
                    // A row with neither a rating nor a category id is labelled "Other".
                    val category = if (rating == null && categoryId == null) "Other" else row.categoryKey
                    // A rating is shown only when there is no category id, falling back to
                    // AgeRating.OTHER.
                    val shownRating = if (categoryId != null) null else rating ?: AgeRating.OTHER
                    val categoryName = if (categoryId != null) {
                        // An id missing from the fetched categories gets an empty name.
                        categoryNames[categoryId] ?: ""
                    } else {
                        category
                    }
                    // The first set flag wins: country, then category, then channel.
                    val kind = when {
                        row.isCountry -> ChannelKind.COUNTRY
                        row.isCategory -> ChannelKind.CATEGORY
                        row.isChannel -> ChannelKind.CHANNEL
                        else -> null
                    }
                    PhoneCatalogueChannel(
                        row.id,
                        row.name,
                        row.logo,
                        row.url,
                        category,
                        shownRating,
                        row.id in favouriteIds,
                        kind,
                        row.sortKey,
                        categoryName
                    )
                })
            }
        }
    }
}
