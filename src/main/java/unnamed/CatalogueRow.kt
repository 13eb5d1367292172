package unnamed

/**
 * One film or series as the import diffs it ([MediaTrack] as [VodImportBatch] reads it) and as
 * [SeriesImporter] hands it on: the tab is 'adult' for an adult entry, else the one
 * [GenreTagFactory] picks for the genre its genre text names (genre_from 1: the panel's) or else
 * the index's genre (genre_from 2), else 'other'; the title key, which the genre fill and
 * `vod_enrich` go by, is the hash of the title's search words.
 */
class CatalogueRow(
    val kind: MediaKind,
    @JvmField val key: String,
    val categoryId: String?,
    private val categoryName: String?,
    @JvmField val title: String,
    @JvmField val year: Int?,
    val rating: Int?,
    val providerOrder: Long,
    val adult: Boolean,
    private val genreText: String?,
    private val indexGenre: Genre?,
    @JvmField val origin: String?,
    val rawHash: Long,
    /** The hash of the kind's own columns that the fields above leave out (links, ids, ...). */
    private val columns: Long,
    /** The search words of [title]. */
    val words: String,
    private val writer: (CatalogueRow, Database2, Boolean) -> Unit,
) : MediaTrack {
    val titleKey = EntryHasher.hash64(words)
    val countryCode = categoryName?.let { ImportRules.countryOf(it) } ?: ""
    private val textGenre = genreText?.let { if (kind == MediaKind.SERIES) GenreMapper.primaryGenre(it) else GenreMapper.pickGenre(GenreMapper.splitGenres(it), kind) }
    val genre = if (adult) null else textGenre ?: indexGenre
    val genreFrom = if (genre == null) 0 else if (genre == textGenre) 1 else 2
    val tabKey = if (adult) "adult" else GenreTagFactory.createItem("other", WeakLevel.OTHER, kind, countryCode, year, origin, genre).tabKey
    val rowHash = EntryHasher.hash64(key, categoryId, countryCode, tabKey, title, year, rating, genre, titleKey, adult, origin, columns)

    /** The language area the title was listed under: its category's country. */
    @JvmField val language: String = countryCode

    /** Where the title's genre came from: the panel or the bundled offline index. */
    @JvmField val titleSource: TitleSource = if (genreFrom == 2) TitleSource.OFFLINE_INDEX else TitleSource.PANEL

    fun write(db: Database2, exists: Boolean) = writer(this, db, exists)

    override fun getKey(): String = key
    override fun getConfig(): WeakLevel = WeakLevel.STRONG
    override fun getTitle(): String? = origin
    override fun getArtist(): String = key
    override fun getDurationMs(): Long = 0L
    override fun getUri(): String = countryCode
    override fun getTrackNumber(): Int? = year
    override fun getBitrate(): Long? = null
    override fun getStartTimeMs(): Long = 0L
    override fun getOffsetMs(positionMs: Long): Long = positionMs
    override fun getSizeBytes(): Long = titleKey
    override fun isLive(): Boolean = adult
    override fun getMimeType(): String = tabKey
    override fun getCodec(): String = key
    override fun getRowId(): Long = rowHash
    override fun getVersion(): Long = providerOrder
    override fun getFingerprint(): Long = rawHash

    companion object {
        /** The same row under [key] (its hashes taken anew). */
        @JvmStatic
        fun withKey(row: CatalogueRow, key: String): CatalogueRow = CatalogueRow(row.kind, key, row.categoryId,
            row.categoryName, row.title, row.year, row.rating, row.providerOrder, row.adult, row.genreText, row.indexGenre,
            row.origin, row.rawHash, row.columns, row.words, row.writer)
    }
}
