package unnamed

import android.content.Context
import android.content.res.Resources
import app.norverio.core.data.db.NorverioDatabase
import java.util.Locale

/**
 * The phone's tidy gateway (PhoneGateways.tidy): user categories and moved items of the active
 * source. It holds the active source ([storage], whose fingerprint scopes every row), the database
 * whose PlaybackRecordStore keeps the user categories ([m3u]; ChannelLoader reads both, nullable),
 * and the "action=..." log ([logger], SectionLoader). Labels come in the phone's language
 * ([resourcesFor]).
 */
class SyncPair(
    val context: Context,
    val storage: SyncRepository?,
    val m3u: NorverioDatabase?,
    val logger: (String) -> Unit,
) {
    /**
     * The locale of an Accept-Language value, picked as ProgramRepository.loadPrograms picks it:
     * the first entry that is neither blank nor "*" and names a language, else the device's first
     * locale (Locale.ROOT without one).
     */
    fun localeFor(acceptLanguage: String?): Locale {
        val tag = acceptLanguage?.trim().orEmpty().split(',')
            .asSequence()
            .map { it.trim() }
            .firstOrNull { it.isNotEmpty() && it != "*" }
        val requested = tag?.let { Locale.forLanguageTag(it.replace('_', '-')) }
        if (requested != null && requested.language.isNotEmpty()) {
            return requested
        }
        return context.resources.configuration.locales.get(0) ?: Locale.ROOT
    }

    /** The app's resources in the locale of [acceptLanguage], for category and section labels. */
    fun resourcesFor(acceptLanguage: String?): Resources =
        createLocalizedResources(context, localeFor(acceptLanguage))
}
