package unnamed

/**
 * A panel request's redaction for its logs (kinds 0 and 1: the series and the film info calls of the genre fill): the
 * text with the account's user name and password taken out.
 */
class HandleMapper(private val handle: FailureValue, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? {
        var redacted = text as String
        for (secret in listOf(handle.username, handle.password)) {
            if (secret.isNotEmpty()) redacted = redacted.replace(secret, "***")
        }
        return redacted
    }
}
