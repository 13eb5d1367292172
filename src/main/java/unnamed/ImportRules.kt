package unnamed

/** The rules the VOD import reads a panel's categories by: which are adult, and which country each names. */
class ImportRules {
    /** The rule of a category the panel lists under [name]; a null name (no category) gives the default rule. */
    fun ruleFor(name: String?): CategoryRule =
        CategoryRule(name, name != null && Categories.isAdultGroup(name), CategoryMode.NORMAL)

    companion object {
        /**
         * The country a category's name starts with ("FR | Action", "[TR] Films"), as its two-letter
         * code, or '' when it names none.
         */
        @JvmStatic
        fun countryOf(name: String): String {
            val code = Regex("^\\W*([A-Za-z]{2})(?:\\W|$)").find(name)?.groupValues?.get(1) ?: return ""
            return CountryCodes.normalizeCountryCode(code)?.takeIf { it in CountryCodes.COUNTRY_CODES } ?: ""
        }
    }
}
