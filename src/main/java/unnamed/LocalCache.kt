package unnamed

import android.content.Context
import java.util.Locale

/**
 * The name a country picker item is sorted by (ContentRepository's country order): the country's
 * name in the device's language when its code is a two-letter country code the platform knows, else
 * the item's own name; each item is worked out once.
 */
class LocalCache(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) {
    private val names = HashMap<ResultItem, String>()

    @Synchronized
    fun get(item: ResultItem): String = names.getOrPut(item) {
        val configured = context.resources.configuration.locales
        val locale = if (configured.isEmpty) Locale.getDefault() else configured.get(0)
        val code = item.code.uppercase(Locale.ROOT)
        val display = if (code.length == 2 && code in Locale.getISOCountries()) Locale("", code).getDisplayCountry(locale) else ""
        display.ifEmpty { item.name }
    }
}
