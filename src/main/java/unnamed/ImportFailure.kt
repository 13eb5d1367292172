package unnamed

/**
 * An import run that failed, as the import diagnostics log it: why ([reason]), the HTTP status,
 * the Xtream panel call that failed and what was wrong with its answer, and the source's host;
 * each detail may be unknown. [RefreshFailure] (the catalogue refresh) and [SyncFailure] (the
 * tracker's cancelled, storage and unexpected failures) are such runs.
 */
interface ImportFailure : ResultState {
    val reason: Enum<*>
    val httpStatus: Int?
    val xtreamCall: Stage2?
    val xtreamFailure: Enum<*>?
    val host: String?
}

/** The login was refused: the panel's own refusal, or an HTTP 401 as the account check reads it. */
val ImportFailure.loginRefused: Boolean get() = reason == RefreshFailureReason.LOGIN_REJECTED || httpStatus == 401
