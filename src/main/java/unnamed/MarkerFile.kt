package unnamed

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * The staged playlist replace, kept in the no-backup file "pending-replace-settle" as
 * "stagedId:replacedId" until the replaced source is removed: written when a replace commits
 * ([record]), read at the next start ([current]) and cleared once settled ([clear]). Writers and
 * readers hold [lock].
 */
class MarkerFile(context: Context) {
    private val location = DeviceInfoProvider(context, 16.toByte())

    @JvmField
    val lock = Any()

    fun file(): File = location.invoke() as File

    /** The staged replace, or null when none is staged or the file can't be read. */
    fun current(): Key3? = synchronized(lock) {
        val text = try {
            if (file().exists()) file().readText().trim() else null
        } catch (e: IOException) {
            null
        } ?: return null
        val staged = text.substringBefore(':', "").toLongOrNull()
        val replaced = text.substringAfter(':', "").toLongOrNull()
        if (staged == null || replaced == null) null else Key3(staged, replaced)
    }

    /** Stages the replace of source [from] by source [to]: written to a temporary file, then moved over the marker. */
    fun record(from: Long, to: Long) {
        synchronized(lock) {
            val marker = file()
            marker.parentFile?.mkdirs()
            val tmp = File(marker.parentFile, "pending-replace-settle.tmp")
            tmp.writeText("$to:$from")
            if (!tmp.renameTo(marker)) {
                marker.writeText("$to:$from")
                tmp.delete()
            }
        }
    }

    /** Clears the staged replace if it is still [stagedId] replacing [replacedId]. */
    fun clear(stagedId: Long, replacedId: Long) {
        synchronized(lock) {
            if (current() == Key3(stagedId, replacedId)) {
                file().delete()
            }
        }
    }
}
