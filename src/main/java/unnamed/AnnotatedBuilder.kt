package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/**
 * A builder of styled text (VodBrowseKt's breadcrumb; the class was lost), as Compose's AnnotatedString.Builder
 * works: [pushStyle] opens a style at the current end of [text] and gives its place in the stack, [pop] closes that
 * style and every one opened after it, and [toAnnotatedString] closes the rest at the text's end. What is written
 * straight into [text] falls inside the styles open at that time.
 */
class AnnotatedBuilder {
    @JvmField
    val text = StringBuilder()

    private class Span(val style: SpanStyle, val start: Int) {
        var end = -1
    }

    private val spans = ArrayList<Span>()
    private val open = ArrayList<Span>()

    fun pushStyle(style: SpanStyleSpec): Int {
        val span = Span(style.spanStyle, text.length)
        spans.add(span)
        open.add(span)
        return open.size - 1
    }

    fun append(value: String) {
        text.append(value)
    }

    fun pop(index: Int) {
        check(index < open.size) { "$index should be less than ${open.size}" }
        while (open.size > index) {
            open.removeAt(open.size - 1).end = text.length
        }
    }

    fun toAnnotatedString(): AnnotatedText {
        val plain = text.toString()
        val styled = AnnotatedString.Builder(plain)
        for (span in spans) {
            styled.addStyle(span.style, span.start, if (span.end < 0) plain.length else span.end)
        }
        return AnnotatedText(plain, styled.toAnnotatedString())
    }
}
