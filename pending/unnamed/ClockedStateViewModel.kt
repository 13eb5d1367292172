package unnamed

import java.time.Clock

class ClockedStateViewModel(
	browseStore: SyncRepository,
	val browseRepository: SourceSwitcher,
	clock: Clock,
	dispatcher: wg1,
) : sw9() {
	/**
	 * Combines store updates with flows built from clock, collected in this view model's scope.
	 */
	val uiState: he7 = fc.d0(
		ld7.r(mz2(
			browseStore.observeUpdates(), LambdaFlow(ClockTickLambda(clock, null, 5), 7), ClockCombineLambda(clock, null), 1), dispatcher),
			vw9.a(this), zw8(5000L), emptyList<Nothing>()
		)

	/** Makes the source [id] the active one (the source list's pick), reusing its local data when it is usable. */
	suspend fun switchTo(id: Long): Any = browseRepository.switchTo(id, false)
}
