package unnamed

/**
 * A refresh that stored nothing: why, the HTTP status of the download when the server refused it
 * ([RefreshFailureReason.HTTP]), and what was wrong with the payload ([RefreshFailureReason.PAYLOAD]);
 * the Xtream call that failed, what was wrong with its answer, and the host, when the refresh knows them.
 */
data class RefreshFailure(
    override val reason: RefreshFailureReason,
    override val httpStatus: Int? = null,
    val payloadError: PayloadError? = null,
    override val xtreamCall: Stage2? = null,
    override val xtreamFailure: ErrorKind? = null,
    override val host: String? = null,
) : RefreshOutcome, ImportFailure
