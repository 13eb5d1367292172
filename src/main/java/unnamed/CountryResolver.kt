/*
 * Moves live channels between provider categories in a Room database and records each move as a
 * CategoryMove override keyed by channel id and playlist bytes, so it can later be replayed,
 * reverted or reset. Every database step is a task object passed to Coroutines.runInTransaction,
 * and its result is cast to the type the caller expects. setOverride, applyOverrides,
 * removeOverride and resetOverrides share one path: look up the channel and its current category,
 * find or create the target category by provider and group name, then repoint the channel with
 * updateChannel. After writing, each of them calls markUpdated, and category order for a provider
 * is rebuilt by reorderCategories.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/**
 * Holds only the database and the insert helpers reused across calls; no results are kept between
 * calls, so every lookup goes back to the database.
 */
class CountryResolver(val database: RoomDatabase) {
    val programCache = RoomEntityInserter(6)
    /**
     * Inserts CategoryRow rows and returns the new id; used whenever a target category has to be
     * created.
     */
    val channelCache = RoomEntityInserter(7)
    /**
     * Inserts CountryEntity rows when an override's original provider no longer exists.
     */
    val entryCache = RoomEntityInserter(8)
    /**
     * Upserts CategoryMove rows, so storing a second override for the same channel goes through
     * the same upsert.
     */
    val loader = IdGenerator(RoomEntityInserter(9), ValueMapper(4))

    /**
     * Replays stored overrides for this playlist and returns at once when the SourceScopedDao
     * count is zero. A channel is skipped when it is missing, its provider is absent, the group is
     * adult, or the target is adult or events without a prior events link. Providers that get new
     * categories are reordered once each after the loop.
     */
    suspend fun applyOverrides(playlist: ByteArray, time: Long) {
        if ((Coroutines.runInTransaction(database, true, false, SourceScopedDao(playlist, 1)) as Number).toInt() == 0) {
            return
        }
        Coroutines.runInTransaction(database, false, true, DatabaseQueryTask(playlist, time, 1))
        val providers = HashSet<String>()
        var changed = false
        for (override in getOverrides(playlist)) {
            val channel = getChannel(time, override.channelKey) ?: continue
            if (!hasProvider(time, override.countryCode) || Categories.isAdultGroup(override.categoryName)) {
                continue
            }
            val existing = findCategory(override.countryCode, override.categoryName, time)
            // Overrides never put a channel into a category already marked adult, even if the
            // override row asks for it.
            if (existing != null && (existing.isAdult || existing.canonical == "adult")) {
                continue
            }
            val current = getCategoryById(channel.categoryId, time)
            // The adult flag comes from the channel or its current category and is passed to
            // updateChannel, so a move does not clear it.
            val adult = channel.isAdult || current?.isAdult == true || current?.canonical == "adult"
            // Reserved-prefix names point at user categories and are kept only for non-adult
            // channels with a parsable id, a non-empty playlist and a UserCategoryAction check for
            // "live" that returns true.
            if (CategoryKeys.hasReservedPrefix(override.categoryName.trim())) {
                if (adult) {
                    continue
                }
                val groupId = CategoryKeys.parseUserCategoryId(override.categoryName) ?: continue
                if (playlist.isEmpty()) {
                    continue
                }
                if (!(Coroutines.runInTransaction(database, true, false, UserCategoryAction(playlist, "live", override.countryCode, groupId)) as Boolean)) {
                    continue
                }
            }
            // An existing target keeps its own canonical; otherwise resolveCategory works it out
            // from the group name, with the current category's name and canonical as fallbacks.
            val category = if (existing != null) {
                existing.canonical
            } else {
                Categories.resolveCategory(override.categoryName, current?.name, current?.canonical)
            }
            // A channel may land in an events category only if it is in one now or its override
            // recorded events as the original canonical.
            if (category == "events" && current?.canonical != "events" && override.origCanonical != "events") {
                continue
            }
            // The provider is added to the reorder set only when a category is created here, so
            // reusing an existing category does not trigger reordering.
            val categoryId = existing?.id ?: run {
                providers.add(override.countryCode)
                val created = CategoryRow(null, time, override.countryCode, category, override.categoryName, 0, false)
                (Coroutines.runInTransaction(database, false, true, { connection: Any? -> channelCache.insertAndReturnId(connection as SQLiteConnection, created) }) as Number).toLong()
            }
            changed = true
            updateChannel(override.channelKey, override.countryCode, categoryId, adult, time, null)
        }
        // Providers that received new categories get their category order rebuilt
        for (provider in providers) {
            reorderCategories(provider, time, playlist)
        }
        // markUpdated runs once after the loop, and only if at least one channel was moved.
        if (changed) {
            markUpdated(time)
        }
    }

    /**
     * Looks up the category by provider and group name and returns its id unchanged when found,
     * ignoring the category, adult and reorder arguments. Only a newly inserted row triggers
     * reorderCategories, and an empty playlist there falls back to the stored order.
     */
    suspend fun getOrCreateCategory(
        time: Long,
        provider: String,
        group: String,
        category: String?,
        adult: Boolean = false,
        reorder: Boolean = false,
        playlist: ByteArray = ByteArray(0),
    ): Long {
        val existing = findCategory(provider, group, time)
        existing?.id?.let { return it }
        val created = CategoryRow(null, time, provider, category, group, 0, adult)
        val categoryId = (Coroutines.runInTransaction(database, false, true, { connection: Any? -> channelCache.insertAndReturnId(connection as SQLiteConnection, created) }) as Number).toLong()
        if (reorder) {
            reorderCategories(provider, time, playlist)
        }
        return categoryId
    }

    /**
     * Returns the stored mapping that sends a provider's group to another group (mapping.city), or
     * null when no mapping may apply. Null is returned for an empty playlist, adult or events
     * input, excluded groups, and mappings that lead into adult, events or excluded groups. A
     * reserved-prefix target must also pass the UserCategoryAction check.
     */
    suspend fun findGroupMapping(
        playlist: ByteArray,
        time: Long,
        provider: String,
        group: String,
        category: String?,
        adult: Boolean,
    ): UserMoveEntity? {
        if (playlist.isEmpty() || adult || category == "adult" || Categories.isAdultGroup(group) ||
            category == "events" || Categories.isExcludedGroup(group)
        ) {
            return null
        }
        val existing = findCategory(provider, group, time)
        if (existing != null && (existing.isAdult || existing.canonical == "adult" || existing.canonical == "events")) {
            return null
        }
        // With no direct mapping, an uncategorised group that GroupIds does not know is looked up
        // under the "Other" group instead.
        var mapping = Coroutines.runInTransaction(database, true, false, StoreQueryFunction(playlist, provider, group, 0)) as UserMoveEntity?
        if (mapping == null && category == null && !GroupIds.isKnownGroup(group)) {
            mapping = Coroutines.runInTransaction(database, true, false, StoreQueryFunction(playlist, provider, "Other", 0)) as UserMoveEntity?
        }
        if (mapping == null || mapping.address == "adult" || mapping.address == "events" ||
            Categories.isAdultGroup(mapping.city) || Categories.isExcludedGroup(mapping.city)
        ) {
            return null
        }
        if (CategoryKeys.hasReservedPrefix(mapping.city.trim())) {
            val groupId = CategoryKeys.parseUserCategoryId(mapping.city) ?: return null
            if (!(Coroutines.runInTransaction(database, true, false, UserCategoryAction(playlist, "live", provider, groupId)) as Boolean)) {
                return null
            }
        }
        // The mapped target is checked again because it may already exist as an adult or events
        // category under this provider.
        val target = findCategory(provider, mapping.city, time)
        if (target != null && (target.isAdult || target.canonical == "adult" || target.canonical == "events")) {
            return null
        }
        return mapping
    }

    // Returns 0 when rejected, 1 when the override is stored, 2 when the channel is back at its
    // original place and the override is dropped, 3 when the channel is already there
    suspend fun setOverride(
        channelId: String,
        provider: String,
        group: String,
        createdAt: Long,
        playlist: ByteArray,
        time: Long,
    ): Int {
        // The checks run in this order before anything is written, so a rejected call (0) or an
        // already-placed channel (3) leaves the database untouched.
        if (provider.isBlank() || group.isBlank()) {
            return 0
        }
        if (Categories.isAdultGroup(group)) {
            return 0
        }
        val channel = getChannel(time, channelId) ?: return 0
        val current = getCategoryById(channel.categoryId, time) ?: return 0
        val adult = channel.isAdult || current.isAdult || current.canonical == "adult"
        if (CategoryKeys.hasReservedPrefix(group)) {
            if (adult) {
                return 0
            }
            val groupId = CategoryKeys.parseUserCategoryId(group) ?: return 0
            if (playlist.isEmpty()) {
                return 0
            }
            if (!(Coroutines.runInTransaction(database, true, false, UserCategoryAction(playlist, "live", provider, groupId)) as Boolean)) {
                return 0
            }
        }
        if (!hasProvider(time, provider)) {
            return 0
        }
        val existing = findCategory(provider, group, time)
        if (existing != null && (existing.isAdult || existing.canonical == "adult")) {
            return 0
        }
        // Both the provider and the current category name must match for the channel to count as
        // already in place.
        if (channel.countryCode == provider && current.name == group) {
            return 3
        }
        // The previous override holds the channel's first origin, so repeated moves keep it.
        // Example: moved from A/News to B/Sport, then to C/Kids, the stored origin is still
        // A/News.
        val previous = Coroutines.runInTransaction(database, true, false, ChannelQueryExecutor(playlist, channelId, 1)) as CategoryMove?
        val events = current.canonical == "events" || previous?.origCanonical == "events"
        val category = if (existing != null) {
            existing.canonical
        } else {
            Categories.resolveCategory(group, current.name, current.canonical)
        }
        if (category == "events" && !events) {
            return 0
        }
        val originalProvider = previous?.origCountryCode ?: channel.countryCode
        // Without a previous override, the channel's autoCategory wins over the current category
        // name as the original group.
        val originalGroup = previous?.origCategoryName ?: channel.autoCategory ?: current.name
        val channelGroup = channel.autoCategory
        // The original canonical comes from the previous override, then the current category when
        // there is no autoCategory, else from the group mapping's address or resolveCategory.
        val originalCategory = if (previous != null) {
            previous.origCanonical
        } else if (channelGroup == null) {
            current.canonical
        } else {
            val mapping = Coroutines.runInTransaction(database, true, false, StoreQueryFunction(playlist, channel.countryCode, channelGroup, 0)) as UserMoveEntity?
            mapping?.address ?: Categories.resolveCategory(channelGroup, null, null)
        }
        val categoryId = existing?.id
            ?: getOrCreateCategory(time, provider, group, category, reorder = true, playlist = playlist)
        updateChannel(channelId, provider, categoryId, adult, time, null)
        // Moving back to the original provider and group drops the override only when no group
        // mapping would redirect that group. Example: back to A/News with no mapping for News
        // gives 2; with a mapping, the override is kept and 1 is returned.
        val restored = provider == originalProvider && group == originalGroup &&
            findGroupMapping(playlist, time, originalProvider, originalGroup, originalCategory, adult) == null
        if (restored) {
            deleteOverride(channelId, playlist)
        } else {
            val override = CategoryMove(channelId, provider, group, createdAt, originalProvider, originalGroup, originalCategory, playlist)
            Coroutines.runInTransaction(database, false, true, { connection: Any? -> loader.upsert(connection as SQLiteConnection, override) })
        }
        // Same closing sequence as commit.
        markUpdated(time)
        Coroutines.runInTransaction(database, false, true, SourceQueryTask(time, 12))
        Coroutines.runInTransaction(database, false, true, SourceQueryTask(time, 14))
        return if (restored) 2 else 1
    }

    /**
     * Rebuilds sort positions for one provider's categories. An empty playlist falls back to the
     * bytes from SourceQueryTask(time, 13); if those are also empty, no user-category positions
     * are used. Positions map userCategoryKey of each returned id to its index in the returned
     * list.
     */
    suspend fun reorderCategories(provider: String, time: Long, playlist: ByteArray) {
        var order = playlist
        if (order.isEmpty()) {
            order = Coroutines.runInTransaction(database, true, false, SourceQueryTask(time, 13)) as ByteArray? ?: ByteArray(0)
        }
        val positions: Map<String, Int> = if (order.isEmpty()) {
            emptyMap()
        } else {
            (Coroutines.runInTransaction(database, true, false, ChannelQueryExecutor(order, provider, 0)) as Iterable<*>)
                .withIndex()
                .associate { CategoryKeys.userCategoryKey((it.value as Number).toLong()) to it.index }
        }
        // The sort uses five keys in sequence, with the user-category position second, so earlier
        // keys take precedence over the playlist position.
        val categories = (Coroutines.runInTransaction(database, true, false, CatalogQuery(time, provider, 5)) as Iterable<CategoryRow>)
            .sortedWith(
                compareBy(
                    PropertyExtractor(4) as (CategoryRow) -> Comparable<*>?,
                    ActionDispatcher7(positions, 20) as (CategoryRow) -> Comparable<*>?,
                    PropertyExtractor(5) as (CategoryRow) -> Comparable<*>?,
                    PropertyExtractor(6) as (CategoryRow) -> Comparable<*>?,
                    PropertyExtractor(7) as (CategoryRow) -> Comparable<*>?,
                )
            )
        categories.forEachIndexed { index, category ->
            val categoryId = category.id
            // Only rows that have an id and whose sortOrder differs from their new index are
            // written; with order 0,1,2 already matching, nothing is written.
            if (categoryId != null && category.sortOrder != index) {
                Coroutines.runInTransaction(database, false, true, InsertChannelTask(category.name, index, category.isAdult, time, categoryId))
            }
        }
    }

    /**
     * Runs the same closing sequence that setOverride and removeOverride end with.
     */
    suspend fun commit(time: Long) {
        markUpdated(time)
        Coroutines.runInTransaction(database, false, true, SourceQueryTask(time, 12))
        Coroutines.runInTransaction(database, false, true, SourceQueryTask(time, 14))
    }

    /**
     * Returns false when the channel has no override. The override is deleted before the channel
     * is looked up, so for a missing channel it is still removed and true is returned.
     */
    suspend fun removeOverride(
        channelId: String,
        providerTitle: (String) -> String?,
        providerFlag: (String) -> Boolean?,
        playlist: ByteArray,
        time: Long,
    ): Boolean {
        val override = (Coroutines.runInTransaction(database, true, false, ChannelQueryExecutor(playlist, channelId, 1)) as CategoryMove?)
            ?: return false
        deleteOverride(channelId, playlist)
        val channel = getChannel(time, channelId) ?: return true
        // Recreates a missing original provider using the callbacks; a null flag from providerFlag
        // is stored as false.
        if (!hasProvider(time, override.origCountryCode)) {
            val info = CountryEntity(
                0,
                time,
                override.origCountryCode,
                providerTitle(override.origCountryCode),
                providerFlag(override.origCountryCode) == true,
            )
            Coroutines.runInTransaction(database, false, true, { connection: Any? -> entryCache.insertAndReturnId(connection as SQLiteConnection, info) })
        }
        val current = getCategoryById(channel.categoryId, time)
        val adult = channel.isAdult || current?.isAdult == true || current?.canonical == "adult"
        // If the original group is now mapped elsewhere, the channel goes to the mapped group, and
        // the mapping's region is passed to updateChannel as the title.
        val mapping = findGroupMapping(playlist, time, override.origCountryCode, override.origCategoryName, override.origCanonical, adult)
        val categoryId = if (mapping == null) {
            // A restored category is created as adult when its original canonical or name is
            // adult.
            val adultGroup = override.origCanonical == "adult" || Categories.isAdultGroup(override.origCategoryName)
            getOrCreateCategory(time, override.origCountryCode, override.origCategoryName, override.origCanonical, adultGroup, true, playlist)
        } else {
            getOrCreateCategory(
                time,
                override.origCountryCode,
                mapping.city,
                Categories.resolveCategory(mapping.city, null, null),
                reorder = true,
                playlist = playlist,
            )
        }
        updateChannel(channelId, override.origCountryCode, categoryId, adult, time, mapping?.region)
        markUpdated(time)
        Coroutines.runInTransaction(database, false, true, SourceQueryTask(time, 12))
        Coroutines.runInTransaction(database, false, true, SourceQueryTask(time, 14))
        return true
    }

    /**
     * Sends every overridden channel straight back to its recorded original provider and group
     * without consulting findGroupMapping. Returns false for no overrides, and true only if at
     * least one channel still existed and was moved. Channels that no longer exist are skipped.
     */
    suspend fun resetOverrides(
        providerTitle: (String) -> String?,
        providerFlag: (String) -> Boolean?,
        playlist: ByteArray,
        time: Long,
    ): Boolean {
        val overrides = getOverrides(playlist)
        if (overrides.isEmpty()) {
            return false
        }
        var changed = false
        for (override in overrides) {
            val channel = getChannel(time, override.channelKey) ?: continue
            if (!hasProvider(time, override.origCountryCode)) {
                val info = CountryEntity(
                    0,
                    time,
                    override.origCountryCode,
                    providerTitle(override.origCountryCode),
                    providerFlag(override.origCountryCode) == true,
                )
                Coroutines.runInTransaction(database, false, true, { connection: Any? -> entryCache.insertAndReturnId(connection as SQLiteConnection, info) })
            }
            val adultGroup = override.origCanonical == "adult" || Categories.isAdultGroup(override.origCategoryName)
            // reorder is true here, so each newly created original category rebuilds its
            // provider's order inside the loop.
            val categoryId = getOrCreateCategory(time, override.origCountryCode, override.origCategoryName, override.origCanonical, adultGroup, true, playlist)
            val current = getCategoryById(channel.categoryId, time)
            val adult = channel.isAdult || current?.isAdult == true || current?.canonical == "adult"
            updateChannel(override.channelKey, override.origCountryCode, categoryId, adult, time, null)
            changed = true
        }
        if (changed) {
            markUpdated(time)
        }
        return changed
    }

    /**
     * Lists all CategoryMove overrides stored for this playlist's bytes.
     */
    suspend fun getOverrides(playlist: ByteArray): List<CategoryMove> =
        Coroutines.runInTransaction(database, true, false, SourceScopedDao(playlist, 0)) as List<CategoryMove>

    suspend fun getCategoryById(categoryId: Long, time: Long): CategoryRow? =
        Coroutines.runInTransaction(database, true, false, DbQueryTask2(0, time, categoryId)) as CategoryRow?

    suspend fun getChannel(time: Long, channelId: String): ChannelEntity? =
        Coroutines.runInTransaction(database, true, false, CatalogQuery(time, channelId, 4)) as ChannelEntity?

    suspend fun hasProvider(time: Long, provider: String): Boolean =
        Coroutines.runInTransaction(database, true, false, CatalogQuery(time, provider, 6)) as Boolean

    /**
     * Removes the channel's override for this playlist.
     */
    suspend fun deleteOverride(channelId: String, playlist: ByteArray) {
        Coroutines.runInTransaction(database, false, true, ChannelQueryExecutor(playlist, channelId, 2))
    }

    /**
     * Category lookups match on provider and group name; findGroupMapping and setOverride rely on
     * this to treat a second category with the same name as the existing one.
     */
    suspend fun findCategory(provider: String, group: String, time: Long): CategoryRow? =
        Coroutines.runInTransaction(database, true, false, DbQueryTask(time, provider, group, 1)) as CategoryRow?

    suspend fun markUpdated(time: Long) {
        Coroutines.runInTransaction(database, false, true, SourceQueryTask(time, 15))
    }

    /**
     * All channel moves go through this single write; title is null in every call except
     * removeOverride's mapped case.
     */
    suspend fun updateChannel(
        channelId: String,
        provider: String,
        categoryId: Long,
        adult: Boolean,
        time: Long,
        title: String?,
    ) {
        Coroutines.runInTransaction(database, false, true, ChannelUpdateStatement(provider, categoryId, title, adult, time, channelId))
    }

    /**
     * CATEGORY_NAMES maps each canonical key to itself, and CATEGORY_IDS gives each a number, with
     * events at -1 and adult present only in CATEGORY_IDS.
     */
    companion object {
        val CATEGORY_NAMES = mapOf("events" to "events", "entertainment" to "entertainment", "news" to "news", "sport" to "sport", "movies" to "movies", "series" to "series", "docs" to "docs", "kids" to "kids", "music" to "music", "lifestyle" to "lifestyle", "local" to "local", "religion" to "religion", "other" to "other")
        val CATEGORY_IDS = mapOf("events" to -1, "entertainment" to 0, "news" to 1, "sport" to 2, "movies" to 3, "series" to 4, "docs" to 5, "kids" to 6, "music" to 7, "lifestyle" to 8, "local" to 9, "religion" to 10, "other" to 12, "adult" to 13)
    }
}
