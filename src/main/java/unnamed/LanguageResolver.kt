package unnamed

import android.content.Context
import java.util.Locale

/**
 * Resolves the saved or device language and applies a chosen app language.
 */
class LanguageResolver(val context: Context, val repository: ApiClient) {

    suspend fun resolveDeviceLanguage(): String {
        // Order: saved alias, stored setting, system locale, then "en".
        repository.languageFlow.firstValue()?.normalizeLanguage()?.let { return it }
        context.readLanguageSetting()?.let { return it }
        val systemTag = context.resources.configuration.locales[0]?.toLanguageTag() ?: Locale.getDefault().toLanguageTag()
        return systemTag.normalizeLanguage() ?: "en"
    }

    /** Saves a supported [languageCode] and applies it to the app's locale. */
    suspend fun applyLanguage(languageCode: String) {
        val language = languageCode.normalizeLanguage() ?: return
        // Unparsable or unsupported codes are ignored: nothing is saved or applied.
        if (language !in getSupportedLanguages()) return
        repository.saveLanguage(language)
        AppLocale.setAppLanguage(context, language, null)
    }
}
