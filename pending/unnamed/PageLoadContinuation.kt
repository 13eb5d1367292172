package unnamed

/**
 * The variant picks the source kind; a source or repository of the wrong type fails the cast with
 * ClassCastException.
 */
internal suspend fun loadPageOfKind(
    variant: Int,
    offset: Int,
    limit: Int,
    source: PagedSearchSource,
    repository: Any,
): List<*> = when (variant) {
    0 -> loadFromPagedSourceV2(
        source as PagedSourceV2,
        repository as VodRepository,
        offset,
        limit,
    )

    1 -> loadFromPagedSource(
        source as PagedSource,
        repository as VodRepository,
        offset,
        limit,
    )

    else -> loadFromSeriesSource(
        source as SeriesPagedSource,
        repository as ZapRequestHolder,
        offset,
        limit,
    )
}

private suspend fun loadFromPagedSourceV2(
    source: PagedSourceV2,
    repo: VodRepository,
    offset: Int,
    limit: Int,
): List<VodWithEnrich> {
    // Here offset is the item count wanted and limit the start index; a non-positive count or
    // negative start yields an empty list.
    if (offset <= 0 || limit < 0) return emptyList()
    val total = source.count
    if (limit >= total) return emptyList()
    val take = total - limit
    // Clamp to what remains, e.g. total 50, start 40, count 20 gives 10.
    val effectiveTake = minOf(offset, take)
    val holder = source.holder
    // The first page is held in holder.items and reused when it already covers the requested
    // count.
    if (limit == 0 && effectiveTake > 0) {
        val page = holder.items
        if (page != null && page.size >= effectiveTake) {
            return if (page.size == effectiveTake) page else page.subList(0, effectiveTake)
        }
    }
    val records = source.buffer.rangeOrNull(limit, limit + effectiveTake)
        ?: source.loadPageRange(limit, effectiveTake)
    val loaded = repo.loadFilmsByKeys(source.version, records, source.payload)
    if (limit == 0 && loaded.isNotEmpty()) {
        val page = holder.items
        // Replace the held first page only with an equal or larger load, so a shorter request
        // never shrinks it.
        if (page == null || loaded.size >= page.size) holder.items = loaded
    }
    return loaded
}

private suspend fun loadFromPagedSource(
    source: PagedSource,
    repo: VodRepository,
    offset: Int,
    limit: Int,
): List<VodWithEnrich> {
    if (offset <= 0 || limit < 0) return emptyList()
    val total = source.count
    if (limit >= total) return emptyList()
    val take = minOf(offset, total - limit)
    val records = source.buffer.rangeOrNull(limit, limit + take)
        ?: source.loadPageRange(limit, take)
    return repo.loadFilmsByKeys(source.version, records, source.payload)
}

private suspend fun loadFromSeriesSource(
    source: SeriesPagedSource,
    repo: ZapRequestHolder,
    offset: Int,
    limit: Int,
): List<ZapCandidate> {
    // Same rules as the paged loaders: offset is the count, limit the start index.
    if (offset <= 0) return emptyList()
    if (limit < 0) return emptyList()
    val total = source.count
    if (limit >= total) return emptyList()
    val take = minOf(offset, total - limit)
    val holder = source.holder
    // Reuse the held first page when it covers the count; otherwise load and possibly replace it
    // below.
    if (limit == 0 && take > 0) {
        val page = holder.items
        if (page != null && page.size >= take) {
            return if (page.size == take) page else page.subList(0, take)
        }
    }
    val keys = source.cache.rangeOrNull(limit, limit + take)
        ?: source.loadPageRange(limit, take)
    val loaded = repo.queryByIds(source.version, keys)
    if (limit == 0 && loaded.isNotEmpty()) {
        val page = holder.items
        if (page == null || loaded.size >= page.size) holder.items = loaded
    }
    return loaded
}
