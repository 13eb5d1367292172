package unnamed

/**
 * kind picks the branch in run: 2 and 4 fetch the search results for [name] into a Holder2 (4 is
 * WatchingViewModel.fetchContent's move targets). Kinds 0, 1, 3 and the last branch (5, the
 * WatchingViewModel constructor's) are split off to pending TaskLambdaCases.kt with their lines kept.
 */
class TaskLambda(private val kind: Byte, private var name: String?, private val owner: Any?, private val dependency: Any?, private val argument: Any?) {
    constructor(
        dependency: Holder2,
        argument: Any?,
        name: String?,
        kind: Byte,
    ) : this(kind, name, null, dependency, argument)

    constructor(
        owner: Any?,
        name: String?,
        dependency: Any?,
        argument: Any?,
        kind: Byte,
    ) : this(kind, name, owner, dependency, argument)

    suspend fun run(): Any? {
        // Each branch casts owner, dependency and argument to its own types. A kind paired with
        // other types throws, and branches 0 to 4 also throw on a null name.
        when (this.kind.toInt()) {
            2 -> {
                val holder: Holder2 = this.dependency as Holder2
                // Branch 4 does the same search but receives the repository directly.
                val contentRepository: ContentRepository = (argument as SearchViewModel).contentRepository
                holder.value = contentRepository.fetchSearchResults(name!!)
                return Unit
            }
            4 -> {
                val holder: Holder2 = this.dependency as Holder2
                val contentRepository: ContentRepository = argument as ContentRepository
                holder.value = contentRepository.fetchSearchResults(name!!)
                return Unit
            }
            else -> throw IllegalArgumentException("TaskLambda kind $kind is in TaskLambdaCases")
        }
    }
}
