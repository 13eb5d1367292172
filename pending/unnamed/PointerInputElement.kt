/*
 * Creates the suspending pointer-input node and keeps it in step with new elements: update stores
 * the keys, resets the node's handler when either key or the handler's class changed, then
 * installs the new handler.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * An element to suspend processing of pointer inputs with [pointerHandler] when [key] or [key2] changes.
 */
internal class PointerInputElement(
    private val key: Any?,
    private val key2: Any? = null,
    private val pointerHandler: PointerInputEventHandler,
) : ModifierNodeElement<SuspendingPointerInputModifierNodeImpl>() {
    override fun create() = SuspendingPointerInputModifierNodeImpl(key, key2, pointerHandler)

    override fun update(node: SuspendingPointerInputModifierNodeImpl) {
        var isReset = false
        if (node.key1 != key || node.key2 != key2) {
            isReset = true
        }
        node.key1 = key
        node.key2 = key2
        // A new handler of the same class with unchanged keys replaces the old one without a
        // reset.
        if (node.pointerInputEventHandler::class != pointerHandler::class || isReset) {
            node.resetPointerInputHandler()
        }
        node.pointerInputEventHandler = pointerHandler
    }

    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + (key2?.hashCode() ?: 0)
        // 961 is 31 squared, weighting the handler's hash after the two key hashes.
        result = 961 * result + pointerHandler.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputElement) return false
        return key == other.key && key2 == other.key2 && pointerHandler === other.pointerHandler
    }
}
