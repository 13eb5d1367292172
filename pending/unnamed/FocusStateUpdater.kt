package unnamed

import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import kotlin.coroutines.coroutineContext

/**
 * Обновляет флаги фокуса и при необходимости переводит фокус доступности
 * на узел семантики, помеченный как сфокусированный.
 *
 * - При active=false сбрасываем pending, stopped и focused.
 * - После перехода stop->resume выставляем focusState.
 * - При stopRequested=true снимаем focusState.
 * - Переводить фокус пытаемся не более 3 раз, каждый раз после очередного кадра;
 *   по завершении focusState всегда снимается.
 */
internal suspend fun updateFocusState(
    active: Boolean,
    stopRequested: Boolean,
    pendingFlag: MutableState<Boolean>,
    stoppedFlag: MutableState<Boolean>,
    focusState: MutableState<Boolean>,
    rootView: View,
) {
    if (!active) {
        pendingFlag.value = false
        stoppedFlag.value = false
        focusState.value = false
        return
    }

    // Если мы вернулись из stop, ставим намерение вернуть фокус.
    if (stoppedFlag.value && !stopRequested) {
        focusState.value = true
    }

    // This runs after the resume check above, which needs the previous value. Swapping the two
    // would lose the stop-to-resume transition.
    stoppedFlag.value = stopRequested

    if (stopRequested) {
        focusState.value = false
        return
    }

    if (!focusState.value) return

    // Пока pending=true, фокус не трогаем.
    if (pendingFlag.value) return

    // Каждая попытка выполняется после очередного кадра.
    val maxFocusAttempts = 3
    repeat(maxFocusAttempts) {
        ComposeUtils.monotonicFrameClock(coroutineContext).withFrameNanos { }
        val manager = rootView.context.getSystemService(AccessibilityManager::class.java)
        val managerEnabled = manager?.isEnabled == true

        // With accessibility off there is nothing to move, so this counts as done and the intent
        // is cleared.
        val focusMoved =
            !managerEnabled ||
                focusFirstNode(rootView)

        if (focusMoved) {
            focusState.value = false
            return
        }
    }

    // After three failed attempts the intent is dropped anyway, so later calls do not keep
    // retrying for a node that never appears.
    focusState.value = false
    return
}

/**
 * Возвращает true, если делать больше нечего: фокус уже стоит на узле,
 * переведён на него или перевести его некуда.
 */
private fun focusFirstNode(rootView: View): Boolean {
    if (rootView !is SemanticsOwnerHolder) return true
    val owner = (rootView as ComposeHostView).semanticsOwner
    val nodes = PublicGuideSyncHelpers.allSemanticsNodes(owner)
    // If no node is marked focused yet, this returns false so the caller tries again on the next
    // frame.
    val target =
        nodes.firstOrNull {
            it.config.props.get(SemanticsProperties.Focused) == true
        } ?: return false

    val provider = rootView.accessibilityNodeProvider ?: return true
    val info =
        runCatching { provider.createAccessibilityNodeInfo(target.id) }.getOrNull()
            ?: return false
    if (info.isAccessibilityFocused) return true
    // If the action throws or is refused, the result is false and another attempt is left.
    return runCatching {
        provider.performAction(
            target.id,
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null,
        )
    }.getOrDefault(false)
}
