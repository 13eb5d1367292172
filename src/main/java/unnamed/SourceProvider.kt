package unnamed

/** Loads the active source with its decrypted credentials, or null when there is none. */
fun interface SourceProvider {
    suspend fun load(): StoredSource?
}
