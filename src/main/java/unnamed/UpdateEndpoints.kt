package unnamed

/** The update endpoint in force: the one [UpdateMetadata] this build knows. */
object UpdateEndpoints {
    fun endpoint(): UpdateMetadata = UpdateMetadata
}
