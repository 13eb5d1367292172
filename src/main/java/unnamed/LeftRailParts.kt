package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * The left rail's lost lambdas (LeftRailKt: the rail, its entries and the country entry), written from their calls on
 * the served Compose UI: the label slide, the entries' focus, keys and semantics, their content, the rail's focus
 * bookkeeping, the switch's slide and the restarts.
 */

/**
 * The rail's layers that follow its switch ([SwitchState]): kind 5, the brand name and the entries' names slide and
 * fade in as the switch turns on ([SwitchState.getOffset], [SwitchState.getFraction]); kind 12, the departing fill
 * fades as the switch's progress falls.
 */
class ProgressAction(@JvmField val switchState: SwitchState, @JvmField val kind: Byte) : Invokable {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as GraphicsLayerScope
        if (kind.toInt() == 12) {
            layer.alpha = switchState.progress.floatValue()
        } else {
            layer.alpha = switchState.getFraction()
            layer.translationX = switchState.getOffset() * layer.density
        }
        return UnitValue.INSTANCE
    }
}

/** Where the departing fill draws: the entry's whole box. */
class DepartingState(val modifier: Combinable)

/**
 * While the rail is open and its entries change, the entry that held focus keeps its place by index; when it is gone,
 * focus goes to the entry now at its last index (clamped into the list), else to the entry to focus.
 */
class RailFocusSync(
    @JvmField val editing: Boolean,
    @JvmField val items: List<*>,
    @JvmField val model: RailModel,
    @JvmField val focusedItem: RailItem?,
    @JvmField val pendingFocus: MutableState<Any?>,
    @JvmField val focusCounter: Counter,
    @JvmField val requesters: HashMap<Any?, Any?>,
    continuation: Any?,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launchSuspend({
        val pending = pendingFocus.value as RailItem?
        if (editing && pending != null && items.isNotEmpty()) {
            val index = items.indexOf(pending)
            if (index >= 0) {
                focusCounter.set(index)
            } else {
                val fallback = items[focusCounter.get().coerceIn(0, items.size - 1)] as RailItem? ?: focusedItem
                if (fallback != null) {
                    pendingFocus.value = fallback
                    focusCounter.set(items.indexOf(fallback))
                    LeftRailKt.deferredFor(requesters, fallback).requestFocus(7)
                }
            }
        }
    }, scope, continuation)
}

/** An entry took focus: the rail keeps it and its index, then [onItemFocused] hears of it. */
class ListAction(
    @JvmField val items: List<*>,
    @JvmField val onItemFocused: Invokable?,
    @JvmField val pendingFocus: MutableState<Any?>,
    @JvmField val focusCounter: Counter,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(item: Any?): Any? {
        pendingFocus.value = item
        focusCounter.set(items.indexOf(item))
        onItemFocused?.invoke(item)
        return UnitValue.INSTANCE
    }
}

/** Hides its part from accessibility: the hidden rail (kind 26), the brand mark (27) and the brand name's box (28). */
class NoopAction(@JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).hideFromAccessibility()
        return UnitValue.INSTANCE
    }
}

/** The open rail is a pane with [title]. */
class TitleAction(@JvmField val title: String, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).paneTitle = title
        return UnitValue.INSTANCE
    }
}

/** The rail gained or lost focus: [focusState] keeps it and [onFocusChanged] hears of it. */
class RailFocusAction(@JvmField val onFocusChanged: Invokable?, @JvmField val focusState: MutableState<Any?>) : Invokable {
    override fun invoke(state: Any?): Any? {
        val hasFocus = (state as FocusState).hasFocus
        focusState.value = hasFocus
        onFocusChanged?.invoke(hasFocus)
        return UnitValue.INSTANCE
    }
}

/** A fixed entry took focus: the multi-view (kind 0), phone (1), country (2) or search pane (3) entry. */
class ItemAction(@JvmField val onFocused: Invokable, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? {
        val item: RailItem = when (kind.toInt()) {
            0 -> MultiItem
            1 -> PhoneItem
            2 -> CountryItem
            else -> PaneItem
        }
        onFocused.invoke(item)
        return UnitValue.INSTANCE
    }
}

/** [action] of [value]: a mode chosen (kind 22) or a mode entry focused (kind 23). */
class ItemClickAction(@JvmField val action: Invokable, @JvmField val value: Any?, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? {
        action.invoke(value)
        return UnitValue.INSTANCE
    }
}

/** The multi-view (kind 4) or phone (kind 5) entry's click: the caller's action, when it gave one. */
class ToggleAction(@JvmField val action: Supplier2<*>?, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? {
        action?.invoke()
        return UnitValue.INSTANCE
    }
}

/**
 * An entry's focus: kind 0, its focus changes ([focused] keeps whether it holds focus; focused on an active rail, it
 * is the entry the switch marks as pending); kind 1, its focus properties (it takes focus only while the rail is
 * active, and up and down go to its neighbours' requesters).
 */
class ButtonAction(
    @JvmField val active: Boolean,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val focused: MutableState<Any?>,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(value: Any?): Any? {
        if (kind.toInt() == 0) {
            entryFocusChanged(value as FocusState, active, first as SwitchState, second as RailItem, focused)
        } else {
            val properties = value as FocusProperties
            properties.canFocus = active
            properties.up = (first as Deferred2).real
            properties.down = (second as Deferred2).real
        }
        return UnitValue.INSTANCE
    }
}

/** The country entry's focus, as [ButtonAction]'s: kind 2, its focus changes; kind 3, its focus properties (up only). */
class CountryFocusAction(
    @JvmField val active: Boolean,
    @JvmField val first: Any?,
    @JvmField val focused: MutableState<Any?>,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(value: Any?): Any? {
        if (kind.toInt() == 2) {
            entryFocusChanged(value as FocusState, active, first as SwitchState, CountryItem, focused)
        } else {
            val properties = value as FocusProperties
            properties.canFocus = active
            properties.up = (first as Deferred2).real
        }
        return UnitValue.INSTANCE
    }
}

private fun entryFocusChanged(state: FocusState, active: Boolean, switchState: SwitchState, item: RailItem, focused: MutableState<Any?>) {
    focused.value = state.isFocused
    if (state.isFocused && active) {
        switchState.pendingTarget.value = item
    }
}

/** While the entry shows focus, [onFocused] runs. */
class FocusEffect(@JvmField val focused: Boolean, @JvmField val onFocused: Supplier2<*>, continuation: Any?, @JvmField val kind: Byte) :
    SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launchSuspend({
        if (focused) onFocused.invoke()
    }, scope, continuation)
}

/** An entry's semantics: its spoken [description], its role (4: a tab, else a button), selected; hidden with the rail. */
class ItemSemantics(@JvmField val role: Int, @JvmField val description: String?, @JvmField val visible: Boolean, @JvmField val selected: Boolean) :
    Invokable {
    override fun invoke(receiver: Any?): Any? {
        entrySemantics(receiver as SemanticsPropertyReceiver, if (role == 4) Role.Tab else Role.Button, description, visible, selected)
        return UnitValue.INSTANCE
    }
}

/** The country entry's semantics, as [ItemSemantics]'s (a button). */
class CountrySemantics(@JvmField val description: String?, @JvmField val visible: Boolean, @JvmField val selected: Boolean) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        entrySemantics(receiver as SemanticsPropertyReceiver, Role.Button, description, visible, selected)
        return UnitValue.INSTANCE
    }
}

private fun entrySemantics(receiver: SemanticsPropertyReceiver, role: Role, description: String?, visible: Boolean, selected: Boolean) {
    receiver.role = role
    if (description != null) receiver.contentDescription = description
    receiver.selected = selected
    if (!visible) receiver.hideFromAccessibility()
}

/**
 * An entry's content: the departing fill behind it while it is pending, its icon ([shownIcon] in [iconColor]) and,
 * while the switch is on, its [title] in [contentColor], sliding in with the switch.
 */
class ItemContent(
    @JvmField val pending: Boolean,
    @JvmField val switchState: SwitchState,
    @JvmField val item: RailItem,
    @JvmField val shownIcon: VectorIcon,
    @JvmField val iconColor: Long,
    @JvmField val contentInset: Float,
    @JvmField val selectedIcon: VectorIcon,
    @JvmField val title: String,
    @JvmField val focused: Boolean,
    @JvmField val contentColor: Long,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        entryContent(scope as BoxScope, composer as Composer, pending, switchState, shownIcon, iconColor, contentInset, title, contentColor)
        return UnitValue.INSTANCE
    }
}

/** The country entry's content, as [ItemContent]'s, with the globe icon. */
class CountryContent(
    @JvmField val pending: Boolean,
    @JvmField val switchState: SwitchState,
    @JvmField val contentColor: Long,
    @JvmField val title: String?,
    @JvmField val focused: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        entryContent(scope as BoxScope, composer as Composer, pending, switchState, VectorIcon.GLOBE, contentColor, LayoutDimens.railPaneInset,
            title.orEmpty(), contentColor)
        return UnitValue.INSTANCE
    }
}

private fun entryContent(
    scope: BoxScope, composer: Composer, pending: Boolean, switchState: SwitchState, icon: VectorIcon, iconColor: Long,
    inset: Float, title: String, contentColor: Long,
) {
    if (pending) {
        val fill = with(scope) { IdentityModifier.INSTANCE.then(Modifier.matchParentSize()) }
        LeftRailKt.renderDepartingFill(DepartingState(fill), switchState, composer, 0)
    }
    val label = ProgressAction(switchState, 5.toByte())
    compose(composer) {
        Row(
            Modifier.height(LayoutDimens.railEntryHeight.dp).padding(horizontal = inset.dp),
            horizontalArrangement = Arrangement.spacedBy(LayoutDimens.railPaneInset.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TabIcon(icon, iconColor)
            if (switchState.isActive()) {
                RoleText(title, LeftRailKt.titleStyle, contentColor, Modifier.graphicsLayer { label.invoke(this) }, 1)
            }
        }
    }
}

/**
 * After each composition, the switch follows the rail: turned on or off, its progress slides to the new end ([scope]
 * runs the slide, which a new turn cancels); when the shell's own switch changed ([snap]), it jumps there.
 */
class RailSwitchSync(
    @JvmField val switchState: SwitchState,
    @JvmField val active: Boolean,
    @JvmField val snap: Boolean,
    @JvmField val focusManager: FocusManager,
    @JvmField val scope: CoroutineScope,
) : Supplier2<Any?> {
    override fun invoke(): Any? {
        if (switchState.isChecked() != active) {
            switchState.checkedState.value = active
            switchState.scope?.cancel(null)
            val target = if (active) 1f else 0f
            if (snap) {
                switchState.scope = null
                switchState.progress.set(target)
            } else {
                switchState.scope = scope.launch {
                    animate(switchState.progress.floatValue(), target) { value, _ -> switchState.progress.set(value) }
                }
            }
        }
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [LeftRailKt.renderItem]. */
class ItemRecomposer(
    @JvmField val item: RailItem, @JvmField val top: Float, @JvmField val icon: VectorIcon, @JvmField val selectedIcon: VectorIcon,
    @JvmField val contentInset: Float, @JvmField val title: String, @JvmField val description: String?, @JvmField val role: Int,
    @JvmField val selected: Boolean, @JvmField val expanded: Boolean, @JvmField val visible: Boolean,
    @JvmField val switchState: SwitchState, @JvmField val onClick: Supplier2<*>, @JvmField val onSecondaryAction: Supplier2<*>?,
    @JvmField val onFocused: Supplier2<*>, @JvmField val requester: Deferred2, @JvmField val upRequester: Deferred2,
    @JvmField val downRequester: Deferred2, @JvmField val changed: Int, @JvmField val changed1: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        LeftRailKt.renderItem(item, top, icon, selectedIcon, contentInset, title, description, role, selected, expanded, visible,
            switchState, onClick, onSecondaryAction, onFocused, requester, upRequester, downRequester, composer as Composer,
            RecomposeFlags.updateChangedFlags(changed or 1), RecomposeFlags.updateChangedFlags(changed1))
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [LeftRailKt.renderCountryItem]. */
class CountryRecomposer(
    @JvmField val title: String?, @JvmField val description: String?, @JvmField val selected: Boolean, @JvmField val expanded: Boolean,
    @JvmField val visible: Boolean, @JvmField val switchState: SwitchState, @JvmField val onClick: Supplier2<*>,
    @JvmField val onSecondaryAction: Supplier2<*>?, @JvmField val onFocused: Supplier2<*>, @JvmField val requester: Deferred2,
    @JvmField val upRequester: Deferred2, @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        LeftRailKt.renderCountryItem(title, description, selected, expanded, visible, switchState, onClick, onSecondaryAction, onFocused,
            requester, upRequester, composer as Composer, RecomposeFlags.updateChangedFlags(changed or 1))
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [LeftRailKt.renderRail]. */
class RailRecomposer(
    @JvmField val model: RailModel, @JvmField val switchState: SwitchState, @JvmField val onModeSelected: Invokable,
    @JvmField val onPaneClick: Supplier2<*>, @JvmField val onCountryClick: Supplier2<*>, @JvmField val onExit: Supplier2<*>,
    @JvmField val onBack: Supplier2<*>, @JvmField val modifier: Combinable, @JvmField val onPhoneClick: Supplier2<*>?,
    @JvmField val onMultiClick: Supplier2<*>?, @JvmField val onSecondaryAction: Supplier2<*>?, @JvmField val onItemFocused: Invokable?,
    @JvmField val onFocusChanged: Invokable?, @JvmField val focusRequestKey: Int, @JvmField val changed: Int,
    @JvmField val changed1: Int, @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        LeftRailKt.renderRail(model, switchState, onModeSelected, onPaneClick, onCountryClick, onExit, onBack, modifier, onPhoneClick,
            onMultiClick, onSecondaryAction, onItemFocused, onFocusChanged, focusRequestKey, composer as Composer,
            RecomposeFlags.updateChangedFlags(changed or 1), RecomposeFlags.updateChangedFlags(changed1), defaults)
        return UnitValue.INSTANCE
    }
}
