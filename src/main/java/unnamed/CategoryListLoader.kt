/*
 * Builds the VodResponse for one source and media type: it lists the tabs and picks which one is
 * selected. It returns null without a latest sync id and timestamp, without a source, or when the
 * source's entries are missing or marked adult. The first entry's country code, together with its
 * aliases, decides which user categories load and which hidden prefs take tabs away. User-category
 * tabs come first, then the genre tabs and the optional tabs. The stored tab key becomes the
 * selection only if that tab survives the filtering.
 */
package unnamed

import androidx.room.util.performSuspending

class CategoryListLoader(
    private val context: ChannelStore2,
    private val source: String,
    private val mediaType: MediaKind,
    private val countryCode: String?,
) {
    suspend fun load(): VodResponse? {
        val syncRepository = context.syncRepository
        val database = context.database

        // The id is the fingerprint for the prefs and user-category queries, and the timestamp
        // keys the genre-text lookups.
        val latestSourceFp = syncRepository.getLatestId()?.takeIf { it.isNotEmpty() } ?: return null
        val latestSourceId = syncRepository.getLatestTimestamp() ?: return null
        
        if (source.isBlank()) return null

        val channelRepository = database.vodGenreTextDao

        val typeKey = mediaType.key

        val channelEntries = channelRepository.fetchItemsByType(typeKey, latestSourceId, source)

        // A single flagged entry is enough to drop the whole response.
        if (channelEntries.isEmpty() || channelEntries.any { it.isAdult || it.tabKey == "adult" }) {
            return null
        }

        // Only the first entry's code is used, for the aliases, the name check and both section
        // queries.
        val primaryCountryCode = channelEntries.first().countryCode

        // Primary country code followed by its aliases, without duplicates
        val searchCodes = ArrayList<String>()
        
        searchCodes.add(primaryCountryCode)
        searchCodes.addAll(LanguageAliases.lookupLanguageList(primaryCountryCode))
        
        val distinctSearchCodes = searchCodes.distinct()

        val tabType = if (mediaType == MediaKind.FILM) "film_tab" else "series_tab"
        // Each code becomes a prefix such as "fr:". A hidden key "fr:news" then yields "news", and
        // any tab whose key is "news" is removed later. find uses the first prefix that matches,
        // in code order.
        val countryPrefixes = distinctSearchCodes.map { "$it:" }
        
        val allChannelsByType = database.vodPrefsDao()
            .hidden(latestSourceFp)
            .filter { it.tag == tabType }
            
        val blockedDuplicateCountries =
            allChannelsByType
                .mapNotNull { entry ->
                    countryPrefixes
                        .find { prefix -> entry.key.startsWith(prefix) }
                        ?.let { entry.key.removePrefix(it) }
                }
                .toSet()

        val finalCategoryRecords: List<CacheEntry2> =
            if (countryCode != null) {
                // An explicit country code outside the primary code and its aliases loads no
                // categories at all.
                if (distinctSearchCodes.contains(countryCode)) {
                    database.vodOverrideDao.loadList(latestSourceFp, typeKey, countryCode) as List<CacheEntry2>
                } else {
                    emptyList()
                }
            } else {
                val playbackRecordStore = database.vodOverrideDao
                // The helper completes the IN list for the distinct codes, so rows come back
                // oldest first, with ties broken by id.
                val baseSql = "SELECT * FROM user_category WHERE source_fp = ? AND section = ? AND country_code IN ("
                val suffixSql = ") ORDER BY created_at ASC, id ASC"
                val queryString =
                    appendPlaceholdersAndBuild(distinctSearchCodes, StringBuilder().append(baseSql), suffixSql)
                
                performSuspending(
                    playbackRecordStore.scope,
                    true,
                    false,
                    CategoryQuery(queryString, latestSourceFp, typeKey, distinctSearchCodes),
                )
            }

        // distinct keeps each id's first position in query order, while associateBy keeps the last
        // name seen for a repeated id.
        val uniqueCategoryIds = finalCategoryRecords.map { UserCategoryId(it.id) }.distinct()
        
        val recordMap =
            finalCategoryRecords
                .associateBy { it.id }
                .mapValues { it.value.name }

        // The local (classic) tab is offered for a country with a name, as the browse shows it.
        val providerEntry = CountryNames.englishName(primaryCountryCode.uppercase())
        // A null or blank English name leaves HomeTab2 out.
        val isAdultProvider = providerEntry?.isNotBlank() == true

        // Only the "film" and "series" keys run a section query; any other type never gets
        // ReligionKey.
        val hasReligionTab =
            if (typeKey == "film") {
                performSuspending(
                    channelRepository.database,
                    true,
                    false,
                    FilmSectionQuery(latestSourceId, primaryCountryCode),
                )
            } else if (typeKey == "series") {
                performSuspending(
                    channelRepository.database,
                    true,
                    false,
                    SeriesSectionQuery(latestSourceId, primaryCountryCode),
                )
            } else {
                false
            }

        // HistoryTab is always appended last, after the user categories, the genres that support
        // this media type and the two optional tabs.
        val tabOrder =
            mutableListOf<KeyProvider>().apply {
                addAll(uniqueCategoryIds)
                addAll(Genre.values().filter { it.supports(mediaType) }.map(::GenreKey))
                if (isAdultProvider) {
                    add(HomeTab2.INSTANCE)
                }
                if (hasReligionTab) {
                    add(ReligionKey.INSTANCE)
                }
                add(HistoryTab.INSTANCE)
            }.toList()
            
        // Any tab, HistoryTab included, is dropped when its key appears among the hidden suffixes.
        val filteredTabs =
            tabOrder.filter { !blockedDuplicateCountries.contains(it.key) }

        // A stored record replaces the first entry's tab key and sets parentalControlsEnabled.
        val sourceRecord = channelRepository.existsMove(latestSourceFp, typeKey, source)
        
        val activeListName =
            if (sourceRecord != null) {
                sourceRecord.tabKey
            } else {
                channelEntries.first().tabKey
            }
            
        // An unknown stored tab falls back to the history tab
        val storedCategory =
            if (activeListName.startsWith("provider:")) {
                // Keys starting with "provider:" give no selection.
                null
            } else {
                CategoryLookup.fromString(activeListName) ?: HistoryTab.INSTANCE
            }
            
        return VodResponse(
            selectedTab = storedCategory?.takeIf { filteredTabs.contains(it) },
            parentalControlsEnabled = sourceRecord != null,
            tabs = filteredTabs,
            categoryNamesById = recordMap,
        )
    }
}
