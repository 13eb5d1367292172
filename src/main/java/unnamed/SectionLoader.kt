/*
 * Turns the stored entries of one section into labelled SectionEntry values by one of two paths,
 * chosen by the section type. The VOD path fetches items and user-category names on the VOD
 * repository's sync queue. It keeps an item only when both its key and its group key parse as
 * categories and resolve to non-empty names. The live path fetches tab overrides and groups on the
 * live repository's dispatcher. It labels each tab from its group's string resource or its key,
 * and names user-category groups from the fetched group ids. Both paths log the section key and
 * the final count.
 */
package unnamed

import app.norverio.R

import java.util.ArrayList
import kotlinx.coroutines.withContext

/**
 * Builds the entries of one section with their display labels: live sections are read from the
 * live repository, all other types from the VOD repository. Returns an empty list when nothing is found.
 */
class SectionLoader(
    private val syncPair: SyncPair,
    private val sectionKey: String,
    private val sectionType: SyncState,
    private val sectionName: String,
) {
    suspend fun load(): List<SectionEntry> {
        val vodRepository = syncPair.vodRepository
        val liveRepository = syncPair.liveRepository
        var result: List<SectionEntry> = emptyList()
        // Resources are looked up once for the section key and shared by every label lookup below.
        val resources = syncPair.resourcesFor(sectionKey)
        if (sectionType != SyncState.LIVE) {
            val vodType = SyncPair.typeFor(sectionType)
            val name = sectionName
            // The section name and the VOD type mapped from the section type select the rows; an
            // empty fetch leaves the result as the empty list.
            val fetched = withContext(vodRepository.syncQueue, SourceFetch(name, vodRepository, vodType, null, 1))
            val items = if (!fetched.isEmpty()) fetched else null
            if (items != null) {
                // Labels are fetched only once there are items to label.
                // The names of the section's user categories by tab key (decodeNames, as moveAll reads them).
                val labels = withContext(vodRepository.syncQueue) {
                    vodRepository.preferences.getLatestId()?.takeIf { it.isNotEmpty() }?.let { decodeNames(vodRepository, it, vodType) } ?: emptyMap()
                }
                val list = ArrayList<SectionEntry>()
                for (item in items) {
                    val key = item.key
                    val groupKey = item.groupKey
                    val category = CategoryLookup.fromString(key)
                    val entry: SectionEntry? =
                        if (category != null) {
                            // An item is kept only when its key and group key both parse to a
                            // category and both resolve to a non-empty name. For example, a valid
                            // key whose group key resolves to an empty name is left out.
                            val label = resolveName(resources, key, category, name, labels).orEmpty()
                            if (label.isNotEmpty()) {
                                val groupCategory = CategoryLookup.fromString(groupKey)
                                if (groupCategory != null) {
                                    val groupLabel = resolveName(resources, groupKey, groupCategory, name, labels).orEmpty()
                                    if (groupLabel.isNotEmpty()) SectionEntry(item.key, label, groupKey, groupLabel)
                                    else null
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    if (entry != null) {
                        list.add(entry)
                    }
                }
                result = list
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            val fetched = withContext(liveRepository.dispatcher, LiveSourceFetch(sectionName, liveRepository, null, 1)) as List<TabOverride>
            val categories = if (fetched.isEmpty()) null else fetched
            if (categories != null) {
                @Suppress("UNCHECKED_CAST")
                val groups = withContext(liveRepository.dispatcher, LiveSourceFetch(sectionName, liveRepository, null, 0)) as List<CacheEntry2>
                // Maps group id to group name; if two groups share an id, the name of the later
                // one is kept.
                val groupNames = groups.associateBy({ it.id }, { it.name })
                val list = ArrayList<SectionEntry>()
                for (category in categories) {
                    val group = category.group
                    val key = category.key
                    val groupKey = category.groupKey
                    val label: String? =
                        if (group != null) {
                            val resId =
                                when (group.ordinal) {
                                    0 -> R.string.category_events
                                    1 -> R.string.category_entertainment
                                    2 -> R.string.category_news
                                    3 -> R.string.category_sport
                                    4 -> R.string.category_movies
                                    5 -> R.string.category_series
                                    6 -> R.string.category_docs
                                    7 -> R.string.category_kids
                                    8 -> R.string.category_music
                                    9 -> R.string.category_lifestyle
                                    10 -> R.string.category_local
                                    11 -> R.string.category_religion
                                    12 -> R.string.category_adult
                                    13 -> R.string.category_other
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            var text: String? = resources.getString(resId)
                            // When the resource lookup yields null, the label falls back to one
                            // resolved from the tab key.
                            if (text == null) {
                                text = SyncPair.resolveLabel(
                                    resources,
                                    key
                                )
                            }
                            text
                        } else {
                            // Tabs without a group are labelled from their key alone, so the label
                            // may still be null when it is passed into the entry.
                            SyncPair.resolveLabel(resources, key)
                        }
                    // User category keys ("~user:<id>") are looked up among the fetched groups; others are resolved as labels.
                    val entry: SectionEntry? =
                        if (CategoryKeys.isUserCategory(groupKey)) {
                            // A key whose id is not among the fetched groups drops the entry.
                            val number = CategoryKeys.parseUserCategoryId(groupKey)
                            // A user-category group key from which no id can be parsed drops the
                            // entry as well.
                            if (number == null) {
                                null
                            } else {
                                // The parsed id is widened to Long to match the map's keys, so a
                                // group key parsing to 7 finds only a group with id 7.
                                val groupName = groupNames[number.toLong()]
                                if (groupName == null) null
                                else SectionEntry(key, label, groupKey, groupName)
                            }
                        } else {
                            // Other group keys always produce an entry, with the group label
                            // resolved from the key itself.
                            SectionEntry(key, label, groupKey, SyncPair.resolveLabel(resources, groupKey))
                        }
                    if (entry != null) {
                        list.add(entry)
                    }
                }
                result = list
            }
        }
        // Logged on both paths, including when nothing was found, in which case the count is 0.
        syncPair.logger("action=moved section=${sectionType.key} count=${result.size}")
        return result
    }
}
