@file:JvmName("SupportedLanguages")

package unnamed

/** The app's languages, in LanguageResolver2's order: the set a language is checked against before it is saved. */
@JvmField
val supportedLanguages: LinkedHashSet<String> = CommonUtils2.linkedSetOf(
    "en",
    "tr",
    "es",
    "de",
    "fr",
    "pt-BR",
    "it"
)

/**
 * Returns the shared set itself, in insertion order, so changes to it are seen by every caller.
 */
fun getSupportedLanguages(): LinkedHashSet<String> = supportedLanguages
