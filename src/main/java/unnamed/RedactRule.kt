package unnamed

/**
 * What the diagnostics report hides from its lines: a licence key (from "IPT1.") and this TV's code, as it is or in its
 * grouped form. AppModule.createCanonicalProvider builds it over the TV code generator's current code, read afresh on
 * each check; FunctionDispatcher variant 5 is [shouldRedact]. The token, secret and identifier patterns that it tried
 * before the code (RedactPatterns) were lost with their file.
 */
class RedactRule(val sensitiveValue: () -> String?) {

    fun shouldRedact(text: String): Boolean {
        if (text.startsWith("IPT1.")) return true
        // No code on this device means nothing more to hide.
        val value = sensitiveValue() ?: return false
        return text.startsWith(value, ignoreCase = true) ||
            text.startsWith(DeviceCodeGenerator.formatTvCode(value), ignoreCase = true)
    }

    /** The text with each word (a run of non-blanks) that [shouldRedact] flags replaced by "[removed]". */
    fun redact(line: String): String =
        UrlSanitizer.NON_WHITESPACE.replace(line) { if (shouldRedact(it.value)) "[removed]" else it.value }
}
