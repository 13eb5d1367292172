package unnamed

import android.content.res.Resources
import java.util.Locale

/**
 * The names the app shows for a country or region code: the platform's name of an ISO 3166 country in the display
 * locale, else the name the source or the table gave (multi-country regions such as INT or ARAB keep that name).
 */
object CountryNames {
    private val isoCountries: Set<String> = Locale.getISOCountries().toHashSet()

    /** [code]'s country name in [locale], or [name] (else [code]) when the platform knows no country by that code. */
    @JvmStatic
    fun displayName(resources: Resources?, locale: Locale, code: String?, name: String?): String {
        val upper = code?.trim()?.uppercase(Locale.ROOT)
        if (upper != null && upper.length == 2 && upper in isoCountries) {
            val shown = Locale("", upper).getDisplayCountry(locale)
            if (shown.isNotEmpty() && shown != upper) return shown
        }
        return name ?: code ?: ""
    }

    /** The English name CountryCodes2's table holds for [code], or null. */
    @JvmStatic
    fun englishName(code: String): String? = CountryCodes2.codeByName[code] as String?

    /** Whether [code] is a multi-country region rather than a country. */
    @JvmStatic
    fun isRegion(code: String): Boolean = FieldTypes.fromCode(code) != null
}

/** [CountryNames.displayName] under the name the Kotlin loaders call it by. */
fun getRegionName(resources: Resources?, locale: Locale, code: String?, name: String?): String =
    CountryNames.displayName(resources, locale, code, name)
