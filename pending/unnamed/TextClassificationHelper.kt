package unnamed

import kotlin.coroutines.CoroutineContext
import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Single-slot cache of the most recent classifyText result, guarded by [mutex].
 */
class TextClassificationHelper(
    private val scope: CoroutineContext,
    private val context: Context,
    private val prefs: ClassifierPrefs,
    private val languages: LanguageList?,
) {
    /** Platform text classifier. */
    var classifier: TextClassifier? = null

    /** Mutex guarding [cached]. */
    private val mutex = Mutex()

    /** Most recent classification result, or null if nothing has been cached yet. */
    private val cached = bu7.r<ClassificationResult?>(null)

    private val lock = Any()

    /**
     * Classifies [selection] unless the cached result already belongs to the same text
     * and range; a fresh result replaces the cached one.
     */
    suspend fun classifyCached(
        selection: CharSequence,
        selectionRange: Long,
        textClassifier: TextClassifier,
    ) {
        // The mutex guards only the cache check and the store. classifyText runs unlocked, so
        // concurrent calls for the same text can both classify.
        mutex.withLock {
            val snapshot = cached.value
            if (snapshot != null && sb9.b(selectionRange, snapshot.range) && selection == snapshot.text) {
                return
            }
        }
        // The range start and end both come from the packed selectionRange.
        val classification = textClassifier.classifyText(
            TextClassification.Request.Builder(
                selection,
                sb9.f(selectionRange),
                sb9.e(selectionRange),
            ).setDefaultLocales(buildLocaleList()).build(),
        )
        val result = buildResult(selection, selectionRange, classification)
        // The last call to finish overwrites the cache, even if its request started earlier.
        mutex.withLock { cached.value = result }
    }

    /**
     * Build a [ClassificationResult] from a raw [TextClassification].
     * The first action's icon is always loaded; the other actions' icons are loaded only
     * when the action asks for its icon to be shown. Missing icons are null entries.
     */
    fun buildResult(
        text: CharSequence,
        range: Long,
        classification: TextClassification,
    ): ClassificationResult {
        // One entry per action, in action order, so icons line up with actions by index.
        val icons = classification.actions.mapIndexed { index, action ->
            (if (index == 0 || action.shouldShowIcon()) action else null)?.icon?.loadDrawable(context)
        }
        return ClassificationResult(text, range, classification, icons)
    }

    /**
     * Build the [LocaleList] passed to [TextClassification.Request.Builder.setDefaultLocales]:
     * the configured languages, or the first current default language when none are set.
     */
    fun buildLocaleList(): LocaleList {
        if (languages != null) {
            // A configured but empty language list gives an empty LocaleList, not the default.
            return LocaleList(*languages.locales.map { it.platformLocale }.toTypedArray())
        }
        // Only the first current default locale is used.
        return LocaleList(LocaleDefaults.instance.current().locales[0].platformLocale)
    }
}
