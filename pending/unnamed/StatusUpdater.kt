package unnamed

class StatusUpdater(private val viewModel: HomeViewModel, private val label: String) {
    suspend fun update(variant: Byte) {
        when (variant) {
            // Variants 0 to 2 go through the database retry; any other byte goes through
            // readPreference.
            0.toByte(), 1.toByte(), 2.toByte() -> {
                CommonUtils2.runWithDatabaseRetry(TimedCallContinuation(viewModel, label, null, variant))
            }
            else -> {
                viewModel.readPreference(TimedCallContinuation(viewModel, label, null, variant))
            }
        }
    }
}
