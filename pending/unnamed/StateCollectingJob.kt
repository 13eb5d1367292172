/*
 * Records a new value in the shared counter and, when it differs from the stored count and the
 * checked flag is off, hands the remaining arguments plus the current pagination value to
 * handlePlaybackResult. A null source skips everything.
 */
package unnamed

private suspend fun StateCollectingJob(
    source: SourceEntry?,
    value: Int,
    checked: Boolean,
    mutex: Counter,
    queryPagination: ValueHolder,
    showSnackbar: Boolean,
    onNext: Deferred2,
    onLast: Dispatcher3,
    newToken: ValueHolder,
    pageSize: ValueHolder,
    memberId: ScreenDensity,
    onItemClick: Config2,
    itemBottomPadding: ValueHolder,
    itemsAfterFilter: ValueHolder,
    selectedTags: ValueHolder
) {
    if (source != null) {
        // The count is written before the flag is tested, so a repeated value is ignored even when
        // checked suppressed the earlier call.
        if (value != mutex.count) {
            mutex.count = value
            if (!checked)
                handlePlaybackResult(
                    showSnackbar,
                    onNext,
                    onLast,
                    newToken,
                    pageSize,
                    memberId,
                    onItemClick,
                    itemBottomPadding,
                    itemsAfterFilter,
                    selectedTags,
                    queryPagination,
                    queryPagination.value as QueryPagination
                )
        }
    }
}
