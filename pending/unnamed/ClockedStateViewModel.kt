package unnamed

import java.time.Clock

class ClockedStateViewModel(
	browseStore: BrowseStore,
	val browseRepository: BrowseRepository,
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
}
