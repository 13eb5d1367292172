package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/*
 * The add-source form's lost building blocks, written from the calls of AppUtils' form composables
 * (connectForm, formTab, formFieldRow) and of their body TabFormScreen on the served Compose foundation: the focus of
 * each field and tab, the text field, the tab button, their handlers and restart blocks. Each composable keeps its
 * callers' compiled calling convention (the app's Composer and their changed flags).
 */

/** One field's focus: the requester its neighbours' focus properties point at ([border]) and whether it holds focus. */
class FocusTracker {
    @JvmField
    val border = Deferred2()

    @JvmField
    val requester = border

    var focused by mutableStateOf(false)

    /** Whether the field holds focus. */
    fun isValid(): Boolean = focused
}

/** The focus neighbours of a field (TabFormScreen's FieldStyle): up, down, left and right. */
class FieldStyle(
    @JvmField val up: Deferred2,
    @JvmField val down: Deferred2,
    @JvmField val left: Deferred2,
    @JvmField val right: Deferred2,
)

/** Walks a list from its start (an enum's entries). */
class EnumIterator(private val list: List<*>, @Suppress("UNUSED_PARAMETER") kind: Byte) : Iterator<Any?> {
    private var index = 0
    override fun hasNext(): Boolean = index < list.size
    override fun next(): Any? = list[index++]
}

/** A text field's keyboard: Compose's keyboard type (1 text, 5 link, 7 password) and IME action (6 next, 7 done). */
class KeyboardConfig(
    @JvmField val type: Int,
    @JvmField val imeAction: Int,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) {
    val options: KeyboardOptions
        get() = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = when (type) {
                5 -> KeyboardType.Uri
                7 -> KeyboardType.Password
                else -> KeyboardType.Text
            },
            imeAction = if (imeAction == 7) ImeAction.Done else ImeAction.Next,
        )
}

/** The form's remembered focus objects, made for a slot the caller found empty (and stored there). */
object UiSupport {
    @JvmStatic
    fun rememberFocusTarget(composer: Composer): Deferred2 = Deferred2().also { composer.updateRememberedValue(it) }

    @JvmStatic
    fun rememberInteractions(composer: Composer): MutableInteractionSource =
        MutableInteractionSource().also { composer.updateRememberedValue(it) }
}

/** The interactions of a tab button. */
typealias InteractionTracker = MutableInteractionSource

/** Focus modifiers and states of the form. */
object ModifierOps {
    /** Whether [interactions] report focus, as a state. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun collectFocusState(interactions: MutableInteractionSource, composer: Composer, changed: Int): State<Boolean> =
        composeValue(composer) { interactions.collectIsFocusedAsState() }

    /** [modifier] followed by a focus watch: [handler] gets each [FocusState]. */
    @JvmStatic
    fun onEvent(modifier: Combinable, handler: Invokable): Combinable =
        modifier.then(Modifier.onFocusChanged { handler.invoke(it) })
}

/** A field's text change: [onValueChange] gets the field and its new text. */
class FieldValueHandler(
    private val onValueChange: SuspendFunction2,
    private val field: FormField,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : Invokable {
    override fun invoke(text: Any?): Any? = onValueChange.invoke(field, text)
}

/** A tab's click: [onSelect] gets the tab's mode. */
class TabClickHandler(private val onSelect: Invokable, private val tab: FormMode, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    Supplier2<Any?> {
    override fun invoke(): Any? = onSelect.invoke(tab)
}

/** A tab that takes focus while not selected becomes the selected one ([onSelect] with its mode). */
class TabFocusEffect(
    private val selected: Boolean,
    private val tab: FormMode,
    private val focused: State<Boolean>,
    private val onSelect: State<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        if (focused.value && !selected) (onSelect.value as Invokable).invoke(tab)
        return Unit
    }
}

/**
 * The form's focus request ([FormState.focus], new with each key): a field (or the first of a list of fields) gets
 * focus; any other target (a mode, after the form opens) gives it to the first field shown.
 */
class FormFocusEffect(
    private val form: FormState,
    @Suppress("UNUSED_PARAMETER") private val addButton: Deferred2,
    private val trackers: Map<*, *>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val target = form.focus.target
        val field = when (target) {
            is FormField -> target
            is List<*> -> target.firstOrNull() as FormField?
            else -> form.fields().first()
        }
        try {
            (trackers[field] as FocusTracker?)?.border?.real?.requestFocus()
        } catch (e: IllegalStateException) {
            // The field is not laid out yet (its requester is attached on the next frame).
        }
        return Unit
    }
}

/** The form title's semantics: a heading that reads [title]. */
class LabelSemantics(private val title: String, @Suppress("UNUSED_PARAMETER") kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as androidx.compose.ui.semantics.SemanticsPropertyReceiver
        semantics.heading()
        semantics.contentDescription = title
        return Unit
    }
}

/**
 * The form's focus watch: when nothing inside the form holds focus any more, focus goes back to the tab of the form's
 * mode (the tab targets' requesters), so that the remote's D-pad stays in the form.
 */
class TabKeyHandler(private val tabTargets: Map<*, *>, private val form: FormState) : Invokable {
    private var held = false

    override fun invoke(state: Any?): Any? {
        val has = (state as FocusState).hasFocus
        if (held && !has) {
            try {
                (tabTargets[form.mode] as Deferred2?)?.real?.requestFocus()
            } catch (e: IllegalStateException) {
                // The tab is not laid out (the form is leaving the screen).
            }
        }
        held = has
        return Unit
    }
}

/** The form frame's modifier: [base], and the back key (on release) runs [onBack]. */
class BackKeyModifier(onBack: Supplier2<*>, base: Combinable) : Modifier by base.then(
    Modifier.onPreviewKeyEvent {
        if (it.key == Key.Back && it.type == KeyEventType.KeyUp) {
            onBack.invoke()
            true
        } else {
            false
        }
    },
)

/** The form's text field: its label, the text, the error or the hint, with the field's focus and keyboard. */
object FormTextField {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        label: String, value: String, onValueChange: Invokable, errorText: String?, hintText: String, focus: FocusTracker,
        keyboard: KeyboardConfig, onNext: Invokable, maxLength: Int, modifier: Combinable, isPassword: Boolean,
        busy: Boolean, singleLine: Boolean, boxModifier: Combinable, composer: Composer, changed: Int,
    ) = compose(composer) {
        val primary = Color(PlayerStrings.textPrimary.toULong())
        val secondary = Color(PlayerStrings.textSecondary.toULong())
        Column(boxModifier.then(Modifier.fillMaxWidth().padding(vertical = 6.dp))) {
            BasicText(label, style = AppTypography.clockStyle.textStyle.copy(color = secondary))
            BasicTextField(
                value,
                { if (it.length <= maxLength) onValueChange.invoke(it) },
                modifier.then(
                    Modifier.fillMaxWidth()
                        .focusRequester(focus.border.real)
                        .onFocusChanged { focus.focused = it.isFocused }
                        .background(
                            Color(if (focus.focused) PlayerStrings.CHIP_BACKGROUND.toULong() else PlayerStrings.background.toULong()),
                            RoundedCornerShape(8.dp),
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                ),
                readOnly = busy,
                textStyle = AppTypography.subtitleStyle.textStyle.copy(color = primary),
                keyboardOptions = keyboard.options,
                keyboardActions = KeyboardActions(onNext = { onNext.invoke(Unit) }, onDone = { onNext.invoke(Unit) }),
                singleLine = singleLine,
                visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
                decorationBox = { inner ->
                    Box {
                        if (value.isEmpty()) BasicText(hintText, style = AppTypography.subtitleStyle.textStyle.copy(color = secondary))
                        inner()
                    }
                },
            )
            if (errorText != null) {
                BasicText(
                    errorText,
                    Modifier.testTag("error." + label),
                    AppTypography.clockStyle.textStyle.copy(color = Color(0xFFFF8A80)),
                )
            }
        }
    }
}

/** A form tab: its title, drawn as selected or not, clicked with the remote. */
object TabButton {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        title: String, selected: Boolean, onClick: Supplier2<*>, modifier: Combinable, a: Any?, b: Any?,
        interactions: MutableInteractionSource, c: Boolean, d: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        val focused by interactions.collectIsFocusedAsState()
        val fill = when {
            focused -> Color(PlayerStrings.textPrimary.toULong())
            selected -> Color(PlayerStrings.CHIP_BACKGROUND.toULong())
            else -> Color.Transparent
        }
        val text = if (focused) Color(PlayerStrings.background.toULong()) else Color(PlayerStrings.textPrimary.toULong())
        Box(
            modifier.then(
                Modifier.background(fill, RoundedCornerShape(8.dp))
                    .clickable(interactionSource = interactions, indication = null) { onClick.invoke() }
                    .focusable(interactionSource = interactions)
                    .padding(horizontal = 20.dp, vertical = 10.dp),
            ),
            contentAlignment = Alignment.Center,
        ) {
            BasicText(title, style = AppTypography.subtitleStyle.textStyle.copy(color = text))
        }
    }
}

/** formFieldRow's restart block: the same call with the caller's changed bits. */
class FieldRowRestart(
    private val field: FormField, private val form: FormState, private val focus: FocusTracker, private val last: Boolean,
    private val onValueChange: SuspendFunction2, private val onNext: Invokable, private val onFocusLost: Supplier2<*>,
    private val modifier: Combinable, private val changed: Int,
) : SuspendFunction2 {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AppUtils.formFieldRow(field, form, focus, last, onValueChange, onNext, onFocusLost, modifier, composer as Composer, changed or 1)
        return Unit
    }
}

/** formTab's restart block. */
class FormTabRestart(
    private val tab: FormMode, private val selected: Boolean, private val onSelect: Invokable, private val modifier: Combinable,
    private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Byte,
) : SuspendFunction2 {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AppUtils.formTab(tab, selected, onSelect, modifier, composer as Composer, changed or 1)
        return Unit
    }
}

/** connectForm's restart block. */
class ScreenRestart(
    private val form: FormState, private val clock: java.time.Clock, private val onTabChange: Invokable,
    private val onFieldChange: SuspendFunction2, private val onFieldNext: Invokable, private val onToggle: Supplier2<*>,
    private val onAdd: Supplier2<*>, private val onBack: Supplier2<*>, private val modifier: Combinable,
    private val compact: Boolean, private val changed: Int,
) : SuspendFunction2 {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AppUtils.connectForm(form, clock, onTabChange, onFieldChange, onFieldNext, onToggle, onAdd, onBack, modifier, compact,
            composer as Composer, changed or 1)
        return Unit
    }
}

/** The form's spacing, in dp: above the tabs, below them, and before the add button. */
object FormSpacing {
    @JvmField val top = 48f
    @JvmField val bottom = 24f
    @JvmField val gap = 24f
}

/** The served modifiers and helpers that TabFormScreen's body calls, each handing on to the served function. */
object FormModifiers {
    @JvmField
    val fillMaxSize: Combinable = IdentityModifier.INSTANCE.then(Modifier.fillMaxSize())

    @JvmStatic
    fun then(modifier: Combinable, other: Modifier): Combinable = modifier.then(other)

    @JvmStatic
    fun offset(modifier: Combinable, x: Float, y: Float, @Suppress("UNUSED_PARAMETER") mask: Int): Combinable =
        modifier.then(Modifier.offset(x.dp, y.dp))

    /** Attaches [requester], so that focus can be moved here. */
    @JvmStatic
    fun focusRequester(modifier: Combinable, requester: Deferred2): Combinable =
        modifier.then(Modifier.focusRequester(requester.real))

    /** Foundation's focusProperties: [block] gets the [FocusProperties] to set. */
    @JvmStatic
    fun focusProperties(modifier: Combinable, block: Invokable): Combinable =
        modifier.then(Modifier.focusProperties { block.invoke(this) })

    @JvmStatic
    fun rememberRowLayoutState(composer: Composer): ScrollState = composeValue(composer) { rememberScrollState() }

    /** Foundation's vertical scroll over [state]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun scrollableModifier(modifier: Combinable, state: ScrollState, enabled: Boolean, reverse: Boolean): Combinable =
        modifier.then(Modifier.verticalScroll(state, enabled))

    @JvmStatic
    fun bringIntoViewRequester(modifier: Combinable, state: FieldState): Combinable =
        modifier.then(Modifier.bringIntoViewRequester(state.requester))

    /** [onPlaced] gets the node's layout coordinates after each layout. */
    @JvmStatic
    fun onPositioned(modifier: Combinable, onPlaced: Invokable): Combinable =
        modifier.then(Modifier.onGloballyPositioned { onPlaced.invoke(it) })

    /** [onFocus] gets each [FocusState] of the node. */
    @JvmStatic
    fun onFocusEvent(modifier: Combinable, onFocus: Invokable): Combinable =
        modifier.then(Modifier.onFocusEvent { onFocus.invoke(it) })
}

/** The add button's bring-into-view request (foundation's BringIntoViewRequester). */
class FieldState {
    @JvmField
    val requester = BringIntoViewRequester()
}

/** A packed size (width in the high 32 bits, height in the low), as the layout reports it. */
class LongUtils(@JvmField val value: Long)

/** Keeps the node's size in [size] (a [LongUtils]) after each layout. */
class ClickAction(private val size: androidx.compose.runtime.MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Byte) : Invokable {
    override fun invoke(coordinates: Any?): Any? {
        size.value = LongUtils((coordinates as LayoutCoordinates).size.packedValue)
        return Unit
    }
}

/** Brings the focused add button into view, [extra] pixels below it included (the button's [size], a [LongUtils]). */
class FloatUpdateLambda(
    private val state: FieldState,
    private val extra: Float,
    private val size: androidx.compose.runtime.MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val packed = (size.value as LongUtils).value
        state.requester.bringIntoView(Rect(0f, 0f, (packed shr 32).toInt().toFloat(), (packed and 0xFFFFFFFFL).toInt() + extra))
    }
}

/** The add button's focus: up goes to the last field the selected mode shows. */
class SubmitAction(private val form: FormState, private val fields: Map<*, *>) : Invokable {
    override fun invoke(properties: Any?): Any? {
        (properties as FocusProperties).up = (fields[form.fields().last()] as FocusTracker).border.real
        return Unit
    }
}

/**
 * One field of the form ([TabFormScreen]'s content): its row ([AppUtils.formFieldRow]) with the focus neighbours of
 * its [FieldStyle]; the keyboard's next or done moves focus down, and leaving the field checks it ([onFieldEnd]).
 */
class TabContentLambda(
    private val shown: List<*>,
    private val form: FormState,
    private val fields: Map<*, *>,
    private val onValueChange: SuspendFunction2,
    private val onFieldEnd: Invokable,
    @Suppress("UNUSED_PARAMETER") addButton: Deferred2,
) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(fieldArg: Any?, modifierArg: Any?, styleArg: Any?, composer: Any?, changed: Any?): Any? {
        val field = fieldArg as FormField
        val style = styleArg as FieldStyle
        val modifier = IdentityModifier.INSTANCE.then(modifierArg as Modifier).then(
            Modifier.focusProperties {
                up = style.up.real
                down = style.down.real
                left = style.left.real
                right = style.right.real
            },
        )
        val onNext = Invokable { style.down.real.requestFocus(); Unit }
        val onFocusLost = Supplier2 { onFieldEnd.invoke(field) }
        AppUtils.formFieldRow(
            field, form, fields[field] as FocusTracker, field == shown.lastOrNull(), onValueChange, onNext, onFocusLost,
            modifier, composer as Composer, 0,
        )
        return Unit
    }
}

/** The form's buttons: the password toggle (an icon button with its spoken description) and the add button. */
object IconButton {
    @Composable
    private fun button(label: String, onClick: Supplier2<*>?, modifier: Modifier, spoken: String, enabled: Boolean) {
        val source = remember { MutableInteractionSource() }
        val focused by source.collectIsFocusedAsState()
        val fill = if (focused) Color(PlayerStrings.textPrimary.toULong()) else Color(PlayerStrings.CHIP_BACKGROUND.toULong())
        val text = when {
            focused -> Color(PlayerStrings.background.toULong())
            enabled -> Color(PlayerStrings.textPrimary.toULong())
            else -> Color(PlayerStrings.textSecondary.toULong())
        }
        Box(
            modifier
                .semantics { contentDescription = spoken }
                .background(fill, RoundedCornerShape(8.dp))
                .clickable(interactionSource = source, indication = null) { onClick?.invoke() }
                .focusable(interactionSource = source)
                .padding(horizontal = 20.dp, vertical = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            BasicText(label, style = AppTypography.subtitleStyle.textStyle.copy(color = text))
        }
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        label: String, onClick: Supplier2<*>?, modifier: Combinable, spoken: String, icon: Any?, padding: Float,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) { button(label, onClick, modifier.then(Modifier.padding(start = padding.dp)), spoken, true) }

    /** The add button: it stays focusable when the form is not [ready] (the submit then shows the fields' errors). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun addButton(ready: Boolean, label: String, onClick: Supplier2<*>?, modifier: Combinable, spoken: String, composer: Composer, changed: Int) =
        compose(composer) { button(label, onClick, modifier, spoken, ready) }
}

/** The IME's window insets and whether the keyboard shows. */
class CacheEntry(@JvmField val insets: WindowInsets, @JvmField val state: State<Boolean>)

/** The window insets the form reads ([cacheEntry]: the IME's). */
class ViewInsets(@JvmField val cacheEntry: CacheEntry)

/**
 * The IME's insets over the served Compose foundation (the first commit's MiscUtilKt.rememberViewCache, in pending
 * MiscUtilKtCases, copies its internals; MiscUtilKt itself is the players' screen's file).
 */
object ImeInsets {
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    fun rememberViewCache(composer: Composer): ViewInsets = composeValue(composer) {
        ViewInsets(CacheEntry(WindowInsets.ime, rememberUpdatedState(WindowInsets.isImeVisible)))
    }
}

/** Insets of [bottom] dp below the content. */
class PaddingInsets(@JvmField val bottom: Float)

/** Padding of [entry]'s insets and [extra] below them (the form keeps its focused field above the keyboard). */
class ModifierElement(entry: CacheEntry, extra: PaddingInsets) :
    Modifier by Modifier.windowInsetsPadding(entry.insets.add(WindowInsets(bottom = extra.bottom.dp)))
