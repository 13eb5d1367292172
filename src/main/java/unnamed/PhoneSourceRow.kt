package unnamed

/**
 * One of the user's sources as the phone's state lists it: its kind and host, how many channels and
 * countries it holds, when it was last refreshed, its id, whether it is the active source, whether a user
 * agent is set, its own guide offset (minutes, null for automatic), its label and, for an Xtream account,
 * when it expires.
 */
class PhoneSourceRow(
    val kind: SourceKind,
    val host: String,
    val channelCount: Int,
    val countryCount: Int,
    val lastRefresh: Long?,
    val id: Long,
    val active: Boolean,
    val hasUserAgent: Boolean,
    val guideOffsetMinutes: Int?,
    val label: String,
    val expiresAt: Long?,
)
