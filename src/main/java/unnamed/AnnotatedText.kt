package unnamed

import androidx.compose.ui.text.AnnotatedString

/**
 * Text as the compiled text code holds it (its plain [text] in a public field); [annotatedString] is Compose's
 * [AnnotatedString] of it, for the text library: the plain text, or the styled text an AnnotatedBuilder built.
 */
class AnnotatedText(@JvmField val text: String, @JvmField val annotatedString: AnnotatedString) : CharSequence by text {
    constructor(text: String) : this(text, AnnotatedString(text))

    override fun equals(other: Any?): Boolean = other is AnnotatedText && annotatedString == other.annotatedString

    override fun hashCode(): Int = annotatedString.hashCode()

    override fun toString(): String = text
}
