/*
 * Holds standalone helpers for sets, packed numbers, temp font files, database-error filtering and
 * coroutine launching. The set helpers build new LinkedHashSet copies, so their inputs are never
 * changed and iteration order is kept. The font-file helpers can be used in sequence:
 * createTempFontFile reserves a unique empty cache file, copyStreamToFile fills it, and mapFileUri
 * maps a content URI read-only. isDatabaseError classifies exceptions, and
 * runIgnoringDatabaseErrors uses it to swallow database failures while letting cancellation and
 * other errors through.
 */
package unnamed

import android.content.Context
import android.database.SQLException
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.util.Log
import app.norverio.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun createBuilder(): Builder3 = Builder3(null)

/**
 * Casts the input to BuiltSet, so any other Set type throws ClassCastException. It then finishes
 * the backing store and returns the shared EMPTY instance instead of the builder when nothing was
 * added.
 */
fun finishSet(set: Set<*>): BuiltSet {
    val builder = set as BuiltSet
    val backing = builder.backing
    backing.finish()
    if (backing.length > 0) {
        return builder
    }
    return BuiltSet.EMPTY
}

fun copyStreamToFile(file: File, inputStream: InputStream): Boolean {
    // Disk writes are allowed for this thread only during the copy, and the old policy is restored
    // in finally whatever happens.
    val policy = StrictMode.allowThreadDiskWrites()
    var outputStream: FileOutputStream? = null
    try {
        // Passing false truncates any existing contents. The input stream is not closed here, so
        // the caller still owns it.
        outputStream = FileOutputStream(file, false)
        val buffer = ByteArray(1024)

        while (true) {
            val bytesRead = inputStream.read(buffer)
            if (bytesRead == -1) {
                break
            }
            outputStream.write(buffer, 0, bytesRead)
        }

        return true
    } catch (e: IOException) {
        Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: ${e.message}")
        return false
    } finally {
        if (outputStream != null) {
            try {
                // A failure while closing is ignored, so the result depends only on the copy loop.
                outputStream.close()
            } catch (e: IOException) {
            }
        }
        StrictMode.setThreadPolicy(policy)
    }
}

fun requireColumnIndex(statement: DbStatement, name: String): Int {
    val index = DbUtils.columnIndex(statement, name)
    if (index >= 0) {
        return index
    }
    // The column was not found, so every name the statement reports is collected into the error
    // message to help locate the mismatch.
    val columnCount = statement.getColumnCount()
    val columnNames = ArrayList<String>(columnCount)
    for (i in 0 until columnCount) {
        columnNames.add(statement.getColumnName(i))
    }
    Errors.fail("Column '", name, "' does not exist. Available columns: [", columnNames.joinToString(), ']')
    return 0
}

fun doubleToPacked(d: Double): Long {
    // The double is narrowed to a float first, so precision beyond float range is lost before
    // packing. The tag differs from the one used in intToPacked.
    return packInts(d.toFloat(), 8589934592L)
}

fun segmentOf(value: Any?): Segment {
    // Compares by identity against the sentinel, so only that exact object counts as missing.
    if (value !== Assertions.NO_SEGMENT) {
        return value as Segment
    }
    throw IllegalStateException("Does not contain segment")
}

fun intToPacked(i: Int): Long = packInts(i.toFloat(), 4294967296L)

fun createTempFontFile(context: Context): File? {
    val cacheDir = context.cacheDir ?: return null

    val pid = Process.myPid()
    val tid = Process.myTid()
    // Including the pid and tid keeps the names of concurrent callers apart, for example
    // ".font1234-5678-0".
    val prefix = ".font$pid-$tid-"

    for (i in 0..99) {
        val name = prefix + i
        val tempFile = File(cacheDir, name)
        try {
            // createNewFile returns false if the name is already taken. The loop then tries the
            // next of 100 suffixes and returns null once all of them fail.
            if (tempFile.createNewFile()) {
                return tempFile
            }
        } catch (e: IOException) {
            continue
        }
    }
    return null
}

fun configOf(component: Component): ComponentConfig {
    if (component is ConfiguredComponent) {
        return component.config()
    }
    return ComponentConfigs.DEFAULT
}

fun modeOf(component: Component): ComponentMode {
    if (component is ConfiguredComponent) {
        return component.mode()
    }
    return ComponentModes.DEFAULT
}

fun isSegmentMissing(segment: Any?): Boolean = segment === Assertions.NO_SEGMENT

/**
 * Returns true for any SQLException, and for an IllegalStateException whose top stack frame is in
 * an android.database class. It returns false for everything else.
 */
fun isDatabaseError(e: Throwable): Boolean {
    if (e !is SQLException) {
        if (e is IllegalStateException) {
            val element = ArrayUtils.topElement(e.stackTrace)
            if (element != null) {
                val className = element.className
                if (className != null && className.startsWith("android.database.", ignoreCase = false)) {
                    return true
                }
            }
        }
        return false
    }
    return true
}

suspend fun runIgnoringDatabaseErrors(action: SuspendAction) {
    try {
        action.run()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (!isDatabaseError(e)) {
            throw e
        }
    }
}

fun ClassEntry.isNotClassFile(): Boolean {
    return !name.endsWith(suffix = ".class", ignoreCase = true)
}

fun launchWith(scope: CoroutineScope, signal: Signal, action: SuspendAction) {
    scope.launch {
        signal.await(action)
    }
}

fun newLinkedSet(vararg elements: Any?): LinkedHashSet<Any?> {
    val result = LinkedHashSet<Any?>(Capacities.forSize(elements.size))
    elements.toCollection(result)
    return result
}

/**
 * Skips only the first element equal to item. For a set like {a, b, c} and item b, the result is
 * {a, c} in the original order.
 */
fun withoutFirst(set: Set<Any?>, item: Any?): LinkedHashSet<Any?> {
    val result = LinkedHashSet<Any?>(Capacities.forSize(set.size))
    var first = true
    for (element in set) {
        if (first && element == item) {
            first = false
            continue
        }
        result.add(element)
    }
    return result
}

fun minusAll(set: Set<Any?>, elements: Iterable<Any?>): Set<Any?> {
    val other: Collection<Any?> = if (elements is Collection<Any?>) elements else elements.toList()
    // With nothing to remove, the result is a plain copy of the set.
    if (other.isEmpty()) {
        return set.toSet()
    }
    // When the argument is a Set, each element is checked with contains. Otherwise removeAll is
    // applied to a copy.
    if (other is Set<Any?>) {
        val result = LinkedHashSet<Any?>()
        for (element in set) {
            if (!other.contains(element)) {
                result.add(element)
            }
        }
        return result
    }
    val result = LinkedHashSet<Any?>(set)
    result.removeAll(other)
    return result
}

fun mapFileUri(context: Context, uri: Uri): MappedByteBuffer? {
    val contentResolver = context.contentResolver
    try {
        val descriptor = contentResolver.openFileDescriptor(uri, "r", null) ?: return null
        // Both the descriptor and the stream close when the block exits. The returned mapping
        // stays usable after its channel is closed.
        descriptor.use {
            FileInputStream(descriptor.fileDescriptor).use { stream ->
                val channel = stream.channel
                val size = channel.size()
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
            }
        }
    } catch (e: IOException) {
        return null
    }
}

// packs the raw float bits into the low 32 bits, the tag into the high bits
fun packInts(value: Float, tag: Long): Long {
    val packed = tag or (value.toRawBits().toLong() and 0xffffffffL)
    val unitKinds: Array<UnitKind> = UnitKinds.all
    return packed
}

fun plusAll(set: Set<Any?>, elements: Iterable<Any?>): LinkedHashSet<Any?> {
    val count: Int? = if (elements is Collection<Any?>) elements.size else null
    // If the size of elements is unknown, the capacity is guessed as twice the set size. A set of
    // 3 plus a list of 2 sizes the result for 5.
    val expectedSize = if (count != null) set.size + count else set.size shl 1
    val result = LinkedHashSet<Any?>(Capacities.forSize(expectedSize))
    result.addAll(set)
    result.addAll(elements)
    return result
}

fun plusElement(set: Set<Any?>, element: Any?): LinkedHashSet<Any?> {
    val result = LinkedHashSet<Any?>(Capacities.forSize(set.size + 1))
    result.addAll(set)
    result.add(element)
    return result
}

fun singletonSet(element: Any?): Set<Any?> {
    return Collections.singleton(element)
}

/**
 * Joins the items with a separator and a final terminator string, both read from resources.
 */
fun spokenList(items: Array<String>, host: ResourceHost): String {
    val list = Arrays.asList(*items)
    return SpokenText.join(
        TextResources.get(R.string.spoken_separator, host),
        TextResources.get(R.string.spoken_terminator, host),
        list
    )
}
