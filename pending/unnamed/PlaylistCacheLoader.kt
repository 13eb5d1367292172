package unnamed

/**
 * Builds the [PlaylistResult] for [url] from the stored playlist. Returns null when
 * nothing is stored or the stored row has no update time.
 */
suspend fun PlaylistCacheLoader(
    enrichment: PlaylistRepository,
    url: String,
    forcedRefresh: Boolean
): PlaylistResult? {
    enrichment.registerInvalidation()

    // Generation counter snapshot
    val start = enrichment.version.get()
    // The version is read before the stored row is loaded, so the result carries the generation it
    // was built from.
    val expectedUrl = enrichment.getVersion(url)
    val stored = enrichment.store.loadLatest() ?: return null
    // A stored row without an update time is treated the same as no stored row.
    val updatedAt: Long = stored.updatedAt ?: return null

    // Patterns are looked up by the raw playlist body
    val rawBody: ByteArray = stored.rawBody ?: PlaylistRepository.EMPTY_BYTES
    // A missing body falls back to EMPTY_BYTES. The pattern lookup and the hex fingerprint still
    // run on it.
    val patterns = enrichment.database.getVodEnrichDao().loadByFingerprint(rawBody)
    val fingerprint = rawBody.toHexString()

    return PlaylistResult(
        serverUrl = url,
        fetchedAt = updatedAt,
        fingerprint = fingerprint,
        forcedRefresh = forcedRefresh,
        startVersion = start,
        expectedUrl = expectedUrl,
        vodTitlePatterns = patterns,
    )
}
