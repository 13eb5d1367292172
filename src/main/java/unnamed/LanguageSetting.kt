package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The settings store's current language value (a tag, or null when none is saved). */
internal suspend fun Flow<Any?>.firstValue(): String? = first() as String?

/** A raw language tag as one of the app's languages ("de_AT" gives "de"), or null. */
internal fun String.normalizeLanguage(): String? = LanguageResolver2.resolveLocaleTag(this)

/** The app language saved on this device through AppLocale, or null. */
internal fun Context.readLanguageSetting(): String? = AppLocale.getSavedLanguage(this)
