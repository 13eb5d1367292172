package unnamed

import java.util.Locale

/**
 * The film snapshot's provider-category groups, as FilmCacheLoader plans them (the series loader's
 * SectionPlanner does the same for series): [prepare] gathers the provider categories that hold
 * cards into candidate groups, one per list the import filed categories under (list_kind and
 * list_key; a "domestic" list is the domestic group) and else one per category name without its
 * country prefix ("FR | Action" and "Action" are one group). [recommend] gives the list groups as
 * rows and [similar] the name groups; either keeps a group only while its first cards load. A list's counts are
 * [prepare]'s listCounts where given (the films' list counts), else its categories' counts summed.
 */
object Recommender {
    class Input(val candidates: List<GroupStat>, val lists: List<GroupStat>)

    fun prepare(
        categories: List<VodProviderRow>, progress: Map<String, ItemCount>, sourceKey: String,
        listCounts: Map<*, ItemCount> = emptyMap<Any?, ItemCount>(),
    ): Input {
        val lists = LinkedHashMap<String, GroupStat>()
        val names = LinkedHashMap<String, GroupStat>()
        for (category in categories.sortedBy { it.sortOrder }) {
            val counts = progress[category.providerId] ?: continue
            if (counts.total <= 0) continue
            val listKey = category.listKey
            if (listKey != null) {
                val domestic = category.listKind == "domestic"
                lists.merge(listKey, GroupStat(listKey, domestic, listOf(category.providerId), counts), ::join)
            } else {
                val name = (LabelPrefixes.parseLine(category.name)?.second as String?) ?: category.name.trim()
                names.merge(name.lowercase(Locale.ROOT), GroupStat(name, false, listOf(category.providerId), counts), ::join)
            }
        }
        // A list's own counts (FilmListCountsLambda: a card once per list) stand for its categories' summed ones.
        return Input(names.values.toList(), lists.values.map { group -> listCounts[group.name]?.let { group.copy(counts = it) } ?: group })
    }

    suspend fun recommend(
        input: Input,
        categoryPreview: suspend (String, Int) -> List<String>,
        groupPreview: suspend (List<String>, Int) -> List<String>,
    ): List<GroupRow> = input.lists.filter { group ->
        if (group.keys.size == 1) categoryPreview(group.keys[0], 1).isNotEmpty() else groupPreview(group.keys, 1).isNotEmpty()
    }.map { group ->
        // The same reference a planned group of that name gets, so this row wins over it.
        val ref = if (group.domestic) GroupRef("domestic", "domestic", "domestic")
            else GroupRef("group", "group:" + group.name.trim().lowercase(Locale.ROOT), group.name)
        GroupRow(ref, group.keys, group.counts)
    }

    suspend fun similar(
        candidates: List<GroupStat>,
        total: Int,
        groupPreview: suspend (List<String>, Int) -> List<String>,
    ): List<GroupStat> = if (total <= 0) emptyList() else candidates.filter { groupPreview(it.keys, 1).isNotEmpty() }

    /** The cards of every row. */
    fun totalCount(counts: Map<*, ItemCount>): Int = counts.values.sumOf { it.total }

    private fun join(first: GroupStat, second: GroupStat) =
        GroupStat(first.name, first.domestic, first.keys + second.keys, first.counts + second.counts)
}
