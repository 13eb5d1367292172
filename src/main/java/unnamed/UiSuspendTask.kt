package unnamed

import android.content.res.Resources
import app.norverio.R
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Several suspend lambdas sharing one class; [kind] selects the body that runs. Kind 2 (the catalogue gateway's channel
 * list, the phone's "/api/{t}/catalogue/channels"): a page of the live channels (ChannelListLoader, through
 * ChannelQueryTask) with each country and built-in category named in the phone's language. Kind 3 (the tidy gateway's
 * run, SyncPair.run): one tidy action of the phone, skipped while the gateway is busy, logged with its section and
 * outcome. The other kinds wait in pending/ (UiSuspendTaskCases).
 */
class UiSuspendTask(
    @JvmField var owner: Any?,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
    continuation: CompletionContinuation?,
    @JvmField val kind: Byte,
) : SuspendLambda2(2, continuation), SuspendFunction2 {
    var source: Any? = null
    var key: Any? = null
    /** The single suspending call has been made: the next invokeSuspend is its resume. */
    var started = false

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, completion: CompletionContinuation?, kind: Byte) :
        this(third, fourth, fifth, completion, kind) {
        key = first
        source = second
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as CompletionContinuation?, p1) as UiSuspendTask).invokeSuspend(Unit)

    override fun create(completion: CompletionContinuation?, value: Any?): CompletionContinuation =
        UiSuspendTask(key, source, owner, receiver, payload, completion, kind)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            2 -> {
                val query = payload as ChannelListQuery
                val filter = query.filter
                val loader = owner as LiveAccessResolver
                val resources: Resources
                val locale: Locale
                val loaded: Any?
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    locale = loader.resolveLocale(receiver as String)
                    resources = createLocalizedResources(loader.context, locale)
                    val scope = when (filter.ordinal) {
                        0 -> FilterMode.ALL
                        1 -> FilterMode.FAVOURITES
                        2 -> FilterMode.HIDDEN
                        3 -> FilterMode.MOVED
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val store = loader
                    // locale and resources are kept in key and source, because the rows are
                    // labelled after the query resumes.
                    key = locale
                    source = resources
                    started = true
                    val now = System.currentTimeMillis()
                    loaded = ContextSwitch.withContext(
                        store.httpClient,
                        ChannelQueryTask(
                            query.offset, query.limit, query.playlistId, store, now, scope,
                            query.groupId, query.search, query.ascending, null,
                        ),
                        this,
                    )
                    if (loaded === suspended) {
                        return suspended
                    }
                } else {
                    resources = source as Resources
                    locale = key as Locale
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                }
                val page = loaded as ChannelPage
                val labels = HashMap<String?, String?>()
                val categoryLabels = HashMap<AgeRating, String>()
                val rows = page.rows
                val items = ArrayList<ChannelItem>(rows.size)
                for (entry in rows) {
                    val row = entry
                    val code = row.countryCode
                    // Country labels are cached per code for this page. A null label is looked up
                    // again for each row with that code.
                    var label = labels[code]
                    if (label == null) {
                        label = CountryNames.displayName(resources, locale, row.countryCode, row.countryName)
                        labels[code] = label
                    }
                    val category = row.categoryCanonical
                    val groupLabel: String?
                    if (category != null) {
                        // Category names are resolved once per category for this page. A row
                        // without a category falls back to its group name.
                        var categoryName = categoryLabels[category]
                        if (categoryName == null) {
                            val id = when (category.ordinal) {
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
                            categoryName = resources.getString(id)
                            categoryLabels[category] = categoryName
                        }
                        groupLabel = categoryName
                    } else {
                        groupLabel = row.categoryDisplayName
                    }
                    val matchKind = row.hiddenBy
                    // A null match kind maps to -1, meaning no target.
                    val mapped = if (matchKind == null) -1 else ChannelMappings.matchKinds[matchKind.ordinal]
                    val target = when (mapped) {
                        -1 -> null
                        1 -> FilterKind.CHANNEL
                        2 -> FilterKind.CATEGORY
                        3 -> FilterKind.COUNTRY
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val cleanName = SortOrder.normalize(row.name, false)
                    items.add(
                        ChannelItem(
                            row.key, cleanName, row.countryCode, label, row.categoryName,
                            groupLabel, row.favourite, target, row.moved,
                        ),
                    )
                }
                loader.mapper.invoke("action=channels filter=" + filter.key + " count=" + items.size)
                ChannelItemPage(page.total, items)
            }

            3 -> {
                val section = payload as ImportTarget
                val action = receiver as String
                val controller = key as SyncPair
                val log = controller.logger
                val outcome: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    // While the controller is busy the action is skipped, and the captured source
                    // value is returned as the result.
                    if (controller.isBusy.invoke() as Boolean) {
                        val busy = source
                        log.invoke("action=" + action + " section=" + section.key + " outcome=busy")
                        return busy
                    }
                    @Suppress("UNCHECKED_CAST")
                    val request = owner as (Any?) -> Any?
                    started = true
                    outcome = request.invoke(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The action must return a non-null result, because its class name is logged.
                val simpleName = outcome!!.javaClass.simpleName
                log.invoke("action=" + action + " section=" + section.key + " outcome=" + simpleName)
                outcome
            }

            else -> throw IllegalStateException("No UiSuspendTask of kind $kind")
        }
    }
}
