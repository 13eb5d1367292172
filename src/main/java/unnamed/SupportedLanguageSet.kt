package unnamed

/**
 * The app's languages as tags, in LanguageResolver2's order: the set callers check a language
 * against before it is saved.
 */
object SupportedLanguages {
    @JvmField
    val supportedLanguages: LinkedHashSet<String> =
        LanguageResolver2.supportedLanguages.mapTo(LinkedHashSet()) { (it as LanguageOption).tag }

    fun codes(): Set<String> = supportedLanguages
}
