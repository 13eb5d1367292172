/*
 * Collects unrelated top-level helpers; the only mutable top-level field is the lazily built
 * reflectionHelpers cache. Reflection helpers resolve parameters, Java fields, methods and types
 * of Kotlin callables and render JVM-style signatures, with getReflectionHelpers supplying
 * optional Class methods that isSealedClass and getPermittedSubclasses invoke when present. String
 * helpers trim, lowercase and strip words listed in LocaleNameUtils.fallbackTags. The composable
 * text functions build on each other: statusText calls countedText, which, like countedStyledText,
 * keeps a remembered one-element IntArray and reads remembered slots in a fixed order on every
 * composition. The rest are intrinsic-measure wrappers, file-store cleanup, coroutine error
 * helpers and small numeric utilities.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

import kotlin.reflect.KType

import kotlin.coroutines.CoroutineContext
import android.app.PictureInPictureUiState
import android.os.Build
import android.text.TextPaint
import android.view.KeyEvent
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Always ends by throwing Deserializer. StringHelpers.wrapNumber places the limit between two
 * fixed fragments. That hint goes to ListenerRegistration.formatMessage together with the main
 * sentence about nesting.
 */
fun throwNestingLimitExceeded(maxNestingDepth: Int) {
    val message = StringHelpers.wrapNumber(maxNestingDepth, "Current nesting limit is ",
        ". To adjust it, use 'maxNestingDepth' in 'Json {}' builder.")
    val errorMessage = ListenerRegistration.formatMessage(
        -1, "Json input is too nested and may be impossible to parse without stack overflow.", null, message, null)
    throw Deserializer(errorMessage, null as Exception?)
}

/**
 * Scans every parameter and returns the one of kind EXTENSION_RECEIVER. It returns null both when
 * none exists and as soon as a second one is seen, so a result comes back only for exactly one
 * receiver.
 */
fun findExtensionReceiver(callable: ReflectCallable): ReflectParameter? {
    var found: ReflectParameter? = null
    for (value in callable.parameters()) {
        if (value.kind() == ValueKind.EXTENSION_RECEIVER) {
            if (found == null) {
                found = value
            } else {
                return null
            }
        }
    }
    return found
}

/**
 * Requires at least one argument because the scan seeds the maximum from values[0]. For (3, 9, 4)
 * the running maximum goes 3, 9, 9 and the result is 9.
 */
fun maxOf(vararg values: Long): Long {
    Assertions.require(values.size > 0)
    var maxValue = values[0]
    for (index in 1 until values.size) {
        val element = values[index]
        if (element > maxValue) maxValue = element
    }
    return maxValue
}

/**
 * Holds the result of getReflectionHelpers after its first call. Null means the lookup hasn't run
 * yet, not that the methods are missing.
 */
var reflectionHelpers: SourceRequestFull? = null

/**
 * Looks up isSealed, getPermittedSubclasses, isRecord and getRecordComponents on java.lang.Class
 * and caches the outcome in reflectionHelpers. If any one lookup throws NoSuchMethodException, all
 * four slots fall back to null, so callers see either every method or none. Both outcomes are
 * cached, so the lookup is not repeated.
 */
fun getReflectionHelpers(): SourceRequestFull {
    var helpers = reflectionHelpers
    if (helpers == null) {
        helpers = try {
            val isSealed = Class::class.java.getMethod("isSealed")
            val getPermittedSubclasses = Class::class.java.getMethod("getPermittedSubclasses")
            val isRecord = Class::class.java.getMethod("isRecord")
            val getRecordComponents = Class::class.java.getMethod("getRecordComponents")
            SourceRequestFull(isSealed, getPermittedSubclasses, isRecord, getRecordComponents, 12.toByte())
        } catch (_: NoSuchMethodException) {
            SourceRequestFull(null, null, null, null, 12.toByte())
        }
        reflectionHelpers = helpers
        return helpers
    }
    return helpers
}

/**
 * Returns null when the cached isSealed method is absent, which callers must treat as unknown
 * rather than false. Otherwise it invokes the method reflectively on type and casts the result to
 * Boolean.
 */
fun isSealedClass(type: Class<*>): Boolean? {
    val method = getReflectionHelpers().isSealedMethod as Method? ?: return null
    val result = method.invoke(type)!!
    return result as Boolean
}

/**
 * Follows isSealedClass: null when getPermittedSubclasses is unavailable, otherwise the reflective
 * result cast to an array of classes. Reflection errors from invoke propagate as the declared
 * exceptions.
 */
@Throws(IllegalAccessException::class, InvocationTargetException::class)
fun getPermittedSubclasses(type: Class<*>): Array<Class<*>>? {
    val method = getReflectionHelpers().permittedSubclassesMethod as Method? ?: return null
    val result = method.invoke(type)!!
    @Suppress("UNCHECKED_CAST")
    return result as Array<Class<*>>
}

fun createFromCode(code: Int): StartupCoroutine {
    return StartupCoroutine(code)
}

fun defaultSafetyMonitor(): ImmutableSafetyMonitor {
    return ImmutableSafetyMonitor.shared
}

/**
 * Every branch returns CompanionHolder(8). The SDK level only decides which accessors read the
 * state: both on 35 and above, Api31PipAccess alone on 31 to 34, and none below 31.
 */
fun pipStateHolderOf(state: PictureInPictureUiState): CompanionHolder {
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= 35) {
        CompanionHolder.companion
        Api31PipAccess.read(state)
        Api35PipAccess.read(state)
        return CompanionHolder(8.toByte())
    }
    if (sdk >= 31) {
        CompanionHolder.companion
        Api31PipAccess.read(state)
        return CompanionHolder(8.toByte())
    }
    return CompanionHolder(8.toByte())
}

/**
 * Bit 0 of flags replaces the caller's filter with ScopeFilter.all, while names are never
 * filtered. Flags 3 queries with ScopeFilter.all; flags 2 passes filter through unchanged, null
 * included.
 */
fun queryCollection(loader: ProgrammeLoader, filter: ScopeFilter?, flags: Int): Collection<*> {
    val resolvedFilter = if ((flags and 1) != 0) ScopeFilter.all else filter
    return loader.contributed(resolvedFilter, NameFilters.acceptAll)
}

fun wrapProvider(name: String, source: WrappedSource): StreamLoader {
    return StreamLoader(name, FileSystemWrapper(source))
}

/**
 * Prefers the Java type cached in a ClassAdapter's javaTypeSlot. When the type isn't a
 * ClassAdapter, or the slot or its value is null, the type is computed by JsonUtil.javaTypeOf with
 * false as its second argument.
 */
fun getJavaType(type: KType): Type {
    if (type is ClassAdapter) {
        val slot = type.javaTypeSlot
        val value = slot?.value()
        if (value != null) return value as Type
    }
    return JsonUtil.javaTypeOf(type, false)
}

/**
 * Keeps only VALUE parameters, in their original order, so extension receivers and context
 * parameters are left out. An empty list means the callable has no value parameters.
 */
fun filterValueParameters(callable: ReflectCallable): ArrayList<ReflectParameter> {
    val destination = ArrayList<ReflectParameter>()
    for (element in callable.parameters()) {
        if (element.kind() === ValueKind.VALUE) {
            destination.add(element)
        }
    }
    return destination
}

/**
 * Returns true only when position is at least 60000 and not near the end. A null or non-positive
 * duration never counts as near the end. With duration 600000 the margin is min(180000, 30000) =
 * 30000, so position 580000 gives false and 500000 gives true. Any position below 60000 gives
 * false.
 */
fun isDelayTooLong(position: Long, duration: Long?): Boolean {
    var current = position
    if (current >= 60000L) {
        if (duration != null && duration > 0L) {
            if (current < 0L) {
                current = 0L
            }
            // close to the end counts as finished: within 3 minutes or 5% of the duration
            if (current >= duration || duration - current <= Math.min(180000L, duration * 5L / 100L)) {
                return false
            }
        }
        return true
    }
    return false
}

/**
 * Delegates to TextPaint.hasGlyph, which checks whether the paint's typeface has a glyph for the
 * given string.
 */
fun canRenderText(paint: TextPaint, text: String): Boolean {
    return paint.hasGlyph(text)
}

/**
 * Wraps measurable as a max-height intrinsic, puts the given width into the packed constraints,
 * runs modifier's measure and returns the result's height. The four intrinsic functions here
 * differ only in IntrinsicMode, IntrinsicDimension and whether width or height feeds
 * ConstraintPacking.create. Each builds its MeasureContext from scope and scope's current layout
 * direction.
 */
fun maxIntrinsicHeight(
    modifier: MeasuringModifier, scope: MeasureScopeHost, measurable: MeasurableItem, width: Int): Int {
    val location = IntrinsicSizeCalculator(measurable, IntrinsicMode.Max, IntrinsicDimension.Height)
    val constraints = ConstraintPacking.create(0, width, 0, 0, 13)
    return modifier.measure(MeasureContext(scope, scope.getLayoutDirection()), location, constraints).height()
}

/**
 * Mirrors maxIntrinsicHeight with the axes swapped: height goes into the fourth constraint
 * argument and the result's width is returned.
 */
fun maxIntrinsicWidth(
    modifier: MeasuringModifier, scope: MeasureScopeHost, measurable: MeasurableItem, height: Int): Int {
    val location = IntrinsicSizeCalculator(measurable, IntrinsicMode.Max, IntrinsicDimension.Width)
    val constraints = ConstraintPacking.create(0, 0, 0, height, 7)
    return modifier.measure(MeasureContext(scope, scope.getLayoutDirection()), location, constraints).width()
}

/**
 * Same as maxIntrinsicHeight but with IntrinsicMode.Min.
 */
fun minIntrinsicHeight(
    modifier: MeasuringModifier, scope: MeasureScopeHost, measurable: MeasurableItem, width: Int): Int {
    val location = IntrinsicSizeCalculator(measurable, IntrinsicMode.Min, IntrinsicDimension.Height)
    val constraints = ConstraintPacking.create(0, width, 0, 0, 13)
    return modifier.measure(MeasureContext(scope, scope.getLayoutDirection()), location, constraints).height()
}

/**
 * Same as maxIntrinsicWidth but with IntrinsicMode.Min.
 */
fun minIntrinsicWidth(
    modifier: MeasuringModifier, scope: MeasureScopeHost, measurable: MeasurableItem, height: Int): Int {
    val location = IntrinsicSizeCalculator(measurable, IntrinsicMode.Min, IntrinsicDimension.Width)
    val constraints = ConstraintPacking.create(0, 0, 0, height, 7)
    return modifier.measure(MeasureContext(scope, scope.getLayoutDirection()), location, constraints).width()
}

/**
 * Folds the upper 32 bits into the lower ones with xor before truncating, matching Long.hashCode.
 * For 0x1_0000_0001 both halves are 1, so the result is 0.
 */
fun hashLong(value: Long): Int {
    return (value xor (value ushr 32)).toInt()
}

/**
 * Trims text, then lowercases it with Locale.ROOT only if some character is an ASCII capital or
 * lies above 0x7F; otherwise the trimmed string is returned as is. For "  Hello " the 'H' takes
 * the lowercase path and yields "hello", while " abc1 " yields "abc1" without it.
 */
fun normalizeLabel(text: String): String {
    // The value is discarded; the read only makes LocaleNameUtils initialize first.
    LocaleNameUtils.EMPTY_KEY
    val trimmed = StringExt.trimmed(text).toString()
    for (i in 0 until trimmed.length) {
        val c = trimmed[i]
        if (c in 'A'..'Z' || c > '\u007F') {
            val locale = Locale.ROOT
            return LocaleText.lowercase(locale, trimmed, locale)
        }
    }
    return trimmed
}

/**
 * Returns true as soon as the text contains '&'. Otherwise it is true only when
 * StringExt.containsText finds one of LocaleNameUtils.fallbackTags in the text, and an empty tag
 * list gives false.
 */
fun hasFilteredWords(text: String): Boolean {
    LocaleNameUtils.EMPTY_KEY
    if (!StringExt.containsChar(text, '&')) {
        val words = LocaleNameUtils.fallbackTags
        if (words == null || !words.isEmpty()) {
            for (word in words!!) {
                if (StringExt.containsText(text, word, true)) return true
            }
            return false
        }
        return false
    }
    return true
}

/**
 * Returns text unchanged when it has no '&' and either the tag list is empty or no tag is found in
 * it. Otherwise it walks the text: each run of letters, digits and '_' is a word, replaced by one
 * space when its Locale.ROOT lowercase form is in the list. Other characters are copied, with '&'
 * turned into a space. Spaces are neither collapsed nor trimmed, so with "the" listed, "The Cat &
 * Dog" becomes "  Cat   Dog".
 */
fun stripIgnoredWords(text: String): String {
    val words = LocaleNameUtils.fallbackTags
    if (!StringExt.containsChar(text, '&')) {
        if (words != null && words.isEmpty()) {
            return text
        }
        var matched = false
        for (word in words!!) {
            if (StringExt.containsText(text, word, true)) {
                matched = true
                break
            }
        }
        if (!matched) return text
    }
    val builder = StringBuilder(text.length)
    var start = 0
    while (start < text.length) {
        var c = text[start]
        if (!Character.isLetterOrDigit(c) && c != '_') {
            if (c == '&') {
                c = ' '
            }
            builder.append(c)
            start++
            continue
        }
        var end = start + 1
        while (end < text.length) {
            val next = text[end]
            if (!Character.isLetterOrDigit(next) && next != '_') {
                break
            }
            end++
        }
        val word = text.substring(start, end)
        val lower = word.lowercase(Locale.ROOT)
        if (words!!.contains(lower)) {
            builder.append(' ')
        } else {
            builder.append(word)
        }
        start = end
    }
    return builder.toString()
}

fun substringBeforeAt(text: String): String {
    LocaleNameUtils.EMPTY_KEY
    val index = StringExt.indexOfChar(text, '@', 0, 6)
    return if (index > 0) text.substring(0, index) else text
}

/**
 * java.util.concurrent.CancellationException has only a message constructor, so the cause is
 * attached with initCause on the fresh instance, whose cause is not yet set.
 */
fun createCancellationException(message: String, cause: Throwable): CancellationException {
    val exception = CancellationException(message)
    exception.initCause(cause)
    return exception
}

/**
 * Emits styled text through TextRenderers.styledText with a modifier tagged by tag and given
 * semantics, following the Compose restart-group protocol. changed carries the caller's
 * per-parameter flags, and defaults marks defaulted parameters (0x20 for modifier). The restart
 * scope recorded at the end lets the composer rerun the call with the resolved modifier and
 * maxLines.
 */
fun countedStyledText(
    text: StyledString, style: StyleSpec, color: Long, tag: String, mode: Int, modifier: UiModifier,
    maxLines: Int, composer: Composer, changed: Int, defaults: Int) {
    composer.startRestartGroup(1513297724)
    // Each of text, style and color adds one of two bits to its 3-bit group, the higher bit when
    // the composer reports a change: 4 vs 2 for text, 32 vs 16 for style, 256 vs 128 for color.
    // Tag and mode keep whatever changed supplied.
    val dirty = changed or (if (composer.changed(text)) 4 else 2) or (if (composer.changed(style)) 32 else 16) or
            (if (composer.changedLong(color)) 256 else 128)
    val modifierDefaulted = defaults and 0x20
    val withModifier: Int
    var currentModifier: UiModifier
    if (modifierDefaulted != 0) {
        withModifier = dirty or 0x30000
        currentModifier = modifier
    } else {
        currentModifier = modifier
        withModifier = dirty or (if (composer.changed(modifier)) 131072 else 65536)
    }
    // 0xc80000 sets the unchanged marker 524288 in the maxLines group and both bits of the group
    // above it, so neither group is compared through the composer.
    val flags = withModifier or 0xc80000
    var currentMaxLines = maxLines
    // Execution is forced whenever the flags under mask 0x492493 differ from 4793490 (0x492492).
    // That pattern requires bit 0 clear and every group's unchanged marker set. Only when they
    // match does the composer decide whether to skip.
    if (composer.shouldExecute(flags and 1, (0x492493 and flags) != 4793490)) {
        composer.startDefaults()
        val resolvedFlags: Int
        // When bit 0 of changed is set and defaults are still valid, the defaults group is skipped
        // and the passed values are kept. Otherwise a defaulted modifier becomes
        // IdentityModifier.INSTANCE and maxLines becomes 5. Both paths clear the maxLines group
        // (0x380000).
        if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd()
            resolvedFlags = flags and 0x380000.inv()
        } else {
            currentModifier = if (modifierDefaulted != 0) IdentityModifier.INSTANCE else currentModifier
            resolvedFlags = flags and 0x380000.inv()
            currentMaxLines = 5
        }
        composer.endDefaults()
        // Remembered slots are matched by position, so the counter, the semantics callback and the
        // result callback must be read in this order on every composition. ComposerSentinels.empty
        // marks a slot never filled. The one-element counter starts at 1, and the same array is
        // handed to both callbacks.
        var counterSlot = composer.rememberedValue()
        val empty = ComposerSentinels.empty
        if (counterSlot === empty) {
            counterSlot = intArrayOf(1)
            composer.updateRememberedValue(counterSlot)
        }
        val counter = counterSlot as IntArray
        val tagged = ExtensionFunctions.tagged(currentModifier, tag)
        // The semantics callback is rebuilt when the style group reads 32, its changed marker, or
        // when the counter instance differs from the remembered one.
        val styleChanged = ((resolvedFlags and 0x70) == 32) or composer.changedInstance(counter)
        var semantics = composer.rememberedValue()
        if (styleChanged || semantics === empty) {
            semantics = StyleCounterCallback(style, counter, 1.toByte())
            composer.updateRememberedValue(semantics)
        }
        val withSemantics = ModifierChains.withSemantics(tagged, semantics as SemanticsInvokable)
        val counterChanged = composer.changedInstance(counter)
        var onResult = composer.rememberedValue()
        if (counterChanged || onResult === empty) {
            onResult = CounterCallback(counter, 13.toByte())
            composer.updateRememberedValue(onResult)
        }
        // Only the text, style, color and mode flag groups survive the 0xe3fe mask. The modifier
        // group is dropped because withSemantics is a newly built value.
        TextRenderers.styledText(text, style, color, withSemantics, mode, currentMaxLines, onResult as Invokable,
            composer, resolvedFlags and 0xe3fe)
    } else {
        composer.skipToGroupEnd()
    }
    // A null scope means no restart is registered. Otherwise the stored restarter replays this
    // call with the original changed and defaults.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = StyledTextRestarter(text, style, color, tag, mode, currentModifier, currentMaxLines, changed, defaults)
    }
}

/**
 * Returns the top count bits of value moved to the bottom, for count from 0 to 32. JVM shifts use
 * only the low five bits of the distance, so count 0 shifts by 32 and leaves value unchanged; the
 * sign-derived mask, all ones for counts 1 to 32, cancels that case. Example: value 0xF0000000
 * with count 4 gives 0xF = 15.
 */
fun highBits(value: Int, count: Int): Int {
    // the mask is zero when count is 0
    return (value ushr (32 - count)) and (-count shr 31)
}

/**
 * Works like countedStyledText for plain String text but also tracks tag, mode, maxLines and an
 * optional onResult callback. Each parameter is compared through the composer only when its group
 * in changed is still zero. defaults marks the modifier (0x20), maxLines (0x40) and onResult
 * (0x80) as defaulted.
 */
fun countedText(
    text: String, style: StyleSpec, color: Long, tag: String, mode: Int, modifier: UiModifier, maxLines: Int,
    onResult: Invokable?, composer: Composer, changed: Int, defaults: Int) {
    composer.startRestartGroup(-678572248)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.changed(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(style)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedLong(color)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(tag)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInt(mode)) 16384 else 8192)
    }
    val modifierDefaulted = defaults and 0x20
    var currentModifier: UiModifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30000
        currentModifier = modifier
    } else if ((0x30000 and changed) == 0) {
        currentModifier = modifier
        dirty = dirty or (if (composer.changed(modifier)) 131072 else 65536)
    } else {
        currentModifier = modifier
    }
    var currentMaxLines = maxLines
    if ((0x180000 and changed) == 0) {
        val maxLinesFlag: Int
        // A defaulted maxLines always records the unchanged marker 524288 without asking the
        // composer.
        if ((defaults and 0x40) == 0 && composer.changedInt(maxLines)) {
            maxLinesFlag = 1048576
        } else {
            maxLinesFlag = 524288
        }
        dirty = dirty or maxLinesFlag
    }
    val callbackDefaulted = defaults and 0x80
    var currentOnResult: Invokable?
    if (callbackDefaulted != 0) {
        dirty = dirty or 0xc00000
        currentOnResult = onResult
    } else {
        currentOnResult = onResult
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changedInstance(onResult)) 8388608 else 4194304)
        }
    }
    // Same skip test as countedStyledText, now spanning all eight parameter groups.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x492493) != 4793490)) {
        composer.startDefaults()
        // Defaults resolve the modifier to IdentityModifier.INSTANCE, maxLines to 5 and onResult
        // to null. The maxLines group is cleared whenever maxLines was defaulted, even when the
        // defaults group is skipped.
        if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
        } else {
            if (modifierDefaulted != 0) {
                currentModifier = IdentityModifier.INSTANCE
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
                currentMaxLines = 5
            }
            if (callbackDefaulted != 0) {
                currentOnResult = null
            }
        }
        composer.endDefaults()
        var counterSlot = composer.rememberedValue()
        val empty = ComposerSentinels.empty
        if (counterSlot === empty) {
            counterSlot = intArrayOf(1)
            composer.updateRememberedValue(counterSlot)
        }
        val counter = counterSlot as IntArray
        val tagged = ExtensionFunctions.tagged(currentModifier, tag)
        val styleChanged = ((dirty and 0x70) == 32) or composer.changedInstance(counter)
        var semantics = composer.rememberedValue()
        if (styleChanged || semantics === empty) {
            semantics = StyleCounterCallback(style, counter, 0.toByte())
            composer.updateRememberedValue(semantics)
        }
        val withSemantics = ModifierChains.withSemantics(tagged, semantics as SemanticsInvokable)
        // The forwarder, which wraps the counter and the caller's callback, is rebuilt when the
        // counter instance changes or when the onResult group equals 8388608, its changed marker.
        val callbackChanged = composer.changedInstance(counter) or ((dirty and 0x1c00000) == 8388608)
        var forwarder = composer.rememberedValue()
        if (callbackChanged || forwarder === empty) {
            forwarder = CounterForwarder(counter, currentOnResult, 9.toByte())
            composer.updateRememberedValue(forwarder)
        }
        // The flag word is remapped to plainText's parameter positions. 0xe3fe keeps text, style,
        // color and mode and drops tag, which plainText doesn't take. The maxLines group moves
        // down three bits, from 0x380000 to 0x70000, into the slot after mode.
        TextRenderers.plainText(text, style, color, withSemantics, mode, currentMaxLines, forwarder as Invokable, composer,
            (0xe3fe and dirty) or ((dirty shr 3) and 0x70000), 0)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = TextRestarter(text, style, color, tag, mode, currentModifier, currentMaxLines, currentOnResult, changed, defaults)
    }
}

/**
 * Shows text through countedText and adds animated dots only when the AnimationSettings local has
 * animations enabled and the text ends with U+2026. The two paths open replace groups with
 * different keys, so the composer keeps their slots apart. Text, color and modifier are always
 * compared; style and tag are compared only when changed leaves their groups empty.
 */
fun statusText(
    text: String, style: StyleSpec, color: Long, tag: String, modifier: UiModifier, composer: Composer, changed: Int) {
    composer.startRestartGroup(586002000)
    val textFlags = (if (composer.changed(text)) 4 else 2) or changed
    val colorFlags = (if ((changed and 0x30) == 0) textFlags or (if (composer.changed(style)) 32 else 16) else textFlags) or
            (if (composer.changedLong(color)) 256 else 128)
    val dirty = (if ((changed and 0xc00) == 0) colorFlags or (if (composer.changed(tag)) 2048 else 1024) else colorFlags) or
            (if (composer.changed(modifier)) 16384 else 8192)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        val settings = composer.consume(Locals.animationSettings) as AnimationSettings
        // animated dots only when animations are on and the text ends with an ellipsis
        if (!settings.enabled || !StringExt.endsWithChar(text, '\u2026')) {
            composer.startReplaceGroup(-1456235895)
            // Defaults 192 sets both 0x40 and 0x80, so countedText falls back to maxLines 5 and a
            // null callback. 0x6000 pre-fills the mode group so the constant 1 isn't compared. shl
            // 3 moves the modifier group from 0xe000 to countedText's 0x70000.
            countedText(text, style, color, tag, 1, modifier, 0, null, composer,
                (dirty and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or ((dirty shl 3) and 0x70000), 192)
            composer.endReplaceGroup(false)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // This path ends the restart group itself and returns, so the shared
                // endRestartGroup after the branch is never reached from here.
                scope.updateBlock = StatusTextRestarter(text, style, color, tag, modifier, changed, 0.toByte())
                return
            }
            return
        }
        composer.startReplaceGroup(-1456134990)
        composer.endReplaceGroup(false)
        // dots comes from an infinite transition repeating a tween whose length is
        // settings.scaledDuration(1200), so its value keeps changing while the animation runs.
        val dots = Transitions.animateInt(
            Transitions.rememberInfinite("status dots", composer),
            SpecFactories.infiniteRepeatable(4, 0L, SpecFactories.tween(settings.scaledDuration(1200), 2, Easings.standard)),
            "status dots", composer)
        // layoutState starts null and is shared by the dots drawer and by the LayoutCapture passed
        // as countedText's onResult. This links the text's result callback to the dots drawing.
        var layoutSlot = composer.rememberedValue()
        val empty = ComposerSentinels.empty
        if (layoutSlot === empty) {
            layoutSlot = StateFactories.mutableState(null)
            composer.updateRememberedValue(layoutSlot)
        }
        val layoutState = layoutSlot as MutableRef
        val colorDirty = dirty and 0x380
        // The drawer is rebuilt when color is flagged changed (256) or when dots changes. The
        // capture is created once, since it holds only layoutState.
        val drawChanged = (colorDirty == 256) or composer.changed(dots)
        var drawer = composer.rememberedValue()
        if (drawChanged || drawer === empty) {
            val dotsDrawer = DotsDrawer(layoutState, color, dots, 2.toByte())
            composer.updateRememberedValue(dotsDrawer)
            drawer = dotsDrawer
        }
        val drawn = DrawModifiers.withDrawing(modifier, drawer as Invokable)
        var capture = composer.rememberedValue()
        if (capture === empty) {
            capture = LayoutCapture(layoutState, 14.toByte())
            composer.updateRememberedValue(capture)
        }
        // 0xc06000 pre-fills the mode and onResult groups, and defaults 64 defaults only maxLines,
        // so the capture callback reaches countedText as given. The modifier group isn't forwarded
        // because drawn is a new value.
        countedText(text, style, color, tag, 1, drawn, 0, capture as Invokable, composer,
            (dirty and 0xe) or 0xc06000 or (dirty and 0x70) or colorDirty or (dirty and 0x1c00), 64)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup() ?: return
    scope.updateBlock = StatusTextRestarter(text, style, color, tag, modifier, changed, 1.toByte())
}

/**
 * Returns null for hidden declarations, for ones not directly inside a package with a non-special
 * name, and for ones whose original isn't a ModuleSource. Otherwise it joins an outer class name
 * with renderSignature's name-plus-descriptor form (flags 3). The outer name comes from the class
 * AnnotationUtil.classRefFor maps the package's fqName to, or from StringUtils.facadeName when
 * none is mapped.
 */
fun getClassQualifiedName(declaration: ReflectDeclaration): String? {
    if (DescriptorsHelper.isHidden(declaration)) return null
    val packageScope = declaration.containingDeclaration() as? PackageScope
    if (packageScope == null || packageScope.getName().isSpecial) return null
    val original = declaration.original()
    if (original !is ModuleSource) return null
    val functionName = renderSignature(original, 3)
    AnnotationUtil.prefix
    val javaClassName = AnnotationUtil.classRefFor(FqNameLookup.fqNameOf(packageScope).value)
    val outerClassName = if (javaClassName != null) {
        ClassNameSpec.nameOf(javaClassName)
    } else StringUtils.facadeName(packageScope)
    return "$outerClassName.$functionName"
}

/**
 * Builds slots in a fixed order: instance, context parameters, extension receiver, then value
 * parameters. Each slot after the instance is indexed by the list size at insertion, so one
 * context parameter, a receiver and two values give CONTEXT 0, EXTENSION_RECEIVER 1, VALUE 2 and
 * VALUE 3, and an instance slot shifts them all by one. With includeReceivers false only value
 * parameters are added, starting at 0.
 */
fun buildParameterList(
    member: ReflectMember,
    contextParameters: List<NamedBinder>,
    receiverType: TypeReference?,
    valueParameters: List<NamedBinder>,
    bindings: ScopedBindings,
    includeReceivers: Boolean): ParameterListBuilder? {
    val slots = ComposeUtilKt.newParameterList()
    if (includeReceivers) {
        val container = member.container()
        if (container is NamedOwner) {
            // Inside a named owner, only companion members get an instance parameter, typed by the
            // class that declares the companion. A non-member callable there is accepted only as a
            // top-level property; anything else goes to Preconditions2.fail and yields null.
            if (AnnotationUtils.isMemberCallable(member)) {
                if (container.isCompanion()) {
                    val declaringClass = ExtensionFunctions.javaClassOf(container as KClass<*>).getDeclaringClass()
                    val owner = ReflectionHolder.factory.classFor(declaringClass)
                    slots.add(InstanceParameter(member, owner))
                }
            } else if (member !is ReflectPropertyRef || !TopLevelChecks.isTopLevel(member as ReflectPropertyImpl)) {
                Preconditions2.fail(member, "Only top-level callables are supported for now: ")
                return null
            }
        }
        for (parameter in contextParameters) {
            slots.add(ZeroSubstitution(member, parameter, slots.count(), ValueKind.CONTEXT, bindings))
        }
        if (receiverType != null) {
            val receiverName = ReceiverNames.receiver.asText()
            val receiverParameter = NamedBinder(0, receiverName)
            receiverParameter.type = receiverType
            slots.add(ZeroSubstitution(member, receiverParameter, slots.count(), ValueKind.EXTENSION_RECEIVER, bindings))
        }
    }
    for (parameter in valueParameters) {
        slots.add(ZeroSubstitution(member, parameter, slots.count(), ValueKind.VALUE, bindings))
    }
    return ComposeUtilKt.freeze(slots)
}

/**
 * Sums sizes as Long so the total is checked before allocation. Sizes 2 and 3 give a 5-element
 * array, with the second array copied from offset 2. A total above Int.MAX_VALUE changes value in
 * toInt and fails the equality passed to Assertions.requireWithValue.
 */
fun concatLongArrays(vararg arrays: LongArray): LongArray {
    var total = 0L
    for (array in arrays) {
        total += array.size.toLong()
    }
    val size = total.toInt()
    Assertions.requireWithValue(total, "the total number of elements (%s) in the arrays must fit in an int", total == size.toLong())
    val result = LongArray(size)
    var offset = 0
    for (array in arrays) {
        System.arraycopy(array, 0, result, offset, array.size)
        offset += array.size
    }
    return result
}

/**
 * Deletes everything below path, depth first, but not path itself; a missing path returns
 * silently. A failing child doesn't stop the loop: the remaining children are still tried, and the
 * first IOException is rethrown after all have been visited.
 */
fun deleteRecursively(fileStore: FileStore, path: ClassEntry) {
    val children = try {
        fileStore.list(path)
    } catch (_: FileNotFoundException) {
        return
    }
    var failure: IOException? = null
    for (child in children) {
        try {
            if (FileIo.metadataOf(fileStore, child).isDirectory) deleteRecursively(fileStore, child)
            fileStore.delete(child)
        } catch (e: IOException) {
            if (failure == null) {
                failure = e
            }
        }
    }
    if (failure != null) {
        throw failure
    }
}

/**
 * Does nothing when path already exists. Otherwise it opens a sink on path with false as the
 * second argument and closes it at once. Runtime exceptions from close propagate; any other
 * exception from close is swallowed.
 */
fun deleteQuietly(fileStore: FileStore, path: ClassEntry) {
    if (!fileStore.exists(path)) {
        val closeable: Closeable = fileStore.openSink(path, false)
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
        }
    }
}

/**
 * Bit 1 of flags adds the name, "<init>" for constructors, and bit 0 adds the return type. Flags 3
 * therefore gives name, parameters and return type, while 2 gives name and parameters only. Inside
 * the parentheses the extension receiver's mapped type comes first, then each value parameter's,
 * with no separators.
 */
fun renderSignature(declaration: Original, flags: Int): String {
    val includeReturnType = (flags and 1) != 0
    val includeName = (flags and 2) != 0
    return buildString {
        if (includeName) {
            append(if (declaration is Constructor1) "<init>" else (declaration as NamedItem).getName().asText())
        }
        append("(")
        val receiver = declaration.extensionReceiver()
        if (receiver != null) {
            append(StringUtils.mapType(receiver.type(), TypeMappingModes.standard) as JvmTypeDesc)
        }
        for (parameter in declaration.valueParameters()) {
            append(StringUtils.mapType(parameter.type(), TypeMappingModes.standard) as JvmTypeDesc)
        }
        append(")")
        // Constructors always end in "V". A Unit-named return type also becomes "V" unless
        // TypeChecks.isSpecialType accepts it or the declaration is a ValueModule; in those cases
        // it is mapped like any other type.
        if (includeReturnType) {
            if (declaration !is Constructor1) {
                NameRef.builtins
                if (NameRef.isTypeNamed(declaration.returnType(), Mode.unitName)) {
                    if (!TypeChecks.isSpecialType(declaration.returnType()) && declaration !is ValueModule) {
                        append("V")
                    } else {
                        append(StringUtils.mapType(declaration.returnType(), TypeMappingModes.standard) as JvmTypeDesc)
                    }
                } else {
                    append(StringUtils.mapType(declaration.returnType(), TypeMappingModes.standard) as JvmTypeDesc)
                }
            } else {
                append("V")
            }
        }
    }
}

/**
 * Null when the property can't be resolved to its implementation or that implementation has no
 * Java field.
 */
fun getJavaField(property: KProperty<*>): Field? {
    val impl = ReflectLookup.toPropertyImpl(property)
    return impl?.javaField()
}

/**
 * Null when the function can't be resolved, has no caller, or its caller's member is any Member
 * other than a Method.
 */
fun getJavaMethod(function: ItemStateFlags): Method? {
    val impl = ReflectLookup.toCallableImpl(function)
    val member: Member? = impl?.caller()?.member()
    return member as? Method
}

/**
 * Searches in two passes, so a function named like the Java method wins over one that maps to the
 * same Method under another name. Within each pass the first match in collection order is
 * returned, and elements that aren't ItemStateFlags are ignored.
 */
fun findMatchingFunction(collection: Collection<*>, method: Method): ItemStateFlags? {
    val functionsByName = collection.filterIsInstance<ItemStateFlags>()
    functionsByName.firstOrNull { it.getName() == method.name && getJavaMethod(it) == method }
        ?.let { return it }
    functionsByName.firstOrNull { it.getName() != method.name && getJavaMethod(it) == method }
        ?.let { return it }

    return null
}

/**
 * Registers accessor with the context before reporting baseClass and name through
 * UiTypeUtils.reportUnregistered.
 */
fun throwUnsupported(context: Context3Ext, accessor: ValueAccessor, name: String) {
    context.register(accessor)
    UiTypeUtils.reportUnregistered(context.baseClass, name)
}

/**
 * If value is already an instance of baseClass, ComposeUtilKt.failInstance(1, null) runs first.
 * The report then names the value's Kotlin class, falling back to its toString when qualifiedName
 * is null, as it is for local and anonymous classes.
 */
fun throwInvalidReceiver(context: Context3Ext, provider: ValueProvider, value: Any) {
    val delegate = provider.delegate as ClassUtilsHolder
    val baseClass = context.baseClass
    if (baseClass.isInstance(value)) ComposeUtilKt.failInstance(1, null)
    val valueClass = value.javaClass
    val kotlinClass = ReflectionHolder.factory.classFor(valueClass)
    val name = kotlinClass.qualifiedName()
    UiTypeUtils.reportUnregistered(baseClass, name ?: kotlinClass.toString())
}

/**
 * Non-suspend functions go straight to callBy. Suspend ones need a callable implementation for
 * AnnotationUtils.callDefaulted; without one, CallFailures.fail runs and null is returned. A
 * non-nullable return type classified as UnitValue replaces the call's result with
 * UnitValue.instance.
 */
suspend fun callWithDefaults(function: ItemStateFlags, arguments: Map<ReflectParameter, Any?>): Any? {
    if (!function.isSuspend()) return function.callBy(arguments)
    val impl = ReflectLookup.toCallableImpl(function) ?: run {
        CallFailures.fail(function, "This callable does not support a default call: ")
        return null
    }
    val result = AnnotationUtils.callDefaulted(impl, arguments)
    if (function.returnType().classifier() == ReflectionHolder.factory.classFor(UnitValue::class.java) &&
        !function.returnType().isMarkedNullable()) {
        return UnitValue.instance
    }
    return result
}

/**
 * Reports through ExceptionReporting only when the handler threw; a handler that completes
 * normally leaves nothing to report.
 */
fun reportUndelivered(handler: Invokable, element: Any?, context: CoroutineContext) {
    val exception = invokeElementHandler(handler, element, null)
    if (exception != null) {
        ExceptionReporting.report(context, exception)
    }
}

/**
 * Collects several handler failures into one error. With no previous error, or when the throwable
 * is already previous's cause, a new IllegalStateError naming element wraps it; otherwise the
 * throwable is added to previous as suppressed and previous is returned. On success previous is
 * returned unchanged, possibly null.
 */
fun invokeElementHandler(handler: Invokable, element: Any?, previous: IllegalStateError?): IllegalStateError? {
    try {
        handler.invoke(element)
        return previous
    } catch (e: Throwable) {
        if (previous != null && previous.cause !== e) {
            previous.addSuppressed(e)
            return previous
        }
        return IllegalStateError("Exception in undelivered element handler for $element", e, 0)
    }
}

fun invokeElementHandlerNoPrev(handler: Invokable, element: Any?): IllegalStateError? {
    return invokeElementHandler(handler, element, null)
}

/**
 * Accepts only a positive bound, since the range [0, until) must hold at least one value. Until 0
 * fails with the parts "Random range is empty: [", 0, ", ", 0 and ").".
 */
fun checkRangeNotEmpty(until: Long) {
    if (until > 0L) {
        return
    }
    RangeErrors.fail("Random range is empty: [", 0L, ", ", until, ").")
}

/**
 * Omits the number when it is null: kind K with location L gives "K at L", or "K 3 at L" with
 * number 3. Both forms use kind's toString.
 */
fun describeLocation(location: String, kind: PositionKind, number: Int?): String {
    if (number == null) {
        return "$kind at $location"
    }
    return "$kind $number at $location"
}

/**
 * Reading InitMarker.value forces InitMarker to initialize; the value itself is discarded.
 */
fun ensureInitialized() {
    InitMarker.value
}

fun dispatchKey(handler: KeyHandler, event: KeyEvent): Boolean {
    return handler.handleKey(event)
}

fun combine(base: BaseHandle, options: HandleOptions): CombinedHandle {
    return CombinedHandle(base, options)
}

/**
 * Computes the index of the highest set bit: 8 has 28 leading zeros, giving 3, and 10 also gives
 * 3. Zero gives -1, and any negative value gives 31.
 */
fun floorLog2(value: Int): Int {
    val clz = Integer.numberOfLeadingZeros(value)
    return 31 - clz
}
