/*
 * Runs one of four suspending jobs chosen by kind. Each job casts owner, dependency and argument
 * to the types it expects, so a mismatched value throws ClassCastException. Kind 0 loads a module
 * function through a class loader, and kind 1 updates a channel's country and category through the
 * repository service. Kind 3 resolves a range on a SyncRunner. Every other kind refreshes one
 * channel's stream info cache and then reapplies the line-up.
 */
package unnamed

import java.time.Instant
import kotlinx.coroutines.withContext

/**
 * TaskLambda's kinds 0, 1, 3 and its last branch (5), split off from it with their lines kept: each
 * names a class or member with no file yet (ClassLoaderHost, ResourceScope, ComposeUtilsKt,
 * Repository.service, SyncRunner, UiStreamRepository, UiStreamInfo, WatchingViewModel.streamInfoCache).
 */
class TaskLambdaCases(private val kind: Byte, private var name: String?, private val owner: Any?, private val dependency: Any?, private val argument: Any?) {
    /**
     * Sets kind 5, which falls to the else branch, and leaves name and owner null.
     */
    constructor(dependency: WatchingViewModel, argument: ChannelInfo2) : this(5, null, null, dependency, argument)

    /**
     * Selects kind 3, whose branch uses name!!, so name must be non-null by the time run is
     * called.
     */
    constructor(owner: SyncRunner, dependency: VodEnrichEntity, name: String?, argument: Int?) : this(3, name, owner, dependency, argument)

    suspend fun run(): Any? {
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
                // The country is sent only when it differs from argument. For example, a channel
                // with "DE" and an argument of "DE" sends null.
                val country: String? = if (countryCode == (argument as String)) null else countryCode
                // The category is withheld as null for adult channels, judged by either the
                // isAdult flag or the ADULT canonical rating.
                val category: String? = if (!channel.isAdult && channel.categoryCanonical != AgeRating.ADULT) channel.categoryName else null
                repository.service.update(name!!, country, category)
                return Unit
            }
            3 -> {
                SyncRunner.resolveRange(this.owner as SyncRunner, this.dependency as VodEnrichEntity, name!!, argument as Int?)
                return Unit
            }
            else -> {
                val viewModel: WatchingViewModel = this.dependency as WatchingViewModel
                val key: String = (argument as ChannelInfo2).key
                val cache: MutableMap<String, UiStreamInfo?> = viewModel.streamInfoCache
                val streamRepository: UiStreamRepository = viewModel.streamRepository
                // The timestamp is taken once, before the switch to the repository's dispatcher.
                val instant: Instant = Instant.ofEpochMilli(viewModel.clock.millis())
                val info: UiStreamInfo? = withContext(streamRepository.dispatcher, SuspendTask(streamRepository, key, instant))
                // The result is stored under the key even when it is null, and the cache is
                // updated before applyLineUp runs.
                cache.put(key, info)
                viewModel.applyLineUp(viewModel.preferences.lineUp.value)
                return Unit
            }
        }
    }
}
