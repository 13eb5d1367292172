/*
 * Modifier element that builds or reconfigures a FlaggedNode from flag, text and target. Both
 * create and update pass null and true as the first two arguments, so a new node and an updated
 * node end up with the same settings.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class FlaggedNodeElement(
    val flag: Boolean,
    val text: String?,
    val target: Invokable,
) : ModifierNodeElement<FlaggedNode>() {
    override fun create(): FlaggedNode = FlaggedNode(null, true, flag, text, target)

    override fun update(node: FlaggedNode) {
        node.applySettings(null, true, flag, text, target)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val otherElement = other as FlaggedNodeElement
        return flag == otherElement.flag && text == otherElement.text && target === otherElement.target
    }

    override fun hashCode(): Int {
        // A null text hashes to 0, in line with equals, where two null texts count as equal.
        val textHash = text?.hashCode() ?: 0
        // 1231 is the hash code of true.
        return (HashKt.combine(1231 * 31, 31, flag) + textHash) * 961 + target.hashCode()
    }
}
