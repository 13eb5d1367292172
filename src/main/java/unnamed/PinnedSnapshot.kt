package unnamed

/** A source fixed for a VOD move: its id and its fingerprint, used in place of the active source's. */
class PinnedSnapshot(val snapshotTimestamp: Long, val fileContent: ByteArray)
