/*
 * Groups stateless static helpers in the companion of an abstract class: building and parsing
 * protection-system header boxes, image cache keys, resolving dotted classifier names through
 * nested scopes, choosing a playback source, copying exception chains, inflating gradient shaders
 * from XML, following HTTP redirects, emitting timed cue ranges, strict number parsing and
 * narrowing, and packing four size bounds into one long. Several helpers form call chains:
 * getPsshData relies on parsePsshAtom, which reads the layout that buildPsshBox writes; cacheKey
 * builds on imageCacheKey and escapePathSegment; resolveOrDefault falls back from findClassifier
 * and resolveClassDescriptor; emitRange calls emitSegment; parseIntOrNull calls parseLongOrNull
 * and digitOf. The only shared value is the constant ANDROID_NS, so any helper may be called at
 * any time and in any order.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import kotlin.coroutines.coroutineContext
import org.xmlpull.v1.XmlPullParserException

/**
 * Subclasses supply describe and seekTo; all other members are static helpers in the companion and
 * need no instance.
 */
abstract class MediaUtil {

    abstract fun describe(): String

    abstract fun seekTo(position: Int)

    companion object {

        // Namespace used only to test whether a gradient attribute was actually written in the XML
        // before its value is read from the typed array.
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

        // Builds session options from a bit mask: bit 1 forces cookies off, bit 2 turns off
        // time-over-size priority, and bit 4 drops the disabled feature. For example, flags 5
        // gives cookies false, priority true and a null disabled set, whatever was passed in.
        @JvmStatic
        fun newSessionOptions(locale: OptionsSource, cookies: Boolean, disabled: DisabledFeature?, flags: Int): ConfigHolderOptions {
            var disabledItem = disabled
            val cookiesEnabled = if (flags and 1 != 0) false else cookies
            val prioritizeTimeOverSizeThresholds = flags and 2 == 0
            if (flags and 4 != 0) disabledItem = null
            // A null disabled feature becomes a null set, never an empty set.
            val disabledSet = if (disabledItem != null) SetUtils.setOf(disabledItem) else null
            return ConfigHolderOptions(
                locale, prioritizeTimeOverSizeThresholds, cookiesEnabled,
                disabledSet, 34,
            )
        }

        // Pairs, by position, the type constructor of each declared parameter of mp with a
        // projection of the default type of the parameter at the same position in mp1, and wraps
        // the resulting map.
        @JvmStatic
        fun mergeMaps(mp: TypeParameterDescriptor, mp1: TypeParameterDescriptor): ResultLookup {
            mp.declaredTypeParameters().size
            mp1.declaredTypeParameters().size
            val params = mp.declaredTypeParameters()
            val keys = ArrayList<Any?>(CollectionUtils.sizeOrDefault(params, 10))
            for (param in params) {
                // Each declared parameter must be a TypeParam, or the cast throws
                // ClassCastException.
                keys.add((param as TypeParam).typeConstructor())
            }
            val params1 = mp1.declaredTypeParameters()
            val values = ArrayList<Any?>(CollectionUtils.sizeOrDefault(params1, 10))
            for (param in params1) {
                values.add(TypeProjectionItem((param as TypeParam).defaultType()))
            }
            val map = MapUtils.toMap(ListUtils.zip(keys, values))
            return ResultLookup(map, 1)
        }

        // Builds a substitutor that maps each parameter of eo's type constructor to eo's argument
        // at the same position.
        @JvmStatic
        fun collectItems(eo: ClassMetadata): TypeSubstitutor {
            val tok = KotlinTypeContext.INSTANCE
            val obj = tok.typeConstructor(eo as TypeBase)
            // Parameters are fetched by index from 0 to count - 1, so their order matches the
            // order of eo.arguments().
            val count = tok.parameterCount(obj)
            val args = ArrayList<TypeNode>(count)
            var index = 0
            while (index < count) {
                args.add(tok.parameter(obj, index) as TypeNode)
                index++
            }
            return when {
                // A constructor with no parameters yields the shared EMPTY substitutor rather than
                // a new one built from an empty map.
                args.isEmpty() -> TypeSubstitutor.EMPTY
                else -> TypeSubstitutor(MapUtils.toMap(ListUtils.zip(args, eo.arguments())))
            }
        }

        // Resolves a dotted relative name inside a package: the first segment is looked up in the
        // package member scope, and each later segment in the inner scope of the classifier found
        // so far. For A.B.C it finds A in the package, B inside A and C inside B. It returns null
        // as soon as any segment is missing.
        @JvmStatic
        fun resolveClassDescriptor(op: Descriptor, c: ClassifierRef): Classifier? {
            // Resolution runs only when the descriptor lacks the MARKER capability; otherwise
            // control reaches Unreachable.fail() and, if that returns, null.
            if (op.getCapability(ListEntries.MARKER) == null) {
                val packageView = op.getPackage(c.packageName)
                val fqName = c.relativeName.fqName
                val segments = QualifiedName.pathSegments(fqName)
                val scope = packageView.memberScope
                val first = ListUtils.first(segments) as Name
                val location = FromDeserialization.FROM_DESERIALIZATION
                // With a single segment, this classifier is returned whatever its kind; with more
                // segments, every step must be a TypeParameterDescriptor.
                var y: Classifier? = scope.getClassifier(first, location)
                if (y != null) {
                    val iterator = segments.subList(1, segments.size).iterator()
                    do {
                        if (!iterator.hasNext()) {
                            return y
                        }
                        val s1 = iterator.next() as Name
                        // Only a TypeParameterDescriptor exposes innerScope here, so a different
                        // classifier in the middle of the path ends the lookup with null.
                        if (y !is TypeParameterDescriptor) return null
                        val next = y.innerScope().getClassifier(s1, location)
                        // A nested result of any other kind becomes null, which ends the loop and
                        // returns null below.
                        y = if (next is TypeParameterDescriptor) next else null
                    } while (y != null)
                }
                return null
            }
            Unreachable.fail()
            return null
        }

        // Narrows the result of resolveClassDescriptor, so a found classifier of any other kind is
        // reported as null, the same as not found.
        @JvmStatic
        fun findClassifier(op: Descriptor, c: ClassifierRef): TypeParameterDescriptor? {
            val e1 = resolveClassDescriptor(op, c)
            return if (e1 is TypeParameterDescriptor) e1
            else null
        }

        // Never returns null: when lookup fails, it asks iu1 to get or create the class. It passes
        // a list built from a sequence seeded with c and advanced by ClassIdFunctions.PARENT, with
        // each element mapped through ListEntriesB.TRANSFORM.
        @JvmStatic
        fun resolveOrDefault(op: Descriptor, c: ClassifierRef, iu1: EventLogger): TypeParameterDescriptor {
            val found = findClassifier(op, c)
            if (found != null) {
                return found
            }
            val ids = SequenceUtils.generate(ClassIdFunctions.PARENT, c)
            val mapper = ListEntriesB.TRANSFORM
            return iu1.getOrCreateClass(c, SequenceUtils.toList(MappingSequence(ids, mapper)))
        }

        // Appends the decoded size to the item key. For a poster item with id 7 and file path a/b
        // at 300x200, the result is poster/7/, then the kind name, then /a%2Fb/300x200. It returns
        // null for item types that imageCacheKey does not know.
        @JvmStatic
        fun cacheKey(o: Any, md: DecoderOptions): String? {
            val key = imageCacheKey(o) ?: return null
            val size = md.size
            return StringBuilder(key).append("/").append(size.width).append("x").append(size.height).toString()
        }

        // Only three item types produce a key, each under its own prefix; file paths and groups
        // are escaped so a slash inside them cannot add an extra path level.
        @JvmStatic
        fun imageCacheKey(o: Any): String? {
            if (o is ItemWithKind) {
                val id = o.id
                val name = o.kind.name
                val esc1 = escapePathSegment(o.filePath)
                return "poster/$id/$name/$esc1"
            } else if (o is ItemWithKindB) {
                val id = o.id
                val name = o.kind.name
                val esc1 = escapePathSegment(o.filePath)
                return "backdrop/$id/$name/$esc1"
            } else if (o is ItemWithKindC) {
                val id = o.id
                val esc = escapePathSegment(o.group)
                val esc1 = escapePathSegment(o.filePath)
                return "still/$id/$esc/$esc1"
            }
            return null
        }

        // Escapes % as %25 and / as %2F, and copies every other character unchanged. For example,
        // a/b%c becomes a%2Fb%25c. Escaping % as well keeps an escaped slash distinct from a
        // literal %2F in the input.
        @JvmStatic
        fun escapePathSegment(s: String): String {
            // Fast path: a string with neither character is returned as the same instance, with no
            // copy.
            if (!StringUtils.containsChar(s, '/') && !StringUtils.containsChar(s, '%')) {
                return s
            }
            val builder = StringBuilder(s.length + 4)
            val length = s.length
            for (index in 0 until length) {
                val ch = s[index]
                if (ch != '%') {
                    if (ch != '/') {
                        builder.append(ch)
                    } else {
                        builder.append("%2F")
                    }
                } else {
                    builder.append("%25")
                }
            }
            return builder.toString()
        }

        // Picks the key, the source state and an optional secondary genre for a selection.
        @JvmStatic
        fun resolveSource(
            context: SelectionContext,
            key: String,
            stateCode: Int,
            fallbackKey: String,
            genreId: Int?,
            kindCode: Int,
            secondaryGenreId: Int?,
            overrideKey: String?,
        ): SourceSelection {
            val hasKey = key.length > 0
            // A non-empty key wins; otherwise the override is used, and the fallback key only when
            // the override is null.
            val resolvedKey = if (hasKey) key else overrideKey ?: fallbackKey
            // Without a genre id, or when kindCode is 4, the kind counts as matching without
            // calling isGenreKind.
            var kindMatches = if (genreId != null && kindCode != 4) SourceKinds.isGenreKind(kindCode) else true
            val useSecondary: Boolean
            // A secondary genre is considered only when its id is present and stateCode is not
            // negative.
            if (secondaryGenreId != null && stateCode >= 0) {
                if (!hasKey) {
                    // With no key, the kindCode 4 exemption no longer applies: a present genre id
                    // always requires isGenreKind(kindCode).
                    kindMatches = if (genreId != null) SourceKinds.isGenreKind(kindCode) else true
                }
                useSecondary = kindMatches
            } else {
                useSecondary = false
            }
            // A given key takes its state straight from stateCode. Without a key, a genre kind
            // whose resolved key equals "genre:" plus that genre's name is OFFLINE, and every
            // other case is STRONG.
            val state = if (hasKey) {
                EnumLookup.sourceStateOf(stateCode)
            } else if (SourceKinds.isGenreKind(kindCode)) {
                val genre = EnumLookup.genreOf(genreId)
                if (ObjectUtils.areEqual(if (genre != null) Strings.concat("genre:", genre.name) else null, resolvedKey)) {
                    SourceState.OFFLINE
                } else {
                    SourceState.STRONG
                }
            } else {
                SourceState.STRONG
            }
            var secondaryGenre: Genre? = null
            if (useSecondary) {
                secondaryGenre = EnumLookup.genreOf(secondaryGenreId)
                // A secondary genre that cannot be looked up, or is not available in the context,
                // is dropped, so the selection then carries null.
                if (secondaryGenre == null || !secondaryGenre.isAvailableIn(context)) {
                    secondaryGenre = null
                }
            }
            // True only when the override key actually supplied the resolved key.
            val usedOverride = !hasKey && overrideKey != null
            return SourceSelection(hasKey, resolvedKey, state, secondaryGenre, usedOverride)
        }

        // Rebuilds an exception chain as CopiedThrowable objects that keep each class name, a
        // sanitized message and the stack trace, and recursively copies causes and suppressed
        // exceptions. Callers pass a set that records every throwable already visited.
        @JvmStatic
        fun copyThrowable(e: Throwable, set: HashSet<Throwable>): Throwable {
            // A throwable that is already a copy is returned as is and is not added to the set.
            if (e is CopiedThrowable) {
                return e
            }
            // Recording e before recursing stops cycles: a cause or suppressed exception that
            // points back to e is skipped rather than copied again forever.
            set.add(e)
            val name = e.javaClass.name
            val message = e.message
            val sanitized = if (message != null) MessageSanitizer.sanitize(message) else null
            val copy: Throwable = CopiedThrowable(name, sanitized)
            copy.stackTrace = e.stackTrace
            val cause = e.cause
            // A cause already in the set is left off the copy, so the copy can have no cause even
            // though the original has one.
            if (cause != null && !set.contains(cause)) {
                copy.initCause(copyThrowable(cause, set))
            }
            for (suppressed in e.suppressed) {
                if (!set.contains(suppressed)) {
                    ThrowableUtils.addSuppressed(copy, copyThrowable(suppressed, set))
                }
            }
            return copy
        }

        // Returns the payload only when the box parses and its system id equals uuid; a mismatch
        // is logged, and both kinds of failure give null.
        @JvmStatic
        fun getPsshData(uuid: UUID, bs: ByteArray): ByteArray? {
            val ta = parsePsshAtom(bs)
            return if (ta == null) null
            else if (uuid != ta.uuid) {
                AppLogger2.warn("PsshAtomUtil", "UUID mismatch. Expected: " + uuid + ", got: " + ta.uuid + ".")
                null
            } else ta.data
        }

        // Reads the box layout that buildPsshBox writes: total size, type, version, system id, an
        // optional key-id list, then the data length and the data. Any inconsistency is logged and
        // gives null rather than an exception.
        @JvmStatic
        fun parsePsshAtom(bs: ByteArray): BeaconRecord? {
            val pj: PacketReader = PacketReader(bs)
            // 32 bytes is the smallest box: four ints plus a 16-byte system id.
            if (pj.limit < 32) {
                return null
            }

            pj.setPosition(0)
            val o = pj.bytesLeft()
            val m = pj.readInt()
            // The size field must equal the whole buffer length, so a buffer with trailing bytes
            // after the box is rejected.
            if (m != o) {
                AppLogger2.warn("PsshAtomUtil", "Advertised atom size ($m) does not match buffer size: $o")
                return null
            }
            val m2 = pj.readInt()
            // 'pssh' atom type
            if (m2 != 1886614376) {
                LogStrings.logWarning(m2, "Atom type is not pssh: ", "PsshAtomUtil")
                return null
            }

            // Only versions 0 and 1 are accepted; key ids are present only in version 1.
            val parseFullBoxVersion = VersionUtil.parseFullAtomVersion(pj.readInt())
            if (parseFullBoxVersion > 1) {
                LogStrings.logWarning(parseFullBoxVersion, "Unsupported pssh version: ", "PsshAtomUtil")
                return null
            }
            val uuid = UUID(pj.readLong(), pj.readLong())
            // In version 1, a count is followed by that many 16-byte key ids, each read as two
            // longs.
            val keyIds = if (parseFullBoxVersion == 1) {
                val count = pj.readUnsignedIntToInt()
                val uuidArr = arrayOfNulls<UUID>(count)
                for (i3 in 0 until count) {
                    uuidArr[i3] = UUID(pj.readLong(), pj.readLong())
                }
                uuidArr
            } else null
            val dataSize = pj.readUnsignedIntToInt()
            val left = pj.bytesLeft()
            // The stated data size must consume exactly the rest of the buffer, so truncated or
            // padded data is rejected.
            return if (dataSize != left) {
                AppLogger2.warn("PsshAtomUtil", "Atom data size ($dataSize) does not match the bytes left: $left")
                null
            } else {
                val bArr = ByteArray(dataSize)
                pj.readBytes(bArr, 0, dataSize)
                BeaconRecord(uuid, parseFullBoxVersion, bArr, keyIds)
            }
        }

        // An empty argument list returns the shared immutable empty list; otherwise the result is
        // an IntArraySlice spanning the whole argument array.
        @JvmStatic
        fun intsToList(vararg iss: Int): List<Int> =
            if (iss.isEmpty()) Collections.emptyList() else IntArraySlice(iss, 0, iss.size)

        // Fast path for IntArraySlice: only its start to end range of the backing array is copied.
        // Any other collection is unboxed element by element, and a null or non-Number element
        // makes the cast throw.
        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            if (collection is IntArraySlice) {
                return Arrays.copyOfRange(collection.array, collection.start, collection.end)
            }
            val values = collection.toTypedArray()
            val length = values.size
            val result = IntArray(length)
            for (i in 0 until length) {
                result[i] = (values[i] as Number).toInt()
            }
            return result
        }

        // Identity is checked first, so two nulls are equal and equals is never called on a null
        // receiver.
        @JvmStatic
        fun objectsEqual(o: Any?, o1: Any?): Boolean = o === o1 || (o != null && o.equals(o1))

        // Remaps codes that older platform versions do not support.
        @JvmStatic
        fun normalizeSdkCode(code: Int): Int {
            if (code == -1) {
                return -1
            }
            var result = code
            val sdk = Build.VERSION.SDK_INT
            // Below API 34, codes 21, 23 and 26 fall back to 6, codes 22, 24 and 27 to 4, and code
            // 25 to 0. Below API 30, a second table also applies. For example, code 26 on API 29
            // becomes 6 here and then passes through the second table unchanged.
            if (sdk < 34) {
                when (result) {
                    21, 23, 26 -> result = 6
                    22, 24, 27 -> result = 4
                    25 -> result = 0
                }
            }
            // The two checks are cumulative on older devices: 12 and 16 become 1 and fall through,
            // while 13 and 17 return 6 and 0 at once. The value -1 is returned before either
            // table.
            if (sdk < 30) {
                when (result) {
                    12, 16 -> result = 1
                    13 -> return 6
                    17 -> return 0
                }
            }
            return result
        }

        // The hash depends on argument order and matches for equal argument lists.
        @JvmStatic
        fun hashAll(vararg os: Any?): Int = Arrays.hashCode(os)

        @JvmStatic
        fun applyTransform(gp: Combinable, hf: PointerIconType): Combinable =
            gp.then(EventKind2(hf))

        // Inflates a gradient tag into a linear, radial or sweep Shader. An attribute is read from
        // the typed array only when the parser shows it in the android namespace, so an omitted
        // attribute keeps its zero default. Throws XmlPullParserException for a wrong tag, an item
        // without both color and offset, or a radial type without a positive radius.
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun createGradientShader(res: Resources, parser: XmlResourceParser, attributes: AttributeSet, theme: Resources.Theme?): Shader {
            val name = parser.name
            if (name != "gradient") {
                throw XmlPullParserException(parser.positionDescription + ": invalid gradient color tag " + name)
            } else {
                var fCenterX = 0.0f
                var fCenterY = 0.0f
                var fX0 = 0.0f
                var fX1 = 0.0f
                var fY0 = 0.0f
                var fY1 = 0.0f
                val gradientAttrs = GradientStyleable.GRADIENT
                // With a theme, attributes are resolved through it, so theme references can
                // resolve; without one, raw resources are used.
                val typedArray = if (theme == null) {
                    res.obtainAttributes(attributes, gradientAttrs)
                } else {
                    theme.obtainStyledAttributes(attributes, gradientAttrs, 0, 0)
                }
                if (parser.getAttributeValue(ANDROID_NS, "startX") != null) {
                    fX0 = typedArray.getFloat(8, 0.0f)
                }
                if (parser.getAttributeValue(ANDROID_NS, "startY") != null) {
                    fY0 = typedArray.getFloat(9, 0.0f)
                }
                if (parser.getAttributeValue(ANDROID_NS, "endX") != null) {
                    fX1 = typedArray.getFloat(10, 0.0f)
                }
                if (parser.getAttributeValue(ANDROID_NS, "endY") != null) {
                    fY1 = typedArray.getFloat(11, 0.0f)
                }
                if (parser.getAttributeValue(ANDROID_NS, "centerX") != null) {
                    fCenterX = typedArray.getFloat(3, 0.0f)
                }
                if (parser.getAttributeValue(ANDROID_NS, "centerY") != null) {
                    fCenterY = typedArray.getFloat(4, 0.0f)
                }
                val type = if (parser.getAttributeValue(ANDROID_NS, "type") != null) {
                    typedArray.getInt(2, 0)
                } else {
                    0
                }
                val startColor = if (parser.getAttributeValue(ANDROID_NS, "startColor") != null) {
                    typedArray.getColor(0, 0)
                } else {
                    0
                }
                val hasCenterColor = parser.getAttributeValue(ANDROID_NS, "centerColor") != null
                val centerColor = if (parser.getAttributeValue(ANDROID_NS, "centerColor") != null) {
                    typedArray.getColor(7, 0)
                } else {
                    0
                }
                val endColor = if (parser.getAttributeValue(ANDROID_NS, "endColor") != null) {
                    typedArray.getColor(1, 0)
                } else {
                    0
                }
                val tileMode = if (parser.getAttributeValue(ANDROID_NS, "tileMode") != null) {
                    typedArray.getInt(6, 0)
                } else {
                    0
                }
                val gradientRadius = if (parser.getAttributeValue(ANDROID_NS, "gradientRadius") != null) {
                    typedArray.getFloat(5, 0.0f)
                } else {
                    0.0f
                }
                // The typed array is recycled only after every gradient attribute is read; it must
                // not be used after this point.
                typedArray.recycle()
                // Children are read until END_DOCUMENT (1), or until an END_TAG (3) rises above
                // the children's depth, which is the gradient's own closing tag.
                val innerDepth = parser.depth + 1
                val offsetList = ArrayList<Float>(20)
                val colorList = ArrayList<Int>(20)
                while (true) {
                    val eventType = parser.next()
                    if (eventType == 1) {
                        break
                    }
                    val depth = parser.depth
                    if (depth < innerDepth && eventType == 3) {
                        break
                    }
                    // Only START_TAG (2) events named item at child depth or shallower count;
                    // other tags are skipped.
                    if (eventType == 2 && depth <= innerDepth && parser.name == "item") {
                        val itemAttrs = GradientStyleable.GRADIENT_ITEM
                        val itemArray = if (theme == null) {
                            res.obtainAttributes(attributes, itemAttrs)
                        } else {
                            theme.obtainStyledAttributes(attributes, itemAttrs, 0, 0)
                        }
                        val hasColor = itemArray.hasValue(0)
                        val hasOffset = itemArray.hasValue(1)
                        if (!hasColor || !hasOffset) {
                            throw XmlPullParserException(
                                parser.positionDescription +
                                    ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                            )
                        }
                        val color = itemArray.getColor(0, 0)
                        val offset = itemArray.getFloat(1, 0.0f)
                        itemArray.recycle()
                        colorList.add(color)
                        offsetList.add(offset)
                    }
                }
                val colors: IntArray
                val offsets: FloatArray
                // Stops come from item children when any exist; otherwise a center color gives
                // three stops at 0, 0.5 and 1, and otherwise start and end colors give two stops
                // at 0 and 1. Item stops fully replace the start, center and end colors.
                if (colorList.size > 0) {
                    val size = colorList.size
                    colors = IntArray(size) { i -> colorList[i] }
                    offsets = FloatArray(size) { i -> offsetList[i] }
                } else if (hasCenterColor) {
                    colors = intArrayOf(startColor, centerColor, endColor)
                    offsets = floatArrayOf(0.0f, 0.5f, 1.0f)
                } else {
                    colors = intArrayOf(startColor, endColor)
                    offsets = floatArrayOf(0.0f, 1.0f)
                }
                // Unknown tile mode values fall back to CLAMP, as does an omitted attribute.
                val tile: Shader.TileMode = when (tileMode) {
                    0 -> Shader.TileMode.CLAMP
                    1 -> Shader.TileMode.REPEAT
                    2 -> Shader.TileMode.MIRROR
                    else -> Shader.TileMode.CLAMP
                }
                return when (type) {
                    1 -> {
                        // A zero or negative radius, including an omitted gradientRadius, is
                        // rejected for type 1.
                        if (gradientRadius <= 0.0f) {
                            throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                        }

                        RadialGradient(
                            fCenterX, fCenterY, gradientRadius, colors,
                            offsets, tile
                        )
                    }

                    // The sweep shader takes no tile mode, so tileMode has no effect for type 2;
                    // any type other than 1 and 2 yields a linear gradient.
                    2 -> SweepGradient(fCenterX, fCenterY, colors, offsets)
                    else -> LinearGradient(
                        fX0, fY0, fX1, fY1, colors,
                        offsets, tile
                    )
                }
            }
        }

        // The four common versions are returned as shared constants by exact match. Any other
        // string must split into exactly protocol, major and minor.
        @JvmStatic
        fun parseHttpVersion(s: String): HttpProtocolVersion? {
            if (s == "HTTP/1.1") return HttpProtocolVersion.HTTP_1_1
            if (s == "HTTP/1.0") return HttpProtocolVersion.HTTP_1_0
            if (s == "HTTP/2.0") return HttpProtocolVersion.HTTP_2_0
            if (s == "HTTP/3.0") return HttpProtocolVersion.HTTP_3_0
            val parts = StringUtils.split(s, arrayOf("/", "."), 6)
            // When the split does not give three parts, Unreachable.failWith is called and null is
            // returned if it comes back.
            if (parts.size != 3) {
                Unreachable.failWith(s, "Failed to parse HttpProtocolVersion. Expected format: protocol/major.minor, but actual: ")
                return null
            }
            val protocol = parts[0] as String
            // Integer.parseInt throws NumberFormatException on a non-numeric major or minor.
            val major = Integer.parseInt(parts[1] as String)
            val minor = Integer.parseInt(parts[2] as String)
            // Spellings that equal a known version, such as HTTP/01.1, still map to the shared
            // constant; anything else, such as SPDY/3.1, gets a new HttpProtocolVersion(3, 1,
            // "SPDY").
            return if (protocol == "HTTP" && major == 1 && minor == 0) HttpProtocolVersion.HTTP_1_0
            else if (protocol == "HTTP" && major == 1 && minor == 1) HttpProtocolVersion.HTTP_1_1
            else if (protocol == "HTTP" && major == 2 && minor == 0) HttpProtocolVersion.HTTP_2_0
            else if (protocol == "HTTP" && major == 3 && minor == 0) HttpProtocolVersion.HTTP_3_0
            else HttpProtocolVersion(major, minor, protocol)
        }

        // Wraps the block in an ActionCoroutine2 and launches it in gf with the DEFAULT start
        // mode, so it is scheduled at once; the returned Job can cancel it.
        @JvmStatic
        fun startDefault(gf: AppScope, z: SuspendBlock2): Job {
            val interceptor = ActionCoroutine2(z, null, 28)
            return CoroutineUtils.launchCoroutine(gf, null, CoroutineStart.DEFAULT, interceptor, 1)
        }

        // The caller's own coroutine context is captured into the state, so collection runs with
        // that context.
        @JvmStatic
        suspend fun runWithContext(n: ContinuationAction, y: SuspendFunction2) {
            val context = coroutineContext
            val state = ContinuationState(0, null, context, y)
            (n as CoroutineContext).collectWith(state)
        }

        // Waits until no pointer in the current event is pressed.
        @JvmStatic
        suspend fun runInterceptors(u: InterceptorHost, v: InterceptorArgs) {
            // Returns at once when nothing in the current event is pressed, so it only suspends
            // while a press is still in progress.
            if (u.node.currentEvent.changes.any { (it as InputChange).pressed }) {
                var event: InputEvent
                do {
                    event = u.awaitEvent(v) as InputEvent
                } while (event.changes.any { (it as InputChange).pressed })
            }
        }

        // Downloads the whole body at s, following redirects, and returns it paired with load
        // info. Every failure, including a redirect that cannot be followed, leaves as
        // RequestException, which holds the first request spec, the last URI and the bytes read.
        @JvmStatic
        @Throws(RequestException::class)
        fun fetchWithRedirects(to: DataSourceBase, s: String, bs: ByteArray?, map: Map<*, *>?): FetchResult {
            val dataSource = TrackingDataSource(to)
            val uri = Uri.parse(s)
            ComposerUtils.checkNotNull(uri, "The uri must be set.")
            val dataSpec = RequestSpec(uri, 2, bs, map, 0L, -1L, null, 1)
            var currentSpec = dataSpec
            var redirectCount = 0
            try {
                // Each pass opens the current spec; success returns from inside the loop, and only
                // a followed redirect starts another pass.
                while (true) {
                    val inputStream = SpecInputStream(dataSource, currentSpec)
                    try {
                        try {
                            val body = StreamUtils.readFully(inputStream)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            // The load info keeps the first spec but records the URI and headers
                            // of the last response, so a redirected fetch reports where the body
                            // actually came from.
                            val loadInfo = LoadInfoBuilder(-1L, dataSpec, elapsedRealtime)
                            loadInfo.uri = dataSource.lastUri
                            loadInfo.responseHeaders = dataSource.lastHeaders
                            loadInfo.bytesLoaded = body.size.toLong()
                            val info = LoadInfo(loadInfo)
                            val pair = ValuePair()
                            pair.first = body
                            pair.second = info
                            return FetchResult(pair)
                        } catch (e: ResponseCodeException) {
                            // Follows up to 5 temporary or permanent redirects (307/308).
                            var location: String? = null
                            val code = e.responseCode
                            // Any other status, a sixth redirect, or a missing or empty Location
                            // header rethrows the exception, which the outer catch wraps.
                            if ((code == 307 || code == 308) && redirectCount < 5) {
                                val headers = e.headerFields
                                if (headers != null) {
                                    // Only the first Location value is used, and the header name
                                    // is matched exactly as Location.
                                    val values = headers["Location"] as List<*>?
                                    if (values != null && !values.isEmpty()) {
                                        location = values[0] as String?
                                    }
                                }
                            }
                            if (location == null) {
                                throw e
                            }
                            redirectCount++
                            val builder = currentSpec.buildUpon()
                            builder.uri = Uri.parse(location)
                            ComposerUtils.checkNotNull(builder.uri, "The uri must be set.")
                            // The new spec copies the method, body, headers, position, length, key
                            // and flags of the current spec and changes only its URI.
                            currentSpec = RequestSpec(
                                builder.uri, builder.httpMethod, builder.httpBody, builder.httpRequestHeaders,
                                builder.position, builder.length, builder.key, builder.flags
                            )
                        }
                    } finally {
                        // The stream is closed on both success and redirect, and close errors are
                        // ignored so they cannot hide the real result.
                        try {
                            inputStream.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            } catch (e: Exception) {
                // Wrapping catches every Exception raised in the loop, including the
                // ResponseCodeException rethrown above.
                throw RequestException(dataSpec, dataSource.lastUri, dataSource.upstream.responseHeaders(), dataSource.bytesRead, e)
            }
        }

        @JvmStatic
        fun uriRequest(uri: Uri): UriRequest {
            val request = UriRequest()
            request.uri = uri
            return request
        }

        @JvmStatic
        fun initDefaults() {
            // Touches the default instance so its class gets initialized.
            val d = RefusalLadder.DEFAULT
        }

        @JvmStatic
        fun intEquals(i: Int, i1: Int): Boolean = i == i1

        // Rounds up through double and returns the nearest higher integer: 2.1f gives 3 and -2.1f
        // gives -2. NaN becomes 0, and values beyond the Int range are clamped by toInt.
        @JvmStatic
        fun ceilToInt(f: Float): Int = Math.ceil(f.toDouble()).toFloat().toInt()

        // Rebuilds the bounds with min width 0 and the original max width and max height. Min
        // height is kept only when bit 4 of i is set, and is 0 otherwise.
        @JvmStatic
        fun padRect(i: Int, l: Long): Long {
            return ConstraintFactory.create(
                0,
                ConstraintsB.maxWidth(l),
                if (i and 4 != 0) ConstraintsB.minHeight(l)
                else 0,
                ConstraintsB.maxHeight(l)
            )
        }

        // Horizontal keeps the bounds in place; any other orientation swaps the width and height
        // pairs. For min width 10, max width 100, min height 20 and max height 200, a
        // non-horizontal call yields 20, 200, 10 and 100.
        @JvmStatic
        fun swapOrientation(l: Long, bx: Orientation): Long {
            return ConstraintFactory.create(
                if (bx == Orientation.Horizontal) ConstraintsB.minWidth(l)
                else ConstraintsB.minHeight(l),
                if (bx == Orientation.Horizontal) ConstraintsB.maxWidth(l)
                else ConstraintsB.maxHeight(l),
                if (bx == Orientation.Horizontal) ConstraintsB.minHeight(l)
                else ConstraintsB.minWidth(l),
                if (bx == Orientation.Horizontal) ConstraintsB.maxHeight(l)
                else ConstraintsB.maxWidth(l)
            )
        }

        // Unpacks the four bounds and packs them again through ConstraintFactory.create, in the
        // same order the other constraint helpers use.
        @JvmStatic
        fun packInsets(l: Long): Long =
            ConstraintFactory.create(
                ConstraintsB.minWidth(l),
                ConstraintsB.maxWidth(l),
                ConstraintsB.minHeight(l),
                ConstraintsB.maxHeight(l)
            )

        // Saturates instead of wrapping: 3000000000 gives Int.MAX_VALUE, while toInt would give a
        // negative number.
        @JvmStatic
        fun toIntClamped(l: Long): Int = when {
            l > Integer.MAX_VALUE -> Integer.MAX_VALUE
            l < Integer.MIN_VALUE -> Integer.MIN_VALUE
            else -> l.toInt()
        }

        // The truncated value is computed first, and the check compares it widened back against l.
        // For 2147483648, toInt gives -2147483648, which differs, so checkArgument receives false.
        @JvmStatic
        fun toIntExact(l: Long): Int =
            l.toInt().also { ComposerUtils.checkArgument(l, "Out of range: %s", it.toLong() == l) }

        // Emits cue ranges for the whole timeline starting at the current time. The range that
        // spans the current time is sent first, then every later segment. When the state is
        // active, the earlier segments follow, and finally the part of the spanning segment before
        // the current time.
        @JvmStatic
        fun emitRange(o: SegmentIndex2, c: TimestampState, sd: Consumer2) {
            val timeUs = c.timestampUs
            var i = 0
            var startIndex: Int
            // -9223372036854775807L marks an unset timestamp
            if (timeUs == -9223372036854775807L) {
                startIndex = 0
            } else {
                // A result of -1 means no later event, so the start index moves past the last
                // event.
                startIndex = o.nextEventIndex(timeUs)
                if (startIndex == -1) {
                    startIndex = o.eventCount()
                }
                // An event that starts exactly at timeUs is included by stepping back one index.
                if (startIndex > 0 && o.eventTime(startIndex - 1) == timeUs) {
                    startIndex--
                }
            }
            var partialEntry = false
            // If cues are showing at timeUs, the piece from timeUs up to the next event is sent
            // now and marked partial. The segment that holds timeUs is then not sent whole later.
            if (timeUs != -9223372036854775807L && startIndex < o.eventCount()) {
                val cues = o.cuesAt(timeUs)
                val nextTime = o.eventTime(startIndex)
                if (!cues.isEmpty()) {
                    val start = c.timestampUs
                    if (start < nextTime) {
                        sd.accept(SegmentRange(start, nextTime - start, cues))
                        partialEntry = true
                    }
                }
            }
            var index = startIndex
            while (index < o.eventCount()) {
                emitSegment(o, index, sd)
                index++
            }
            // Example, with events at 0, 10, 20 and 30, no cues at 30, timeUs 15, and
            // nextEventIndex returning 2: the output is 15 to 20, then 20 to 30, then, if active,
            // 0 to 10 and 10 to 15.
            if (c.isActive) {
                // Stepping back keeps the wrap-around loop from sending the segment already split
                // at timeUs.
                if (partialEntry) {
                    startIndex--
                }
                while (i < startIndex) {
                    emitSegment(o, i, sd)
                    i++
                }
                // Sends the leading part of the split segment, from its start up to timeUs.
                if (partialEntry) {
                    val cues = o.cuesAt(timeUs)
                    val start = o.eventTime(startIndex)
                    val duration = timeUs - o.eventTime(startIndex)
                    sd.accept(SegmentRange(start, duration, cues))
                }
            }
        }

        // Sends the span from event i to event i + 1 with the cues showing at event i. Nothing is
        // sent when no cues are showing or the span is not positive.
        @JvmStatic
        fun emitSegment(o: SegmentIndex2, i: Int, sd: Consumer2) {
            val start = o.eventTime(i)
            val cues = o.cuesAt(start)
            if (!cues.isEmpty()) {
                // The last event has no following event to end its span, so showing cues there go
                // to Preconditions2.failState().
                if (i == o.eventCount() - 1) {
                    Preconditions2.failState()
                    return
                }
                val diff = o.eventTime(i + 1) - o.eventTime(i)
                if (diff > 0L) {
                    sd.accept(SegmentRange(start, diff, cues))
                }
            }
        }

        // Accepts only values that survive a round trip through Int: 3000000000 parses as a Long
        // but gives null.
        @JvmStatic
        fun parseIntOrNull(s: String): Int? {
            val value = parseLongOrNull(s)
            return if (value != null && value == value.toInt().toLong()) value.toInt() else null
        }

        // Characters at or above code 128 give -1; the rest are looked up in HexDecoder.digits,
        // and parseLongOrNull accepts only results 0 through 9.
        @JvmStatic
        private fun digitOf(c: Char): Int = if (c.code < 128) HexDecoder.digits[c.code].toInt() else -1

        // Parses an optional leading minus and decimal digits with no other characters, and
        // returns null on empty input, a lone minus, a bad character or overflow.
        @JvmStatic
        private fun parseLongOrNull(s: String): Long? {
            if (s.isEmpty()) return null
            var start = 0
            val negative = s[0] == '-'
            if (negative) start = 1
            if (start == s.length) return null
            val first = digitOf(s[start++])
            if (first < 0 || first >= 10) return null
            // The total is built as a negative number because the negative range is one larger, so
            // -9223372036854775808 can be parsed.
            var total = -first.toLong()
            while (start < s.length) {
                val digit = digitOf(s[start++])
                // The threshold is Long.MIN_VALUE divided by 10, so multiplying any total at or
                // above it by 10 cannot overflow.
                if (digit < 0 || digit >= 10 || total < -922337203685477580L) return null
                val scaled = total * 10L
                // Rejects a final digit that would pass Long.MIN_VALUE: -922337203685477580 times
                // 10 accepts digit 8 but not 9.
                if (scaled < Long.MIN_VALUE + digit) return null
                total = scaled - digit
            }
            // A positive input equal to Long.MIN_VALUE in size has no positive Long, so
            // 9223372036854775808 gives null.
            return if (negative) total else if (total != Long.MIN_VALUE) -total else null
        }

        // Writes i as four big-endian bytes: 258 gives 0, 0, 1, 2. It never returns null.
        @JvmStatic
        fun toIntOrNullBytes(i: Int): ByteArray {
            return byteArrayOf(
                (i shr 24).toByte(),
                (i shr 16).toByte(),
                (i shr 8).toByte(),
                i.toByte()
            )
        }

        // Packs the raw x and y bit patterns of pointer i into one long, with x in the high 32
        // bits and y in the low 32 bits.
        @JvmStatic
        fun getRawPointerCoords(event: MotionEvent, i: Int): Long {
            val rawX = event.getRawX(i)
            val rawY = event.getRawY(i)
            // Masking y keeps the sign extension of a negative bit pattern from overwriting the x
            // half.
            return (rawX.toRawBits().toLong() shl 32) or (rawY.toRawBits().toLong() and 4294967295L)
        }

        // True only on API 34, for a NoSuchMethodError whose message names that exception's
        // constructor.
        @JvmStatic
        fun isNotProvisionedCtorMissing(e: Throwable): Boolean {
            return Build.VERSION.SDK_INT == 34 && e is NoSuchMethodError && e.message?.contains(
                "Landroid/media/NotProvisionedException;.<init>("
            ) == true
        }

        // The reverse of toIntOrNullBytes: bytes 0, 0, 1, 2 give 258. The lower three bytes are
        // masked to stop sign extension; the top byte needs no mask because shifting by 24
        // discards the extended bits.
        @JvmStatic
        fun bytesToInt(b: Byte, b2: Byte, b3: Byte, b4: Byte): Int {
            return (b.toInt() shl 24) or ((b2.toInt() and 255) shl 16) or ((b3.toInt() and 255) shl 8) or (b4.toInt() and 255)
        }

        // Writes a box that parsePsshAtom can read back: total size, type, a version word, the
        // system id, optionally the key-id count and ids, then the data length and data.
        @JvmStatic
        fun buildPsshBox(uuid: UUID, uuids: Array<UUID>?, bs: ByteArray?): ByteArray {
            var size = bs?.size ?: 0
            // The fixed 32 bytes are the size, type, version and data-length ints plus the 16-byte
            // system id. Each key id adds 16 bytes, and the list adds a 4-byte count. With no key
            // ids and 10 data bytes, the size is 42.
            size += 32
            if (uuids != null) {
                size += (uuids.size shl 4) + 4
            }
            val allocate = ByteBuffer.allocate(size)
            allocate.putInt(size)
            allocate.putInt(1886614376)
            // The version word is 0 without key ids and a fixed nonzero constant with them;
            // parsePsshAtom reads a key-id list only for version 1.
            allocate.putInt(if (uuids != null) 16777216 else 0)
            allocate.putLong(uuid.mostSignificantBits)
            allocate.putLong(uuid.leastSignificantBits)
            if (uuids != null) {
                allocate.putInt(uuids.size)
                for (keyId in uuids) {
                    allocate.putLong(keyId.mostSignificantBits)
                    allocate.putLong(keyId.leastSignificantBits)
                }
            }
            // Null and empty data both produce a zero length with no data bytes.
            if (bs != null && bs.size != 0) {
                allocate.putInt(bs.size)
                allocate.put(bs)
            } else {
                allocate.putInt(0)
            }
            return allocate.array()
        }

        // Same test as isNotProvisionedCtorMissing, for the ResourceBusyException constructor.
        @JvmStatic
        fun isResourceBusyCtorMissing(e: Throwable): Boolean =
            Build.VERSION.SDK_INT == 34 && e is NoSuchMethodError && e.message?.contains("Landroid/media/ResourceBusyException;.<init>(") == true

        // Removes and returns the last element. An empty list calls Preconditions2.fail, and null
        // is returned if that returns.
        @JvmStatic
        fun removeLast(yz: SourceRef): Any? {
            if (!yz.isEmpty()) {
                val lastIndex = yz.size - 1
                val o = yz.get(lastIndex)
                yz.removeAt(lastIndex)
                return o
            }
            Preconditions2.fail("List is empty.")
            return null
        }

        // Logs at info level under the NavController tag.
        @JvmStatic
        fun logNavigation(s: String) {
            Log.i("NavController", s)
        }
    }
}
