package unnamed

import app.norverio.core.data.db.NorverioDatabase

/**
 * The phone's tidy gateway (PhoneGateways.tidy): user categories of the active source. It holds
 * the active source ([storage], whose fingerprint scopes every row) and the database whose
 * PlaybackRecordStore keeps the user categories ([m3u]); ChannelLoader reads both, nullable.
 */
class SyncPair(
    val storage: SyncRepository?,
    val m3u: NorverioDatabase?,
)
