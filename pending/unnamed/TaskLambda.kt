package unnamed

import java.time.Instant
import kotlinx.coroutines.withContext

/**
 * kind picks the branch in run. Kinds outside 0..4 fall to the last branch, which the
 * WatchingViewModel constructor selects with 5.
 */
class TaskLambda(private val kind: Byte, private var name: String?, private val owner: Any?, private val dependency: Any?, private val argument: Any?) {
    constructor(
        dependency: Holder2,
        argument: Any?,
        name: String?,
        kind: Byte,
    ) : this(kind, name, null, dependency, argument)

    constructor(dependency: WatchingViewModel, argument: ChannelInfo2) : this(5, null, null, dependency, argument)

    constructor(
        owner: Any?,
        name: String?,
        dependency: Any?,
        argument: Any?,
        kind: Byte,
    ) : this(kind, name, owner, dependency, argument)

    constructor(owner: SyncRunner, dependency: VodEnrichEntity, name: String?, argument: Int?) : this(3, name, owner, dependency, argument)

    suspend fun run(): Any? {
        // Each branch casts owner, dependency and argument to its own types. A kind paired with
        // other types throws, and branches 0 to 4 also throw on a null name.
        when (this.kind.toInt()) {
            0 -> {
                val classLoader: ClassLoader = this.owner as ClassLoader
                val scopeHolder: ResourceScopeHolder = this.dependency as ResourceScopeHolder
                val value: ResourceScope = (argument as ClassLoaderHost).resourceScope.value
                ComposeUtilsKt.loadModuleFunction(classLoader, name!!, scopeHolder, value)
                return Unit
            }
            1 -> {
                val repository: Repository = this.owner as Repository
                val channel: ChannelInfo2 = this.dependency as ChannelInfo2
                val countryCode: String = channel.countryCode
                // The country is sent as null when it equals the argument.
                val country: String? = if (countryCode == (argument as String)) null else countryCode
                // The category is withheld when the channel is adult by flag or by canonical
                // rating.
                val category: String? = if (!channel.isAdult && channel.categoryCanonical != AgeRating.ADULT) channel.categoryName else null
                repository.service.update(name!!, country, category)
                return Unit
            }
            2 -> {
                val holder: Holder2 = this.dependency as Holder2
                // Branch 4 does the same search but receives the repository directly.
                val contentRepository: ContentRepository = (argument as SearchViewModel).contentRepository
                holder.value = contentRepository.fetchSearchResults(name!!)
                return Unit
            }
            3 -> {
                SyncRunner.resolveRange(this.owner as SyncRunner, this.dependency as VodEnrichEntity, name!!, argument as Int?)
                return Unit
            }
            4 -> {
                val holder: Holder2 = this.dependency as Holder2
                val contentRepository: ContentRepository = argument as ContentRepository
                holder.value = contentRepository.fetchSearchResults(name!!)
                return Unit
            }
            else -> {
                val viewModel: WatchingViewModel = this.dependency as WatchingViewModel
                val key: String = (argument as ChannelInfo2).key
                val cache: MutableMap<String, UiStreamInfo?> = viewModel.streamInfoCache
                val streamRepository: UiStreamRepository = viewModel.streamRepository
                val instant: Instant = Instant.ofEpochMilli(viewModel.clock.millis())
                // The lookup runs on the repository's dispatcher and is timestamped with the view
                // model clock.
                val info: UiStreamInfo? = withContext(streamRepository.dispatcher, SuspendTask(streamRepository, key, instant))
                cache.put(key, info)
                // The lineup is reapplied after the cache write so it sees the new entry.
                viewModel.applyLineUp(viewModel.preferences.lineUp.value)
                return Unit
            }
        }
    }
}
