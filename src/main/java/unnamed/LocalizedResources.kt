package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/** The app's resources with the locale they are shown in (rememberLocalizedResources). */
class LocalizedResources(val resources: Resources, val locale: Locale)

/** The app's resources with [locale] in place of the device's, for labels sent to the phone. */
fun createLocalizedResources(context: Context, locale: Locale): Resources {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration).resources
}

/**
 * The name of the country [code] in [locale]; [fallback] (the provider's own name) when the code is not a
 * country the platform knows.
 */
fun getRegionName(resources: Resources, locale: Locale, code: String?, fallback: String): String {
    val country = CountryCodes.normalizeCountryCode(code) ?: return fallback
    val name = Locale("", country).getDisplayCountry(locale)
    return if (name.isBlank() || name.equals(country, ignoreCase = true)) fallback else name
}
