/*
 * Builds the channel-row list for a key and applies category moves and creations against the
 * database. loadItemsForKey reads play-memory entries for the next record id, keeps reserved
 * categories only as ranks, turns the other entries into ordered catalog rows, marks hidden rows
 * from the hidden DAO and puts stored user rows first. moveCategory and createCategory check
 * names, the current account and what the provider allows before writing inside runInTransaction.
 * They call the change notifier only after a write succeeds, and createCategory also refreshes the
 * repository afterwards.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

suspend fun loadItemsForKey(source: ItemSource, key: String): List<ChannelRowItem> {
    val scope = source.scope
    val database = source.database
    var userItems: Collection<ChannelRowItem> = emptyList()
    // With no record id there is nothing to query, so the result is an empty list rather than an
    // error.
    val recordId = scope.recordIdProvider.next() ?: return emptyList()
    val entries: List<CategoryEntry> = performQuery(
        database.playMemoryDao().db, true, false, PlayMemoryQuery(recordId, key, 9)
    )
    if (entries.isEmpty()) return emptyList()
    val payload = scope.currentKey()
    val ranks = HashMap<String, Int>()
    val rows = ArrayList<CatalogQuery>(entries.size)
    for (entry in entries) {
        // Reserved categories only contribute their rank to the user-defined rows
        if (CategoryKeys.isReserved(entry.name)) {
            ranks[entry.name] = entry.rank
            continue
        }
        rows.add(
            CatalogQuery(
                entry.id, entry.label, AgeRating.fromName(entry.kind),
                entry.name, entry.rank
            )
        )
    }
    val orderedRows = arrangeRows(rows)
    val hiddenKeys = HashSet<String>()
    for (hidden in database.hiddenDao().listAll(payload).asSequence().filter(HiddenEntryFilter(19))) {
        hiddenKeys.add(hidden.key)
    }
    // User-defined rows are only stored when a key is available
    if (payload.isNotEmpty()) {
        val stored = database.playbackRecordStore().loadRecord(payload, "live", key)
        userItems = stored.map { record ->
            val name = CategoryKeys.userCategoryKey(record.id)
            // A user row whose key has no reserved entry gets rank 0.
            val rank = ranks[name] ?: 0
            // Hidden entries are stored as "key:name", so a row named "a" under key "k" is hidden
            // only if "k:a" was listed.
            ChannelRowItem(name, null, rank, hiddenKeys.contains("$key:$name"), record.label, true, false)
        }
    }
    val catalogItems = orderedRows.map { row ->
        val kind = row.kind
        // Null, ADULT and EVENTS kinds all give false, so only the other ratings count as regular.
        val regularKind = kind != null && kind != AgeRating.ADULT && kind != AgeRating.EVENTS
        ChannelRowItem(row.name, row.kind, row.rank, hiddenKeys.contains("$key:${row.name}"), row.name, false, regularKind)
    }
    // User rows always come before catalog rows, whatever their ranks.
    return userItems + catalogItems
}

suspend fun moveCategory(
    categoryKey: String,
    country: String,
    repository: CategoryRepository,
    provider: PlaylistSource,
    lookup: CategoryLookup
): MoveResult {
    // The same rejection covers a blank or invalid name and a country the provider does not allow.
    val rejected = MoveRejected.INVALID_COUNTRY
    // Built-in categories are turned away before the country is even checked.
    val categoryId = when (val ref = CategoryKeys.parse(categoryKey)) {
        is BuiltInCategory -> return MoveNotSupported()
        is UserCategory -> ref.id
    }
    if (country.isBlank() || !CategoryKeys.isValidName(country)) return rejected
    val (accountId, payload) = repository.currentAccount() ?: return MoveRejected.NO_ACCOUNT
    if (!repository.isCountryAllowed(provider, accountId, country)) return rejected
    // Moving to the country it is already in gives UNCHANGED, and no transaction runs.
    if (isAlreadyInCountry(provider, country, categoryId, lookup)) return MoveRejected.UNCHANGED
    val storageKey = CategoryKeys.storageKey(categoryId)
    val database = repository.database
    val block = MoveCategoryBlock(repository, payload, provider, country, categoryId, storageKey, null)
    val result = runInTransaction(block, database)
    // Listeners hear about the move only when the transaction reports MoveApplied.
    if (result is MoveApplied) {
        repository.changeNotifier.notifyChanged()
    }
    return result
}

suspend fun createCategory(
    country: String,
    subject: String,
    target: String,
    repository: CategoryRepository,
    provider: PlaylistSource
): Any {
    val sourceId = provider.id
    if (country.isBlank() || !CategoryKeys.isValidName(country)) return CreateError("country")
    if (subject.isBlank() || !CategoryKeys.isValidName(subject)) return CreateError("subject")
    if (target.isBlank() || !CategoryKeys.isValidName(target)) return CreateError("target")
    val (accountId, payload) = repository.currentAccount() ?: return CreateRejected.NO_ACCOUNT
    if (!repository.isCountryAllowed(provider, accountId, country)) return CreateError("country")
    if (!CategoryRepository.isSubjectAllowed(provider, country, subject)) return CreateError("subject")
    if (!repository.isTargetAllowed(payload, provider, country, subject, target)) return CreateError("target")
    // The limit only applies when no matching category exists yet
    if (repository.database.customCategoryDao().find(payload, sourceId, country, subject) == null) {
        // With exactly 300 stored categories a new one is refused, but a country and subject pair
        // that already exists still goes through.
        if (repository.database.customCategoryDao().count(sourceId, payload) >= 300) {
            return CreateRejected.LIMIT_REACHED
        }
    }
    val writer = repository.categoryWriter
    val createdAt = repository.clock.millis()
    val database = writer.database
    val id: Int = runInTransaction(
        InsertCategoryBlock(payload, sourceId, country, subject, target, writer, accountId, createdAt, null),
        database
    )
    // An id of -1 from the insert transaction is reported as a target error, and nothing is
    // notified or refreshed.
    if (id == -1) return CreateError("target")
    val created = CreateSuccess(id)
    repository.changeNotifier.notifyChanged()
    repository.refresh(accountId, provider)
    return created
}
