package unnamed

/**
 * A refresh that stored nothing: why, the HTTP status of the download when the server refused it
 * ([RefreshFailureReason.HTTP]), and what was wrong with the payload ([RefreshFailureReason.PAYLOAD]).
 */
data class RefreshFailure(
    val reason: RefreshFailureReason,
    val httpStatus: Int? = null,
    val payloadError: PayloadError? = null,
) : RefreshOutcome
