/*
 * Runs one of several suspend database operations chosen by kind. These are loading channels for a
 * list of keys, checking that a cached stream-state snapshot still matches the active source,
 * running a country query, validating and adding a URL, or writing an entry. Each secondary
 * constructor packs its arguments into the shared generic fields, and invoke casts them back for
 * its kind. The same field therefore holds different things per kind, and the continuation
 * argument is never stored. Kinds 0 to 3 first look up the active source and return an empty,
 * false or refusal result when there is none.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * ChannelSyncContinuation's kinds 0 to 3 and 5, split off from it with their lines kept (kind 4, the phone's category
 * move, is built in src): they wait on the lost StreamStateCache, CountryRepository, EntryRepository and the rest.
 * Suspend block shared by several repository calls; [kind] selects the operation that runs.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ChannelSyncContinuationCases private constructor(
	@JvmField val kind: Byte,
	@JvmField val input: Any?,
	@JvmField val dependency: Any?,
	@JvmField var owner: Any?,
	@JvmField var key: Any?,
	@JvmField var value: Any?,
	@JvmField var data: Any?,
	@JvmField var number: Long
) : suspend (CoroutineScope) -> Any? {

	/**
	 * Kind 1 fields: keyName goes in input, keyVersion in dependency, cache in owner, snapshot in
	 * key and globalVersion in value.
	 */
	constructor(
		cache: StreamStateCache,
		snapshot: SourceSnapshot,
		globalVersion: Ref.LongRef,
		keyName: String,
		keyVersion: Ref.LongRef,
		completion: Continuation<*>?
	) : this(1, keyName, keyVersion, cache, snapshot, globalVersion, null, 0L)

	/**
	 * Kind 3 fields: country goes in input, repository in dependency, the listed URLs in owner and
	 * the raw url in value.
	 */
	constructor(
		url: String,
		country: String,
		repository: OverrideRepository,
		listed: ArrayList<String>,
		completion: Continuation<*>?
	) : this(3, country, repository, listed, null, url, null, 0L)

	/**
	 * Kind 0 expects the key list as input and a ChannelRepository as dependency. Kind 2 swaps
	 * roles: the CountryRepository is input and the query string is dependency.
	 */
	constructor(
		kind: Byte,
		completion: Continuation<*>?,
		input: Any?,
		dependency: Any?
	) : this(kind, input, dependency, null, null, null, null, 0L)

	/**
	 * Kind 5 fields: details go in input, repository in dependency, name in owner, and key, value,
	 * data and number in their same-named fields.
	 */
	constructor(
		data: ByteArray,
		name: String,
		key: String,
		value: String,
		details: EntryDetails,
		number: Long,
		repository: EntryRepository,
		completion: Continuation<*>?
	) : this(5, details, repository, name, key, value, data, number)

	/**
	 * The result type depends on kind; every kind other than 0 to 3 runs the entry write branch.
	 */
	override suspend fun invoke(p1: CoroutineScope): Any? {
		// Building with one kind's constructor and a different kind value makes these casts throw
		// ClassCastException.
		return when (kind.toInt()) {
			0 -> {
				val keys = input as List<String>
				val repository = dependency as ChannelRepository
				// An empty key list returns before any source lookup or query.
				if (keys.isEmpty()) {
					return emptyList<Channel>()
				}
				val sourceId = repository.activeSource.currentSourceId() ?: return emptyList<Channel>()
				val fingerprint = repository.sourceFingerprint()
				val rows = ArrayList<ChannelRow>(keys.size)
				// Keys are queried in chunks to keep the IN clause small
				for (chunk in keys.chunked(500)) {
					val dao = repository.database.channelDao()
					val builder = StringBuilder()
					// Catchup fields come from the channel's first stream by rank then id that has
					// a catchup mode and positive days. is_adult is 1 when either the channel or
					// its category is flagged.
					builder.append("SELECT ch.`key` AS `key`, ch.country_code AS country_code, ch.category_id AS category_id, cat.canonical AS category_canonical, cat.name AS category_name, ch.name AS name, ch.provider_order AS provider_order, ch.event_title AS event_title, ch.event_start_utc AS event_start_utc, ch.event_status AS event_status, CASE WHEN ch.is_adult != 0 OR cat.is_adult != 0 THEN 1 ELSE 0 END AS is_adult, (SELECT s.catchup_mode FROM stream s WHERE s.source_id = ch.source_id AND s.channel_key = ch.`key` AND s.catchup_mode IS NOT NULL AND s.catchup_days > 0 ORDER BY s.`rank`, s.id LIMIT 1) AS catchup_mode, COALESCE((SELECT s.catchup_days FROM stream s WHERE s.source_id = ch.source_id AND s.channel_key = ch.`key` AND s.catchup_mode IS NOT NULL AND s.catchup_days > 0 ORDER BY s.`rank`, s.id LIMIT 1), 0) AS catchup_days, COALESCE((SELECT s.catchup_source_enc IS NOT NULL FROM stream s WHERE s.source_id = ch.source_id AND s.channel_key = ch.`key` AND s.catchup_mode IS NOT NULL AND s.catchup_days > 0 ORDER BY s.`rank`, s.id LIMIT 1), 0) AS catchup_has_source FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND ch.`key` IN (")
					val count = QueryText.appendInClause(chunk, builder, ") AND (", "?",
						" = 1 OR (ch.is_adult = 0 AND cat.is_adult = 0)) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ")
					// The hidden-table checks exclude channels hidden by the source fingerprint at
					// three levels: channel key, category key "country:name", or country code.
					TextAppends.appendAll(builder, "?",
						" AND h.kind = 'channel' AND h.`key` = ch.`key`) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ",
						"?",
						" AND h.kind = 'category' AND h.`key` = cat.country_code || ':' || cat.name) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ")
					val sql = TextAppends.appendAndBuild(builder, "?", " AND h.kind = 'country' AND h.`key` = ch.country_code)")
					val chunkRows = DbCalls.performSuspending(dao.db, true, false, ChannelQueryBlock(sql, sourceId, chunk, count, fingerprint, 0))
					rows.addAll(chunkRows as Iterable<ChannelRow>)
				}
				val streams = repository.loadStreams(rows, fingerprint) as Map<*, *>
				// Capacity is twice the row count, so 300 rows start with 600 slots.
				val byKey = HashMap<String, Channel>(rows.size shl 1)
				for (row in rows) {
					byKey[row.key] = ChannelRepository.toChannel(row, streams)
				}
				// Keep the order of the requested keys
				val channels = ArrayList<Channel>()
				// Iterating the requested keys drops unknown keys and repeats a channel once for
				// each time its key was requested.
				for (channelKey in keys) {
					val channel = byKey[channelKey]
					if (channel != null) {
						channels.add(channel)
					}
				}
				channels
			}
			1 -> {
				val cache = owner as StreamStateCache
				val source = cache.activeSource.currentSource() ?: return false
				val sourceId = source.id ?: return false
				// A missing fingerprint becomes EMPTY_FINGERPRINT, so the byte comparison below
				// still runs.
				val fingerprint = source.fingerprint ?: StreamStateCache.EMPTY_FINGERPRINT
				val snapshot = key as SourceSnapshot
				if (snapshot.sourceId != sourceId || !snapshot.fingerprint.contentEquals(fingerprint)) {
					return false
				}
				// The state is loaded before taking cache.lock, so the database read never runs
				// while the lock is held.
				val state = cache.database.sourceStateDao().loadState(fingerprint)
				val globalVersion = value as Ref.LongRef
				val keyName = input as String
				val keyVersion = dependency as Ref.LongRef
				// The check succeeds only if neither the global generation nor this key's
				// generation changed since they were recorded. A recorded global value of 7
				// against a current 8 returns false.
				synchronized(cache.lock) {
					if (cache.generation.get() == globalVersion.element) {
						val current = cache.generationOf(keyName)
						val expected = keyVersion.element
						current == expected && snapshot.matches(sourceId, fingerprint, keyName, globalVersion.element, expected, state)
					} else {
						false
					}
				}
			}
			2 -> {
				val repository = input as CountryRepository
				val sourceId = repository.activeSource.currentSourceId() ?: return false
				val dao = repository.database.countryDao()
				val query = dependency as String
				val englishName = CountryNames::englishName
				val isRegion = CountryNames::isRegion
				val fingerprint = repository.sourceFingerprint()
				DbCalls.runWithDb(CountryQueryBlock(dao, query, englishName, isRegion, fingerprint, sourceId, null), dao.db)
			}
			3 -> {
				val repository = dependency as OverrideRepository
				val country = input as String
				// URL parsing comes first, so a malformed URL is reported even when the country is
				// also invalid.
				val normalized = when (val parsed = UrlRules.parse(value as String)) {
					is InvalidUrl -> return MalformedUrlResult()
					is ValidUrl -> parsed.value
				}
				if (country.isBlank() || !UrlRules.isValidCode(country)) {
					return AddUrlResult.INVALID_COUNTRY
				}
				val (sourceId, fingerprint) = repository.currentSource() ?: return AddUrlResult.NO_SOURCE
				val lookupDao = repository.database.lookupDao()
				// A well-formed code is also refused when the database reports it unknown for this
				// source.
				val countryKnown = DbCalls.performSuspending(lookupDao.db, true, false, SourceQueryBlock(sourceId, country, 10)) as Boolean
				if (!countryKnown) {
					return AddUrlResult.INVALID_COUNTRY
				}
				// The normalized URL is compared against the URL list held in owner.
				if (UrlMatching.matchesAny(normalized, owner as ArrayList<String>)) {
					return AddUrlResult.ALREADY_LISTED
				}
				val derived = UrlRules.deriveKey(normalized)
				val database: NorverioDatabase = repository.database
				// The transaction's result becomes the result of invoke.
				DbTransactions.runInTransaction(AddUrlTransaction(repository, fingerprint, country, normalized, derived, null, 1), database)
			}
			else -> {
				val name = owner as String
				val bytes = data as ByteArray
				val entry = Entries.build(bytes, name, key as String, value as String, input as EntryDetails, number)
				val database: NorverioDatabase = (dependency as EntryRepository).database
				// When Entries.build yields null, the write is done from the raw bytes, name and
				// key instead of a built entry.
				if (entry == null) {
					val dao = database.entryDao()
					val entryKey = key as String
					DbCalls.performSuspending(dao.db, false, true, KeyedEntryBlock(bytes, name, entryKey, 11))
				} else {
					val dao = database.entryDao()
					DbCalls.performSuspending(dao.db, false, true, EntryWriteBlock(dao, entry, 13))
				}
				// The entry branch returns Unit whichever write path ran.
				Unit
			}
		}
	}
}
