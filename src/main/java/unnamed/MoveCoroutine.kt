/*
 * Validates a request to move a live channel to a country and category, then asks the repository
 * to apply it. The returned status is mapped to MoveApplied or ResultError. Catalog and repository
 * calls run in their own work contexts through withContext. Each return is preceded by an
 * action=move log line sent through the resolver's mapper.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.withContext

suspend fun moveCoroutine(
    resolver: LiveAccessResolver,
    channelKey: String,
    countryCode: String,
    categoryId: String
): Any {
    val cache = resolver.cache
    val catalog = resolver.catalog
    val database: NorverioDatabase = resolver.database
    val dispatcher = resolver.mapper

    // A running import returns MoveBusy before the profile, database or catalog is read.
    if (resolver.dispatcher()) {
        dispatcher("action=move outcome=busy")
        return MoveBusy
    }

    val profileId = cache.lookup()
    // The key counts as invalid when no profile is cached, or when the source store reports
    // anything other than false for this channel, null included.
    if (profileId == null || resolver.sourceStore.lookup(channelKey, profileId) != false) {
        dispatcher("action=move outcome=invalid_key")
        return ResultError("key")
    }

    // A missing byte key becomes empty, which also fails the custom-category check below.
    val key = cache.fetchBytes() ?: ByteArray(0)
    val current = database.channelOverrideDao.findChannel(key, channelKey)
    // unchanged lets a non-custom move skip catalog validation when the channel already has this
    // country and category.
    val unchanged = current != null && current.countryCode == countryCode && current.categoryName == categoryId

    if (CategoryKeys.hasReservedPrefix(categoryId)) {
        // Custom categories must exist for this key before the country is checked.
        val customId = CategoryKeys.parseUserCategoryId(categoryId)
        if (customId == null || key.isEmpty() || !database.categoryDao.enable("live", key, countryCode, customId)) {
            dispatcher("action=move outcome=invalid_category")
            return ResultError("category")
        }
        val countries = withContext(catalog.workContext) { catalog.loadCountries() }.countries
        if (countries.none { it.code == countryCode }) {
            dispatcher("action=move outcome=invalid_country")
            return ResultError("country")
        }
    } else if (!unchanged) {
        val countries = withContext(catalog.workContext) { catalog.loadCountries() }.countries
        if (countries.none { it.code == countryCode }) {
            dispatcher("action=move outcome=invalid_country")
            return ResultError("country")
        }
        val categories = withContext(catalog.workContext) { catalog.loadCategories(countryCode) }
        if (categories.none { it.id == categoryId }) {
            dispatcher("action=move outcome=invalid_category")
            return ResultError("category")
        }
    }

    val repository = resolver.repository
    val now = System.currentTimeMillis()
    val status = withContext(repository.workContext) {
        repository.moveChannel(channelKey, countryCode, categoryId, now)
    }
    // The status is mapped by ordinal: 0 is moved, 1 is restored, 2 is unchanged and 3 is a
    // category error; any other ordinal throws.
    val result: Any = when (status.ordinal) {
        0 -> MoveApplied(MoveOutcome.MOVED)
        1 -> MoveApplied(MoveOutcome.RESTORED)
        2 -> MoveApplied(MoveOutcome.UNCHANGED)
        3 -> ResultError("category")
        else -> throw NoWhenBranchMatchedException()
    }
    val applied = result as? MoveApplied
    // Only MoveApplied results log their outcome label, and an error logs invalid.
    dispatcher("action=move outcome=" + (if (applied != null) applied.outcome.label else "invalid"))
    return result
}
