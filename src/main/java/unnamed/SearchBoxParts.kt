package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

/*
 * The search box's lost pieces, written from SearchComposablesKt.SearchBox's calls on the served Compose foundation:
 * its text field, the focus rules of the field and of the clear button, its key handling, and the callbacks it
 * remembers. Its focus manager is the served FocusManager, its focus requester the app's Deferred2.
 */

/** The search box's text field: [query] 500 dp wide, [placeholder] while it is empty, spoken as [label]. */
object SearchTextField {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(
        query: String, onValueChange: Invokable, placeholder: String, label: String, focusManager: FocusManager,
        onImeAction: Invokable, modifier: Combinable, composer: Composer, changed: Int,
    ) {
        compose(composer) {
            val style = FontFamilies.label.style.textStyle
            BasicTextField(
                query, { onValueChange.invoke(it) },
                modifier.width(500.dp).semantics { contentDescription = label },
                textStyle = style.merge(TextStyle(color = androidx.compose.ui.graphics.Color(PlayerStrings.primary.toULong()))),
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onImeAction.invoke(this) }),
                cursorBrush = SolidColor(androidx.compose.ui.graphics.Color(PlayerStrings.primary.toULong())),
            ) { field ->
                Box {
                    if (query.isEmpty()) {
                        StyledText(placeholder, style, PlayerStrings.MUTED_COLOR, Modifier, 1, null)
                    }
                    field()
                }
            }
        }
    }
}

/** The box's focus rule: right goes to the clear button while there is text (else nowhere), up to the header. */
class SearchBoxFocusRule(
    @JvmField val hasQuery: Boolean,
    @JvmField val focusRequester: Deferred2,
    @JvmField val searchExpandHeader: Supplier2<*>,
) : Invokable {
    override fun invoke(properties: Any?): Any? {
        properties as FocusProperties
        properties.right = if (hasQuery) focusRequester.real else FocusRequester.Cancel
        properties.up = (searchExpandHeader.invoke() as Deferred2).real
        return UnitValue.INSTANCE
    }
}

/** The clear button's focus rule (kind 0): up to the header, nothing to its right (the clock takes no focus). */
class ClearButtonFocusRule(
    @JvmField val focusManager: FocusManager,
    @JvmField val searchExpandHeader: Supplier2<*>,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(properties: Any?): Any? {
        properties as FocusProperties
        properties.up = (searchExpandHeader.invoke() as Deferred2).real
        properties.right = FocusRequester.Cancel
        return UnitValue.INSTANCE
    }
}

/**
 * The box's keys while the screen holds focus ([rootFocused]): down leaves the field for the results, back runs
 * [onKeyEvent]. Any other key, or any key while the screen does not hold focus, goes on.
 */
class SearchBoxKeys(
    @JvmField val focusManager: FocusManager,
    @JvmField val rootFocused: Boolean,
    @JvmField val onKeyEvent: Supplier2<*>,
) : Invokable {
    override fun invoke(event: Any?): Any? {
        event as KeyEvent
        if (!rootFocused) return false
        return when {
            event.type == KeyEventType.KeyDown && event.key == Key.DirectionDown -> focusManager.moveFocus(FocusDirection.Down)
            event.type == KeyEventType.KeyUp && event.key == Key.Back -> {
                onKeyEvent.invoke()
                true
            }
            else -> false
        }
    }
}

/** The clear button's press: the text is emptied and the focus goes back to the field. */
class yc(
    @JvmField val onActiveFocus: Supplier2<*>,
    @JvmField val onActiveEnterKey: Invokable,
    @JvmField val onQueryAction: Supplier2<*>,
    @JvmField val focusManager: FocusManager,
) : Supplier2<Any?> {
    override fun invoke(): Any? {
        onActiveEnterKey.invoke("")
        onActiveFocus.invoke()
        focusManager.moveFocus(FocusDirection.Left)
        onQueryAction.invoke()
        return UnitValue.INSTANCE
    }
}

/** The field's new text (kind 1): [onActiveFocus] first, then the text to [onActiveEnterKey]. */
class SearchQueryChange(
    @JvmField val onActiveFocus: Supplier2<*>,
    @JvmField val onActiveEnterKey: Invokable,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(text: Any?): Any? {
        onActiveFocus.invoke()
        onActiveEnterKey.invoke(text as String)
        return UnitValue.INSTANCE
    }
}

/**
 * The keyboard's search action (kind 2): [onActiveClick] when there is a result to go to ([selectedResultIndex] not
 * negative), else the keyboard's own action.
 */
class wy(
    @JvmField val selectedResultIndex: Int,
    @JvmField val onActiveClick: Supplier2<*>,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(scope: Any?): Any? {
        if (selectedResultIndex >= 0) {
            onActiveClick.invoke()
        } else {
            (scope as KeyboardActionScope).defaultKeyboardAction(ImeAction.Search)
        }
        return UnitValue.INSTANCE
    }
}

/** A focus change of the box (kind 3) or of the clear button (kind 4): [callback] when it takes the focus. */
class SearchFocusReport(@JvmField val callback: Supplier2<*>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(state: Any?): Any? {
        if ((state as FocusState).isFocused) {
            callback.invoke()
        }
        return UnitValue.INSTANCE
    }
}
