/*
 * Holds general helpers: launching coroutines and switching their context, Compose functions that
 * remember effects and layout state keyed by per-parameter change bitmasks, URL percent-encoding
 * and decoding, font resource loading, TLS handshake capture, work database setup, mapping
 * catalogue data to entities, and walks over the semantics tree. The constants declared first are
 * read by the functions further down: HEX_DIGITS by encodeUrlComponent, and DEFAULT_BOUNDS by
 * addFakeNode. The semantics walk starts in uncoveredNodesMap, which calls addUncoveredNodes. That
 * function recurses and hands subtrees to addChildNodes or addFakeNode, and all of them share one
 * remaining-area Region. Each node visits its children from last to first, then subtracts its own
 * rectangle from that Region when hasAnyEntryWithKey says so. Nodes visited later therefore only
 * claim the area that is still left.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Job
import android.content.Context
import android.content.res.Resources
import android.graphics.Region
import android.graphics.Typeface
import android.os.Trace
import android.util.Log
import android.util.TypedValue
import androidx.work.impl.WorkDatabase
import app.norverio.R
import java.io.IOException
import java.io.InputStream
import java.time.Instant
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.coroutineContext
import org.xmlpull.v1.XmlPullParserException
import sun.misc.Unsafe

val COMPOSABLE_BLOCK: LambdaHolder = LambdaHolder(641200809, false, SmallLambda(2))
/**
 * Each marker is a separate instance, and the markers differ only in their name argument.
 */
val REMOVED_TASK: Marker = Marker("REMOVED_TASK", 23)
val CLOSED_EMPTY: Marker = Marker("CLOSED_EMPTY", 23)
val COMPLETING_ALREADY: Marker = Marker("COMPLETING_ALREADY", 23)
val COMPLETING_WAITING_CHILDREN: Marker = Marker("COMPLETING_WAITING_CHILDREN", 23)
val COMPLETING_RETRY: Marker = Marker("COMPLETING_RETRY", 23)
val TOO_LATE_TO_CANCEL: Marker = Marker("TOO_LATE_TO_CANCEL", 23)
val SEALED: Marker = Marker("SEALED", 23)
/**
 * The two empty-state singletons differ only in their boolean flag.
 */
val EMPTY_NEW: EmptyState = EmptyState(false)
val EMPTY_ACTIVE: EmptyState = EmptyState(true)
/**
 * A 10 by 10 rectangle at the origin, which addFakeNode uses when a fake node has no placed parent
 * to take bounds from.
 */
val DEFAULT_BOUNDS: Rect2 = Rect2(0.0f, 0.0f, 10.0f, 10.0f)
/**
 * The uppercase hex digits, indexed by a nibble from 0 to 15; encodeUrlComponent writes byte 0x2F
 * as the digits '2' and 'F'.
 */
val HEX_DIGITS: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

/**
 * True when the node's coordinator reports hidden content, or when its props hold either the
 * hidden flag or the invisible-to-user key; a null coordinator counts as not hiding.
 */
fun isModifierNodeOrNested(node: Metadata2): Boolean {
    val layoutNode = node.coordinator()
    val props = node.config.props
    // Because the coordinator check comes first, the props are not looked at when the coordinator
    // already hides its content.
    return (layoutNode?.hidesContent() ?: false) || props.contains(SemanticsKeys.hiddenFlag) || props.contains(
        SemanticsKeys.invisibleToUser
    )
}

/**
 * Tests the first 16 entries as a column-or-row-major 4x4 identity, with ones only at indexes 0,
 * 5, 10 and 15; arrays shorter than 16 give false, and entries past 15 are ignored.
 */
fun isIdentityMatrix(fs: FloatArray): Boolean {
    // This guard keeps the indexed reads below from running past the end of a short array.
    if (fs.size < 16) return false
    return fs[0] == 1.0f && fs[1] == 0.0f && fs[2] == 0.0f && fs[3] == 0.0f && fs[4] == 0.0f && fs[5] == 1.0f && fs[6] == 0.0f && fs[7] == 0.0f && fs[8] == 0.0f && fs[9] == 0.0f && fs[10] == 1.0f && fs[11] == 0.0f && fs[12] == 0.0f && fs[13] == 0.0f && fs[14] == 0.0f && fs[15] == 1.0f
}

/**
 * Gives false for nodes that isModifierNodeOrNested treats as hidden, and true for any other node
 * whose config merges descendants. Otherwise it scans the props' hash slots and gives true on the
 * first key whose isImportant is set.
 */
fun hasAnyEntryWithKey(node: Metadata2): Boolean {
    if (!isModifierNodeOrNested(node)) {
        val config = node.config
        if (!config.mergeDescendants) {
            val props = config.props
            val keys = props.keys
            val metadata = props.metadata
            // last is the index of the final group to scan, so the last metadata word is never
            // scanned as a group of its own; a metadata array of one word gives last = -1 and the
            // method returns false.
            val last = metadata.size - 2
            if (last >= 0) {
                var group = 0
                // Walks the open-addressing metadata words; a byte below 0x80 marks a full slot.
                while (true) {
                    var word = metadata[group]
                    // The expression equals the mask only when every byte of the word marks a slot
                    // that is not full, so a wholly empty group is skipped without a per-slot
                    // loop.
                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                        // Gives 8 for every group before the last and 7 for the last one: with
                        // group = last, (0).inv() is -1, and -1 ushr 31 is 1, so count = 8 - 1.
                        val count = 8 - ((group - last).inv() ushr 31)
                        for (slot in 0 until count) {
                            // The slot index is group * 8 + slot, so slot 3 of group 2 reads
                            // keys[19].
                            if ((word and 0xffL) < 128L) {
                                val index = (group shl 3) + slot
                                if ((keys[index] as Key2).isImportant) {
                                    return true
                                }
                            }
                            // Shifting right by 8 brings the next slot's metadata byte into the
                            // low byte.
                            word = word shr 8
                        }
                        // Only the last group scans fewer than 8 slots, so finishing it without a
                        // match ends the search.
                        if (count != 8) return false
                    }
                    if (group == last) return false
                    group++
                }
            }
            return false
        }
        return true
    }
    return false
}

/**
 * True when index i starts a "%XY" escape with two hex digits that both lie before the exclusive
 * end i2; for "%4F" with i = 0 and i2 = 3, i3 = 2 < 3 holds.
 */
fun isHexDigitEscapeAt(i: Int, i2: Int, str: String): Boolean {
    val i3 = i + 2
    return i3 < i2 && str[i] == '%' && HexDigits.valueOf(
        str[i + 1]
    ) != -1 && HexDigits.valueOf(str[i3]) != -1
}

/**
 * Merges the scope's context with ug, creates a LazyJob when the mode is LAZY and an active Job
 * otherwise, and starts the block with the job itself as receiver. The job is returned at once and
 * does not wait for the block to complete.
 */
fun launchCoroutine(
    dh: CoroutineScope,
    ug: TaskContext,
    gh: StartMode,
    block: Block2
): Job {
    val context = ComposeHelpers.newContext(dh, ug)
    // A LazyJob is created so that the block does not run until something starts the job.
    val job: Job =
        if (gh == StartMode.LAZY) LazyJob(context, block) else Job(context, true)
    job.start(gh, job, block)
    return job
}

/**
 * Bit 1 of i replaces ug with EmptyContext and bit 2 replaces gh with StartMode.DEFAULT; any
 * argument whose bit is clear must be non-null, because !! throws otherwise.
 */
fun launchCoroutineDefault(
    dh: CoroutineScope,
    ug: TaskContext?,
    gh: StartMode?,
    block: Block2,
    i: Int
): Job {
    return launchCoroutine(
        dh,
        if ((i and 1) != 0) EmptyContext.INSTANCE else ug!!,
        if ((i and 2) != 0) StartMode.DEFAULT else gh!!,
        block
    )
}

/**
 * Wraps the block in a NamedTask that carries tag and label, then launches it with mask 1, so the
 * scope's own context is used with DEFAULT start.
 */
fun launchNamed(dh: CoroutineScope, tag: String, label: String, block: Block2): Job {
    val task = NamedTask(block, tag, label, null, 1)
    return launchCoroutineDefault(dh, null, StartMode.DEFAULT, task, 1)
}

fun loadFont(vl: Pattern2, context: Context): Typeface {
    val a: Int = vl.resId
    var r1: Typeface? = null
    if (!context.isRestricted()) {
        val typedValue: TypedValue = TypedValue()
        val resources: Resources = context.getResources()
        // Passing true resolves resource references, so typedValue describes the final value and
        // not an alias.
        resources.getValue(a, typedValue, true)
        val charSequence: CharSequence? = typedValue.string
        // A resource without a string value has no file path, so it cannot be a font and is
        // rejected right away.
        if (charSequence == null) {
            throw Resources.NotFoundException(
                "Resource \"" + resources.getResourceName(a) + "\" (" + Integer.toHexString(
                    a
                ) + ") is not a Font: " + typedValue
            )
        }
        val charSequence2: String = charSequence.toString()
        // Only values that start with "res/" are loaded; any other path leaves r1 null, which
        // makes the check at the end throw NotFoundException.
        if (charSequence2.startsWith("res/")) {
            val assetCookie: Int = typedValue.assetCookie
            val b: FontCache = TypefaceLoader.cache
            // The cache key combines the resources, id, path and asset cookie, and a hit skips all
            // file and XML loading.
            r1 = b.get(
                TypefaceLoader.cacheKey(
                    resources,
                    a,
                    charSequence2,
                    assetCookie
                )
            ) as Typeface?
            if (r1 == null) {
                try {
                    // The extension test ignores case and uses the default locale: paths not
                    // ending in ".xml" are loaded as single font files, and the rest are parsed as
                    // font-family XML.
                    if (!charSequence2.lowercase(Locale.getDefault()).endsWith(".xml")) {
                        val i: Int = typedValue.assetCookie
                        val t: Typeface? = TypefaceLoader.impl.createFromFontFile(
                            context,
                            resources,
                            a,
                            charSequence2
                        )
                        if (t != null) {
                            // A font file result is cached only when it is non-null, so a failed
                            // load is tried again on the next call.
                            b.put(
                                TypefaceLoader.cacheKey(
                                    resources,
                                    a,
                                    charSequence2,
                                    i
                                ),
                                t
                            )
                        }
                        r1 = t
                    } else {
                        // The XML branch parses the font-family tag; a null parse result means no
                        // such tag was found, and it is logged and leaves r1 null.
                        val c2 =
                            ConfigHolder.parseFontFamily(
                                resources.getXml(a),
                                resources
                            )
                        if (c2 != null) {
                            r1 = TypefaceLoader.loadFamily(
                                context,
                                c2,
                                resources,
                                a,
                                charSequence2,
                                typedValue.assetCookie,
                                null
                            )
                        } else {
                            Log.e(
                                "ResourcesCompat",
                                "Failed to find font-family tag"
                            )
                            r1 = null
                        }
                    }
                } catch (e: XmlPullParserException) {
                    // Parse and read errors are logged and not rethrown, so the caller sees them
                    // as the NotFoundException at the end.
                    Log.e(
                        "ResourcesCompat",
                        "Failed to parse xml resource $charSequence2",
                        e
                    )
                    r1 = null
                } catch (e2: IOException) {
                    Log.e(
                        "ResourcesCompat",
                        "Failed to read xml resource $charSequence2",
                        e2
                    )
                    r1 = null
                }
            }
        } else {
            r1 = null
        }
        // Every failed path in this branch reaches this point with r1 null and throws an exception
        // that names the resource id in hex.
        if (r1 == null) {
            throw Resources.NotFoundException(
                "Font resource ID #0x" + Integer.toHexString(
                    a
                ) + " could not be retrieved."
            )
        }
    }
    return r1!!
}

/**
 * Keeps the map's string keys whose value is a ResultHolder that is neither hidden nor blocked and
 * for which k returns true, in the map's iteration order. Every value must be a non-null
 * ResultHolder, because b!! throws on null.
 */
fun filterTrueKeys(
    map: Map<*, *>,
    k: Invokable
): ArrayList<Any?> {
    // A LinkedHashMap keeps the source map's entry order for the second pass.
    val linkedHashMap = LinkedHashMap<Any?, Any?>()
    for (entry in map.entries) {
        val value = entry.value as ResultHolder?
        val b: Boolean? = value?.hidden
        if (!b!! && !value!!.blocked) {
            linkedHashMap[entry.key] = entry.value
        }
    }
    val arrayList = ArrayList<Any?>()
    // Each kept key is cast to String before k is called with it, so any other key type throws
    // ClassCastException.
    for (next in linkedHashMap.keys) {
        if (k.call(next as String) as Boolean) {
            arrayList.add(next)
        }
    }
    return arrayList
}

/**
 * Appends a Pair3 of the two floats to the gp chain through then.
 */
fun pairOfFloats(gp: Combinable, f: Float, f2: Float): Combinable =
    gp.then(Pair3(f, f2))

/**
 * Bit 1 of i replaces f with 0 and bit 2 replaces f2 with 0; for example, i = 3 turns any
 * arguments into Pair3(0, 0).
 */
fun pairOfFloatsDefault(
    gp: Combinable,
    f: Float,
    f2: Float,
    i: Int
): Combinable {
    val f3 = if ((i and 1) != 0) 0.0f else f
    val f4 = if ((i and 2) != 0) 0.0f else f2
    return pairOfFloats(gp, f3, f4)
}

/**
 * Decodes str between start and end, which are replaced by 0 and the string length when bits 1 and
 * 2 of i3 are set. If nothing needs decoding, the substring is returned without building a buffer.
 * Otherwise the clean prefix is copied and the rest is decoded into a Buffer2.
 */
fun decodeUrlComponent(
    i: Int,
    i2: Int,
    i3: Int,
    str: String
): String {
    var start = i
    var end = i2
    if ((i3 and 1) != 0) {
        start = 0
    }
    if ((i3 and 2) != 0) {
        end = str.length
    }
    // '+' turns into a space unless bit 4 of i3 is set; with that bit set, '+' is kept as it is.
    val plusIsSpace: Boolean = (i3 and 4) == 0
    var i4 = start
    while (i4 < end) {
        val charAt: Char = str[i4]
        // The first pass only looks for the first '%' or decodable '+', so a clean input never
        // allocates a buffer.
        if (charAt != '%' && (charAt != '+' || !plusIsSpace)) {
            i4++
            continue
        }
        // The prefix that needed no decoding is copied into the buffer once, and decoding
        // continues from the triggering character.
        val nb: Buffer2 = Buffer2()
        nb.writeUtf8(start, i4, str)
        while (i4 < end) {
            val codePointAt: Int = str.codePointAt(i4)
            // i4 + 2 < end makes sure both hex digits lie inside the range, so a '%' in the last
            // two positions is written out as it is.
            if (codePointAt == 37 && i4 + 2 < end) {
                val high: Int = HexDigits.valueOf(str[i4 + 1])
                val low: Int = HexDigits.valueOf(str[i4 + 2])
                // A valid escape becomes one raw byte: "%41" gives (4 shl 4) + 1 = 65. A '%'
                // followed by non-hex characters falls through and is copied as text.
                if (high != -1 && low != -1) {
                    nb.writeByte((high shl 4) + low)
                    // Adds 1 for the '%' and 2 for the digits, so the loop resumes just after the
                    // escape.
                    i4 = Character.charCount(codePointAt) + i4 + 2
                    continue
                }
            } else if (codePointAt == 43 && plusIsSpace) {
                nb.writeByte(32)
                i4++
                continue
            }
            // Every other code point is written back unchanged, and surrogate pairs advance by two
            // chars.
            nb.writeUtf8CodePoint(codePointAt)
            i4 += Character.charCount(codePointAt)
        }
        // The bytes from escapes are read back through readUtf8 together with the copied text, so
        // escapes of consecutive bytes are combined in the result.
        return nb.readUtf8()
    }
    // No '%' or decodable '+' was found, so the range is returned without any decoding.
    return str.substring(start, end)
}

/**
 * Looks up the key in dm and falls back to the key's default when it is absent. The ValueProvider2
 * found either way then reads its value against the same map.
 */
fun lookupOrDefault(dm: LocalValueMap, ha: CompositionKey): Any? {
    val o = dm.get(ha)
    return ((if (o == null) ha.defaultValue() else o) as ValueProvider2).readValue(dm)
}

/**
 * Reads the local Context and remembers a ContextAction for it inside a replace group that must be
 * closed by endGroup. The action is created again only when the context instance changes or when
 * no value has been remembered yet.
 */
fun rememberAppContext(j: GroupComposer): Supplier2 {
    val context = j.consume(AndroidCompositionLocals.localContext) as Context
    j.startReplaceGroup(-862445931)
    val h = j.changedInstance(context)
    var o = j.rememberedValue()
    // EMPTY is the composer's sentinel for a slot with no stored value, which is the case on first
    // composition.
    if (h || o === ComposerConstants.EMPTY) {
        o = ContextAction(context, 15)
        j.updateRememberedValue(o)
    }
    val action = o as Supplier2
    j.endGroup(false)
    return action
}

fun isHttpsOrValidUrl(
    tz: HttpRequest,
    oa: FailureValue
): Boolean {
    val a1 = oa.value
    val z = StringOps.startsWith(
        UrlUtils.normalizeScheme(a1),
        "https://",
        true
    )
    val a2 = tz.scheme
    // Operator precedence groups the test as (https || (http && !z)) && no username && no
    // password, so the credential checks apply to both schemes.
    if ((ObjectsUtil.areEqual(
            a2,
            "https"
        ) || ObjectsUtil.areEqual(a2, "http") && !z) && tz.username.length == 0 && tz.password.length == 0
    ) {
        val d = tz.host
        // The host comparison ignores case, so "Example.org" matches "example.org".
        if (StringOps.textEquals(d, UrlSanitizer.hostOf(a1), true)) {
            return true
        }
    }
    return false
}

/**
 * Compares two stream lists position by position over the fields checked below. Lists of different
 * sizes, or with the same streams in a different order, count as different, and two empty lists
 * count as equal.
 */
fun sameStreams(
    list: List<*>,
    list2: ArrayList<*>
): Boolean {
    if (list.size != list2.size) {
        return false
    }
    // The pairs are zipped in order, so element k of one list is compared only with element k of
    // the other.
    val pairs = CollectionUtils.zip(list, list2)
    if (!pairs.isEmpty()) {
        for (cg in pairs as ArrayList<Challenge2>) {
            val r = cg.first as StreamEntity
            val s = cg.second as StreamEntity
            // Fields not listed in this condition play no part in the result.
            if (r.quality() == s.quality() && ObjectsUtil.areEqual(
                    r.label(),
                    s.label()
                ) && ObjectsUtil.areEqual(
                    r.streamUrl(),
                    s.streamUrl()
                ) && ObjectsUtil.areEqual(
                    r.userAgent(),
                    s.userAgent()
                ) && ObjectsUtil.areEqual(
                    r.referrer(),
                    s.referrer()
                ) && ObjectsUtil.areEqual(
                    r.duration(),
                    s.duration()
                ) && r.primary() == s.primary() && r.live() == s.live() && ObjectsUtil.areEqual(
                    r.catchupMode(),
                    s.catchupMode()
                ) && r.catchupDays() == s.catchupDays() && ObjectsUtil.areEqual(
                    r.catchupSource(),
                    s.catchupSource()
                )
            ) {
                continue
            }
            return false
        }
    }
    // Reached after every pair matched, or at once when both lists are empty.
    return true
}

/**
 * Each call wraps the stream with a new Timeout2.
 */
fun streamOf(stream: InputStream): InputSource {
    return InputSource(stream, Timeout2())
}

/**
 * Takes the text from a NonNullLabel or the value from a FailureValue, then passes it through
 * UrlSanitizer.displayForm.
 */
fun extractLabel(pa: LabeledText): String? {
    val d: String
    if (pa is NonNullLabel) {
        d = pa.text()
    } else {
        // Any other LabeledText is not expected; noWhenBranch is called, and null is returned if
        // it comes back.
        if (pa !is FailureValue) {
            Checks.noWhenBranch()
            return null
        }
        d = pa.value
    }
    // Both kinds of label go through the same display conversion.
    return UrlSanitizer.displayForm(d)
}

/**
 * Maps each stream item of the source into a new StreamEntity with a null first field, the row id
 * l and the source's channel key. The URL, referrer and catch-up source are sealed with their own
 * AddressKey, while the other fields are copied.
 */
fun toCatalogueStreams(
    l: Long,
    xm: CatalogueStreamSource,
    cn: SealedValueCodec
): ArrayList<StreamEntity> {
    val iterable = xm.streams()
    // The list's initial capacity comes from sizeOrDefault, which is given 10 as its fallback.
    val arrayList = ArrayList<StreamEntity>(SharedHelpers.sizeOrDefault(iterable, 10))
    for (ur in iterable as Iterable<StreamItem>) {
        val s = xm.channelKey()
        val d = ur.quality()
        val s1 = ur.label()
        val s2 = ur.url()
        var uy: Any? = null
        // Null addresses stay null and are never passed to seal.
        val uy1 = if (s2 != null) cn.seal(s2, AddressKey.STREAM_URL) else null
        val s3 = ur.userAgent()
        val s4 = ur.referrer()
        val uy2 = if (s4 != null) cn.seal(s4, AddressKey.STREAM_REFERRER) else null
        val l1 = ur.duration()
        val b = ur.primary()
        val f = ur.live()
        val qj = ur.catchup()
        // Without catch-up data, the mode is null, the day count is 0 and the source is null.
        val s5 = if (qj != null) qj.mode().label else null
        val qj1 = ur.catchup()
        val i = if (qj1 != null) qj1.days() else 0
        val qj2 = ur.catchup()
        if (qj2 != null) {
            val s6 = qj2.source()
            if (s6 != null) {
                uy = cn.seal(s6, AddressKey.CATCHUP_SOURCE)
            }
        }
        // The argument order must match the StreamEntity constructor, and sameStreams reads these
        // fields back through its accessors.
        arrayList.add(StreamEntity(null, l, s, d, s1, uy1, s3, uy2, l1, b, f, s5, i, uy))
    }
    return arrayList
}

/**
 * Gives each item a display name that is unique within its groupKey. Items with a category get
 * that category's name, and items without one get their cleaned raw name plus a numeric suffix
 * when the name is already taken.
 */
fun groupByNameUnique(list: List<*>): HashMap<Any?, String?> {
    // Sized at twice the item count, because the map holds one entry per item.
    val hashMap = HashMap<Any?, String?>(list.size shl 1)
    val linkedHashMap = LinkedHashMap<String?, ArrayList<Any?>>()
    // Grouping into a LinkedHashMap keeps the groups in the order their keys first appear.
    for (next in list) {
        val b = (next as CategoryKeyItem).groupKey()
        val orPut = linkedHashMap.getOrPut(b) { ArrayList() }
        orPut.add(next)
    }
    // hashSet is new for each group, so the same name may appear in two different groups.
    for ((_, value) in linkedHashMap) {
        val hashSet = HashSet<String?>()
        val arrayList = ArrayList<CategoryKeyItem>()
        for (next2 in value) {
            if ((next2 as CategoryKeyItem).category() != null) {
                arrayList.add(next2)
            }
        }
        // Categorized items claim their names first and are not made unique, so two of them with
        // the same category share that name.
        for (vm in arrayList) {
            val gj = vm.category()!!
            val categoryName = categoryName(gj)
            hashSet.add(categoryName)
            hashMap[vm] = categoryName
        }
        val arrayList2 = ArrayList<CategoryKeyItem>()
        for (next3 in value) {
            if ((next3 as CategoryKeyItem).category() == null) {
                arrayList2.add(next3)
            }
        }
        // Items without a category are named after every category name in the group is known, so
        // they never take a category's name.
        for (vm2 in arrayList2) {
            var c: String = vm2.rawName()
            var obj = StringUtils.trimmed(c).toString()
            // Marker stripping is applied only to marked names; an unmarked raw name is kept
            // exactly as rawName returned it.
            if (CategoryKeys.hasMarker(obj)) {
                // Strips leading "~" markers until plain text remains.
                while (obj.length > 0 && CategoryKeys.hasMarker(obj)) {
                    obj = if (StringOps.startsWith(
                            obj,
                            "~user:",
                            true
                        )
                    ) StringUtils.trimmed(obj.substring(6)).toString() else StringUtils.trimmed(
                        StringUtils.afterDelimiter(
                            obj,
                            '~'
                        )
                    ).toString()
                }
                // When stripping leaves nothing, the name becomes the label of
                // ChannelCategory.OTHER.
                c = StringUtils.trimmedEnd(obj).toString()
                // An empty name here means every character was a marker or whitespace.
                if (c.length == 0) {
                    c = categoryName(ChannelCategory.OTHER)!!
                }
            }
            // Suffixes start at 2: with "News" already taken, the first try is "News (2)", then
            // "News (3)", and so on until the set accepts one.
            var i = 2
            val obj2 = c
            // Each try is built from the base name obj2, so suffixes replace each other and never
            // pile up as "News (2) (3)".
            while (!hashSet.add(c)) {
                c = StringBuilder(obj2).append(" (").append(i).append(")").toString()
                i++
            }
            hashMap[vm2] = c
        }
    }
    return hashMap
}

/**
 * Returns a read-only list of the elements: a shared empty list for no elements, a singleton for
 * one, and otherwise an unmodifiable copy. Later changes to the input do not show in the copy.
 */
fun <T> unmodifiableListOf(list: List<T>): List<T> {
    val size2 = list.size
    if (size2 != 0) {
        // ArrayList(list) copies the elements, so the wrapper does not share the caller's backing
        // list.
        return if (size2 != 1) Collections.unmodifiableList(
            ArrayList(list)
        ) else Collections.singletonList(CollectionUtils.single(list)) as List<T>
    }
    return emptyList<T>()
}

/**
 * Returns a read-only map: EmptyEntries.INSTANCE for an empty map, a singleton map for one entry,
 * and otherwise an unmodifiable LinkedHashMap copy that keeps the input's order.
 */
fun unmodifiableMapOf(map: Map<*, *>): Map<*, *> {
    val size2 = map.size
    if (size2 != 0) {
        if (size2 != 1) {
            return Collections.unmodifiableMap(
                LinkedHashMap(map)
            )
        }
        // With exactly one entry, the first entry is that entry, and its key and value go into the
        // singleton map.
        val entry = CollectionUtils.first(
            map.entries
        ) as Map.Entry<*, *>
        return Collections.singletonMap(entry.key, entry.value)
    }
    return EmptyEntries.INSTANCE as Map<*, *>
}

/**
 * Wraps the raw long between the text "PointerId(value=" and ")".
 */
fun pointerIdToString(l: Long): String = TextFormat.wrapLong(l, "PointerId(value=", ")")

/**
 * Composes a disposable effect tied to the playback session gh. The owner supplier is taken from
 * the localOwner composition local unless the caller's defaults are being reused. The effect
 * callback is remembered and rebuilt when the session, owner, context or app-context action
 * changes, and the restart block recomposes with the same arguments.
 */
fun ComposeMediaSection(gh: PlaybackSession, u: Supplier2?, j: GroupComposer, i: Int) {
    var uu = u
    j.startRestartGroup(1715286838)
    // gh's field becomes 4 when the composer reports a new instance and 2 otherwise, and it is
    // combined with the caller's bits and a fixed set of bits.
    val i1 = (if (j.changedInstance(gh)) 4 else 2) or i or 0x190
    // The body is skipped unless the composer has to execute it; otherwise skipToGroupEnd keeps
    // the stored slots in place.
    if (j.shouldExecute(i1 and 1, (i1 and 0x93) != 146)) {
        j.startDefaults()
        // Bit 1 of i means the caller's default values are being reused; in that case the defaults
        // group is skipped.
        if ((i and 1) != 0 && !j.defaultsInvalid()) {
            j.skipToGroupEnd()
        } else {
            // Outside that case, the u passed in is replaced by the composition local's owner.
            uu = j.consume(AppCompositionLocals.localOwner) as Supplier2
        }
        val i2 = i1 and 0x70.inv()
        val u1 = uu
        j.endDefaults()
        val context = j.consume(AndroidCompositionLocals.localContext) as Context
        // The app-context action is wrapped by rememberUpdated, so the effect can see the latest
        // action without being rebuilt for each new instance.
        val p = StateHelpers.rememberUpdated(rememberAppContext(j), j)
        // Uses or and not ||, so every changed call runs each time and the composer's slot reads
        // stay in step between compositions.
        val changed = ((i2 and 0xe) == 4 || j.changedInstance(gh)) or j.changed(p) or j.changedInstance(u1) or
            j.changedInstance(context)
        var o = j.rememberedValue()
        if (changed || o === ComposerConstants.EMPTY) {
            val az = EffectCallback(u1, context, gh, p, 4)
            j.updateRememberedValue(az)
            o = az
        }
        // The disposable effect is keyed on u1, gh and context, so a new key disposes the old
        // effect before the new one starts.
        SharedHelpers.disposableEffect(
            u1,
            gh,
            context,
            o as Invokable,
            j
        )
        uu = u1
    } else {
        j.skipToGroupEnd()
    }
    val scope = j.endRestartGroup()
    if (scope != null) {
        // The restart block captures gh, the final supplier and the original mask, so a restart
        // recomposes this function with the same inputs.
        scope.updateBlock = RestartCallback(gh, uu, i, 14)
    }
}

/**
 * Returns the payload of a NullWrapper and any other value as it is; withContextImpl applies this
 * to a finished coroutine's state.
 */
fun unwrapSemanticsValue(o: Any?): Any? {
    val q = o as? NullWrapper
    return if (q != null) q.value else o
}

/**
 * Like ComposeMediaSection, but it also takes a MediaType and an explicit owner u. The remembered
 * SessionEffect is keyed on the session, the type ordinal, the owner and two rememberUpdated
 * states, and the disposable effect is keyed on u, gh and th.
 */
fun MediaSessionEffect(gh: PlaybackSession, th: MediaType, u: Supplier2, i: Supplier2, j: GroupComposer, i1: Int) {
    j.startRestartGroup(1547967538)
    // Each parameter has its own bit field in i1; when the caller leaves a field at zero, the
    // composer is asked whether that argument changed, and the field is set to the changed or
    // unchanged value.
    var i2: Int = if ((i1 and 6) == 0) {
        (if (if ((i1 and 8) == 0) j.changed(gh) else j.changedInstance(gh)) 4 else 2) or i1
    } else {
        i1
    }
    // The MediaType is compared by its ordinal through changedInt, so only a change of the enum
    // constant counts.
    if ((i1 and 0x30) == 0) {
        i2 = i2 or (if (j.changedInt(th.ordinal)) 32 else 16)
    }
    if ((i1 and 0x180) == 0) {
        i2 = i2 or (if (if ((i1 and 0x200) == 0) j.changed(u) else j.changedInstance(u)) 256 else 128)
    }
    val i3 = (if ((i1 and 0xc00) == 0) i2 or (if (j.changedInstance(i)) 2048 else 1024) else i2) or 0x6000
    // The second argument is false only when every parameter field holds the pattern for an
    // unchanged argument, which lets the body be skipped.
    if (j.shouldExecute(i3 and 1, (i3 and 0x2493) != 9362)) {
        j.startDefaults()
        // When defaults are reused, the defaults group is skipped; no parameter here is replaced
        // by a default.
        if ((i1 and 1) != 0 && !j.defaultsInvalid()) {
            j.skipToGroupEnd()
        }
        j.endDefaults()
        // Both suppliers are wrapped with rememberUpdated, so the remembered effect can call the
        // latest ones without being rebuilt.
        val p = StateHelpers.rememberUpdated(i, j)
        val p1 = StateHelpers.rememberUpdated(rememberAppContext(j), j)
        // For a field, 4 counts as changed, 0 means the composer is asked, and 2 or 6 count as
        // unchanged, so the composer is not asked again when the caller already knows.
        val changed = ((i3 and 0xe) == 4 || (i3 and 8) != 0 && j.changedInstance(gh)) or ((i3 and 0x70) == 32) or
            j.changed(p1) or j.changed(p) or
            (((i3 and 0x380) xor 0x180) > 256 && j.changedInstance(u) || (i3 and 0x180) == 256)
        var o = j.rememberedValue()
        if (changed || o === ComposerConstants.EMPTY) {
            o = SessionEffect(gh, th, u, p1, p, 0)
            j.updateRememberedValue(o)
        }
        // The effect is disposed and restarted when u, gh or th changes.
        SharedHelpers.disposableEffect(u, gh, th, o as Invokable, j)
    } else {
        j.skipToGroupEnd()
    }
    val scope = j.endRestartGroup()
    if (scope != null) {
        // The restart callback captures all the arguments and the original mask, so a
        // recomposition repeats this call.
        scope.updateBlock = RestartCallbackWide(gh, th, u, i, i1, 4, false)
    }
}

/**
 * Builds a new LocalValueMap from the provided entries, starting from EMPTY. An entry is added
 * when it may override, or when dm does not contain its key yet. Its value comes from the key's
 * updatedValue, which is given the provider for that key that dm1 already holds, or null.
 */
fun buildProvidedValues(jas: Array<ProvidedEntry>, dm: LocalValueMap, dm1: LocalValueMap): LocalValueMap {
    val empty = LocalValueMap.EMPTY
    val builder = LocalValueMapBuilder(empty)
    builder.source = empty
    for (ja in jas) {
        val key = ja.key
        // An entry whose key is already in dm and that cannot override is left out of the result.
        if (ja.canOverride || !dm.containsKey(key)) {
            // dm1 supplies the previous provider, so a key can reuse or update what it held
            // before.
            builder.put(key, key.updatedValue(ja, dm1.get(key) as ValueProvider2?))
        }
    }
    return builder.build()
}

/**
 * The same effect as MediaSessionEffect, except that bit 4 of i2 marks the owner u as defaulted.
 * In that case it is read from the localOwner composition local, and its change field is cleared
 * so that the remembered effect compares the resolved instance.
 */
fun MediaSessionEffectWithDefault(
    gh: PlaybackSession,
    th: MediaType,
    u: Supplier2?,
    i: Supplier2,
    j: GroupComposer,
    i1: Int,
    i2: Int
) {
    var u1 = u
    j.startRestartGroup(1209715582)
    var i3: Int = if ((i1 and 6) == 0) {
        (if (if ((i1 and 8) == 0) j.changed(gh) else j.changedInstance(gh)) 4 else 2) or i1
    } else {
        i1
    }
    if ((i1 and 0x30) == 0) {
        i3 = i3 or (if (j.changedInt(th.ordinal)) 32 else 16)
    }
    if ((i1 and 0x180) == 0) {
        // When u is defaulted, its field is set to unchanged here, because the argument passed in
        // is not the value that will be used.
        i3 = i3 or (if ((i2 and 4) == 0 && (if ((i1 and 0x200) == 0) j.changed(u) else j.changedInstance(u))) 256 else 128)
    }
    var i4 = (if ((i1 and 0xc00) == 0) i3 or (if (j.changedInstance(i)) 2048 else 1024) else i3) or 0x6000
    if (j.shouldExecute(i4 and 1, (i4 and 0x2493) != 9362)) {
        j.startDefaults()
        // When the caller's defaults are reused, the defaults group is skipped but the defaulted
        // owner's change field is still cleared.
        if ((i1 and 1) != 0 && !j.defaultsInvalid()) {
            j.skipToGroupEnd()
            // Clearing these bits sets the owner's field back to unknown, so the check below calls
            // changedInstance on u1.
            if ((i2 and 4) != 0) {
                i4 = i4 and 0x380.inv()
            }
        } else if ((i2 and 4) != 0) {
            // The owner from the composition local takes the place of the passed u.
            u1 = j.consume(AppCompositionLocals.localOwner) as Supplier2
            i4 = i4 and 0x380.inv()
        }
        j.endDefaults()
        val p = StateHelpers.rememberUpdated(i, j)
        val p1 = StateHelpers.rememberUpdated(rememberAppContext(j), j)
        // Uses u1, the resolved owner, so a defaulted owner is tracked by instance and not by the
        // ignored argument.
        val changed = ((i4 and 0xe) == 4 || (i4 and 8) != 0 && j.changedInstance(gh)) or ((i4 and 0x70) == 32) or
            j.changed(p1) or j.changed(p) or
            (((i4 and 0x380) xor 0x180) > 256 && j.changedInstance(u1) || (i4 and 0x180) == 256)
        var o = j.rememberedValue()
        if (changed || o === ComposerConstants.EMPTY) {
            val xg = SessionEffect(gh, th, u1, p1, p, 1)
            j.updateRememberedValue(xg)
            o = xg
        }
        SharedHelpers.disposableEffect(u1, gh, th, o as Invokable, j)
    } else {
        j.skipToGroupEnd()
    }
    val scope = j.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = MediaRestartCallback(gh, th, u1, i, i1, i2)
    }
}

/**
 * Runs block y in a context merged from the caller's context and ug, and takes one of three paths.
 * An identical context starts the block in place. A different interceptor starts a dispatched
 * coroutine and may suspend. A context that differs only in other elements starts the block in
 * place after installing the new thread-context values.
 */
fun withContextImpl(ug: TaskContext, y: Block2, hf: Continuation3): Any? {
    val ug2 = hf.context()
    // When the fold over ug reports false, plus merges the contexts; otherwise foldContexts
    // combines them.
    val ug3: TaskContext = if (!(ug.foldWith(SmallLambda(10), false) as Boolean)) {
        ug2.plus(ug)
    } else {
        ComposeHelpers.foldContexts(ug2, ug, false)
    }
    // Checks the merged context before starting, so a cancelled job stops the call before the
    // block runs.
    JobHelpers.ensureActive(ug3)
    val o: Any?
    if (ug3 === ug2) {
        val ax = DirectScope(hf, ug3)
        o = CoroutineStarter.startUndispatched(ax, true, ax, y)
    } else {
        // The interceptor key picks out the dispatcher element, and only a change of dispatcher
        // forces a dispatched start.
        val key = InterceptorKey.INSTANCE
        // Contexts with the same interceptor skip dispatching and take the undispatched path
        // further down.
        if (!ObjectsUtil.areEqual(ug3.get(key), ug2.get(key))) {
            val b1 = DispatchedScope(hf, ug3)
            try {
                // The coroutine is created, intercepted and resumed with Unit, so it starts on the
                // target dispatcher; a failure during start is passed to failStart.
                ComposeHelpers.resumeWith(
                    IntrinsicsHelpers.intercepted(IntrinsicsHelpers.createCoroutine(b1, b1, y)),
                    UnitValue.INSTANCE
                )
            } catch (e: Throwable) {
                ComposeHelpers.failStart(b1, e)
                throw NullPointerException()
            }
            var unsafe: Unsafe
            var offset: Long
            // Decision flag: 0 undecided, 1 suspended, 2 resumed.
            do {
                // The decision field is read and set through Unsafe with the offset
                // DispatchedScope provides, which makes the read volatile and the update a
                // compare-and-swap.
                unsafe = UnsafeAccess.UNSAFE
                offset = DispatchedScope.DECISION_OFFSET
                val decision = unsafe.getIntVolatile(b1, offset)
                // A non-zero decision means the coroutine acted first: with 2 it has already
                // finished, so its result can be returned directly.
                if (decision != 0) {
                    if (decision == 2) {
                        // The finished state is unwrapped, and a FailureWrapper result is thrown
                        // as its cause instead of being returned.
                        val result = unwrapSemanticsValue(b1.stateForResult())
                        if (result is FailureWrapper) {
                            throw result.cause
                        }
                        return result
                    }
                    // A decision of 1 here means this method had already suspended once, which is
                    // not expected.
                    Preconditions3.illegalState("Already suspended")
                    return null
                }
            } while (!unsafe.compareAndSwapInt(b1, offset, 0, 1))
            // The CAS from 0 to 1 won, so the caller suspends; if the coroutine sets 2 first, the
            // CAS fails and the loop reads 2 on its next pass.
            return COROUTINE_SUSPENDED
        }
        // Same dispatcher but other elements differ, such as thread-context elements, so the block
        // starts in place within an UndispatchedScope.
        val hn = UndispatchedScope(hf, ug3)
        val t = hn.savedContext
        // The thread-context values are installed before the block runs, and the finally block
        // always restores the saved ones, even when the block throws.
        val saved = ThreadContexts.update(t, null)
        try {
            o = CoroutineStarter.startUndispatched(hn, true, hn, y)
        } finally {
            ThreadContexts.restore(t, saved)
        }
    }
    return o
}

/**
 * Composes a lazy list: z picks a vertical or horizontal orientation, z1 turns on a scrollbar, and
 * l, fv1, m and cv1 may be defaulted to null through bits in i2. It remembers the item provider,
 * semantics state, coroutine scope, measure policy, scrollbar state and beyond-bounds modifier,
 * each keyed on the inputs it depends on. It then passes the assembled modifier chain to
 * lazyLayout.
 */
fun LazyListLayout(
    gp: Combinable,
    yz: ListState,
    pf: ContentPadding,
    z: Boolean,
    gu: FlingConfig,
    z1: Boolean,
    kd1: ScrollEffect,
    l: VerticalArrangement?,
    fv1: HorizontalAlignment?,
    m: HorizontalArrangement?,
    cv1: VerticalAlignment?,
    k: Invokable,
    j: GroupComposer,
    i: Int,
    i1: Int,
    i2: Int
) {
    // i holds the change fields for the first group of parameters, and i1 those for the rest; i2
    // holds the default bits.
    j.startRestartGroup(924924659)
    var i3: Int = if ((i and 6) == 0) (if (j.changed(gp)) 4 else 2) or i else i
    if ((i and 0x30) == 0) {
        i3 = i3 or (if (j.changed(yz)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        i3 = i3 or (if (j.changed(pf)) 256 else 128)
    }
    val i4 = 1024
    if ((i and 0xc00) == 0) {
        // The fourth parameter slot is always the constant false, and it is still tracked so the
        // field layout stays fixed.
        i3 = i3 or (if (j.changedBoolean(false)) 2048 else 1024)
    }
    if ((i and 0x6000) == 0) {
        i3 = i3 or (if (j.changedBoolean(z)) 16384 else 8192)
    }
    if ((0x30000 and i) == 0) {
        i3 = i3 or (if (j.changed(gu)) 131072 else 65536)
    }
    if ((i and 0x180000) == 0) {
        i3 = i3 or (if (j.changedBoolean(z1)) 1048576 else 524288)
    }
    if ((i and 0xc00000) == 0) {
        i3 = i3 or (if (j.changed(kd1)) 8388608 else 4194304)
    }
    if ((i and 0x6000000) == 0) {
        // This slot has no argument, so its field is always set to a fixed value without asking
        // the composer.
        i3 = i3 or 0x2000000
    }
    // Bits 0x200, 0x400, 0x800 and 0x1000 of i2 mark l, fv1, m and cv1 as defaulted; a defaulted
    // parameter gets a fixed field value and is later set to null.
    val i5 = i2 and 0x200
    var l1 = l
    if (i5 != 0) {
        i3 = i3 or 0x30000000
    } else if ((i and 0x30000000) == 0) {
        i3 = i3 or (if (j.changed(l)) 536870912 else 268435456)
    }
    val i6 = i2 and 0x400
    var fv2 = fv1
    var i7: Int = if (i6 != 0) {
        i1 or 6
    } else if ((i1 and 6) == 0) {
        i1 or (if (j.changed(fv1)) 4 else 2)
    } else {
        i1
    }
    val i8 = i2 and 0x800
    if (i8 != 0) {
        i7 = i7 or 0x30
    } else if ((i1 and 0x30) == 0) {
        i7 = i7 or (if (j.changed(m)) 32 else 16)
    }
    val i9 = i2 and 0x1000
    if (i9 != 0) {
        i7 = i7 or 0x180
    } else if ((i1 and 0x180) == 0) {
        i7 = i7 or (if (j.changed(cv1)) 256 else 128)
    }
    if ((i1 and 0xc00) == 0) {
        i7 = i7 or (if (j.changedInstance(k)) 2048 else i4)
    }
    val cv2: VerticalAlignment?
    val m1: HorizontalArrangement?
    if (j.shouldExecute(i3 and 1, (i3 and 0x12492493) != 306783378 || (i7 and 0x493) != 1170)) {
        // Reached when the composer must execute the body, either because a tracked argument
        // differs or because the first bit asks for it.
        j.startDefaults()
        val i10: Int
        // Both branches clear the same bits of i3 into i10, but only the second applies the null
        // defaults.
        if ((i and 1) != 0 && !j.defaultsInvalid()) {
            j.skipToGroupEnd()
            i10 = i3 and -0xe000001
            m1 = m
            cv2 = cv1
        } else {
            i10 = i3 and -0xe000001
            // A defaulted arrangement or alignment becomes null, and MeasurePolicy2 receives it in
            // that form.
            if (i5 != 0) {
                l1 = null
            }
            if (i6 != 0) {
                fv2 = null
            }
            m1 = if (i8 != 0) null else m
            cv2 = if (i9 != 0) null else cv1
        }
        j.endDefaults()
        // The shifts move each parameter's change field to the position that the later checks
        // read.
        val i11 = i10 shr 3
        val i12 = i11 and 0xe
        val i13 = ((i7 shr 6) and 0x70) or i12
        // The item content lambda k is wrapped with rememberUpdated, so the derived provider reads
        // the latest lambda without being rebuilt.
        val p = StateHelpers.rememberUpdated(k, j)
        // A field of 4 counts as changed, and a field of 0 means the composer is asked about yz; 2
        // or 6 count as unchanged without asking.
        val i14 = (((i13 and 0xe) xor 6) > 4 && j.changed(yz)) || (i13 and 6) == 4
        var o = j.rememberedValue()
        val empty = ComposerConstants.EMPTY
        // The provider chain is rebuilt only when yz changes: both ends of the range start at
        // Int.MAX_VALUE, and the content and the item provider are each kept in a DerivedValue
        // with the default policy.
        if (i14 || o === empty) {
            val ix = RangeHolder()
            ix.first = IntBox(Int.MAX_VALUE)
            ix.last = IntBox(Int.MAX_VALUE)
            val policy = MutationPolicy.DEFAULT
            val oq1 = ContentLambda(p, 6)
            val xz = DerivedValue(oq1, policy)
            val w = ItemProviderLambda(xz, yz, ix, 7)
            val xz2 = DerivedValue(w, policy)
            // The result is a property reference to the getValue method of the second
            // DerivedValue, so each read returns its current value.
            o = PropertyRef(xz2, ValueState::class.java, "value", "getValue()Ljava/lang/Object;", 0, 2)
            j.updateRememberedValue(o)
        }
        val zn = o as ItemProviderRef
        val i15 = i10 shr 9
        val i16 = i15 and 0x70
        val i17 = i12 or i16
        // The semantics state depends on the list state yz and the orientation z.
        val i18 = ((((i17 and 0xe) xor 6) > 4 && j.changed(yz)) || (i17 and 6) == 4) or
            ((((i17 and 0x70) xor 0x30) > 32 && j.changedBoolean(z)) || (i17 and 0x30) == 32)
        var o1 = j.rememberedValue()
        if (i18 || o1 === empty) {
            o1 = SemanticsState(yz, z)
            j.updateRememberedValue(o1)
        }
        val jz = o1 as SemanticsState
        var o2 = j.rememberedValue()
        // The coroutine scope is created on the first composition only, so it lives as long as
        // this call site.
        if (o2 === empty) {
            o2 = SharedHelpers.createScope(j)
            j.updateRememberedValue(o2)
        }
        val dh = o2 as CoroutineScope
        val ob = j.consume(UiLocals.graphicsContext) as GraphicsHandle
        // Platform hooks are null while in inspection mode and DefaultHooks otherwise, and the
        // measure policy is keyed on that value as well.
        val rf1: PlatformHooks? = if (!(j.consume(UiLocals.inspectionMode) as Boolean)) DefaultHooks.INSTANCE else null
        val i19 = i10 and 0x70
        val i20 = i7 shl 18
        val i21 = (i10 and 0xfff0) or (i15 and 0x380000) or (i20 and 0x1c00000) or (i20 and 0xe000000) or
            ((i7 shl 27) and 0x70000000)
        // Every input of the measure policy has its field in i21, so the policy is rebuilt when
        // any of them changes, including the graphics context and the hooks.
        val z3 = ((((i21 and 0x70) xor 0x30) > 32 && j.changed(yz)) || (i21 and 0x30) == 32) or
            ((((i21 and 0x380) xor 0x180) > 256 && j.changed(pf)) || (i21 and 0x180) == 256) or
            ((((i21 and 0x1c00) xor 0xc00) > 2048 && j.changedBoolean(false)) || (i21 and 0xc00) == 2048) or
            ((((0xe000 and i21) xor 0x6000) > 16384 && j.changedBoolean(z)) || (i21 and 0x6000) == 16384) or
            j.changedInt(0) or
            ((((i21 and 0x380000) xor 0x180000) > 1048576 && j.changed(l1)) || (i21 and 0x180000) == 1048576) or
            ((((i21 and 0x1c00000) xor 0xc00000) > 8388608 && j.changed(m1)) || (i21 and 0xc00000) == 8388608) or
            ((((i21 and 0xe000000) xor 0x6000000) > 67108864 && j.changed(cv2)) || (i21 and 0x6000000) == 67108864) or
            ((((i21 and 0x70000000) xor 0x30000000) > 536870912 && j.changed(fv2)) || (i21 and 0x30000000) == 536870912) or
            j.changed(ob) or j.changed(rf1)
        var o3 = j.rememberedValue()
        if (z3 || o3 === empty) {
            // The measure policy receives the resolved nullable arrangements and alignments, not
            // the raw arguments.
            o3 = MeasurePolicy2(yz, z, pf, zn, fv2, cv2, dh, ob, rf1, l1, m1)
            j.updateRememberedValue(o3)
        }
        val tz = o3 as MeasurePolicy2
        // z set to true means vertical orientation.
        val qd = if (z) Orientation2.Vertical else Orientation2.Horizontal
        val gp1: Combinable
        // Each branch opens its own replace group with a distinct key, so switching the scrollbar
        // on or off does not mix their remembered slots.
        if (z1) {
            j.startReplaceGroup(-2077147368)
            val z4 = ((((i11 and 0xe) xor 6) > 4 && j.changed(yz)) || (i11 and 6) == 4) or j.changedInt(0)
            var o4 = j.rememberedValue()
            if (z4 || o4 === empty) {
                o4 = ScrollbarState(yz)
                j.updateRememberedValue(o4)
            }
            gp1 = JobHelpers.scrollbarModifier(o4 as ScrollbarState, yz.reverseScrolling, qd)
            j.endGroup(false)
        } else {
            // The empty group keeps the slot structure matched with the scrollbar branch, while
            // the modifier stays the identity.
            j.startReplaceGroup(-2076718545)
            j.endGroup(false)
            gp1 = IdentityModifier.INSTANCE
        }
        // i19 == 32 means the field for yz says changed; the ListAction is rebuilt then, or on the
        // first composition.
        val i22 = i19 == 32
        var o4 = j.rememberedValue()
        if (i22 || o4 === empty) {
            o4 = ListAction(yz, 2)
            j.updateRememberedValue(o4)
        }
        val i23 = o4 as Supplier2
        val r = j.consume(BeyondBoundsLocals.local) as BeyondBoundsHandle
        val sv = j.consume(UiLocals.layoutDirection) as LayoutDir
        // The beyond-bounds modifier is rebuilt when the action, the layout direction, the
        // beyond-bounds handle or the orientation changes.
        val z4 = j.changed(i23) or ((((i15 and 0xe) xor 6) > 4 && j.changedBoolean(false)) || (i15 and 6) == 4) or
            j.changedInt(sv.ordinal) or j.changed(r) or
            (if (((i16 xor 0x30) <= 32 || !j.changedBoolean(z)) && (i15 and 0x30) != 32) false else true)
        var o5 = j.rememberedValue()
        if (z4 || o5 === empty) {
            o5 = BeyondBoundsModifier(i23, sv, z, r)
            j.updateRememberedValue(o5)
        }
        val hy = o5 as BeyondBoundsModifier
        // The modifier order matters: gp first, then remeasure, await-layout, scrollable,
        // scrollbar and placement, with the lazy layout modifier outermost before the measure
        // policy.
        LayoutHelpers.lazyLayout(
            zn,
            SharedHelpers.lazyLayoutModifier(
                ModifierHelpers.withModifier(
                    ComposeHelpers.scrollableModifier(
                        gp.then(yz.remeasureModifier).then(yz.awaitLayoutModifier), zn, jz, qd, z1
                    ).then(gp1),
                    yz.placementModifier
                ),
                yz, qd, kd1, z1, gu, yz.interactionSource, hy
            ),
            yz.prefetchState, tz, j, 0
        )
    } else {
        j.skipToGroupEnd()
        m1 = m
        cv2 = cv1
    }
    val nf = j.endRestartGroup()
    if (nf != null) {
        // The restart block captures every argument and all three masks, so defaults are resolved
        // the same way again on recomposition.
        nf.updateBlock = ListRestartCallback(gp, yz, pf, z, gu, z1, kd1, l1, fv2, m1, cv2, k, i, i1, i2)
    }
}

/**
 * Like launchCoroutineDefault but returns a DeferredJob that always starts in DEFAULT mode; bit 1
 * of i replaces ug with EmptyContext, and otherwise ug must be non-null.
 */
fun asyncDefault(dh: CoroutineScope, ug: TaskContext?, block: Block2, i: Int): DeferredJob {
    val context = ComposeHelpers.newContext(dh, if ((i and 1) != 0) EmptyContext.INSTANCE else ug!!)
    val job = DeferredJob(context)
    job.start(StartMode.DEFAULT, job, block)
    return job
}

/**
 * Binary search over anchors that must be sorted by ascending key. It returns the index of a
 * matching key, or the index just before the first larger key. With keys [10, 20, 30] and i = 25,
 * mid is 1, key 20 is less than 25, low becomes 2, and 30 > 25 returns 1.
 */
fun findGroupIndex(i: Int, u: GroupList): Int {
    var high = u.size - 1
    var low = 0
    // An empty list skips the loop and returns 0.
    while (low < high) {
        val mid = (high - low) / 2 + low
        val content = u.content
        val key = (content[mid] as GroupAnchor).key
        if (key == i) {
            return mid
        }
        // A key greater than i moves the upper bound below mid; with i = 5 on [10, 20, 30], the
        // loop ends with low 0 and returns 0 even though no key is smaller.
        if (key >= i) {
            high = mid - 1
            continue
        }
        // low = mid + 1 never exceeds high here, because mid < high, so reading content[low] stays
        // in range.
        low = mid + 1
        // When the next key is already larger, mid is the last key below i and is returned without
        // further narrowing.
        if (i < (content[low] as GroupAnchor).key) {
            return mid
        }
    }
    // The loop ended with low == high, or with low above high after a move down; with i = 35 on
    // [10, 20, 30], this returns 2.
    return low
}

/**
 * Maps the category's ordinal to a fixed English label, so the enum's declaration order must match
 * these cases.
 */
fun categoryName(gj: ChannelCategory): String? {
    return when (gj.ordinal) {
        0 -> "Events"
        1 -> "Entertainment"
        2 -> "News"
        3 -> "Sport"
        4 -> "Movies"
        5 -> "Series"
        6 -> "Docs"
        7 -> "Kids"
        8 -> "Music"
        9 -> "Lifestyle"
        10 -> "Local"
        11 -> "Religion"
        12 -> "Adult"
        13 -> "Other"
        else -> {
            // Any ordinal outside 0 to 13 is unexpected; null is returned if noWhenBranch comes
            // back.
            Checks.noWhenBranch()
            null
        }
    }
}

/**
 * Percent-encodes s between the bounds, using s1 as the set of characters to encode; bits 1 and 2
 * of i2 replace the bounds with 0 and s.length. When nothing needs encoding, the substring is
 * returned without building a buffer.
 */
fun encodeUrlComponent(s: String, i: Int, i1: Int, s1: String, i2: Int): String {
    var start = i
    var end = i1
    if ((i2 and 1) != 0) {
        start = 0
    }
    if ((i2 and 2) != 0) {
        end = s.length
    }
    // Each option is on while its bit is clear: 8 for alreadyEncoded, 0x10 for strict, 0x20 for
    // plusIsSpace and 0x40 for unicodeAllowed.
    val alreadyEncoded = (i2 and 8) == 0
    val strict = (i2 and 0x10) == 0
    val plusIsSpace = (i2 and 0x20) == 0
    val unicodeAllowed = (i2 and 0x40) == 0
    var pos = start
    while (pos < end) {
        val codePointAt = s.codePointAt(pos)
        // A code point stays as it is only when it is printable, ASCII or allowed Unicode, not in
        // s1, a '%' only when escapes may be kept, and a '+' only when '+' is not treated as a
        // space.
        if (codePointAt >= 32 && codePointAt != 127 && (codePointAt < 128 || unicodeAllowed) &&
            !StringUtils.containsChar(s1, codePointAt.toChar()) &&
            (codePointAt != 37 || alreadyEncoded && (!strict || isHexDigitEscapeAt(pos, end, s))) &&
            (codePointAt != 43 || !plusIsSpace)
        ) {
            pos += Character.charCount(codePointAt)
            continue
        }
        // The clean prefix is copied once, and the rest is encoded one code point at a time.
        val out = Buffer2()
        out.writeUtf8(start, pos, s)
        var utf8Buffer: Buffer2? = null
        while (pos < end) {
            val codePoint = s.codePointAt(pos)
            // With alreadyEncoded set, tab, line feed, form feed and carriage return are dropped
            // and not encoded.
            if (!alreadyEncoded || codePoint != 9 && codePoint != 10 && codePoint != 12 && codePoint != 13) {
                var plus = "+"
                // The form encode set is recognised by identity.
                if (codePoint == 32 && s1 === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~") {
                    out.writeUtf8("+")
                } else if (codePoint == 43 && plusIsSpace) {
                    if (!alreadyEncoded) {
                        plus = "%2B"
                    }
                    out.writeUtf8(plus)
                } else if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || unicodeAllowed) &&
                    !StringUtils.containsChar(s1, codePoint.toChar()) &&
                    (codePoint != 37 || alreadyEncoded && (!strict || isHexDigitEscapeAt(pos, end, s)))
                ) {
                    out.writeUtf8CodePoint(codePoint)
                } else {
                    // The buffer is created on the first code point that needs encoding and reused
                    // after that; it is emptied after each code point.
                    if (utf8Buffer == null) {
                        utf8Buffer = Buffer2()
                    }
                    utf8Buffer.writeUtf8CodePoint(codePoint)
                    while (!utf8Buffer.exhausted()) {
                        val readByte = utf8Buffer.readByte()
                        // Each UTF-8 byte becomes '%' plus two uppercase hex digits, so a space in
                        // s1, when s1 is not the form encode set, is written as %20.
                        out.writeByte(37)
                        val digits = HEX_DIGITS
                        out.writeByte(digits[((readByte.toInt() and 0xff) shr 4) and 0xf].code)
                        out.writeByte(digits[readByte.toInt() and 0xf].code)
                    }
                }
            }
            pos += Character.charCount(codePoint)
        }
        return out.readUtf8()
    }
    // Nothing in the range needed encoding, so the substring is returned unchanged.
    return s.substring(start, end)
}

/**
 * Builds a ChannelEntity from the source, with l and l1 as ids and the current program's title,
 * start and kind; without a program, those fields are null and the kind is ProgramKind.NONE.
 */
fun toChannelEntity(l: Long, xm: CatalogueStreamSource, l1: Long): ChannelEntity {
    val s = xm.channelKey()
    val s1 = xm.sourceId()
    val s2 = xm.name()
    // The channel number is limited to 0 up to Int.MAX_VALUE before the conversion to Int, so -5
    // becomes 0 and 3,000,000,000 becomes 2147483647.
    val i = NumberHelpers.coerceIn(xm.number(), 0L, 2147483647L).toInt()
    val s3 = xm.logo()
    val k = xm.isFavorite()
    val l2 = xm.lastWatched()
    val hw = xm.program()
    val s4 = hw?.title()
    // The search key covers the channel name plus the program title when there is one, so both can
    // be searched.
    val s5 = if (hw != null && s4 != null) {
        TextFormat.join3(xm.name(), " ", s4)
    } else {
        xm.name()
    }
    val s6 = StateHelpers.searchKey(s5)
    val d = xm.rating()
    val hw1 = xm.program()
    val s7 = hw1?.title()
    val hw2 = xm.program()
    val l3 = hw2?.start()
    val hw3 = xm.program()
    // The kind is stored as its code, and a missing program is stored as NONE's code.
    val ij = hw3?.kind() ?: ProgramKind.NONE
    val a = ij.code()
    return ChannelEntity(l, s, s1, l1, s2, i, s3, k, l2, s6, d, s7, l3, a)
}

/**
 * Builds a RegionEntity whose label is a fixed English name for known regions. Without a region,
 * the label is the display name or else the raw name. The final flag records whether a region was
 * present.
 */
fun toRegionEntity(l: Long, fn: RegionSource): RegionEntity? {
    val s = fn.name()
    val xi = fn.region()
    val s1: String?
    if (xi != null) {
        // The labels follow the region enum's ordinals 0 to 7, so their order must stay in step
        // with the enum.
        s1 = when (xi.ordinal) {
            0 -> "International"
            1 -> "Arabic"
            2 -> "Latin America"
            3 -> "Ex-Yu"
            4 -> "Africa"
            5 -> "Asia"
            6 -> "Caribbean"
            7 -> "Kurdish"
            else -> {
                // An unexpected ordinal gives null for the whole entity, not an entity without a
                // label.
                Checks.noWhenBranch()
                return null
            }
        }
    } else {
        // A null displayName falls back to name.
        s1 = fn.displayName() ?: fn.name()
    }
    val z = fn.region() != null
    val a = fn.sortOrder()
    return RegionEntity(a, l, s, s1, z)
}

/**
 * Builds the work runtime: the database with its migrations, the constraint trackers, the
 * processor and the schedulers, all sharing one WorkExecutor. The database must be built before
 * the trackers, processor and schedulers that receive it.
 */
fun createWorkManager(context: Context, fc2: WorkConfig): WorkRuntime {
    val executor = WorkExecutor(fc2.executor)
    val applicationContext = context.applicationContext
    val serial = executor.serialExecutor
    val ap: DatabaseBuilder
    // When the boolean resource is true, the database is built with no name and allows queries on
    // the main thread; otherwise a named database is built with the HelperFactory.
    if (context.resources.getBoolean(R.bool.workmanager_test_configuration)) {
        ap = DatabaseBuilder(applicationContext, WorkDatabase::class.java, null)
        ap.allowMainThreadQueries = true
    } else {
        // The named database uses the application context, so it does not hold onto a
        // shorter-lived context.
        ap = DatabaseFactory.builder(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
        ap.openHelperFactory = HelperFactory(applicationContext)
    }
    // Database queries run on the serial executor, so their order is kept.
    ap.queryExecutor = serial
    val d1 = CleanupCallback()
    ap.callbacks.add(d1)
    // Migrations are registered as a chain; ContextMigration entries with version numbers cover
    // the steps that need the application context.
    ap.addMigration(Migrations.step1)
    ap.addMigration(ContextMigration(applicationContext, 2, 3))
    ap.addMigration(Migrations.step2)
    ap.addMigration(Migrations.step3)
    ap.addMigration(ContextMigration(applicationContext, 5, 6))
    ap.addMigration(Migrations.step4)
    ap.addMigration(Migrations.step5)
    ap.addMigration(Migrations.step6)
    ap.addMigration(ContextMigration(applicationContext))
    ap.addMigration(ContextMigration(applicationContext, 10, 11))
    ap.addMigration(Migrations.step7)
    ap.addMigration(Migrations.step8)
    ap.addMigration(Migrations.step9)
    ap.addMigration(Migrations.step10)
    ap.addMigration(ContextMigration(applicationContext, 21, 22))
    // Missing migrations are not treated as errors, and a downgrade drops all tables.
    ap.requireMigration = false
    ap.destructiveOnDowngrade = true
    ap.destructiveForAllTables = true
    // The built database is cast to WorkDatabase, the class the builder was given.
    val database = ap.build() as WorkDatabase
    val trackers = Trackers(Objects.requireNonNull(context.applicationContext), executor)
    val processor = WorkProcessor(context.applicationContext, fc2, executor, database)
    // The scheduler factory gets the same trackers and processor, and its list result goes into
    // the runtime.
    val list = SchedulerFactory.DEFAULT.create(context, fc2, executor, database, trackers, processor) as List<*>
    return WorkRuntime(context.applicationContext, fc2, executor, database, list, processor)
}

/**
 * Turns a status into a short lowercase tag; singleton statuses are matched by equality, and the
 * two status types with data add that data after the tag.
 */
fun describeStatus(kq: StatusReason): String? {
    if (kq == DeadlineStatus.INSTANCE) {
        return "deadline"
    }
    if (kq == BusyStatus.INSTANCE) {
        return "busy"
    }
    if (kq == NotQuietStatus.INSTANCE) {
        return "notquiet"
    }
    if (kq == LeftScreenStatus.INSTANCE) {
        return "leftscreen"
    }
    if (kq == NoSourceStatus.INSTANCE) {
        return "nosource"
    }
    if (kq == OffStatus.INSTANCE) {
        return "off"
    }
    if (kq == LowRamStatus.INSTANCE) {
        return "lowram"
    }
    if (kq == DoneStatus.INSTANCE) {
        return "done"
    }
    // The remaining value is appended to "wait ".
    if (kq is WaitStatus) {
        return "wait " + kq.remaining()
    }
    if (kq is BlockedStatus) {
        // Locale.ROOT keeps lowercasing the same on every device, unaffected by locale rules such
        // as the Turkish dotted and dotless i.
        val s = kq.reason().name.lowercase(Locale.ROOT)
        return "blocked " + s
    }
    // Any other status is unexpected; null is returned if noWhenBranch comes back.
    Checks.noWhenBranch()
    return null
}

fun idEquals(l: Long, l1: Long): Boolean {
    return l == l1
}

/**
 * Collects the flow until FirstCollector stores an element in holder. When it stops the flow with
 * an AbortFlow it owns, that exception is absorbed and the stored element is returned.
 */
suspend fun firstOf(iy: Flow2): Any? {
    val marker = SharedHelpers.NO_VALUE
    val holder = ValueRef()
    holder.element = marker
    // NO_VALUE is compared by identity, so a null first element can still be told apart from an
    // empty flow.
    val collector = FirstCollector(holder, 2)
    try {
        iy.collect(collector)
    } catch (g1: AbortFlow) {
        // An AbortFlow from another collector belongs to an outer operator and must be passed on.
        if (g1.owner !== collector) {
            throw g1
        }
        // After absorbing its own abort, the coroutine checks that it is still active, so a
        // cancellation is not swallowed together with the abort.
        JobHelpers.ensureActive(coroutineContext)
    }
    val r = holder.element
    if (r !== marker) {
        return r
    }
    // The holder still has the marker, so the flow finished without giving any element.
    Errors.noSuchElement("Expected at least one element")
    return null
}

/**
 * The same as firstOf, except that MatchCollector stores only an element for which the predicate y
 * holds.
 */
suspend fun firstMatching(iy: Flow2, y: Block2): Any? {
    val marker = SharedHelpers.NO_VALUE
    val holder = ValueRef()
    holder.element = marker
    val collector = MatchCollector(y, holder, 4)
    try {
        iy.collect(collector)
    } catch (g1: AbortFlow) {
        if (g1.owner !== collector) {
            throw g1
        }
        JobHelpers.ensureActive(coroutineContext)
    }
    val r = holder.element
    if (r !== marker) {
        return r
    }
    Errors.noSuchElement("Expected at least one element matching the predicate")
    return null
}

/**
 * Returns the dispatcher behind the executor when the executor is a DispatcherExecutor that
 * exposes a non-null one; otherwise it wraps the executor in a new ExecutorDispatcher.
 */
fun asDispatcher(executor: Executor): TaskDispatcher {
    val d = executor as? DispatcherExecutor
    if (d != null) {
        val r = d.dispatcher
        if (r != null) {
            return r
        }
    }
    return ExecutorDispatcher(executor)
}

/**
 * Builds a Handshake2 from an established TLS session. A null or NULL-with-NULL cipher suite is
 * rejected, and so is a null or "NONE" protocol. Peer certificates that cannot be verified are
 * recorded as an empty list.
 */
fun handshakeOf(session: SSLSession): Handshake2? {
    val cipherSuite = session.cipherSuite
    if (cipherSuite != null) {
        // Both the TLS and SSL names of the null cipher suite mean no protection was negotiated.
        if (cipherSuite != "TLS_NULL_WITH_NULL_NULL" && cipherSuite != "SSL_NULL_WITH_NULL_NULL") {
            val suite = CipherSuite.LOOKUP.forJavaName(cipherSuite)
            val protocol = session.protocol
            if (protocol != null) {
                if ("NONE" != protocol) {
                    val version = PlatformHooks.tlsVersionOf(protocol)
                    // getPeerCertificates throws SSLPeerUnverifiedException when the peer did not
                    // authenticate, so that case becomes an empty list and not an error.
                    val list: List<*> = try {
                        CertHelpers.toList(session.peerCertificates)
                    } catch (e: SSLPeerUnverifiedException) {
                        emptyList<Any?>()
                    }
                    // Local certificates are read directly, and the peer list is passed inside a
                    // CertListSupplier.
                    return Handshake2(
                        version,
                        suite,
                        CertHelpers.toList(session.localCertificates),
                        CertListSupplier(list, 16)
                    )
                }
                Checks.fail("tlsVersion == NONE")
                return null
            }
            Preconditions3.illegalState("tlsVersion == null")
            return null
        }
        Checks.fail("cipherSuite == " + cipherSuite)
        return null
    }
    Preconditions3.illegalState("cipherSuite == null")
    return null
}

/**
 * Returns every semantics node reachable from the root in depth-first pre-order, or an empty list
 * when the root's layout node is deactivated.
 */
fun allSemanticsNodes(d: SemanticsOwner2): List<*> {
    val map = LinkedHashMap<Any?, Any?>()
    val a = NodeFinder.semanticsNodeOf(d.rootNode, true)
    // A deactivated root gives an empty list without any of its subtree being visited.
    if (!a.layoutNode.isDeactivated) {
        collectSemanticsNodes(map, a)
    }
    return CollectionUtils.toList(map.values)
}

/**
 * Adds the node and then its children recursively, keyed by node id.
 */
fun collectSemanticsNodes(map: LinkedHashMap<Any?, Any?>, a: Metadata2) {
    // A LinkedHashMap keeps the order of first insertion, so a repeated id replaces the stored
    // node but keeps its first position.
    map.put(a.id, a)
    val list: List<*> = Metadata2.childrenOf(a, false, 3)
    val size = list.size
    for (i in 0 until size) {
        collectSemanticsNodes(map, list[i] as Metadata2)
    }
}

/**
 * Maps node ids to nodes together with the part of their bounds not covered by nodes visited
 * earlier; the root is stored under -1. An unplaced or detached root gives the empty map. k
 * decides which children are skipped.
 */
fun uncoveredNodesMap(d: SemanticsOwner2, k: Invokable): NodeMap {
    // The trace section is closed in the finally block on every path, including the early return.
    Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
    val a: NodeMap
    try {
        val a1 = d.rootSemanticsNode()
        val c = a1.layoutNode
        // Both placement and attachment are needed, because the bounds of a root that is not laid
        // out would be meaningless.
        if (c.isPlaced() && c.isAttached()) {
            val bg = a1.boundsInRoot()
            val lz = NodeMap(48)
            val y = Marker(13)
            // The root's bounds start as the remaining area that nodes claim from.
            y.setRect(LayoutHelpers.toIntRect(bg))
            // The first Marker is scratch space that holds each node's rectangle during its
            // intersection test.
            addUncoveredNodes(k, Marker(13), y, lz, a1, a1)
            return lz
        }
        // Reached only for an unplaced or detached root; the finally block still closes the trace.
        a = EmptyNodeMaps.EMPTY
    } finally {
        Trace.endSection()
    }
    return a
}

/**
 * Records a descendant of a clipped, merging node: its touch bounds are intersected with the
 * remaining area in y1. It then recurses into its children from last to first, skipping any for
 * which k returns true. Finally it subtracts its own rectangle from y1 when hasAnyEntryWithKey
 * allows.
 */
fun addChildNodes(k: Invokable, y: Marker, y1: Marker, lz: NodeMap, a: Metadata2, a1: Metadata2) {
    val s = y.region as Region
    val s1 = y1.region as Region
    val c = a1.layoutNode
    val c1 = a1.layoutNode
    // An empty remaining area means earlier nodes already cover everything, so nothing more is
    // recorded.
    if (c.isPlaced() && c1.isAttached() && !s1.isEmpty) {
        var bg = a1.touchBounds()
        // Empty touch bounds fall back to the outer coordinator's bounds in root coordinates, or
        // to the modifier node's bounds, which depend on whether the node has an onClick entry.
        if (bg.isEmpty()) {
            val y2 = a1.outerNode()
            if (y2 == null) {
                val d = c1.nodeChain.outer as CoordinateSource
                bg = CoordinateHelpers.rootOf(d).boundsOf(d, false)
            } else {
                val r = (y2 as ModifierNode2).node
                val d = a1.config
                val b = SemanticsKeys2.onClickKey
                val o = d.props.get(b)
                // The flag passed tells boundsOf whether the config holds an onClick entry.
                bg = NodeBounds.boundsOf(r, o != null, false)
            }
        }
        val c2 = LayoutHelpers.toIntRect(bg)
        y.setRect(c2)
        // Region.op gives true when the intersection is not empty, so a fully covered node and its
        // children are left out.
        if (s.op(s1, Region.Op.INTERSECT)) {
            val f = a1.id
            // The root's own id is stored as -1, the same key addUncoveredNodes uses.
            val i = if (f == a.id) -1 else f
            val bounds = s.bounds
            val c3 = IntRect2(bounds.left, bounds.top, bounds.right, bounds.bottom)
            lz.set(i, NodeWithRect(a1, c3))
            val list: List<*> = Metadata2.childrenOf(a1, false, 4)
            // Children are visited from last to first, so later children, which are drawn on top,
            // claim their area before earlier ones.
            for (i1 in list.size - 1 downTo 0) {
                if (!(k.call(list[i1]) as Boolean)) {
                    addChildNodes(k, y, y1, lz, a, list[i1] as Metadata2)
                }
            }
            // The node's full rectangle is subtracted only after its children are recorded, so the
            // children are not clipped by their own parent.
            if (hasAnyEntryWithKey(a1)) {
                s1.op(c2.left, c2.top, c2.right, c2.bottom, Region.Op.DIFFERENCE)
                return
            }
        }
    } else if (a1.isFake()) {
        // A fake node that is not placed still gets an entry, with its parent's bounds.
        addFakeNode(lz, a, a1)
    }
}

/**
 * Stores a fake node under its id, or under -1 for the root, with its parent's bounds in root
 * coordinates when the parent is placed, and DEFAULT_BOUNDS otherwise.
 */
fun addFakeNode(lz: NodeMap, a: Metadata2, a1: Metadata2) {
    val a2 = a1.parent()
    val c = a2?.layoutNode
    // The parent's bounds are used only when the parent exists and its layout node is placed.
    val bg: Rect2 = if (a2 != null && c != null && c.isPlaced()) {
        a2.boundsInRoot()
    } else {
        DEFAULT_BOUNDS
    }
    val f = a1.id
    // The bounds are converted to an integer rectangle with LayoutHelpers.toIntRect before being
    // stored.
    lz.set(if (f == a.id) -1 else f, NodeWithRect(a1, LayoutHelpers.toIntRect(bg)))
}

/**
 * The main recursive step of uncoveredNodesMap, with a as the root and a1 as the current node. A
 * node in a merging subtree that is partly scrolled out of its nearest scrollable ancestor hands
 * its children to addChildNodes. That call gets a fresh remaining area built from the node's own
 * bounds, so the children are clipped to the node.
 */
fun addUncoveredNodes(k: Invokable, y: Marker, y1: Marker, lz: NodeMap, a: Metadata2, a1: Metadata2) {
    val f = a.id
    val s = y.region as Region
    val s1 = y1.region as Region
    val c = a1.layoutNode
    val d = a1.config
    val c1 = a1.layoutNode
    var f1 = a1.id
    val i = if (c.isPlaced() && c1.isAttached()) 0 else 1
    // The root is handled even when the remaining area is empty; an unplaced node is handled only
    // when it is fake.
    if ((!s1.isEmpty || f1 == f) && (i == 0 || a1.isFake())) {
        val c2 = LayoutHelpers.toIntRect(a1.touchBounds())
        y.setRect(c2)
        // The root's key is switched to -1 before anything is stored.
        if (f1 == f) {
            f1 = -1
        }
        // A non-empty intersection means the node still has area left that it can claim.
        if (s.op(s1, Region.Op.INTERSECT)) {
            val bounds = s.bounds
            val c3 = IntRect2(bounds.left, bounds.top, bounds.right, bounds.bottom)
            lz.set(f1, NodeWithRect(a1, c3))
            val list: List<*> = Metadata2.childrenOf(a1, false, 4)
            var clippedByScroll = false
            // Only merging nodes are checked for clipping by a scrollable ancestor.
            if (d.mergeDescendants) {
                // Nearest ancestor that scrolls on either axis.
                var a2 = a1.parent()
                while (true) {
                    if (a2 == null) {
                        break
                    }
                    val r = a2.config.props
                    if (r.contains(SemanticsKeys.scrollAxisVertical) || r.contains(SemanticsKeys.scrollAxisHorizontal)) {
                        break
                    }
                    a2 = a2.parent()
                }
                val z: Boolean
                // Without a scrollable ancestor, the node cannot be scrolled out of view, so
                // clipping does not apply.
                if (a2 != null) {
                    var b = a1.coordinator()
                    // A coordinator whose tail node is detached is treated as absent, and with
                    // either one absent there is no clipping.
                    if (b != null && !b.tailNode().isAttached) {
                        b = null
                    }
                    var b1 = a2.coordinator()
                    if (b1 != null && !b1.tailNode().isAttached) {
                        b1 = null
                    }
                    // The node's bounds are taken relative to the ancestor, and the node counts as
                    // clipped when they are not fully inside the ancestor's measured size.
                    if (b != null && b1 != null) {
                        val bg = b1.boundsOf(b, false)
                        // A rectangle that intersects unchanged with the ancestor's size lies
                        // fully inside; any difference means part of it is scrolled out of view.
                        z = bg != bg.intersect(ModifierHelpers.rectFrom(0L, SharedHelpers.toSize(b1.measuredSize)))
                    } else {
                        z = false
                    }
                } else {
                    z = false
                }
                // The node's own bounds are computed as in addChildNodes and become the children's
                // private remaining area, y2.
                if (z) {
                    val y2 = Marker(13)
                    val y3 = a1.outerNode()
                    val bg: Rect2
                    if (y3 == null) {
                        val d1 = c1.nodeChain.outer as CoordinateSource
                        bg = CoordinateHelpers.rootOf(d1).boundsOf(d1, false)
                    } else {
                        val r = (y3 as ModifierNode2).node
                        val b = SemanticsKeys2.onClickKey
                        val o = d.props.get(b)
                        bg = NodeBounds.boundsOf(r, o != null, false)
                    }
                    y2.setRect(LayoutHelpers.toIntRect(bg))
                    // These children never update the shared remaining area y1, so they do not
                    // cover nodes outside this subtree.
                    for (i1 in list.size - 1 downTo 0) {
                        if (!(k.call(list[i1]) as Boolean)) {
                            val a3 = list[i1] as Metadata2
                            // Each child gets a new scratch Marker, while all of them share y2.
                            addChildNodes(k, Marker(13), y2, lz, a, a3)
                        }
                    }
                    // The flag makes sure the children are not visited a second time through the
                    // normal recursion below.
                    clippedByScroll = true
                }
            }
            // Children are visited from last to first, as in addChildNodes, so the ones drawn on
            // top claim area first.
            if (!clippedByScroll) {
                for (i1 in list.size - 1 downTo 0) {
                    if (!(k.call(list[i1]) as Boolean)) {
                        addUncoveredNodes(k, y, y1, lz, a, list[i1] as Metadata2)
                    }
                }
            }
            // The node subtracts its rectangle from the shared area after its subtree is done, so
            // only nodes visited later lose that area.
            if (hasAnyEntryWithKey(a1)) {
                s1.op(c2.left, c2.top, c2.right, c2.bottom, Region.Op.DIFFERENCE)
                return
            }
        } else {
            // A fully covered fake node is still recorded, with its parent's bounds.
            if (a1.isFake()) {
                addFakeNode(lz, a, a1)
                return
            }
            // The root is always recorded, even when covered, using the bounds of the empty
            // intersection.
            if (f1 == -1) {
                val bounds = s.bounds
                val c3 = IntRect2(bounds.left, bounds.top, bounds.right, bounds.bottom)
                lz.set(f1, NodeWithRect(a1, c3))
            }
        }
    }
}

/**
 * Gives the last value the progression from first toward last with the given step actually
 * reaches. For first = 0, last = 10, step = 3, it gives 10 - ((1 - 0) mod 3) = 9. An empty range
 * returns last unchanged, and a zero step is rejected.
 */
fun elementCountInRange(first: Int, last: Int, step: Int): Int {
    if (step > 0) {
        if (first < last) {
            // Each remainder is moved into 0 until step - 1, so negative operands work: -1 % 3 is
            // -1 and becomes 2.
            val last2 = last % step
            val num5 = if (last2 < 0) {
                last2 + step
            } else last2
            val first2 = first % step
            val num6 = num5 - (if (first2 < 0) first2 + step else first2)
            val integer6 = num6 % step
            val step2 = if (integer6 < 0) integer6 + step else integer6
            // Moves last down by the difference of the two remainders, onto the final point of the
            // progression.
            return last - step2
        }
    } else {
        // Reaching here with a step that is not negative means the step is zero.
        if (step >= 0) {
            Preconditions3.illegalArgument("Step is zero.")
            return 0
        }
        // For a negative step, the range must run downward, and the modulus is -step.
        if (first > last) {
            val last3 = -step
            val first3 = first % last3
            val num14 = if (first3 < 0) first3 + last3 else first3
            val last4 = last % last3
            val num15 = num14 - (if (last4 < 0) last4 + last3 else last4)
            val integer5 = num15 % last3
            val step3 = if (integer5 < 0) integer5 + last3 else integer5
            // For first = 10, last = 0, step = -3: (10 mod 3) - (0 mod 3) = 1, so the result is 1,
            // the last value in 10, 7, 4, 1.
            return last + step3
        }
    }
    // Ranges with no elements fall through and return last unchanged.
    return last
}
