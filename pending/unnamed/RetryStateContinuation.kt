package unnamed

// Suspend blocks that store a repository result into a captured holder.
suspend fun storeTitleIndex(holder: IntHolder, viewModel: EpgViewModel, repo: EpgRepo, title: String) {
    // Replaces any earlier value in the holder once the lookup returns.
    holder.value = repo.indexOfTitle(title)
}

suspend fun storeSearchResult(holder: Holder2, repo: SearchRepo, first: String, second: String) {
    holder.value = repo.fetchResult(first, second)
}
