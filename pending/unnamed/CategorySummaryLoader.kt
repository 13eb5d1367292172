/*
 * Builds a category summary for the current account. It loads per-category item counts under the
 * session's restriction key, sums them into a total, and picks a selected category. With no
 * current account it returns an empty summary.
 */
package unnamed

import kotlinx.coroutines.flow.first

class CategorySummaryLoader(private val repository: CategoryRepository) {
    suspend operator fun invoke(): CategorySummary {
        val session = repository.session
        val accountId = session.accounts.currentId() ?: return CategorySummary(null, 0, emptyList())
        val restrictionKey = session.restrictionKey()
        val categories = repository.database.categoryDao().countsFor(restrictionKey, accountId)
        var total = 0
        for (category in categories) {
            total += category.itemCount
        }
        // The stored last choice wins. Settings are read only when that choice is null, and only
        // their first emitted value is used.
        val preferred = repository.preferences.lastCategoryId() ?: session.settings.first().defaultCategoryId
        // keep the preferred category only if it is still listed
        val selected = if (preferred != null && categories.any { it.id == preferred }) preferred else null
        return CategorySummary(
            selected,
            total,
            categories.map { CategoryItem(it.itemCount, it.id, it.name, it.locked, it.pinned) }
        )
    }
}
