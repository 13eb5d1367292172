package unnamed

import java.util.Locale

/** A genre row of a browse snapshot: the cards of [genre]'s tabs. */
data class GenreRow(val genre: Genre, val counts: ItemCount)

/** A row of one of the snapshot's own tabs (the local classics, religion, the catch-all "other"). */
data class FacetRow(val category: KeyProvider, val counts: ItemCount)

/** A provider-category group's reference: its kind ("domestic" or "group"), its row id and its name. */
data class GroupRef(val kind: String, val id: String, val name: String)

/** A group of provider categories ([keys]: their ids) and the cards they hold. */
data class GroupRow(val ref: GroupRef, val keys: List<String>, val counts: ItemCount)

/** A candidate group before it is planned: its name, whether it is the domestic group, its category ids and cards. */
data class GroupStat(val name: String, val domestic: Boolean, val keys: List<String>, val counts: ItemCount)

/** The snapshot's one row of category groups. */
data class GroupSection(val rows: List<GroupRow>)

/**
 * The result holds at most one group section, then category rows, then facet rows. fixedRowCount
 * and hasExtraRow count toward the row budget but add nothing to the result.
 */
fun buildBrowseSections(
    contentType: ContentType,
    fixedRowCount: Int,
    counts: Map<out Any, ItemCount>,
    subsetCount: ItemCount,
    total: Int,
    rows: List<GroupRow>,
    groups: List<GroupStat>,
    limitGroups: Boolean,
    hasExtraRow: Boolean): List<Any> {
    val maxRows = if (contentType === ContentType.SERIES) 19 else 18
    val kind = if (contentType === ContentType.SERIES) MediaKind.SERIES else MediaKind.FILM
    val categories = Genre.values().filter { it.supports(kind) }
    val categoryRows = ArrayList<GenreRow>()
    for (category in categories) {
        val count = counts[GenreKey(category)]
        val row = if (count != null && count.total > 0) GenreRow(category, count) else null
        if (row != null) {
            categoryRows.add(row)
        }
    }
    val facetRows = ArrayList<FacetRow>()
    for (facet in listOf<KeyProvider>(HomeTab2.INSTANCE, ReligionKey.INSTANCE)) {
        val count = counts[facet]
        if (count != null && count.total > 0) {
            facetRows.add(FacetRow(facet, count))
        }
    }
    val subset = subsetCount.total
    // The subset facet is added only when it is a strict part of the total.
    if (subset > 0 && subset < total) {
        facetRows.add(FacetRow(HistoryTab.INSTANCE, subsetCount))
    }
    val leadingRows = categoryRows.size + fixedRowCount
    val usedRows = facetRows.size + leadingRows + (if (hasExtraRow) 1 else 0)
    val empty = emptyList<GroupRow>()
    val groupRows: List<GroupRow>
    if (total > 0) {
        // a group needs 1% of the total, kept between 20 and 50
        val minCount = Math.ceil(total * 0.01).toInt().coerceIn(20, 50)
        val frequent = ArrayList<GroupStat>()
        for (group in groups) {
            if (group.counts.total >= minCount) {
                frequent.add(group)
            }
        }
        val mapped = ArrayList<GroupRow>(frequent.size)
        for (group in frequent) {
            val name = group.name
            val ref = if (group.domestic) GroupRef("domestic", "domestic", "domestic")
                else GroupRef("group", "group:" + name.trim().lowercase(Locale.ROOT), name)
            mapped.add(GroupRow(ref, group.keys, group.counts))
        }
        groupRows = mapped
    } else {
        groupRows = empty
    }
    val combined = rows + groupRows
    // Only the first row per ref id is kept, so caller rows win over computed group rows. All
    // domestic groups collapse into one because they share the id "domestic".
    val seen = HashSet<Any?>()
    val distinct = ArrayList<GroupRow>()
    for (row in combined) {
        if (seen.add(row.ref.id)) {
            distinct.add(row)
        }
    }
    // The group metrics: its rated cards (primary) and its cards (secondary).
    val primaryMetric = { row: GroupRow -> row.counts.watched }
    val secondaryMetric = { row: GroupRow -> row.counts.total }
    val limit: Int? = if (limitGroups) 20 else null
    val eligible = ArrayList<GroupRow>()
    for (row in distinct) {
        if (secondaryMetric(row) >= 5) {
            eligible.add(row)
        }
    }
    var sorted: List<GroupRow> = eligible.sortedWith(compareByDescending(primaryMetric).thenByDescending(secondaryMetric))
    // The cap of 20 applies after sorting, so it keeps the first 20 in comparator order.
    if (limit != null) {
        sorted = sorted.take(limit)
    }
    // The section is dropped when no rows remain or when other rows already reach maxRows (19 for
    // series, 18 otherwise).
    val groupSection = if (!sorted.isEmpty() && usedRows < maxRows) listOf(GroupSection(sorted)) else empty
    return groupSection + categoryRows + facetRows
}
