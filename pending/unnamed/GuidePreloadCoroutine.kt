/*
 * Most of these functions cast the object from a Source to one expected type and run a single
 * suspending call on it, returning that call's result. A wrong type raises ClassCastException,
 * except in readSyncEntry, where runCatching turns it into null. enqueuePublicGuide instead looks
 * up a work scheduler from the provider's context.
 */
package unnamed

internal suspend fun loadPreviousSource(provider: Source): Any? {
    return (provider.get() as PageBatcher).loadPrevious()
}

internal suspend fun loadStartupFile(provider: Source): Any? {
    val controller = provider.get() as FirstLaunchController
    return controller.readStartupFile()
}

internal suspend fun runRepositoryLoad(provider: Source): Any? {
    return (provider.get() as Repository).load()
}

internal suspend fun awaitRepositoryBlock(provider: Source) {
    (provider.get() as Repository).initializer.await()
}

// Any failure, including one from the provider, yields null.
internal suspend fun readSyncEntry(provider: Source): Any? {
    // The result is also null when fetchLatest returns null, because of the safe call.
    return runCatching { (provider.get() as SyncRepository).fetchLatest()?.payload }.getOrNull()
}

internal suspend fun enqueuePublicGuide(provider: Source): Any? {
    val workScheduler = WorkScheduler.getInstance((provider.get() as GuideLoadScheduler).context)
    // Looks up work by its unique name, so repeated calls refer to the same work entry.
    val work = workScheduler.uniqueWork("guide-public-load")
    return Suspensions.awaitValue(WorkResultReader(work, 2))
}
