package unnamed

/** A step a full reset runs after the data is gone (DatabaseMaintenance's cleanup tasks). */
interface AsyncStep {
    suspend fun execute()
}
