/*
 * Holds the settings for a piece of displayed text: the request, scope, params, line limits,
 * decorations and click and icon callbacks. It creates a ContentNode with f and pushes changes
 * into an existing node with h. h copies only the fields that differ and records whether text,
 * layout or other state changed. From those flags it updates the node's text delegate and, when
 * node.E is true, calls the invalidation helpers. equals and hashCode cover the same fields, so an
 * element equal to the previous one can be treated as unchanged.
 */
package unnamed

class ContentElement(
    val request: AnnotatedText,
    val scope: MinSize,
    val params: Params,
    val onClick: Invokable?,
    val minLines: Int,
    val singleLine: Boolean,
    val maxLines: Int,
    val decorations: List<Any?>?,
    val leadingIcon: Invokable?,
    val trailingIcon: Invokable?
) : lp5<ContentNode>() {
    /**
     * Text, scope, params, decorations and line settings compare by value, while onClick,
     * leadingIcon and trailingIcon compare by reference, so a newly created callback with the same
     * behaviour still counts as a change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentElement) return false
        return request == other.request &&
            scope == other.scope &&
            decorations == other.decorations &&
            params == other.params &&
            onClick === other.onClick &&
            trailingIcon === other.trailingIcon &&
            minLines == other.minLines &&
            singleLine == other.singleLine &&
            maxLines == other.maxLines &&
            leadingIcon === other.leadingIcon
    }

    /**
     * The new node receives every field, and valid starts as true.
     */
    override fun f(): ContentNode {
        return ContentNode().apply {
            request = this@ContentElement.request
            scope = this@ContentElement.scope
            params = this@ContentElement.params
            onClick = this@ContentElement.onClick
            minLines = this@ContentElement.minLines
            singleLine = this@ContentElement.singleLine
            maxLines = this@ContentElement.maxLines
            valid = true
            decorations = this@ContentElement.decorations
            leadingIcon = this@ContentElement.leadingIcon
            trailingIcon = this@ContentElement.trailingIcon
        }
    }

    override fun h(node: ContentNode) {
        var shouldInvalidate = false
        var shouldInvalidateLayout = false
        val shouldInvalidateFocus = scope !== node.scope && !scope.spec.matches(node.scope.spec)

        // Only a change of text drops textLayout. A change in spans alone replaces the request but
        // keeps the existing layout.
        val textChanged = node.request.text != this.request.text
        val shouldInvalidateText = textChanged || node.request.spans != this.request.spans
        if (shouldInvalidateText) {
            node.request = this.request
        }
        if (textChanged) {
            node.textLayout = null
        }
        // The comparison happens before the assignment below, and the scope is assigned even when
        // it matches.
        if (!node.scope.matches(this.scope)) {
            shouldInvalidate = true
        }
        node.scope = this.scope

        if (node.decorations != this.decorations) {
            node.decorations = this.decorations
            shouldInvalidate = true
        }

        // A node marked invalid forces both general and layout invalidation, even when no field
        // changed.
        if (!node.valid) {
            node.valid = true
            shouldInvalidate = true
            shouldInvalidateLayout = true
        }

        if (node.maxLines != this.maxLines) {
            node.maxLines = this.maxLines
            shouldInvalidate = true
            shouldInvalidateLayout = true
        }

        if (node.singleLine != this.singleLine) {
            node.singleLine = this.singleLine
            shouldInvalidate = true
            shouldInvalidateLayout = true
        }

        if (node.params != this.params) {
            node.params = this.params
            shouldInvalidate = true
            shouldInvalidateLayout = true
        }

        if (node.minLines != this.minLines) {
            node.minLines = this.minLines
            shouldInvalidate = true
            shouldInvalidateLayout = true
        }

        if (node.onClick !== this.onClick) {
            node.onClick = this.onClick
            shouldInvalidate = true
        }

        if (node.leadingIcon !== this.leadingIcon) {
            node.leadingIcon = this.leadingIcon
            shouldInvalidate = true
        }

        if (node.trailingIcon !== this.trailingIcon) {
            node.trailingIcon = this.trailingIcon
            shouldInvalidate = true
        }

        // The delegate gets the node's values after all copies; node.valid is true at this point
        // in every path, so 1 is passed.
        if (shouldInvalidateText || shouldInvalidateLayout || shouldInvalidate) {
            node.textDelegate().update(
                node.request,
                node.scope,
                node.params,
                node.minLines,
                node.singleLine,
                node.maxLines,
                if (node.valid) 1 else 0,
                node.decorations
            )
        }
        // The invalidation calls below run only when node.E is true; the field updates above
        // happen regardless.
        if (node.E) {
            // A focus-only change invalidates here only when a layout already exists.
            if (shouldInvalidateText || (shouldInvalidateFocus && node.layout != null)) {
                NodeInvalidator.invalidate(node)
            }
            if (shouldInvalidateText || shouldInvalidateLayout || shouldInvalidate) {
                AtomicHelper.invalidate(node)
                invalidateFocusNode(node)
            }
            // When both a focus change and another change occur, invalidateFocusNode runs twice.
            if (shouldInvalidateFocus) {
                invalidateFocusNode(node)
            }
        }
    }

    /**
     * Every field mixed in here is also checked by equals, so equal elements produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = request.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + (onClick?.hashCode() ?: 0)
        result = 31 * result + minLines
        result = 31 * result + singleLine.hashCode()
        result = 31 * result + maxLines
        result = 31 * result + 1
        result = 31 * result + (decorations?.hashCode() ?: 0)
        result = 31 * result + (leadingIcon?.hashCode() ?: 0)
        result = 31 * 31 * 31 * result + (trailingIcon?.hashCode() ?: 0)
        return result
    }
}
