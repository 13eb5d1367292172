/*
 * Groups stateless helpers around an abstract line-block matcher: byte escaping, hex output,
 * collection formatting, URL parsing and resolution, image source selection, stream-source and
 * episode selection, and the rail screen composable with the focus and pane routines that work on
 * its state. The URL methods form a chain: resolveUrl runs parseUrlIndices on both strings, copies
 * a prefix of the base, appends the reference and hands the builder to normalizePath, and
 * resolveUri only wraps the result. railScreen keeps its state in the composer's remembered slots
 * and in saved state. closeSearch, openPane, scrollAndFocusSelection and restoreFocus take the
 * same kinds of holders it builds (MutableStates, the selection, focus trackers) and read their
 * values at the moment they run.
 */
package unnamed

import androidx.compose.runtime.MutableState
import android.graphics.ImageDecoder
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import android.view.View
import app.norverio.R
import java.time.Clock
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.coroutineContext

/**
 * Base for line-block matchers. Subclasses decide how the block at a given line matches. The
 * companion holds shared string, URL, media and screen helpers that never touch instance state.
 * Split off from AppUtils with its lines kept: AppUtils (src) holds the add-source form's composables.
 */
abstract class AppUtilsCases {

    abstract fun match(source: LineSource, index: Int): BlockMatch

    /**
     * Default rule: NON_EMPTY only when index is below lineCount and that line has at least one
     * character. An index at or past lineCount, or an empty line, gives EMPTY, so it never reads
     * beyond the list. A negative index is not checked and must not be passed.
     */
    open fun matchNonEmpty(source: LineSource, index: Int): BlockMatch {
        if (index < source.lineCount && (source.lines[index] as CharSequence).length > 0) {
            return BlockMatch.NON_EMPTY
        }
        return BlockMatch.EMPTY
    }

    companion object {
        /**
         * Copies the buffer's size() bytes into a new array with copyInto and escapes them. An
         * empty buffer skips the allocation, uses the shared EMPTY array and so yields an empty
         * string.
         */
        @JvmStatic
        fun escapeBuffer(bf: Composer2): String {
            val n = bf.size()
            val data: ByteArray
            if (n == 0) {
                data = EmptyBytes2.EMPTY
            } else {
                data = ByteArray(n)
                bf.copyInto(n, data)
            }
            return escapeBytes(data)
        }

        @JvmStatic
        fun escapeBytes(input: ByteArray): String {
            // The builder is sized to one character per byte; escapes make the output longer, and
            // the builder grows as needed.
            val sb = StringBuilder(input.size)

            for (byte in input) {
                // byte.toInt() sign-extends, so bytes 0x80..0xFF arrive as -128..-1. None of them
                // match a case or the printable range, so every high byte lands in the octal
                // branch.
                val ch = byte.toInt()

                when (ch) {
                    '\''.code -> sb.append("\\'")
                    '\"'.code -> sb.append("\\\"")
                    '\\'.code -> sb.append("\\\\")
                    0x07 -> sb.append("\\a")
                    0x08 -> sb.append("\\b")
                    0x0c -> sb.append("\\f")
                    0x0a -> sb.append("\\n")
                    0x0d -> sb.append("\\r")
                    0x09 -> sb.append("\\t")
                    0x0b -> sb.append("\\v")
                    else -> {
                        when {
                            ch in 0x20..0x7e -> sb.append(ch.toChar())
                            else -> {
                                // Octal escape of the low byte
                                sb.append('\\')
                                // The shifts and masks keep only the low eight bits despite the
                                // sign extension. For byte 0xFF (ch = -1) the digits are 3, 7, 7,
                                // giving \377; for 0x01 they are 0, 0, 1, giving \001. The output
                                // is always exactly three digits.
                                sb.append((((ch ushr 6) and 0x3) + '0'.code).toChar())
                                sb.append((((ch ushr 3) and 0x7) + '0'.code).toChar())
                                sb.append((((ch ushr 0) and 0x7) + '0'.code).toChar())
                            }
                        }
                    }
                }
            }

            return sb.toString()
        }

        /**
         * Writes bytes of v into arr starting at p, two array entries per byte taken from
         * HexDigits.PAIRS, with the entry's upper byte written first. It starts at byte 7 -
         * skipLeft (byte 7 is the most significant) and walks down while o >= 8 - skipRight, so
         * skipRight - skipLeft bytes are written and none when that is not positive. Example:
         * skipLeft 0 and skipRight 8 write all eight bytes, most significant first, into
         * arr[p..p+15]; skipLeft 0 and skipRight 0 write nothing. arr must have room; the final
         * position is not returned.
         */
        @JvmStatic
        fun writeHex(v: Long, arr: ByteArray, p: Int, skipLeft: Int, skipRight: Int) {
            var p = p
            var o = 7 - skipLeft
            val end = 8 - skipRight
            while (o > end - 1) {
                // o shl 3 turns the byte index into a bit shift (byte 7 becomes 56), and the 0xFF
                // mask leaves 0..255, used directly as the PAIRS index.
                val bi = (v shr (o shl 3) and 0xFFL).toInt()
                val hex = HexDigits.PAIRS[bi]
                arr[p++] = (hex shr 8).toByte()
                arr[p++] = hex.toByte()
                o--
            }
        }

        /**
         * Joins a collection's elements as a block string.
         *
         * @param collection The collection whose elements will be joined.
         */
        @JvmStatic
        fun formatCollectionBlock(collection: Collection<*>): String {
            // An empty collection yields just " }" with no trailing comma, while a non-empty one
            // ends with "},"; callers that concatenate these must allow for the difference.
            if (collection.isEmpty()) {
                return " }"
            }

            // The join gets ",\n" between elements and "\n" for both of the next two arguments.
            // Only the joined text passes through TextBlocks.normalize; the "}," is appended
            // afterwards unnormalized, unlike formatCollectionInline, which normalizes its closing
            // text too.
            return TextBlocks.normalize(ListUtils.join(collection, ",\n", "\n", "\n", null, 56)) + "},"
        }

        @JvmStatic
        fun decalTileMode(): Shader.TileMode = Shader.TileMode.DECAL

        /**
         * Returns the [RequestManagerHolder] for this [View], creating and attaching one if absent.
         */
        @JvmStatic
        fun getRequestManager(view: View): RequestManagerHolder = view.getTag(R.id.coil3_request_manager) as? RequestManagerHolder ?: synchronized(view) {
            // The tag is read a second time under the view's monitor, so two threads that both
            // missed it on the first read create only one holder. The new holder is registered as
            // an attach-state listener before it is stored in the tag. Once stored, every later
            // call returns it from the unsynchronized first read.
            view.getTag(R.id.coil3_request_manager) as? RequestManagerHolder ?: RequestManagerHolder(view).also {
                view.addOnAttachStateChangeListener(it)
                view.setTag(R.id.coil3_request_manager, it)
            }
        }

        /**
         * Return the indices of the protocol, host and path/query of [url].
         */
        @JvmStatic
        fun parseUrlIndices(url: String?): IntArray {
            // Null or empty input gives [-1, 0, 0, 0]: no scheme, and host end, query start and
            // limit all 0. resolveUrl reads that limit of 0 as "same as base".
            if (url == null || TextUtils.isEmpty(url)) {
                return intArrayOf(-1, 0, 0, 0)
            }

            var limit = url.length
            val hashIndex = url.indexOf('#')

            if (hashIndex != -1) {
                limit = hashIndex
            }

            var queryIndex = url.indexOf('?')

            // A '?' that appears only inside the fragment does not count; the query then starts at
            // the limit.
            if (queryIndex == -1 || queryIndex > limit) {
                queryIndex = limit
            }

            var pathIndex = url.indexOf('/')

            // pathIndex only bounds where a scheme colon may sit; it is not part of the result.
            if (pathIndex == -1 || pathIndex > queryIndex) {
                pathIndex = queryIndex
            }

            var protoIndex = url.indexOf(':')

            // A colon after the first '/' (as in "a/b:c"), or inside the query, is not a scheme
            // separator, so such a string is read as having no scheme.
            if (protoIndex > pathIndex) {
                protoIndex = -1
            }

            // An authority needs "//" right after the colon. With no colon protoIndex is -1, so
            // the test reads url[0] and url[1], which makes a scheme-relative "//host/p" count
            // too. The bound protoIndex + 2 < queryIndex keeps both reads inside the string.
            val hasAuthority = (protoIndex + 2 < queryIndex
                    && url[protoIndex + 1] == '/'
                    && url[protoIndex + 2] == '/')

            // Without an authority the path starts right after the colon, or at 0 when there is no
            // scheme; resolveUrl relies on index 1 being 0 to recognise a plain relative
            // reference.
            var hostIndex = protoIndex + 1

            if (hasAuthority) {
                hostIndex = url.indexOf('/', protoIndex + 3)

                if (hostIndex == -1 || hostIndex > queryIndex) {
                    hostIndex = queryIndex
                }
            }

            return intArrayOf(protoIndex, hostIndex, queryIndex, limit)
        }

        /**
         * Removes "." and ".." segments in place between offset and end, then returns the whole
         * builder as a string, so text before offset and after end (such as a query or fragment)
         * is kept. end is reduced by every deletion so that it keeps pointing at the same
         * character.
         */
        @JvmStatic
        fun normalizePath(builder: StringBuilder, offset: Int, end: Int): String {
            var end = end
            var offset = offset

            // An empty or inverted range leaves the builder untouched.
            if (offset >= end) {
                return builder.toString()
            }

            // A leading slash is stepped over, so it is never removed and a ".." can't climb above
            // it.
            if (builder[offset] == '/') {
                offset++
            }

            var lastSlash = offset
            var i = lastSlash

            // i scans one segment at a time while lastSlash marks the segment's first character. i
            // == end acts as a virtual slash, so the final segment is handled too. nextSlash is
            // where a removal stops: just past the slash, or at end for the final segment.
            while (i <= end) {
                var nextSlash: Int

                if (i == end) {
                    nextSlash = i;
                } else {
                    if (builder[i] != '/') {
                        i++

                        continue
                    }

                    nextSlash = i + 1
                }

                // dotCount is the segment's length; only one- and two-character segments made of
                // dots are removed.
                val dotCount = i - lastSlash

                // Handle current directory (./)
                if (dotCount == 1 && builder[lastSlash] == '.') {
                    // After deleting "./", i stays at the same index, which now holds the next
                    // segment's first character, so that segment is scanned next.
                    builder.delete(lastSlash, nextSlash)

                    end -= (nextSlash - lastSlash)
                    i = lastSlash
                } else if (dotCount == 2 && builder[lastSlash] == '.' && builder[lastSlash + 1] == '.') {
                    // Handle parent directory (../)
                    val safeLastSlash = lastSlash - 2

                    // lastSlash - 2 skips the slash that ends the previous segment, so the search
                    // finds the slash before it and searchStart is that segment's first character.
                    // removeFrom never goes below offset, so "/../a" from offset 0 becomes "/a".
                    // Trace "/a/b/../c": the ".." at 5 finds the slash at 2, indices 3..7
                    // ("b/../") are deleted to give "/a/c", and end drops from 9 to 4.
                    val searchStart = builder.lastIndexOf("/", safeLastSlash) + 1
                    val removeFrom = if (searchStart > offset) searchStart else offset

                    builder.delete(removeFrom, nextSlash)
                    end -= (nextSlash - removeFrom)
                    // Scanning resumes at the start of the removed segment, which now holds
                    // whatever followed the "..".
                    lastSlash = searchStart
                    i = searchStart
                } else {
                    // Reached at a slash (or at end) after an ordinary segment: step past it, and
                    // the next segment begins there.
                    i++
                    lastSlash = i
                }
            }

            return builder.toString()
        }

        /**
         * Resolve a (possibly relative) [url] against the [base] url.
         */
        @JvmStatic
        fun resolveUrl(
            base: String?,
            url: String?
        ): String {
            // Picks one of six cases from url's indices, tried in order: absolute with scheme,
            // empty or fragment-only, query-only, scheme-relative, absolute path, relative path.
            // Each case copies a prefix of base, appends url whole and normalizes only the path
            // range of the combined string. A null base or url is treated as empty.
            val sb: StringBuilder = StringBuilder()
            val s: String = base ?: ""
            val other: String = url ?: ""
            val urlIndices: IntArray = parseUrlIndices(other)

            var protoIndex = 0
            var hostIndex = 0
            var pathIndex = 0
            var limit = 0

            if (urlIndices[0] != -1) {
                // The other is absolute URL
                sb.append(other)
                return normalizePath(sb, urlIndices[1], urlIndices[2])
            }

            val baseIndices: IntArray = parseUrlIndices(s)
            limit = urlIndices[3]

            if (limit == 0) {
                // The other is no different from this
                sb.append(s, 0, baseIndices[3])
                sb.append(other)
                return sb.toString()
            }

            pathIndex = urlIndices[2]

            if (pathIndex == 0) {
                // The other is a query
                sb.append(s, 0, baseIndices[2])
                sb.append(other)
                return sb.toString()
            }

            hostIndex = urlIndices[1]

            val baseHostIndex = baseIndices[0] + 1

            if (hostIndex != 0) {
                // The other is a URL without scheme
                sb.append(s, 0, baseHostIndex)
                sb.append(other)
                return normalizePath(sb, baseHostIndex + urlIndices[1], baseHostIndex + urlIndices[2])
            }

            protoIndex = 0

            if (other[protoIndex] == '/') {
                // The other is an absolute path
                sb.append(s, 0, baseIndices[1])
                sb.append(other)
                return normalizePath(sb, baseIndices[1], baseIndices[1] + urlIndices[2])
            }

            /// The other is a relative path

            val basePathStart = baseIndices[1]
            val baseQueryStart = baseIndices[2]
            val baseHostStart = baseIndices[0] + 2

            // Handle case where base has authority but no path (e.g. scheme://host)
            if (baseHostStart < basePathStart && basePathStart == baseQueryStart) {
                sb.append(s, 0, basePathStart)
                sb.append('/')
                sb.append(other)
                val resolvedPathStart = basePathStart
                return normalizePath(sb, resolvedPathStart, resolvedPathStart + urlIndices[2] + 1)
            }

            // Handle simple relative path replacement (e.g. /a/b vs c)
            val lastSlashIndex = s.lastIndexOf('/', baseQueryStart - 1)
            val resolvedPathStart = if (lastSlashIndex == -1) basePathStart else lastSlashIndex + 1

            sb.append(s, 0, resolvedPathStart)
            sb.append(other)

            return normalizePath(sb, basePathStart, resolvedPathStart + urlIndices[2])
        }

        // Method to resolve URIs
        @JvmStatic
        fun resolveUri(
            base: String?,
            url: String?
        ): Uri = Uri.parse(resolveUrl(base, url))

        /**
         * Chooses an ImageDecoder source for the handle, or returns null when none applies. A
         * handle on the SYSTEM file system that yields a file is decoded straight from that file;
         * otherwise the handle's metadata decides. Descriptors need SDK 29 or later, and resources
         * must belong to this app's own package. A descriptor on older SDKs, a resource from
         * another package, or any other metadata type gives null.
         */
        @JvmStatic
        fun createImageSource(handle: FileHandle, options: DecoderOptions): ImageDecoder.Source? {
            val ownerHandle = if (handle.fileSystem === FileSystems.SYSTEM) handle.fileOrNull() else null

            if (ownerHandle != null) {
                return ImageDecoder.createSource(ownerHandle.toFile())
            }

            when (val path = handle.metadata()) {
                is AssetsPath -> {
                    return ImageDecoder.createSource(options.context.getAssets(), path.fileName)
                }
                is DescriptorPath -> {
                    if (Build.VERSION.SDK_INT >= 29) {
                        try {
                            val b = path.descriptor

                            // The descriptor is seeked to its start offset before wrapping, so
                            // decoding begins where the described data starts rather than wherever
                            // the descriptor was left. A failing seek returns null instead of a
                            // source.
                            Os.lseek(b.getFileDescriptor(), b.getStartOffset(), OsConstants.SEEK_SET)

                            return ImageDecoder.createSource(FdSource(b))
                        } catch (e: ErrnoException) {
                            return null
                        }
                    }
                }
                is ResourcePath -> {
                    if (path.packageName == options.context.getPackageName()) {
                        return ImageDecoder.createSource(options.context.getResources(), path.resId)
                    }
                }
                is ByteArrayPath -> {
                    return ImageDecoder.createSource(path.data)
                }
            }

            return null
        }

        @JvmStatic
        fun wrapSource(target: SourceTarget): WrappedSource = WrappedSource(target)

        /**
         * Reads text[start] to build the message, so start must be a valid index of text;
         * otherwise the indexing throws before the IllegalArgumentException is created.
         */
        @JvmStatic
        fun throwExpectedAt(start: Int, text: String, expected: String): Nothing {
            throw IllegalArgumentException("Expected $expected at index $start, but was '${text[start]}'")
        }

        // Unicode punctuation categories
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            // Compares the result of Character.getType against seven category codes; a code point
            // whose type is any of them returns true, and every other type returns false.
            val type = Character.getType(codePoint)
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        /**
         * Joins with "," and no prefix or suffix, then normalizes both the joined text and the
         * closing " }". formatCollectionEntry below differs only in ending with "},".
         */
        @JvmStatic
        fun formatCollectionInline(collection: Collection<*>): String =
            TextBlocks.normalize(ListUtils.join(collection, ",", null, null, null, 62)) + TextBlocks.normalize(" }")

        @JvmStatic
        fun formatCollectionEntry(collection: Collection<*>): String =
            TextBlocks.normalize(ListUtils.join(collection, ",", null, null, null, 62)) + TextBlocks.normalize("},")

        /**
         * Always throws; the key goes between single quotes in the message, and the Nothing return
         * type lets callers use the call as an expression.
         */
        @JvmStatic
        fun throwMissingSavedState(key: String): Nothing {
            throw IllegalArgumentException(
                UiSupport.concat3(
                    "No valid saved state was found for the key '",
                    key,
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
            )
        }

        // Keeps the most recent entry per (season, episode) pair.
        @JvmStatic
        fun latestEpisodes(list: List<PlaybackEntry>): List<*> {
            // Only entries whose kind equals "episode" and which have both season and episode are
            // considered; all others are dropped. A later entry replaces the stored one only when
            // its timestamp is strictly greater. The returned order comes from sorting with
            // EntryComparator, not from insertion order.
            val map = LinkedHashMap<ValuePair, PlaybackEntry>()
            for (entry in list) {
                if (Interop.areEqual(entry.kind, "episode")) {
                    val season = entry.season
                    if (season != null) {
                        val episode = entry.episode
                        if (episode != null) {
                            val key = ValuePair(season, episode)
                            val existing = map[key]
                            // On equal timestamps the first entry seen stays: timestamps 5, 9, 9
                            // for the same pair keep the first entry with 9.
                            if (existing != null && entry.timestamp <= existing.timestamp) {
                                continue
                            }
                            map[key] = entry
                        }
                    }
                }
            }
            return ListUtils.sorted(map.values, EntryComparator(21.toByte()))
        }

        @JvmStatic
        fun sortRank(mode: StreamMode?): Int {
            // Orders stream modes: Classic 0, Alternate 1, a typed mode 2 plus its type's ordinal,
            // Resolved 100, and any other value 101. A typed mode whose type ordinal is 3 ranks 5;
            // typed ranks stay below Resolved only while ordinals are under 98.
            if (Interop.areEqual(mode, StreamModeClassic.INSTANCE)) {
                return 0
            }
            if (Interop.areEqual(mode, StreamModeAlternate.INSTANCE)) {
                return 1
            }
            if (mode is StreamModeTyped) {
                return mode.type.ordinal + 2
            }
            if (Interop.areEqual(mode, StreamModeResolved.INSTANCE)) {
                return 100
            }
            return 101
        }

        /**
         * Composes the rail screen. It derives a remembered RailModel and arranged item list from
         * screen.rail, keeps the selection, saved id and saved index in saved state, launches
         * clock, sync, focus-restore, selection and pane effects, and renders RailContent either
         * under a supplied PaneHost or inside RailScaffold with locally held pane state. Every
         * remembered value follows one pattern: read the slot, rebuild when its keys changed or
         * the slot still holds EMPTY, and write it back. The order of these reads must therefore
         * stay the same on every composition.
         */
        @JvmStatic
        fun railScreen(
            screen: RailScreenState,
            initialIndex: Int,
            onSelectItem: Callback1,
            onItemAction: Callback2,
            onOpenItem: Callback1,
            onLongPress: Callback1,
            onBack: Callback0,
            modifier: UiModifier,
            active: Boolean,
            autoFocus: Boolean,
            onRailChanged: Callback0,
            onGroupSelect: Callback1,
            onGroupLongPress: Callback1,
            onGroupAction: Callback2,
            onProgramSelect: Callback1,
            onProgramLongPress: Callback1,
            onProgramAction: Callback2,
            sheetOpen: Boolean,
            sheet: SheetHandle?,
            focusRail: Boolean,
            sections: List<ContentType>,
            title: String,
            subtitle: String,
            paneTitle: String,
            onSearch: Callback1,
            onOpenSettings: Callback0,
            onPhoneRemote: Callback0?,
            onSearchAction: Callback0?,
            dialogOpen: Boolean,
            dialogSheet: SheetHandle?,
            onProfile: Callback0,
            composer: Composer,
            changed: Int,
            changed1: Int,
            changed2: Int,
            changed3: Int,
        ) {
            // clock is read before the restart group opens; it keys the remembered instant and the
            // clock effect below.
            val clock = screen.clock
            composer.startRestartGroup(1206985664)
            // Each parameter owns a small field of bits in changed and in dirty. When the caller
            // left a field at zero the composer is asked, and the field becomes 4 if the value
            // changed or 2 if not; a non-zero field from the caller is taken as is. dirty, dirty1,
            // dirty2 and dirty3 hold these fields in parameter order.
            var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(screen)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(initialIndex)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSelectItem)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onItemAction)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onOpenItem)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onLongPress)) 131072 else 65536)
            }
            // onBack is checked like the others, then the modifier's field is filled with fixed
            // bits, so the modifier is never compared.
            dirty = (if ((changed and 0x180000) == 0) dirty or (if (composer.changedInstance(onBack)) 1048576 else 524288) else dirty) or 0xc00000
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(active)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(autoFocus)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.changedInstance(onRailChanged)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onGroupSelect)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onGroupLongPress)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onGroupAction)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onProgramSelect)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onProgramLongPress)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onProgramAction)) 1048576 else 524288)
            }
            if ((changed1 and 0xc00000) == 0) {
                dirty1 = dirty1 or (if (composer.changedBoolean(sheetOpen)) 8388608 else 4194304)
            }
            if ((changed1 and 0x6000000) == 0) {
                dirty1 = dirty1 or (if (composer.changed(sheet)) 67108864 else 33554432)
            }
            if ((changed1 and 0x30000000) == 0) {
                dirty1 = dirty1 or (if (composer.changedBoolean(focusRail)) 536870912 else 268435456)
            }
            var dirty2 = if ((changed2 and 6) == 0) {
                // Bit 8 of changed2 chooses changedInstance instead of changed for comparing
                // sections.
                changed2 or (if (if ((changed2 and 8) == 0) composer.changed(sections) else composer.changedInstance(sections)) 4 else 2)
            } else {
                changed2
            }
            if ((changed2 and 0x30) == 0) {
                dirty2 = dirty2 or (if (composer.changed(title)) 32 else 16)
            }
            if ((changed2 and 0x180) == 0) {
                dirty2 = dirty2 or (if (composer.changed(subtitle)) 256 else 128)
            }
            if ((changed2 and 0xc00) == 0) {
                dirty2 = dirty2 or (if (composer.changed(paneTitle)) 2048 else 1024)
            }
            if ((changed2 and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onSearch)) 16384 else 8192)
            }
            if ((changed2 and 0x30000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onOpenSettings)) 131072 else 65536)
            }
            if ((changed2 and 0x180000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onPhoneRemote)) 1048576 else 524288)
            }
            if ((changed2 and 0xc00000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onSearchAction)) 8388608 else 4194304)
            }
            if ((changed2 and 0x6000000) == 0) {
                dirty2 = dirty2 or (if (composer.changedBoolean(dialogOpen)) 67108864 else 33554432)
            }
            if ((changed2 and 0x30000000) == 0) {
                dirty2 = dirty2 or (if (composer.changed(dialogSheet)) 536870912 else 268435456)
            }
            val dirty3 = if ((changed3 and 6) == 0) changed3 or (if (composer.changedInstance(onProfile)) 4 else 2) else changed3
            val resolvedModifier: UiModifier
            // The body runs when shouldExecute agrees, given bit 0 of dirty and whether any masked
            // dirty word differs from its fixed comparison value; otherwise the group is skipped
            // and the else branch keeps the caller's modifier.
            if (composer.shouldExecute(
                    dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 ||
                            (dirty2 and 0x12492493) != 306783378 || (dirty3 and 3) != 2
                )
            ) {
                composer.startDefaults()
                // The caller's modifier is kept only when bit 0 of changed is set and defaults are
                // still valid. In every other case IdentityModifier is used.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    resolvedModifier = modifier
                } else {
                    resolvedModifier = IdentityModifier.INSTANCE
                }
                composer.endDefaults()
                // While the rail is loading, or when there is no rail, the group, channel and
                // program indices are taken as 0; a missing rail also means the default layout and
                // section order.
                val rail = screen.rail
                val layout: LayoutMode = if (rail != null) rail.layout else LayoutModes.DEFAULT
                val groupIndex = if (rail != null && !rail.loading) rail.groupIndex else 0
                val channelIndex = if (rail != null && !rail.loading) rail.channelIndex else 0
                val programIndex = if (rail != null && !rail.loading) rail.programIndex else 0
                val order = rail?.sectionOrder ?: RailSection.DEFAULT_ORDER
                val modelChanged = composer.changed(order) or composer.changedInt(groupIndex) or
                        composer.changedInt(channelIndex) or composer.changedInt(programIndex)
                var modelValue = composer.rememberedValue()
                val empty = ComposerSentinels.EMPTY
                // The model is rebuilt only when the section order or one of the three indices
                // changes. Negative indices are raised to 0, and order is combined with
                // DEFAULT_ORDER and deduplicated. The index array has one slot per RailSection
                // entry but only slots 0..2 are written, so RailSection needs at least three
                // entries.
                if (modelChanged || modelValue === empty) {
                    val indices = IntArray(RailSection.ENTRIES.count())
                    indices[0] = if (groupIndex < 0) 0 else groupIndex
                    indices[1] = if (channelIndex < 0) 0 else channelIndex
                    indices[2] = if (programIndex < 0) 0 else programIndex
                    val merged = ListUtils.dedupe(ListUtils.combine(order, RailSection.DEFAULT_ORDER))
                    val created = RailModel(merged, indices)
                    composer.updateRememberedValue(created)
                    modelValue = created
                }
                val model = modelValue as RailModel
                val count = model.count
                // clampedIndex is -1 for an empty model, otherwise initialIndex pinned to
                // 0..count-1: initialIndex 12 with count 5 gives 4, and -3 gives 0.
                val clampedIndex = if (count == 0) -1 else Ranges.clamp(initialIndex, 0, count - 1)
                val indexChanged = composer.changedInt(clampedIndex)
                var selectionInit = composer.rememberedValue()
                // Each saved value gets a remembered initializer that captures its starting value;
                // the initializer object is replaced when that value changes.
                if (indexChanged || selectionInit === empty) {
                    selectionInit = IndexInitializer(clampedIndex, 2.toByte())
                    composer.updateRememberedValue(selectionInit)
                }
                val selection = UiHelpers.rememberSavedWith(
                    arrayOf<Any>(), RailSelection.SAVER, selectionInit as Callback0, composer, 0
                ) as RailSelection
                val selectedId = if (rail != null) rail.selectedId else -1
                val idChanged = composer.changedInt(selectedId)
                var idInit = composer.rememberedValue()
                if (idChanged || idInit === empty) {
                    idInit = IndexInitializer(selectedId, 0.toByte())
                    composer.updateRememberedValue(idInit)
                }
                val savedId = UiHelpers.rememberSaved(arrayOf<Any>(), idInit as Callback0, composer, 0) as IntValue
                val savedIndexChanged = composer.changedInt(clampedIndex)
                var savedIndexInit = composer.rememberedValue()
                if (savedIndexChanged || savedIndexInit === empty) {
                    savedIndexInit = IndexInitializer(clampedIndex, 1.toByte())
                    composer.updateRememberedValue(savedIndexInit)
                }
                val savedIndex = UiHelpers.rememberSaved(arrayOf<Any>(), savedIndexInit as Callback0, composer, 0) as IntValue
                // Reacts when the rail's selectedId or clampedIndex differs from its saved copy.
                // The selection moves to clampedIndex (at least 0) when the index changed or the
                // rail sets resetSelection; an id change alone otherwise leaves the selection
                // unchanged. Both saved copies are then updated, so the next composition finds no
                // difference and doesn't repeat the move.
                if (selectedId != savedId.read() || clampedIndex != savedIndex.read()) {
                    if (rail != null && rail.resetSelection || clampedIndex != savedIndex.read()) {
                        val index = Math.max(clampedIndex, 0)
                        selection.index = index
                        selection.indexState.write(index)
                    }
                    storeSelectedId(savedId, selectedId)
                    storeIndex(savedIndex, clampedIndex)
                }
                // count is wrapped by StateFactory.rememberUpdated, and the holder rather than the
                // number is handed to the effects and actions below.
                val currentCount = StateFactory.rememberUpdated(count, composer)
                val clockChanged = composer.changed(clock)
                val activeBits = dirty and 0xe000000
                // The instant is captured again when the clock instance changes or when active's
                // dirty field holds the value written above for a changed flag; otherwise the same
                // InstantHolder is reused, which keeps the keys of the effects below stable.
                val nowKeys = clockChanged or (activeBits == 67108864)
                var nowValue = composer.rememberedValue()
                if (nowKeys || nowValue === empty) {
                    nowValue = Interop.holderOf(clock.instant())
                    composer.updateRememberedValue(nowValue)
                }
                val now = nowValue as InstantHolder
                // The clock effect is rebuilt for that same active change, for a changed screen
                // (its dirty field equal to 4) or for a new instant holder, and is launched keyed
                // on now, clock and active.
                val clockKeys = (activeBits == 67108864) or ((dirty and 0xe) == 4) or composer.changedInstance(now)
                var clockEffect = composer.rememberedValue()
                if (clockKeys || clockEffect === empty) {
                    clockEffect = ClockEffect(active, screen, now, null, 2.toByte())
                    composer.updateRememberedValue(clockEffect)
                }
                Effects.launched3(now, clock, active, clockEffect as Callback2, composer)
                val ticker = ClockTicker.remember(clock, composer)
                val currentRailChanged = StateFactory.rememberUpdated(onRailChanged, composer)
                // The sync effect captures model, group index, selection, layout, the instant and
                // the onRailChanged holder; it is rebuilt when any of them changes and is launched
                // with layout, model and now as keys.
                val syncKeys = composer.changed(model) or composer.changedInt(groupIndex) or
                        composer.changedInstance(selection) or composer.changedInstance(layout) or
                        composer.changedInstance(now) or composer.changed(currentRailChanged)
                var syncEffect = composer.rememberedValue()
                if (syncKeys || syncEffect === empty) {
                    syncEffect = RailSyncEffect(model, now, groupIndex, selection, layout, currentRailChanged, null)
                    composer.updateRememberedValue(syncEffect)
                }
                Effects.launched3(layout, model, now, syncEffect as Callback2, composer)
                val depth = if (rail != null) rail.depth else 0
                val status = rail?.status ?: LoadStatus.READY
                val ready = status.isReady()
                val offsetEnd: Int
                val query: String?
                val offsetStart: Int
                // Without a rail the offsets are 0 and the query is null.
                if (rail != null) {
                    offsetStart = rail.offsetStart
                    offsetEnd = rail.offsetEnd
                    query = rail.query
                } else {
                    query = null
                    offsetStart = 0
                    offsetEnd = 0
                }
                val items = RailItems.build(
                    model, groupIndex, channelIndex, programIndex, depth, offsetStart, offsetEnd, query, composer
                )
                // The first section of the merged order picks the layout: CHANNELS gives the
                // channel layout and any other section the grid; no sections at all falls back to
                // the channel layout.
                val firstSection = ListUtils.firstOrNull(model.sections) as RailSection?
                var itemLayout: ItemLayout?
                if (firstSection != null) {
                    itemLayout = if (firstSection == RailSection.CHANNELS) {
                        ChannelItemLayout.INSTANCE
                    } else {
                        GridItemLayout.INSTANCE
                    }
                    if (itemLayout == null) {
                        itemLayout = ChannelItemLayout.INSTANCE
                    }
                } else {
                    itemLayout = ChannelItemLayout.INSTANCE
                }
                // The arranged list is rebuilt when the rail's selected id, the count, the built
                // items or the layout changes.
                val itemsKeys = composer.changed(rail?.selectedId) or composer.changedInt(count) or
                        composer.changed(items) or composer.changed(itemLayout)
                var arrangedValue = composer.rememberedValue()
                if (itemsKeys || arrangedValue === empty) {
                    arrangedValue = ItemLists.arrange(count, items, itemLayout)
                    composer.updateRememberedValue(arrangedValue)
                }
                val arranged = arrangedValue as List<*>
                // The scroll controller is remembered inside a movable group keyed by rail id and
                // layout, so a different id or layout gets its own controller state. Its starting
                // position is the selection index, at least 0.
                composer.startMovableGroup(272197422, composer.joinKey(rail?.id, itemLayout))
                val controller = ScrollControllers.remember(
                    arranged, Math.max(selection.index, 0), RailDimens.ITEM_SIZE, 0.0f, itemLayout, ready, composer, 0, 8
                )
                composer.endMovableGroup()
                val controllerChanged = composer.changed(controller)
                var scrollValue = composer.rememberedValue()
                // scrollAction is rebuilt whenever the controller instance changes and also
                // captures the selection and the count holder.
                if (controllerChanged || scrollValue === empty) {
                    scrollValue = ScrollAction(controller, selection, currentCount, 23.toByte())
                    composer.updateRememberedValue(scrollValue)
                }
                val scrollAction = scrollValue as Callback0
                val density = composer.consume(Locals.DENSITY) as ScreenDensity
                var scopeValue = composer.rememberedValue()
                // The scope is created once for this call site and passed to the actions below
                // that take one.
                if (scopeValue === empty) {
                    scopeValue = Effects.rememberScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as UiScope
                // host sets the mode of the whole screen: with a PaneHost, pane expansion, pane
                // kind and focus target come from it; without one they live in the local saved
                // states created next.
                val host = composer.consume(RailScaffold.LOCAL_HOST) as PaneHost?
                var expandedInit = composer.rememberedValue()
                if (expandedInit === empty) {
                    expandedInit = InitialValue(6.toByte())
                    composer.updateRememberedValue(expandedInit)
                }
                // These are created once: the expanded flag, pane kind, pending focus key and
                // saved focus key are seeded by InitialValue objects and kept in saved state,
                // while openCount, the focus tracker, the search target and the focus area are
                // only remembered in composition.
                val localExpanded = UiHelpers.rememberSaved(arrayOf<Any>(), expandedInit as Callback0, composer, 48) as MutableState<Any?>
                val paneKindSaver = PaneSavers.PANE_KIND
                var paneKindInit = composer.rememberedValue()
                if (paneKindInit === empty) {
                    paneKindInit = InitialValue(7.toByte())
                    composer.updateRememberedValue(paneKindInit)
                }
                val paneKindState = UiHelpers.rememberSavedState(arrayOf<Any>(), paneKindSaver, paneKindInit as Callback0, composer, 384)
                val focusKeySaver = FocusSavers.FOCUS_KEY
                var pendingKeyInit = composer.rememberedValue()
                if (pendingKeyInit === empty) {
                    pendingKeyInit = InitialValue(8.toByte())
                    composer.updateRememberedValue(pendingKeyInit)
                }
                val pendingFocusKey = UiHelpers.rememberSavedState(arrayOf<Any>(), focusKeySaver, pendingKeyInit as Callback0, composer, 384)
                var savedKeyInit = composer.rememberedValue()
                if (savedKeyInit === empty) {
                    savedKeyInit = InitialValue(9.toByte())
                    composer.updateRememberedValue(savedKeyInit)
                }
                val savedFocusKeyState = UiHelpers.rememberSavedState(arrayOf<Any>(), focusKeySaver, savedKeyInit as Callback0, composer, 384)
                var openCountValue = composer.rememberedValue()
                if (openCountValue === empty) {
                    openCountValue = IntStates.create(0)
                    composer.updateRememberedValue(openCountValue)
                }
                val openCount = openCountValue as IntValue
                var trackerValue = composer.rememberedValue()
                if (trackerValue === empty) {
                    trackerValue = FocusTracker()
                    composer.updateRememberedValue(trackerValue)
                }
                val searchFocus = trackerValue as FocusTracker
                val targetValue = composer.rememberedValue()
                val searchTarget = (if (targetValue === empty) UiSupport.rememberFocusTarget(composer) else targetValue) as FocusHandle
                var areaValue = composer.rememberedValue()
                if (areaValue === empty) {
                    areaValue = StateFactory.mutable(FocusArea.Field)
                    composer.updateRememberedValue(areaValue)
                }
                val focusArea = areaValue as MutableState<Any?>
                var pendingInit = composer.rememberedValue()
                if (pendingInit === empty) {
                    pendingInit = InitialValue(10.toByte())
                    composer.updateRememberedValue(pendingInit)
                }
                val focusPending = UiHelpers.rememberSaved(arrayOf<Any>(), pendingInit as Callback0, composer, 48) as MutableState<Any?>
                // expanded is forced false while a sheet or dialog is open, whatever the host or
                // the local flag says.
                val hasQuery = screen.query.length > 0
                val overlayOpen = sheetOpen || dialogOpen
                val expanded = !overlayOpen && (if (host != null) host.isExpanded() else localExpanded.value as Boolean)
                val currentOverlay = StateFactory.rememberUpdated(overlayOpen, composer)
                val panelState = InputModifiers.rememberPanel(0, composer, overlayOpen)
                val currentExpanded = StateFactory.rememberUpdated(expanded, composer)
                val currentItems = StateFactory.rememberUpdated(arranged, composer)
                val currentController = StateFactory.rememberUpdated(controller, composer)
                // The restore effect is rebuilt when the focusRail or autoFocus field reads as
                // changed, or when any holder, the selection, the density or hasQuery changes; it
                // is launched with Done.INSTANCE as its only key.
                val focusRailBits = dirty1 and 0x70000000
                val restoreKeys = (focusRailBits == 536870912) or composer.changed(focusPending) or
                        composer.changed(currentOverlay) or composer.changed(currentExpanded) or
                        composer.changed(currentCount) or composer.changedInstance(selection) or
                        composer.changed(currentController) or composer.changed(currentItems) or
                        composer.changed(density) or composer.changedBoolean(hasQuery) or
                        ((dirty and 0x70000000) == 536870912)
                var restoreValue = composer.rememberedValue()
                if (restoreKeys || restoreValue === empty) {
                    val effect = FocusRestoreEffect(
                        focusRail, autoFocus, searchFocus, focusPending, focusArea, hasQuery, searchTarget,
                        currentOverlay, currentExpanded, density, selection, currentCount, currentController,
                        currentItems, null
                    )
                    composer.updateRememberedValue(effect)
                    restoreValue = effect
                }
                val restoreEffect = restoreValue as Callback2
                val done = Done.INSTANCE
                Effects.launched(restoreEffect, composer, done)
                // The focus index initializer follows selectedId and a changed focusRail. The
                // selection effect is rebuilt when the rail, focus index or controller changes and
                // is launched keyed on the rail's selectedId.
                val focusIndexKeys = (focusRailBits == 536870912) or composer.changedInt(selectedId)
                var focusIndexInit = composer.rememberedValue()
                if (focusIndexKeys || focusIndexInit === empty) {
                    focusIndexInit = FocusIndexInitializer(selectedId, focusRail)
                    composer.updateRememberedValue(focusIndexInit)
                }
                val focusIndex = UiHelpers.rememberSaved(arrayOf<Any>(), focusIndexInit as Callback0, composer, 0) as IntValue
                val selectedKey = rail?.selectedId
                val selectionKeys = composer.changed(rail) or composer.changed(focusIndex) or composer.changed(controller)
                var selectionEffect = composer.rememberedValue()
                if (selectionKeys || selectionEffect === empty) {
                    val effect = SelectionEffect(rail, controller, focusIndex, null, 24.toByte())
                    composer.updateRememberedValue(effect)
                    selectionEffect = effect
                }
                Effects.launched(selectionEffect as Callback2, composer, selectedKey)
                // One FocusRestorer lives for the whole call site; a RestorerDisposer built around
                // it is passed to Effects.disposable under the constant Done key.
                var restorerValue = composer.rememberedValue()
                if (restorerValue === empty) {
                    restorerValue = FocusRestorer()
                    composer.updateRememberedValue(restorerValue)
                }
                val restorer = restorerValue as FocusRestorer
                var disposer = composer.rememberedValue()
                if (disposer === empty) {
                    disposer = RestorerDisposer(restorer, 1.toByte())
                    composer.updateRememberedValue(disposer)
                }
                Effects.disposable(done, disposer as Callback1, composer)
                // An empty sections list is shown as LIVE_TV alone, so firstType always exists.
                val shownSections = if (!sections.isEmpty()) sections else Effects.listOfOne(ContentType.LIVE_TV)
                val firstType = ListUtils.first(shownSections) as ContentType
                // Example: title "Live" and subtitle "" give heading "Live". An empty paneTitle
                // then uses that heading, and only when title and subtitle are both empty does the
                // pane title come from rail_pane_title.
                val heading = if (subtitle.length == 0) title else subtitle
                composer.startReplaceGroup(272325703)
                val pane: String
                if (paneTitle.length == 0) {
                    composer.startReplaceGroup(272326906)
                    pane = if (heading.length == 0) UiStrings.get(R.string.rail_pane_title, composer) else heading
                    composer.endReplaceGroup()
                } else {
                    pane = paneTitle
                }
                composer.endReplaceGroup()
                val searchLabel = UiStrings.get(R.string.rail_search_label, composer)
                // Each branch opens its own replace group with its own key, so the remembered
                // slots of one branch aren't reused by the other when onPhoneRemote switches
                // between null and non-null.
                val phoneDescription: String?
                if (onPhoneRemote != null) {
                    composer.startReplaceGroup(272332789)
                    phoneDescription = UiStrings.get(R.string.rail_phone_description, composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-147561123)
                    composer.endReplaceGroup()
                    phoneDescription = null
                }
                val currentOnSearch = StateFactory.rememberUpdated(onSearch, composer)
                val currentOnSettings = StateFactory.rememberUpdated(onOpenSettings, composer)
                val currentOnProfile = StateFactory.rememberUpdated(onProfile, composer)
                val currentOnBack = StateFactory.rememberUpdated(onBack, composer)
                val currentOnPhone = StateFactory.rememberUpdated(onPhoneRemote, composer)
                val currentOnSearchAction = StateFactory.rememberUpdated(onSearchAction, composer)
                // hostIndex is seeded once from host.selectedIndex (0 without a host).
                // HostSyncEffect receives it together with the host's current index and is
                // launched keyed on that current index.
                var hostIndexValue = composer.rememberedValue()
                if (hostIndexValue === empty) {
                    hostIndexValue = IntStates.create(if (host != null) host.selectedIndex() else 0)
                    composer.updateRememberedValue(hostIndexValue)
                }
                val hostIndex = hostIndexValue as IntValue
                val selectedPane = if (host != null) host.selectedIndex() else 0
                val hostKeys = composer.changed(host) or composer.changedInt(selectedPane) or
                        composer.changedBoolean(overlayOpen) or composer.changed(currentOverlay) or
                        composer.changed(currentExpanded) or composer.changed(currentCount) or
                        composer.changedInstance(selection) or composer.changed(currentController) or
                        composer.changed(currentItems) or composer.changed(density) or composer.changedBoolean(hasQuery)
                var hostEffect = composer.rememberedValue()
                if (hostKeys || hostEffect === empty) {
                    hostEffect = HostSyncEffect(
                        host, selectedPane, overlayOpen, hostIndex, focusArea, hasQuery, searchTarget, searchFocus,
                        currentOverlay, currentExpanded, density, selection, currentCount, currentController,
                        currentItems, null
                    )
                    composer.updateRememberedValue(hostEffect)
                }
                Effects.launched(hostEffect as Callback2, composer, selectedPane)
                // wasOverlayOpen and the one-element arrays are boxes created once and kept across
                // compositions. They hold the focus area, expanded flag, pending flag, pane kind
                // and focus key, and are handed to PaneStateEffect and SearchActionHandler.
                var wasOverlayValue = composer.rememberedValue()
                if (wasOverlayValue === empty) {
                    wasOverlayValue = StateFactory.mutable(overlayOpen)
                    composer.updateRememberedValue(wasOverlayValue)
                }
                val wasOverlayOpen = wasOverlayValue as MutableState<Any?>
                var areasValue = composer.rememberedValue()
                if (areasValue === empty) {
                    areasValue = arrayOf(focusArea.value as FocusArea)
                    composer.updateRememberedValue(areasValue)
                }
                val areas = areasValue as Array<FocusArea>
                var expandedFlagsValue = composer.rememberedValue()
                if (expandedFlagsValue === empty) {
                    expandedFlagsValue = booleanArrayOf(false)
                    composer.updateRememberedValue(expandedFlagsValue)
                }
                val expandedFlags = expandedFlagsValue as BooleanArray
                var pendingFlagsValue = composer.rememberedValue()
                if (pendingFlagsValue === empty) {
                    pendingFlagsValue = booleanArrayOf(false)
                    composer.updateRememberedValue(pendingFlagsValue)
                }
                val pendingFlags = pendingFlagsValue as BooleanArray
                var paneKindsValue = composer.rememberedValue()
                if (paneKindsValue === empty) {
                    paneKindsValue = arrayOf<PaneKind>(DefaultPaneKind())
                    composer.updateRememberedValue(paneKindsValue)
                }
                val paneKinds = paneKindsValue as Array<PaneKind>
                var focusKeysValue = composer.rememberedValue()
                val noFocusKey = NoFocusKey.INSTANCE
                if (focusKeysValue === empty) {
                    val keys = arrayOf<FocusKey>(noFocusKey)
                    composer.updateRememberedValue(keys)
                    focusKeysValue = keys
                }
                val focusKeys = focusKeysValue as Array<FocusKey>
                // A search handler exists only while the onSearchAction holder currently holds a
                // callback.
                val searchActionNow = searchAction(currentOnSearchAction)
                val searchHandler: Callback0?
                if (searchActionNow == null) {
                    composer.startReplaceGroup(-145576286)
                    composer.endReplaceGroup()
                    searchHandler = null
                } else {
                    composer.startReplaceGroup(-145576285)
                    val handlerKeys = composer.changedInstance(pendingFlags) or composer.changedInstance(paneKinds) or
                            composer.changed(host) or composer.changed(paneKindState) or
                            composer.changedInstance(focusKeys) or composer.changed(savedFocusKeyState) or
                            composer.changed(searchActionNow)
                    var handlerValue = composer.rememberedValue()
                    if (handlerKeys || handlerValue === empty) {
                        handlerValue = SearchActionHandler(
                            pendingFlags, paneKinds, host, focusKeys, searchActionNow, paneKindState,
                            savedFocusKeyState, 1.toByte()
                        )
                        composer.updateRememberedValue(handlerValue)
                    }
                    searchHandler = handlerValue as Callback0
                    composer.endReplaceGroup()
                }
                // On a composition where an overlay is open but wasOverlayOpen still reads false,
                // the current focus area and expanded state are copied into the boxes. Pane kind
                // and focus key are copied only when no pending flag is set; the key prefers the
                // host's target, then the saved key, then NoFocusKey.
                if (overlayOpen && !(wasOverlayOpen.value as Boolean)) {
                    areas[0] = focusArea.value as FocusArea
                    expandedFlags[0] = pendingFlags[0] || (if (host != null) host.isExpanded() else localExpanded.value as Boolean)
                    if (!pendingFlags[0]) {
                        paneKinds[0] = host?.currentPane() ?: paneKindState.value as PaneKind
                        focusKeys[0] = host?.focusTarget ?: savedFocusKey(savedFocusKeyState) ?: noFocusKey
                    }
                }
                // The pane effect takes nearly every piece of pane and focus state, is rebuilt
                // when any of it changes, and is launched keyed on overlayOpen.
                val paneKeys = composer.changedBoolean(overlayOpen) or composer.changedInstance(pendingFlags) or
                        composer.changed(panelState) or composer.changedInstance(expandedFlags) or
                        composer.changed(host) or composer.changed(paneKindState) or
                        composer.changed(pendingFocusKey) or composer.changed(localExpanded) or
                        composer.changedInstance(paneKinds) or composer.changedInstance(focusKeys) or
                        composer.changedInstance(areas) or composer.changed(currentOverlay) or
                        composer.changed(currentExpanded) or composer.changed(currentCount) or
                        composer.changedInstance(selection) or composer.changed(currentController) or
                        composer.changed(currentItems) or composer.changed(density) or composer.changedBoolean(hasQuery)
                var paneEffect = composer.rememberedValue()
                if (paneKeys || paneEffect === empty) {
                    paneEffect = PaneStateEffect(
                        overlayOpen, pendingFlags, panelState, expandedFlags, paneKinds, focusKeys, areas,
                        wasOverlayOpen, restorer, host, paneKindState, pendingFocusKey, openCount, localExpanded,
                        focusArea, hasQuery, searchTarget, searchFocus, currentOverlay, currentExpanded, density,
                        selection, currentCount, currentController, currentItems, null
                    )
                    composer.updateRememberedValue(paneEffect)
                }
                Effects.launched(paneEffect as Callback2, composer, overlayOpen)
                // Sheets.remember gets sheetOpen's dirty field and the flag. With no dialog open
                // and dialogSheet not visible, an explicit sheet wins over the remembered one for
                // both activeSheet and contentSheet. Otherwise activeSheet is dialogSheet and
                // contentSheet is null.
                var contentSheet: SheetHandle? = Sheets.remember((dirty1 shr 21) and 0xe, composer, sheetOpen)
                val activeSheet: SheetHandle?
                if (!dialogOpen && (dialogSheet == null || !dialogSheet.isVisible())) {
                    activeSheet = sheet ?: contentSheet
                } else {
                    activeSheet = dialogSheet
                }
                if (!dialogOpen && (dialogSheet == null || !dialogSheet.isVisible())) {
                    if (sheet != null) {
                        contentSheet = sheet
                    }
                } else {
                    contentSheet = null
                }
                // With a host the model gets a new DefaultPaneKind, no pending key and openIndex
                // 0; locally it reads the saved pane kind, the pending focus key and openCount.
                val paneKind: PaneKind = if (host != null) DefaultPaneKind() else paneKindState.value as PaneKind
                val railVisible = !overlayOpen
                val openIndex: Int
                val pendingKey: FocusKey?
                if (host != null) {
                    openIndex = 0
                    pendingKey = null
                } else {
                    pendingKey = currentFocusKey(pendingFocusKey)
                    openIndex = intValueOf(openCount)
                }
                val paneModel = RailPaneModel(
                    expanded, paneKind, firstType, shownSections, title, heading, pane, searchLabel,
                    phoneDescription, railVisible, false, pendingKey, openIndex, noFocusKey, 16384
                )
                // In host mode the model, handlers and active sheet go to the host through a side
                // effect that is rebuilt whenever any of them changes. The local branch opens an
                // empty group so the group structure stays the same shape in both modes.
                if (host != null) {
                    composer.startReplaceGroup(-143227353)
                    val sideKeys = composer.changed(host) or composer.changed(paneModel) or
                            composer.changed(currentOnSearch) or composer.changed(localExpanded) or
                            composer.changed(pendingFocusKey) or composer.changedInstance(scope) or
                            composer.changed(currentOverlay) or composer.changed(currentExpanded) or
                            composer.changed(currentCount) or composer.changedInstance(selection) or
                            composer.changed(currentController) or composer.changed(currentItems) or
                            composer.changed(density) or composer.changedBoolean(hasQuery) or
                            composer.changed(currentOnSettings) or composer.changed(currentOnProfile) or
                            composer.changed(currentOnBack) or composer.changed(currentOnPhone) or
                            composer.changed(searchHandler) or composer.changedBoolean(overlayOpen) or
                            composer.changed(activeSheet)
                    var sideValue = composer.rememberedValue()
                    if (sideKeys || sideValue === empty) {
                        sideValue = HostSideEffect(
                            host, paneModel, searchHandler, overlayOpen, activeSheet, currentOnSearch, scope,
                            localExpanded, pendingFocusKey, focusArea, hasQuery, searchTarget, searchFocus,
                            currentOverlay, currentExpanded, density, selection, currentCount, currentController,
                            currentItems, currentOnSettings, currentOnProfile, currentOnBack, currentOnPhone
                        )
                        composer.updateRememberedValue(sideValue)
                    }
                    Effects.side(sideValue as Callback0, composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-142678622)
                    composer.endReplaceGroup()
                }
                // The hint text depends on screen.searchAll.
                val searchHint = UiStrings.get(
                    if (screen.searchAll) R.string.search_placeholder_all else R.string.search_box_spoken,
                    composer
                )
                val searchFocused = searchFocus.isFocused()
                // content bundles every piece of state and every callback RailContent needs. In
                // host mode it is rendered directly; otherwise RailScaffold receives it inside a
                // ContentWrapper.
                val content = Interop.composableLambda(
                    480657355,
                    RailContent(
                        overlayOpen, currentOnBack, contentSheet, host, resolvedModifier, activeSheet, searchHint,
                        currentOverlay, currentExpanded, currentCount, selection, currentController, currentItems,
                        density, hasQuery, restorer, focusArea, searchFocus, searchTarget, panelState, screen, count,
                        scrollAction, now, ticker, onSelectItem, scope, controller, paneKindState, pendingFocusKey,
                        localExpanded, rail, searchFocused, model, arranged, onItemAction, onOpenItem, onLongPress,
                        onGroupAction, onGroupSelect, onGroupLongPress, onProgramAction, onProgramSelect,
                        onProgramLongPress, openCount
                    ),
                    composer
                )
                if (host != null) {
                    composer.startReplaceGroup(-138701756)
                    content.render(composer, 6)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-138624938)
                    // Local mode builds the scaffold's handlers here: key handling, opening
                    // search, settings, query, profile and back each use a remembered object that
                    // is rebuilt only when the holders or callbacks it captures change.
                    val phoneHandler = phoneAction(currentOnPhone)
                    val keyKeys = composer.changed(localExpanded) or composer.changed(pendingFocusKey) or
                            composer.changed(currentOnSearch)
                    var keyValue = composer.rememberedValue()
                    if (keyKeys || keyValue === empty) {
                        keyValue = KeyHandler(localExpanded, pendingFocusKey, currentOnSearch, 2.toByte())
                        composer.updateRememberedValue(keyValue)
                    }
                    val keyHandler = keyValue as Callback1
                    val openKeys = composer.changed(host) or composer.changed(localExpanded) or
                            composer.changed(pendingFocusKey) or composer.changedInstance(scope) or
                            composer.changed(currentOverlay) or composer.changed(currentExpanded) or
                            composer.changed(currentCount) or composer.changedInstance(selection) or
                            composer.changed(currentController) or composer.changed(currentItems) or
                            composer.changed(density) or composer.changedBoolean(hasQuery)
                    var openValue = composer.rememberedValue()
                    if (openKeys || openValue === empty) {
                        openValue = SearchOpenAction(
                            host, scope, localExpanded, pendingFocusKey, focusArea, hasQuery, searchTarget,
                            searchFocus, currentOverlay, currentExpanded, density, selection, currentCount,
                            currentController, currentItems, 0.toByte()
                        )
                        composer.updateRememberedValue(openValue)
                    }
                    val openAction = openValue as Callback0
                    val settingsKeys = composer.changed(localExpanded) or composer.changed(pendingFocusKey) or
                            composer.changed(currentOnSettings)
                    var settingsValue = composer.rememberedValue()
                    if (settingsKeys || settingsValue === empty) {
                        settingsValue = ChangeHandler(localExpanded, pendingFocusKey, currentOnSettings, 3.toByte())
                        composer.updateRememberedValue(settingsValue)
                    }
                    val settingsAction = settingsValue as Callback0
                    val queryKeys = composer.changed(host) or composer.changed(localExpanded) or
                            composer.changed(pendingFocusKey) or composer.changedInstance(scope) or
                            composer.changed(currentOverlay) or composer.changed(currentExpanded) or
                            composer.changed(currentCount) or composer.changedInstance(selection) or
                            composer.changed(currentController) or composer.changed(currentItems) or
                            composer.changed(density) or composer.changedBoolean(hasQuery)
                    var queryValue = composer.rememberedValue()
                    if (queryKeys || queryValue === empty) {
                        queryValue = SearchQueryAction(
                            host, scope, localExpanded, pendingFocusKey, focusArea, hasQuery, searchTarget,
                            searchFocus, currentOverlay, currentExpanded, density, selection, currentCount,
                            currentController, currentItems
                        )
                        composer.updateRememberedValue(queryValue)
                    }
                    val queryAction = queryValue as Callback1
                    val profileKeys = composer.changed(localExpanded) or composer.changed(pendingFocusKey) or
                            composer.changed(currentOnProfile)
                    var profileValue = composer.rememberedValue()
                    if (profileKeys || profileValue === empty) {
                        profileValue = ChangeHandler(localExpanded, pendingFocusKey, currentOnProfile, 4.toByte())
                        composer.updateRememberedValue(profileValue)
                    }
                    val profileAction = profileValue as Callback0
                    val backChanged = composer.changed(currentOnBack)
                    var backValue = composer.rememberedValue()
                    if (backChanged || backValue === empty) {
                        backValue = ForwardAction(currentOnBack, 7.toByte())
                        composer.updateRememberedValue(backValue)
                    }
                    val backAction = backValue as Callback0
                    val defaultContent = RailDefaults.CONTENT
                    val savedKeyChanged = composer.changed(savedFocusKeyState)
                    var keySetter = composer.rememberedValue()
                    if (savedKeyChanged || keySetter === empty) {
                        keySetter = FocusKeySetter(savedFocusKeyState, 0.toByte())
                        composer.updateRememberedValue(keySetter)
                    }
                    RailScaffold.render(
                        paneModel, keyHandler, openAction, settingsAction, queryAction, profileAction, backAction,
                        defaultContent, resolvedModifier, phoneHandler, null, searchHandler, keySetter as Callback1,
                        false, false, activeSheet,
                        Interop.composableLambda(652743282, ContentWrapper(content, 1.toByte()), composer),
                        composer, ((dirty shl 3) and 0xe000000) or 0xc00000, 12779520, 25600
                    )
                    composer.endReplaceGroup()
                }
            } else {
                // When skipped, the caller's modifier is what the restart block captures.
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            // The restart scope gets a RailScreenRestart holding every argument, including the
            // resolved modifier and the original changed words, so this call can run again on its
            // own.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(
                    RailScreenRestart(
                        screen, initialIndex, onSelectItem, onItemAction, onOpenItem, onLongPress, onBack,
                        resolvedModifier, active, autoFocus, onRailChanged, onGroupSelect, onGroupLongPress,
                        onGroupAction, onProgramSelect, onProgramLongPress, onProgramAction, sheetOpen, sheet,
                        focusRail, sections, title, subtitle, paneTitle, onSearch, onOpenSettings, onPhoneRemote,
                        onSearchAction, dialogOpen, dialogSheet, onProfile, changed, changed1, changed2, changed3
                    )
                )
            }
        }

        /**
         * Closes search. A host is told to show its CONTENT section with false; without a host the
         * local expanded flag is cleared and the pending focus key dropped. In both cases a
         * ReturnFocusTask is then launched in scope with the focus and list holders.
         */
        @JvmStatic
        fun closeSearch(
            host: PaneHost?,
            scope: UiScope,
            localExpanded: MutableState<Any?>,
            pendingFocusKey: MutableState<Any?>,
            focusArea: MutableState<Any?>,
            hasQuery: Boolean,
            searchTarget: FocusHandle,
            searchFocus: FocusTracker,
            currentOverlay: MutableState<Any?>,
            currentExpanded: MutableState<Any?>,
            density: ScreenDensity,
            selection: RailSelection,
            currentCount: MutableState<Any?>,
            currentController: MutableState<Any?>,
            currentItems: MutableState<Any?>,
        ) {
            if (host != null) {
                host.show(PaneSection.CONTENT, false)
            } else {
                localExpanded.value = false
                pendingFocusKey.value = null
            }
            Coroutines.launch(
                scope, null, null,
                ReturnFocusTask(
                    focusArea, hasQuery, searchTarget, searchFocus, currentOverlay, currentExpanded, density,
                    selection, currentCount, currentController, currentItems, null
                ),
                3
            )
        }

        /**
         * Does nothing while a sheet or dialog is open. Otherwise the restorer is cleared first,
         * then a host opens the pane itself; locally the kind and focus key are stored, openCount
         * rises by one and the pane expands. The counter makes a repeated open with the same kind
         * and key still change openIndex in the pane model.
         */
        @JvmStatic
        fun openPane(
            overlayOpen: Boolean,
            restorer: FocusRestorer,
            host: PaneHost?,
            paneKindState: MutableState<Any?>,
            pendingFocusKey: MutableState<Any?>,
            openCount: IntValue,
            localExpanded: MutableState<Any?>,
            kind: PaneKind,
            key: FocusKey,
        ) {
            if (overlayOpen) {
                return
            }
            restorer.clear()
            if (host != null) {
                host.open(kind, key)
                return
            }
            paneKindState.value = kind
            pendingFocusKey.value = key
            CommonOps.add(openCount, 1)
            localExpanded.value = true
        }

        // Scrolls the rail to the current selection and focuses it once frames have settled.
        @JvmStatic
        suspend fun scrollAndFocusSelection(
            density: ScreenDensity,
            selection: RailSelection,
            count: MutableState<Any?>,
            overlay: ObservedValue,
            expanded: ObservedValue,
            controller: MutableState<Any?>,
            items: MutableState<Any?>,
        ): Boolean {
            // Example: count 3 and selection.index 7 give index 2; count 0 returns false at once,
            // without waiting for a frame.
            val index = if ((count.value as Number).toInt() == 0) {
                -1
            } else {
                Ranges.clamp(selection.index, 0, (count.value as Number).toInt() - 1)
            }
            if (index == -1) {
                return false
            }
            // Waits one frame and rechecks overlay and expanded, then scrolls and waits another
            // frame before asking the controller to focus the item. The result is focusItem's
            // answer, or false if an overlay or expanded pane shows up at either check.
            UiRuntime.frameClock(coroutineContext).awaitFrame(FrameAction(3.toByte()))
            if (overlay.value as Boolean || expanded.value as Boolean) {
                return false
            }
            val scroller = controller.value as ScrollController
            val list = items.value as List<*>
            val size = RailDimens.ITEM_SIZE
            scroller.scrollTo(list, index, density, size, 513.0f)
            UiRuntime.frameClock(coroutineContext).awaitFrame(FrameAction(4.toByte()))
            if (!(overlay.value as Boolean) && !(expanded.value as Boolean)) {
                return (controller.value as ScrollController).focusItem(index)
            }
            return false
        }

        /**
         * Waits one frame, then does nothing if an overlay or the expanded pane is showing. For
         * the Results area it first tries scrollAndFocusSelection. Otherwise, or when that fails,
         * a Clear area with clearRequested asks the target for focus; if that request throws or
         * returns false, focusArea falls back to Field and the field tracker is asked unless it
         * already has focus. Exceptions from either request are swallowed, and the result is
         * Done.INSTANCE in every case.
         */
        @JvmStatic
        suspend fun restoreFocus(
            clearRequested: Boolean,
            target: FocusHandle,
            tracker: FocusTracker,
            overlay: MutableState<Any?>,
            expanded: MutableState<Any?>,
            density: ScreenDensity,
            selection: RailSelection,
            count: MutableState<Any?>,
            controller: MutableState<Any?>,
            items: MutableState<Any?>,
            focusArea: MutableState<Any?>,
            area: FocusArea,
        ): Done {
            UiRuntime.frameClock(coroutineContext).awaitFrame(FrameAction(1.toByte()))
            if (overlay.value as Boolean || expanded.value as Boolean) {
                return Done.INSTANCE
            }
            if (area == FocusArea.Results) {
                if (scrollAndFocusSelection(density, selection, count, overlay, expanded, controller, items)) {
                    return Done.INSTANCE
                }
            }
            if (!(overlay.value as Boolean) && !(expanded.value as Boolean)) {
                if (area == FocusArea.Clear && clearRequested) {
                    val result = runCatching { target.request(7) }
                    if (result.getOrDefault(false)) {
                        return Done.INSTANCE
                    }
                }
                focusArea.value = FocusArea.Field
                if (!tracker.isFocused()) {
                    try {
                        tracker.requester.request(7)
                    } catch (e: Throwable) {
                    }
                }
            }
            return Done.INSTANCE
        }

        /**
         * railScreen writes the rail's selectedId here once the selection has been reconciled.
         */
        @JvmStatic
        fun storeSelectedId(value: IntValue, id: Int) {
            value.write(id)
        }

        @JvmStatic
        fun storeIndex(value: IntValue, index: Int) {
            value.write(index)
        }

        /**
         * These accessors cast the holder's value: null passes through for the nullable results,
         * and a value of another type throws ClassCastException.
         */
        @JvmStatic
        fun currentFocusKey(state: MutableState<Any?>): FocusKey? = state.value as FocusKey?

        @JvmStatic
        fun savedFocusKey(state: MutableState<Any?>): FocusKey? = state.value as FocusKey?

        @JvmStatic
        fun intValueOf(value: IntValue): Int = value.read()

        /**
         * Both read callbacks from rememberUpdated holders, so railScreen uses whichever callback
         * the holder carries at this composition.
         */
        @JvmStatic
        fun phoneAction(state: MutableState<Any?>): Callback0? = state.value as Callback0?

        @JvmStatic
        fun searchAction(state: MutableState<Any?>): Callback0? = state.value as Callback0?

        @JvmStatic
        fun providerSection(
            model: ProviderModel,
            list: List<*>,
            list1: List<*>,
            onSelect: Callback1,
            onLongPress: Callback1,
            onDismiss: Callback0,
            sheet: SheetHandle?,
            enabled: Boolean,
            anchor: Anchor?,
            onAction: Callback1,
            composer: Composer,
            changed: Int,
        ) {
            // Composes the provider list. Each listed argument's dirty field is set by a fresh
            // comparison and OR-ed onto changed, and the anchor's field is fixed. When the body
            // runs, ProviderList.render receives the model's entries and selected entry along with
            // the other arguments.
            composer.startRestartGroup(-1307231322)
            val dirty = changed or (if (composer.changed(model)) 4 else 2) or
                    (if (composer.changed(list)) 32 else 16) or
                    (if (composer.changed(list1)) 256 else 128) or
                    (if (composer.changedInstance(onSelect)) 2048 else 1024) or
                    (if (composer.changedInstance(onLongPress)) 16384 else 8192) or
                    (if (composer.changed(sheet)) 1048576 else 524288) or
                    (if (composer.changedBoolean(enabled)) 8388608 else 4194304) or 0x6000000 or
                    (if (composer.changedInstance(onAction)) 536870912 else 268435456)
            val resolvedAnchor: Anchor?
            if (composer.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                composer.startDefaults()
                // The caller's anchor is kept only when bit 0 of changed is set and defaults are
                // still valid; otherwise Anchor.ROOT is used, and that choice is what the restart
                // block captures.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    resolvedAnchor = anchor
                } else {
                    resolvedAnchor = Anchor.ROOT
                }
                composer.endDefaults()
                ProviderList.render(
                    model.entries, model.selectedEntry, list, list1, onSelect, onLongPress, onDismiss, sheet,
                    enabled, resolvedAnchor, onAction, composer, 0x7fffff80 and (dirty shl 3), (dirty shr 24) and 0x70,
                    1024
                )
            } else {
                composer.skipToGroupEnd()
                resolvedAnchor = anchor
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ScreenRestart(
                    model, list, list1, onSelect, onLongPress, onDismiss, sheet, enabled, resolvedAnchor, onAction,
                    changed
                )
            }
        }

        /**
         * Turns source items into ResolvedSource rows, each stamped with timestamp. Duplicate ids
         * are dropped first, keeping the first item per id even if a later one has a different
         * category. Each kept item needs a ProviderConfig under its (category, id) pair, and the
         * URL built by the resolver drives both the override lookup and mode detection.
         */
        @JvmStatic
        fun buildResolvedSources(
            timestamp: Long,
            items: ArrayList<SourceItem>,
            configs: LinkedHashMap<*, *>,
            resolver: StreamResolver,
            detector: ModeDetector,
        ): ArrayList<ResolvedSource> {
            val seen = HashSet<Any?>()
            val unique = ArrayList<SourceItem>()
            for (item in items) {
                if (seen.add(item.id)) {
                    unique.add(item)
                }
            }
            val result = ArrayList<ResolvedSource>(Effects.sizeOrDefault(unique, 10))
            for (item in unique) {
                val category = item.category
                val id = item.id
                val config = MapUtils.require(ValuePair(category, id), configs) as ProviderConfig
                val mode = config.mode
                val url: String = resolver.buildStreamUrl(id, config, resolver.baseFor(config, id))
                val override = config.lookup(url)
                val itemCategory = item.category
                val name = item.name
                val manual = config.manual
                val disabled = StreamModeDisabled.INSTANCE
                // Mode choice: a disabled config gets no mode and a manual one keeps its own.
                // Otherwise a CLASSIC detection wins, and a pending mode becomes Resolved when
                // config.lookup(url) is non-null, else stays pending.
                val isDisabled = Interop.areEqual(mode, disabled)
                var primary: String? = null
                val effectiveMode: StreamMode?
                if (isDisabled) {
                    effectiveMode = null
                } else if (!manual) {
                    if (detector.detect(config, url) == PlayerKind.CLASSIC) {
                        effectiveMode = StreamModeClassic.INSTANCE
                    } else if (Interop.areEqual(mode, StreamModePending.INSTANCE)) {
                        // The pending result is cached per config in detector.cache, so the first
                        // URL checked for a config decides for every later item, and every later
                        // call, that shares the same config and detector.
                        val cache = detector.cache
                        var cached = cache[config]
                        if (cached == null) {
                            cached = config.lookup(url) != null
                            cache[config] = cached
                        }
                        effectiveMode = if (cached as Boolean) StreamModeResolved.INSTANCE else mode
                    } else {
                        effectiveMode = mode
                    }
                } else {
                    effectiveMode = mode
                }
                val modeKey = effectiveMode?.key
                val manualFlag = config.manual
                val disabledFlag = Interop.areEqual(mode, disabled)
                val position = item.position
                val secondary: String?
                if (override != null) {
                    primary = override.primary
                    secondary = override.secondary
                } else {
                    secondary = null
                }
                result.add(
                    ResolvedSource(
                        timestamp, itemCategory, id, name, url, modeKey, manualFlag, disabledFlag, position, primary,
                        secondary
                    )
                )
            }
            return result
        }

        // Picks the episode to resume, or the one after the last watched, or the first available.
        @JvmStatic
        fun findNextEpisode(groups: List<SeasonGroup>): NextEpisode? {
            // all flattens every group's episodes in group order; with no episodes at all there is
            // nothing to pick.
            val all = ArrayList<EpisodeItem>()
            val iterator = groups.iterator()
            while (iterator.hasNext()) {
                CollectionUtils.addAll(all, iterator.next().episodes)
            }
            if (all.isEmpty()) {
                return null
            }
            // An unwatched episode with a resume position wins; among several, the one with the
            // latest lastPlayed, a null lastPlayed counting as the oldest.
            val resume = all.filter { !it.watched && it.resumePosition != null }
                .maxByOrNull { it.lastPlayed ?: Long.MIN_VALUE }
            val play = PlayAction.CONTINUE
            if (resume != null) {
                return NextEpisode(resume.seasonNumber, resume.episodeNumber, play, resume)
            }
            // regular keeps the episodes of groups numbered above 0 in the given order, and
            // specials are the episodes of the first group numbered 0; groups with negative
            // numbers feed neither list.
            val numbered = groups.filter { it.number > 0 }
            val regular = ArrayList<EpisodeItem>()
            for (group in numbered) {
                CollectionUtils.addAll(regular, group.episodes)
            }
            val specialsGroup = groups.firstOrNull { it.number == 0 }
            val specialsRaw = specialsGroup?.episodes
            val specials = (specialsRaw ?: EmptyLists.INSTANCE) as List<EpisodeItem>
            // The most recently played watched episode picks the successor, by list position
            // alone. After a special comes the next special; after the last special, the successor
            // of the latest watched regular episode is used. After a regular episode comes the
            // next in regular order, crossing into the next group. Every successor is returned
            // with PlayAction.CONTINUE.
            val lastWatched = all.filter { it.watched }.maxByOrNull { it.lastPlayed ?: Long.MIN_VALUE }
            if (lastWatched != null) {
                val id = lastWatched.id
                if (lastWatched.seasonNumber == 0) {
                    val specialIndex = specials.indexOfFirst { Interop.areEqual(it.id, id) }
                    if (specialIndex >= 0 && specialIndex < specials.size - 1) {
                        val next = specials[specialIndex + 1]
                        return NextEpisode(next.seasonNumber, next.episodeNumber, play, next)
                    }
                    val lastRegular = regular.filter { it.watched }.maxByOrNull { it.lastPlayed ?: Long.MIN_VALUE }
                    if (lastRegular != null) {
                        val regularIndex = regular.indexOfFirst { Interop.areEqual(it.id, lastRegular.id) }
                        if (regularIndex >= 0 && regularIndex < regular.size - 1) {
                            val next = regular[regularIndex + 1]
                            return NextEpisode(next.seasonNumber, next.episodeNumber, play, next)
                        }
                    }
                } else {
                    val regularIndex = regular.indexOfFirst { Interop.areEqual(it.id, id) }
                    if (regularIndex >= 0 && regularIndex < regular.size - 1) {
                        val next = regular[regularIndex + 1]
                        return NextEpisode(next.seasonNumber, next.episodeNumber, play, next)
                    }
                }
            }
            // With no successor, play starts at the first regular episode, or at the first special
            // when there are none, with PlayAction.PLAY. Example: regular E1 and E2 both watched,
            // E2 last in the list, gives E1 again with PLAY.
            val first = ListUtils.firstOrNull(regular) as EpisodeItem?
                ?: ListUtils.firstOrNull(specials) as EpisodeItem?
                ?: return null
            return NextEpisode(first.seasonNumber, first.episodeNumber, PlayAction.PLAY, first)
        }

        // Combines a surrogate pair into a code point.
        @JvmStatic
        fun codePointOf(high: Int, low: Int): Int {
            // Uses only the low ten bits of each argument and does not check that they are
            // surrogates. Example: 0xD83D and 0xDE00 give (0x3D shl 10) or 0x200 = 0xF600, plus
            // 0x10000 = 0x1F600.
            val highTen = ((high and 0x03FF) shl 10)
            val lowSurrogate = (low and 0x03FF)
            val combined = highTen or lowSurrogate

            return combined + 0x10000
        }

        /**
         * These compare element by element through Arrays.equals: two nulls are equal, a null and
         * a non-null array are not, and arrays of different lengths are not.
         */
        @JvmStatic
        fun shortArrayEquals(a: ShortArray?, b: ShortArray?): Boolean = Arrays.equals(a, b)

        @JvmStatic
        fun intArrayEquals(a: IntArray?, b: IntArray?): Boolean = Arrays.equals(a, b)

        @JvmStatic
        fun byteArrayEquals(a: ByteArray?, b: ByteArray?): Boolean = Arrays.equals(a, b)

        @JvmStatic
        fun longArrayEquals(a: LongArray?, b: LongArray?): Boolean = Arrays.equals(a, b)

        /**
         * Converts each node to a Source and collects them. No sources give EmptySource and one
         * gives that source as is. Two or more are combined under path and wrapped in
         * CompositeSourceWrapper; only that case is wrapped.
         */
        @JvmStatic
        fun combineSequence(path: String, sources: Collection<SourceNode>): Source {
            val list = ArrayList<Source>(Effects.sizeOrDefault(sources, 10))
            for (node in sources) {
                list.add(node.toSource())
            }
            val cp = SourceLists.collect(list)
            val cs: Source = when (cp.count) {
                0 -> EmptySource.INSTANCE
                1 -> cp.get(0) as Source
                else -> CombinedSource(path, cp.toArray(arrayOfNulls<Source>(0)))
            }

            if (cp.count <= 1) {
                return cs
            }
            return CompositeSourceWrapper(cs)
        }

        /**
         * Accepts either an exact match or first being one parenthesized group whose trimmed
         * inside equals second. The scan rejects input that doesn't start with '(' or whose depth
         * returns to 0 before the last character, and the check after the loop rejects unclosed
         * groups.
         */
        @JvmStatic
        fun matchesWildcardPattern(first: String, second: String?): Boolean {
            if (first == second) {
                return true
            }

            if (first.isEmpty()) {
                return false
            }

            var index = 0
            var start = 0
            var end = 0
            var first = first

            while (index < first.length) {
                val ch = first[index]

                // start counts characters seen and is 0 only on the first pass, so this tests the
                // first character. After the increment start equals index + 1, so start == length
                // at a ')' means the group closes on the last character.
                if (start++ == 0 && ch != '(') {
                    return false
                }

                when (ch) {
                    '(' -> end++
                    ')' -> if (--end == 0 && start != first.length) {
                        return false
                    }
                }

                index++
            }

            if (end != 0) {
                return false
            }

            // Examples: "( abc )" against "abc" strips the outer parentheses and trims to "abc", a
            // match. "(a)(b)" fails at index 2, where depth first reaches 0. "((a)" ends at depth
            // 1 and fails.
            first = first.substring(1, first.length - 1)

            return Interop.areEqual(TextTrimming.trim(first).toString(), second)
        }
    }
}
