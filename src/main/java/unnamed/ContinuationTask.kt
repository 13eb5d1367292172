package unnamed

import android.content.res.Resources
import app.norverio.R
import androidx.compose.runtime.MutableState
import java.text.Collator
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Shared body for several suspend lambdas; [kind] selects which one runs and [first], [second], [third] and [fourth]
 * hold the values each one captured. Kind 11 (CollectorPipeline's Home channel selection): looks the channel's details
 * up and publishes them only while that channel is still the one selected. Kind 3 (the catalogue gateway's countries,
 * the phone's "/api/{t}/catalogue/countries"): the live catalogue's countries named in the phone's language and ordered
 * by that name. The other kinds wait in pending/ (ContinuationTaskCases).
 */
class ContinuationTask(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    continuation: CompletionContinuation?,
    @JvmField val kind: Byte,
) : SuspendLambda2(2, continuation), SuspendFunction2 {
    /** The single suspending call has been made: the next invokeSuspend is its resume. */
    var started = false

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as CompletionContinuation?, p1) as ContinuationTask).invokeSuspend(Unit)

    override fun create(completion: CompletionContinuation?, value: Any?): CompletionContinuation =
        ContinuationTask(first, second, third, fourth, completion, kind)

    override fun invokeSuspend(result: Any?): Any? = when (kind.toInt()) {
        11 -> {
            val key = (second as HomeChannel).key
            val outcome: Any?
            if (started) {
                ResultChecks.throwOnFailure(result)
                outcome = result
            } else {
                ResultChecks.throwOnFailure(result)
                started = true
                outcome = (first as SuspendFunction2).invoke(key, this)
            }
            if (outcome === COROUTINE_SUSPENDED) {
                COROUTINE_SUSPENDED
            } else {
                // Only a channel's selection counts: a reply for a channel that is no longer selected is dropped.
                val selected = (third as MutableState<*>).value as? Arguments
                if (Equality.areEqual(selected?.channel?.key, key)) {
                    (fourth as MutableState<Any?>).value = outcome
                }
                Unit
            }
        }
        2 -> {
            val repository = second as LiveAccessResolver
            val resources: Resources
            val loaded: Any?
            if (started) {
                resources = first as Resources
                ResultChecks.throwOnFailure(result)
                loaded = result
            } else {
                ResultChecks.throwOnFailure(result)
                val locale = repository.resolveLocale((third as String?).orEmpty())
                // Resources are localized to the resolved locale and saved in first, so they
                // survive the suspension.
                resources = createLocalizedResources(repository.context, locale)
                val store = repository.catalog
                val query = fourth as String?
                first = resources
                started = true
                loaded = ContextSwitch.withContext(store.workContext, LoadCategoriesBlock(store, query, null), this)
            }
            if (loaded === COROUTINE_SUSPENDED) {
                COROUTINE_SUSPENDED
            } else {
                val records = loaded as List<*>
                // Presizes the list from the records' size.
                val list = ArrayList<LabelledCategory>(records.size)
                for (element in records) {
                    val record = element as CategoryRecord
                    val group = record.group
                    val text: String?
                    if (group != null) {
                        // Groups map to localized names by ordinal, so this table must follow the
                        // group's declaration order. An ordinal past the table ends in
                        // NoWhenBranchMatchedException.
                        val id = when (group.ordinal) {
                            0 -> R.string.category_events
                            1 -> R.string.category_entertainment
                            2 -> R.string.category_news
                            3 -> R.string.category_sport
                            4 -> R.string.category_movies
                            5 -> R.string.category_series
                            6 -> R.string.category_docs
                            7 -> R.string.category_kids
                            8 -> R.string.category_music
                            9 -> R.string.category_lifestyle
                            10 -> R.string.category_local
                            11 -> R.string.category_religion
                            12 -> R.string.category_adult
                            13 -> R.string.category_other
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Falls back to the record's own name when the string is null. Records
                        // without a group always use their own name.
                        text = resources.getString(id) ?: record.name
                    } else {
                        text = record.name
                    }
                    list.add(LabelledCategory(record.id, text, record.position, record.count, record.logo, record.hidden))
                }
                repository.mapper("action=categories count=" + list.size)
                list
            }
        }
        3 -> {
            val repository = third as LiveAccessResolver
            val resources: Resources
            val locale: Locale
            val loaded: Any?
            if (started) {
                resources = second as Resources
                locale = first as Locale
                ResultChecks.throwOnFailure(result)
                loaded = result
            } else {
                ResultChecks.throwOnFailure(result)
                locale = repository.resolveLocale((fourth as String?).orEmpty())
                resources = createLocalizedResources(repository.context, locale)
                val store = repository.catalog
                // Locale and resources are saved before loading, because the resumed branch
                // needs both to build the names and the collator.
                first = locale
                second = resources
                started = true
                loaded = ContextSwitch.withContext(store.workContext, LoadCountriesBlock(store, null), this)
            }
            if (loaded === COROUTINE_SUSPENDED) {
                COROUTINE_SUSPENDED
            } else {
                val listing = loaded as CatalogueCountries
                val collator = Collator.getInstance(locale)
                // Names that differ only in case compare equal ("e" and "E"), while accents still
                // count ("e" and "é" differ).
                collator.strength = Collator.SECONDARY
                val countries = listing.countries
                val items = ArrayList<CatalogueCountry>(countries.size)
                for (country in countries) {
                    val code = country.code
                    val name = CountryNames.displayName(resources, locale, code, country.name)
                    items.add(CatalogueCountry(country.count, code, name, country.hidden, country.isRegion))
                }
                val sorted = items.sortedWith(compareBy(collator) { it.name })
                repository.mapper("action=countries count=" + sorted.size)
                CatalogueCountries(sorted)
            }
        }
        else -> throw IllegalStateException("No continuation task of kind $kind")
    }
}
