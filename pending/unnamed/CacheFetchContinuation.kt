/*
 * Runs one of three suspend jobs, chosen by the variant byte that invoke reads. Variants 0 and 1
 * derive a cache key from the query, read the latest stored key entry, run a FilmPageQuery and
 * wrap a nonzero page count in a paged result. Variant 2 checks a raw move target against a loaded
 * policy and the stored key, then inserts a move record in a transaction and hands it to the
 * mover. The constructors pack different arguments into the shared owner and extra fields, and
 * each branch casts them back. A missing input ends in EmptyResult(language, 1) or
 * MoveStatus.REFUSED.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase

/**
 * Suspend task with three variants: variant 0 loads a page through [VodRepository],
 * variant 1 through [SyncRepository], and variant 2 validates and records a program move.
 */
class CacheFetchContinuation private constructor(
    private val variant: Byte,
    private val query: String?,
    private val language: String?,
    private val owner: Any?,
    private val logMove: Boolean,
    private val extra: Any?,
    private val rawTarget: String?,
    private val mover: Any?,
) {
    /**
     * Used by the paging variants: the languages list is stored in extra, while rawTarget and
     * mover stay null.
     */
    constructor(
        query: String?,
        language: String?,
        owner: Any?,
        logMove: Boolean,
        languages: List<String>,
        variant: Byte,
    ) : this(variant, query, language, owner, logMove, languages, null, null)

    /**
     * Fixes the variant at 2, keeps the move kind in owner and the extra string (later the config
     * hash) in extra.
     */
    constructor(
        logMove: Boolean,
        rawTarget: String?,
        mover: ProgramMover,
        kind: UserMoveKind,
        query: String?,
        language: String?,
        extra: String?,
    ) : this(2, query, language, kind, logMove, extra, rawTarget, mover)

    /**
     * Variant 0 treats owner as a VodRepository, 1 as a SyncRepository, and any other value uses
     * mover plus owner as the move kind.
     */
    suspend operator fun invoke(): Any? {
        return when (variant.toInt()) {
            0 -> fetchFilmPage(owner as VodRepository)
            1 -> fetchFromSource(owner as SyncRepository)
            else -> moveItem(mover as ProgramMover, owner as UserMoveKind)
        }
    }

    private suspend fun fetchFilmPage(vodRepository: VodRepository): Any? {
        val source = language
        // query must be non-null here, since the !! throws on null before any storage access.
        val itemId = CacheKey(k19.s0(64, query!!))
        return if (itemId.isEmpty()) {
            EmptyResult(source, 1)
        } else {
            // A missing entry or keyId gives an empty result, while missing keyBytes falls back to
            // the repository's FALLBACK_KEY.
            val result = vodRepository.store.getLatestEntry() ?: return EmptyResult(source, 1)
            val run = result.keyId ?: return EmptyResult(source, 1)
            val key = result.keyBytes ?: VodRepository.FALLBACK_KEY
            // Mode 1 marks the VOD path (fetchFromSource uses 2), and terms is read at indexes 0
            // to 7, so the plan must supply at least eight terms.
            val target = CacheFetchPlan(itemId, 1)
            val list = target.terms
            val carried = if (source != null) LanguageAliases.forLanguage(source).joinToString(
                "\u001f", "\u001f", "\u001f"
            ) else null
            val joinedLanguage = carried ?: ""
            // Runs the query against the VOD page DAO's database; the trailing 1 distinguishes
            // this call from the sync path's 0.
            val pageInfo = Coroutines.performSuspending(
                vodRepository.database.getVodPageDao().db, true, false,
                FilmPageQuery(
                    joinedLanguage, run, logMove, key, target.text, target.exact,
                    list[0], list[1], list[2], list[3], list[4], list[5], list[6], list[7],
                    1
                )
            ) as PageInfo
            // The start index is 0 without a language, otherwise pageInfo.index clamped to
            // 0..count, so index 12 with count 10 becomes 10.
            if (pageInfo.count > 0) {
                PagedSource(
                    vodRepository, run, key, logMove,
                    target,
                    LanguageAliases.forList(extra as List<String>).joinToString("\u001f", "\u001f", "\u001f"),
                    joinedLanguage, pageInfo.count, language,
                    if (language == null) 0 else ClampsAndEffects.coerceIn(pageInfo.index, 0, pageInfo.count)
                )
            } else {
                EmptyResult(source, 1)
            }
        }
    }

    /**
     * Follows the same steps as fetchFilmPage, but through the sync client's entry store,
     * ProgramCache.FALLBACK_KEY, plan mode 2 and the page DAO.
     */
    private suspend fun fetchFromSource(syncRepository: SyncRepository): Any? {
        val list = extra as List<String>
        val source = language
        val itemId = CacheKey(k19.s0(64, query!!))
        return if (itemId.isEmpty()) {
            EmptyResult(source, 1)
        } else {
            val result = (syncRepository.client as EntryStore).getLatestEntry()
                ?: return EmptyResult(source, 1)
            val run = result.keyId ?: return EmptyResult(source, 1)
            val key = result.keyBytes ?: ProgramCache.FALLBACK_KEY
            val target = CacheFetchPlan(itemId, 2)
            val strings = target.terms
            val carried = if (source != null) LanguageAliases.forLanguage(source).joinToString(
                "\u001f", "\u001f", "\u001f"
            ) else null
            val continuation = carried ?: ""
            val pageDao = (syncRepository.database as NorverioDatabase).getPageDao()
            val pageInfo = Coroutines.performSuspending(
                pageDao.db, true, false,
                FilmPageQuery(
                    continuation, run, logMove, key, target.text, target.exact,
                    strings[0], strings[1], strings[2], strings[3],
                    strings[4], strings[5], strings[6], strings[7],
                    0
                )
            ) as PageInfo
            if (pageInfo.count > 0) {
                val joined = if (list.isNotEmpty()) LanguageAliases.forList(list).joinToString(
                    "\u001f", "\u001f", "\u001f"
                ) else ""
                FilmPageResult(
                    syncRepository, run, key, logMove,
                    target, joined, continuation, pageInfo.count, language,
                    if (language == null) 0 else ClampsAndEffects.coerceIn(pageInfo.index, 0, pageInfo.count)
                )
            } else {
                EmptyResult(source, 1)
            }
        }
    }

    /**
     * Each failed check below calls reset on the mover before returning REFUSED, so a refused move
     * never reaches the insert.
     */
    private suspend fun moveItem(programMover: ProgramMover, userMoveKind: UserMoveKind): Any? {
        val refused = MoveStatus.REFUSED
        // A plain numeric id is accepted as a fallback only when logMove is set.
        val moveTarget: MoveTarget? = if (logMove) {
            MoveTargets.parse(rawTarget!!) ?: lr9.g(rawTarget)?.let { NumericTarget(it.toLong()) }
        } else {
            MoveTargets.parse(rawTarget)
        }
        if (moveTarget == null) {
            programMover.reset()
            return refused
        }
        val policy = programMover.policyLoader.load(userMoveKind, query, language)
        if (policy == null) {
            programMover.reset()
            return refused
        }
        // A target that parses but is missing from the policy's allowedTargets is refused.
        if (!policy.allowedTargets.contains(moveTarget)) {
            programMover.reset()
            return refused
        }
        // Both the key bytes and the key id must be stored, and both are written into the move
        // record.
        val keyBytes = programMover.store.loadKeyBytes()
        if (keyBytes == null) {
            programMover.reset()
            return refused
        }
        val keyId = programMover.store.loadKeyId()
        if (keyId == null) {
            programMover.reset()
            return refused
        }
        val syncMoveStore = programMover.database.getMoveDao()
        val id = userMoveKind.code
        val rawFetch = moveTarget.key
        val cfgHash = extra as String?
        val now = programMover.clock.millis()
        // A move counts as a retry only with logMove set, the kind's status disabled and that
        // kind's stored key id (ordinal 0 primary, 1 secondary) equal to the current keyId; any
        // other ordinal throws.
        val isRetry = if (logMove) {
            val stateHolder = programMover.state
            if (!stateHolder.statusFor(userMoveKind).enabled) {
                val ref = when (userMoveKind.ordinal) {
                    0 -> stateHolder.primaryKeyId
                    1 -> stateHolder.secondaryKeyId
                    else -> throw NoWhenBranchMatchedException()
                }
                ref != null && ref == keyId
            } else {
                false
            }
        } else {
            false
        }
        // The record is inserted inside a transaction on the move DAO's database, and the result
        // goes to moveTo with the key id and kind.
        val moved = Coroutines.inTransaction(
            MoveInsertTask(syncMoveStore, keyBytes, keyId, id, query, rawFetch, cfgHash, now, isRetry, null),
            syncMoveStore.db
        )
        return programMover.moveTo(moved, keyId, userMoveKind)
    }
}
