package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.platform.testTag

/**
 * A static facade the renamer merged from Kotlin's map and list builders and Compose's modifier and node helpers,
 * each handing on to the served function.
 */
object ComposeHelpers {
    /** Kotlin's `Map.getValue`: the value of [key], or NoSuchElementException when the map has none. */
    @JvmStatic
    fun getValueOrThrow(key: Any?, map: Map<*, *>): Any? = (map as Map<Any?, Any?>).getValue(key)

    @JvmStatic
    fun getValue(key: Any?, map: Map<*, *>): Any? = getValueOrThrow(key, map)

    /** Kotlin's initial capacity of a hash map that is to hold [expectedSize] entries without rehashing. */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl (Int.SIZE_BITS - 2)) -> ((expectedSize / 0.75F) + 1.0F).toInt()
        else -> Int.MAX_VALUE
    }

    @JvmStatic
    fun calculateCapacity(expectedSize: Int): Int = mapCapacity(expectedSize)

    /** Kotlin's `toMap` of a list of pairs: later pairs replace earlier ones with the same key. */
    @JvmStatic
    fun listToMap(pairs: Iterable<Pair3<*, *>>): Map<Any?, Any?> = pairs.associate { it.first to it.second }

    @JvmStatic
    fun mapOf(pairs: Array<Pair3<*, *>>): Map<Any?, Any?> = pairs.asIterable().associate { it.first to it.second }

    /** Kotlin's `putAll` of pairs into a mutable map. */
    @JvmStatic
    fun putAll(map: MutableMap<Any?, Any?>, pairs: Array<Pair3<*, *>>) {
        for (pair in pairs) {
            map[pair.first] = pair.second
        }
    }

    @JvmStatic
    fun listOf(elements: Array<Any?>): List<Any?> = elements.asList()

    @JvmStatic
    fun listOfOne(element: Any?): List<Any?> = kotlin.collections.listOf(element)

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun boxInt(value: Int): Int? = value

    /** A size packed as Compose packs two floats into a long (width high, height low). */
    @JvmStatic
    fun packFloats(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

    /** [modifier] followed by a test tag. */
    @JvmStatic
    fun testTag(modifier: Combinable, tag: String): Combinable = modifier.then(Modifier.testTag(tag))

    /** [modifier] followed by a background of the packed [color] in [shape]. */
    @JvmStatic
    fun background(modifier: Combinable, color: Long, shape: Shape): Combinable =
        modifier.then(Modifier.background(Color(color.toULong()), shape))

    /** The side panel's list scroll: a remembered served [ScrollState] from the top. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberScroll(composer: Composer): ScrollState = composeValue(composer) { rememberScrollState(0) }

    /** [modifier] scrolling vertically by [state] while [enabled]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun verticalScroll(modifier: Combinable, state: ScrollState, enabled: Boolean, flag: Boolean): Combinable =
        modifier.then(Modifier.verticalScroll(state, enabled))

    /** [modifier] drawn by [block] around its content (Compose's `drawWithContent`: [block] gets the content scope). */
    @JvmStatic
    fun drawWith(modifier: Combinable, block: Invokable): Combinable =
        modifier.then(Modifier.drawWithContent { block.invoke(this) })

    /** [modifier] taking pointer input in [block] (Compose's `pointerInput`, keyed by the block). */
    @JvmStatic
    fun inputModifier(modifier: Combinable, block: SuspendFunction2): Combinable =
        modifier.then(Modifier.pointerInput(block) {
            @Suppress("UNCHECKED_CAST")
            (block as suspend PointerInputScope.() -> Unit).invoke(this)
        })

    /** A graphics layer whose properties [block] sets on each draw (Compose's `graphicsLayer { }`). */
    @JvmStatic
    fun graphicsLayer(modifier: Combinable, block: Invokable): Combinable =
        modifier.then(Modifier.graphicsLayer { block.invoke(this) })

    @JvmStatic
    fun drawBehind(modifier: Combinable, onDraw: Invokable): Combinable =
        modifier.then(Modifier.drawBehind { onDraw.invoke(this) })

    @JvmStatic
    fun onGloballyPositioned(modifier: Combinable, onPositioned: Invokable): Combinable =
        modifier.then(Modifier.onGloballyPositioned { onPositioned.invoke(it) })

    /** The value of [local] where the attached [node] sits in the composition. */
    @JvmStatic
    fun readCompositionLocal(node: Modifier.Node, local: CompositionLocal<*>): Any? = consumer(node).currentValueOf(local)

    @JvmStatic
    fun currentValueOf(node: Modifier.Node, local: CompositionLocal<*>): Any? = readCompositionLocal(node, local)

    /** Runs [block] and observes the snapshot reads it makes, so the node hears of their changes. */
    @JvmStatic
    fun <T> observeReads(node: T, block: Supplier2<*>) where T : Modifier.Node, T : ObserverModifierNode {
        node.observeReads { block.invoke() }
    }

    @JvmStatic
    fun invalidateSemantics(node: SemanticsModifierNode) = node.invalidateSemantics()

    /** Sets the current layout node's composite key hash through [setter] when it is new or changed. */
    @JvmStatic
    fun attach(setter: Any?, composer: Composer, hash: Int) = NodeUpdater.set(setter, composer, hash)

    /** The active-node check the compiled layouts run after the key hash is set. */
    @JvmStatic
    fun finish(composer: Composer) = NodeUpdater.reconcile(composer)

    /** A country or region code's shown name, as CountryNames.displayName gives it (BrowseLabelMapper's name for it). */
    @JvmStatic
    fun getRegionName(resources: android.content.res.Resources?, locale: java.util.Locale, code: String?, name: String?): String =
        CountryNames.displayName(resources, locale, code, name)

    /** The node's composite key hash set after its locals, as StringHelpers.applyKeyHash does. */
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: Composer, setter: Any?, target: Composer) =
        StringHelpers.applyKeyHash(hash, composer, setter, target)

    private fun consumer(node: Modifier.Node): CompositionLocalConsumerModifierNode =
        node as? CompositionLocalConsumerModifierNode ?: NodeLocals(node)

    /** Reads composition locals on behalf of a node that does not declare itself a consumer. */
    private class NodeLocals(override val node: Modifier.Node) : CompositionLocalConsumerModifierNode, DelegatableNode
}
