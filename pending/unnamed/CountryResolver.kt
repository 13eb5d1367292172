package unnamed

import androidx.room.RoomDatabase

class CountryResolver(val database: RoomDatabase) {
    val programCache = RoomEntityInserter(6)
    val channelCache = RoomEntityInserter(7)
    val entryCache = RoomEntityInserter(8)
    val loader = FormatHolder(RoomEntityInserter(9), RoomEntityUpdater(0))

    suspend fun applyOverrides(playlist: ByteArray, time: Long) {
        // Nothing is read or written when this statement yields zero for the playlist, so the
        // playlist time is left unchanged.
        if ((Coroutines.runInTransaction(database, true, false, PlaylistStatement(playlist, 1)) as Number).toInt() == 0) {
            return
        }
        Coroutines.runInTransaction(database, false, true, PlaylistTimeStatement(time, playlist, 1))
        val providers = HashSet<String>()
        var changed = false
        // Each override is re-applied independently. An override that fails any check below is
        // skipped and stays stored, and its channel is left where it is.
        for (override in getOverrides(playlist)) {
            val channel = getChannel(time, override.id) ?: continue
            // Overrides whose target provider no longer exists are skipped, as are overrides that
            // point into an adult group.
            if (!hasProvider(time, override.provider) || Categories.isAdultGroup(override.group)) {
                continue
            }
            val existing = findCategory(override.provider, override.group, time)
            // A channel is never moved into an existing category that is flagged adult or has
            // category "adult".
            if (existing != null && (existing.adult || existing.category == "adult")) {
                continue
            }
            val current = getCategoryById(channel.categoryId, time)
            val adult = channel.adult || current?.adult == true || current?.category == "adult"
            // Adult channels may never enter an id group. The id must also parse and be confirmed
            // for this playlist, which needs a non-empty playlist.
            if (GroupIds.isIdGroup(override.group.trim())) {
                if (adult) {
                    continue
                }
                val groupId = GroupIds.parse(override.group) ?: continue
                if (playlist.isEmpty()) {
                    continue
                }
                if (!(Coroutines.runInTransaction(database, true, false, GroupIdStatement(playlist, override.provider, groupId, 0)) as Boolean)) {
                    continue
                }
            }
            // An existing target category keeps its own category. Only a new one takes a category
            // resolved from the group and the channel's current category.
            val category = if (existing != null) {
                existing.category
            } else {
                Categories.resolveCategory(override.group, current?.group, current?.category)
            }
            // A channel can only land in "events" if it is already there or the override itself
            // was recorded as "events".
            if (category == "events" && current?.category != "events" && override.category != "events") {
                continue
            }
            // Only providers that got a newly created category are collected. Reusing an existing
            // category does not change the order.
            val categoryId = existing?.id ?: run {
                providers.add(override.provider)
                val created = Category(null, time, override.provider, category, override.group, 0, false)
                (Coroutines.runInTransaction(database, false, true, DaoStatement(this, created, 21)) as Number).toLong()
            }
            changed = true
            updateChannel(override.id, override.provider, categoryId, adult, time, null)
        }
        // Providers that received new categories get their category order rebuilt
        for (provider in providers) {
            // Reordering runs once per provider after the loop rather than once per created
            // category.
            reorderCategories(provider, time, playlist)
        }
        if (changed) {
            markUpdated(time)
        }
    }

    suspend fun getOrCreateCategory(
        time: Long,
        provider: String,
        group: String,
        category: String?,
        adult: Boolean = false,
        reorder: Boolean = false,
        playlist: ByteArray = ByteArrays.EMPTY,
    ): Long {
        // An existing category is returned as is. The category and adult arguments only apply when
        // a new row is created.
        val existing = findCategory(provider, group, time)
        existing?.id?.let { return it }
        val created = Category(null, time, provider, category, group, 0, adult)
        val categoryId = (Coroutines.runInTransaction(database, false, true, DaoStatement(this, created, 21)) as Number).toLong()
        // Only a newly created category triggers a reorder.
        if (reorder) {
            reorderCategories(provider, time, playlist)
        }
        return categoryId
    }

    suspend fun findGroupMapping(
        playlist: ByteArray,
        time: Long,
        provider: String,
        group: String,
        category: String?,
        adult: Boolean,
    ): GroupMapping? {
        // Returns null when no remap applies. Adult and events content is never remapped, and
        // neither are excluded groups or an empty playlist.
        if (playlist.isEmpty() || adult || category == "adult" || Categories.isAdultGroup(group) ||
            category == "events" || Categories.isExcludedGroup(group)
        ) {
            return null
        }
        val existing = findCategory(provider, group, time)
        if (existing != null && (existing.adult || existing.category == "adult" || existing.category == "events")) {
            return null
        }
        // The "Other" mapping is a fallback, used only when the channel has no category of its own
        // and the group is not a known one.
        var mapping = Coroutines.runInTransaction(database, true, false, GroupMappingStatement(playlist, provider, group, 0)) as GroupMapping?
        if (mapping == null && category == null && !GroupIds.isKnownGroup(group)) {
            mapping = Coroutines.runInTransaction(database, true, false, GroupMappingStatement(playlist, provider, "Other", 0)) as GroupMapping?
        }
        // A mapping is rejected if it would lead into adult, events, an excluded group, an
        // unconfirmed id group, or an existing adult or events category.
        if (mapping == null || mapping.category == "adult" || mapping.category == "events" ||
            Categories.isAdultGroup(mapping.group) || Categories.isExcludedGroup(mapping.group)
        ) {
            return null
        }
        if (GroupIds.isIdGroup(mapping.group.trim())) {
            val groupId = GroupIds.parse(mapping.group) ?: return null
            if (!(Coroutines.runInTransaction(database, true, false, GroupIdStatement(playlist, provider, groupId, 0)) as Boolean)) {
                return null
            }
        }
        val target = findCategory(provider, mapping.group, time)
        if (target != null && (target.adult || target.category == "adult" || target.category == "events")) {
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
        if (provider.isBlank() || group.isBlank()) {
            return 0
        }
        if (Categories.isAdultGroup(group)) {
            return 0
        }
        val channel = getChannel(time, channelId) ?: return 0
        val current = getCategoryById(channel.categoryId, time) ?: return 0
        val adult = channel.adult || current.adult || current.category == "adult"
        if (GroupNames.isIdGroup(group)) {
            if (adult) {
                return 0
            }
            val groupId = GroupIds.parse(group) ?: return 0
            if (playlist.isEmpty()) {
                return 0
            }
            if (!(Coroutines.runInTransaction(database, true, false, GroupIdStatement(playlist, provider, groupId, 0)) as Boolean)) {
                return 0
            }
        }
        if (!hasProvider(time, provider)) {
            return 0
        }
        val existing = findCategory(provider, group, time)
        if (existing != null && (existing.adult || existing.category == "adult")) {
            return 0
        }
        // The channel is already in the requested place, so nothing is written and no previous
        // override is read.
        if (channel.provider == provider && current.group == group) {
            return 3
        }
        // A previous override carries the channel's first origin. Reusing it keeps the original
        // place across repeated moves, for example A→B→C still records A.
        val previous = Coroutines.runInTransaction(database, true, false, OverrideStatement(playlist, channelId, 1)) as ChannelOverride?
        val events = current.category == "events" || previous?.category == "events"
        val category = if (existing != null) {
            existing.category
        } else {
            Categories.resolveCategory(group, current.group, current.category)
        }
        if (category == "events" && !events) {
            return 0
        }
        val originalProvider = previous?.originalProvider ?: channel.provider
        // A channel with no group of its own falls back to the group of its current category.
        val originalGroup = previous?.originalGroup ?: channel.group ?: current.group
        val channelGroup = channel.group
        // The original category comes from the previous override first. Without one, it comes from
        // the current category when the channel has no group, otherwise from the mapping or the
        // resolved group.
        val originalCategory = if (previous != null) {
            previous.category
        } else if (channelGroup == null) {
            current.category
        } else {
            val mapping = Coroutines.runInTransaction(database, true, false, GroupMappingStatement(playlist, channel.provider, channelGroup, 0)) as GroupMapping?
            mapping?.category ?: Categories.resolveCategory(channelGroup, null, null)
        }
        val categoryId = existing?.id
            ?: getOrCreateCategory(time, provider, group, category, reorder = true, playlist = playlist)
        updateChannel(channelId, provider, categoryId, adult, time, null)
        // Moving back to the original provider and group drops the override, but only when no
        // group mapping would otherwise redirect the channel from there.
        val restored = provider == originalProvider && group == originalGroup &&
            findGroupMapping(playlist, time, originalProvider, originalGroup, originalCategory, adult) == null
        if (restored) {
            deleteOverride(channelId, playlist)
        } else {
            val override = ChannelOverride(channelId, provider, group, createdAt, originalProvider, originalGroup, originalCategory, playlist)
            Coroutines.runInTransaction(database, false, true, DaoStatement(this, override, 22))
        }
        markUpdated(time)
        // These are the same three time writes as in commit.
        Coroutines.runInTransaction(database, false, true, TimeStatement(time, 12))
        Coroutines.runInTransaction(database, false, true, TimeStatement(time, 14))
        return if (restored) 2 else 1
    }

    suspend fun reorderCategories(provider: String, time: Long, playlist: ByteArray) {
        // An empty playlist falls back to the order stored for this time, and then to no positions
        // at all.
        var order = playlist
        if (order.isEmpty()) {
            order = Coroutines.runInTransaction(database, true, false, TimeStatement(time, 13)) as ByteArray? ?: ByteArrays.EMPTY
        }
        // Positions map each formatted group id to its index in the playlist order. Groups absent
        // from the map are sorted by the remaining selectors.
        val positions: Map<String, Int> = if (order.isEmpty()) {
            emptyMap()
        } else {
            (Coroutines.runInTransaction(database, true, false, OverrideStatement(order, provider, 0)) as Iterable<*>)
                .withIndex()
                .associate { GroupIds.format((it.value as Number).toLong()) to it.index }
        }
        val categories = (Coroutines.runInTransaction(database, true, false, TimeKeyStatement(time, provider, 5)) as Iterable<Category>)
            .sortedWith(
                compareBy(
                    CategorySelector(4),
                    PositionSelector(positions, 20),
                    CategorySelector(5),
                    CategorySelector(6),
                    CategorySelector(7),
                )
            )
        // Only rows whose stored position differs from their sorted index are written. For stored
        // positions 0, 2, 1, only the last two rows are updated. Categories without an id are
        // never written.
        categories.forEachIndexed { index, category ->
            val categoryId = category.id
            if (categoryId != null && category.position != index) {
                Coroutines.runInTransaction(database, false, true, PositionStatement(index, time, categoryId))
            }
        }
    }

    suspend fun commit(time: Long) {
        markUpdated(time)
        Coroutines.runInTransaction(database, false, true, TimeStatement(time, 12))
        Coroutines.runInTransaction(database, false, true, TimeStatement(time, 14))
    }

    suspend fun removeOverride(
        channelId: String,
        providerTitle: (String) -> String?,
        providerFlag: (String) -> Boolean?,
        playlist: ByteArray,
        time: Long,
    ): Boolean {
        // Returns false only when no override exists. Once it is deleted the result is true, even
        // if the channel is gone.
        val override = (Coroutines.runInTransaction(database, true, false, OverrideStatement(playlist, channelId, 1)) as ChannelOverride?)
            ?: return false
        deleteOverride(channelId, playlist)
        val channel = getChannel(time, channelId) ?: return true
        // The original provider is recreated first, so the category created below belongs to an
        // existing provider.
        if (!hasProvider(time, override.originalProvider)) {
            val info = ProviderInfo(
                0,
                time,
                override.originalProvider,
                providerTitle(override.originalProvider),
                providerFlag(override.originalProvider),
            )
            Coroutines.runInTransaction(database, false, true, DaoStatement(this, info, 19))
        }
        val current = getCategoryById(channel.categoryId, time)
        val adult = channel.adult || current?.adult == true || current?.category == "adult"
        val mapping = findGroupMapping(playlist, time, override.originalProvider, override.originalGroup, override.category, adult)
        // A remapped original group sends the channel to the mapped group, with a category
        // resolved from that group and the mapping's title.
        val categoryId = if (mapping == null) {
            val adultGroup = override.category == "adult" || Categories.isAdultGroup(override.originalGroup)
            getOrCreateCategory(time, override.originalProvider, override.originalGroup, override.category, adultGroup, true, playlist)
        } else {
            getOrCreateCategory(
                time,
                override.originalProvider,
                mapping.group,
                Categories.resolveCategory(mapping.group, null, null),
                reorder = true,
                playlist = playlist,
            )
        }
        updateChannel(channelId, override.originalProvider, categoryId, adult, time, mapping?.title)
        markUpdated(time)
        Coroutines.runInTransaction(database, false, true, TimeStatement(time, 12))
        Coroutines.runInTransaction(database, false, true, TimeStatement(time, 14))
        return true
    }

    suspend fun resetOverrides(
        providerTitle: (String) -> String?,
        providerFlag: (String) -> Boolean?,
        playlist: ByteArray,
        time: Long,
    ): Boolean {
        // Unlike removeOverride, this restores each original group directly, without consulting
        // group mappings, and deletes no override.
        val overrides = getOverrides(playlist)
        if (overrides.isEmpty()) {
            return false
        }
        var changed = false
        for (override in overrides) {
            val channel = getChannel(time, override.id) ?: continue
            if (!hasProvider(time, override.originalProvider)) {
                val info = ProviderInfo(
                    0,
                    time,
                    override.originalProvider,
                    providerTitle(override.originalProvider),
                    providerFlag(override.originalProvider),
                )
                Coroutines.runInTransaction(database, false, true, DaoStatement(this, info, 19))
            }
            val adultGroup = override.category == "adult" || Categories.isAdultGroup(override.originalGroup)
            val categoryId = getOrCreateCategory(time, override.originalProvider, override.originalGroup, override.category, adultGroup, true, playlist)
            val current = getCategoryById(channel.categoryId, time)
            val adult = channel.adult || current?.adult == true || current?.category == "adult"
            updateChannel(override.id, override.originalProvider, categoryId, adult, time, null)
            changed = true
        }
        if (changed) {
            markUpdated(time)
        }
        return changed
    }

    suspend fun getOverrides(playlist: ByteArray): List<ChannelOverride> =
        Coroutines.runInTransaction(database, true, false, PlaylistStatement(playlist, 0)) as List<ChannelOverride>

    suspend fun getCategoryById(categoryId: Long, time: Long): Category? =
        Coroutines.runInTransaction(database, true, false, CategoryStatement(0, time, categoryId)) as Category?

    suspend fun getChannel(time: Long, channelId: String): Channel? =
        Coroutines.runInTransaction(database, true, false, TimeKeyStatement(time, channelId, 4)) as Channel?

    suspend fun hasProvider(time: Long, provider: String): Boolean =
        Coroutines.runInTransaction(database, true, false, TimeKeyStatement(time, provider, 6)) as Boolean

    suspend fun deleteOverride(channelId: String, playlist: ByteArray) {
        Coroutines.runInTransaction(database, false, true, OverrideStatement(playlist, channelId, 2))
    }

    suspend fun findCategory(provider: String, group: String, time: Long): Category? =
        Coroutines.runInTransaction(database, true, false, TimeKeyPairStatement(time, provider, group, 1)) as Category?

    suspend fun markUpdated(time: Long) {
        Coroutines.runInTransaction(database, false, true, TimeStatement(time, 15))
    }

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

    companion object {
        val CATEGORY_NAMES = mapOf("events" to "events", "entertainment" to "entertainment", "news" to "news", "sport" to "sport", "movies" to "movies", "series" to "series", "docs" to "docs", "kids" to "kids", "music" to "music", "lifestyle" to "lifestyle", "local" to "local", "religion" to "religion", "other" to "other")
        /**
         * "adult" has an id here but no entry in CATEGORY_NAMES.
         */
        val CATEGORY_IDS = mapOf("events" to -1, "entertainment" to 0, "news" to 1, "sport" to 2, "movies" to 3, "series" to 4, "docs" to 5, "kids" to 6, "music" to 7, "lifestyle" to 8, "local" to 9, "religion" to 10, "other" to 12, "adult" to 13)
    }
}
