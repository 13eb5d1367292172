package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import java.io.InputStream

/**
 * A static facade the renamer merged from several helpers; the members here are those whose meaning their callers
 * show, each handing on to the served platform or Kotlin function.
 */
object MediaUtils {
    /** Kotlin's `InputStream.readBytes`: the rest of [stream], to its end. */
    @JvmStatic
    fun readAllBytes(stream: InputStream): ByteArray = stream.readBytes()

    /** The package of the activity that [intent] resolves to by default, or null when none takes it. */
    @JvmStatic
    fun findResolvedPackageName(packageManager: PackageManager, intent: Intent): String? =
        packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
}
