package unnamed

/**
 * The regions that stand for several countries, under the codes the alias tables map their names to (CountryAliasTables:
 * "International" to INT, "Arabic" to ARAB, "Latino" to LATAM...). A region code that is one of these is a group, not a
 * country: it forms no country group of its own (LabelPrefixes), is never a country code (CountryCodes), and a feed
 * section for it carries the group instead of a country name (FeedSectionsKt). In the order the alias tables list them.
 */
enum class FieldTypes(val code: String) {
    INT("INT"),
    ARAB("ARAB"),
    LATAM("LATAM"),
    EXYU("EXYU"),
    AFR("AFR"),
    ASIA("ASIA"),
    CARIB("CARIB"),
    KURD("KURD");

    companion object DEFAULT {
        /** The group whose code is [code] exactly, or null when [code] is not a group's. */
        @JvmStatic
        fun fromCode(code: String): FieldTypes? = entries.firstOrNull { it.code == code }
    }
}
