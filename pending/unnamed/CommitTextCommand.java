/*
 * Replaces the active composition, or the selection when there is none, with the command's text,
 * then places a collapsed cursor relative to that edit, clamped to the buffer's length. Equality
 * and hashing use only the plain text and the cursor offset.
 */
package unnamed;

public final class CommitTextCommand implements TextCommand {
    public final CommandText annotatedText;
    public final int newCursorPosition;

    public CommitTextCommand(CommandText annotatedText, int i) {
        this.annotatedText = annotatedText;
        this.newCursorPosition = i;
    }

    public CommitTextCommand(String str, int i) {
        this(new CommandText(str), i);
    }

    @Override
    public final void apply(TextEditBuffer editingBuffer) {
        int i;
        // A compositionStart of -1 means there is no composition, so the selection range is
        // replaced instead.
        if (editingBuffer.compositionStart != -1) {
            editingBuffer.replace(editingBuffer.compositionStart, editingBuffer.compositionEnd, this.annotatedText.text);
        } else {
            editingBuffer.replace(editingBuffer.selectionStart, editingBuffer.selectionEnd, this.annotatedText.text);
        }
        int i2 = editingBuffer.selectionStart;
        int i3 = editingBuffer.selectionEnd;
        // The base position is the selection end only when the selection is collapsed after the
        // replace; otherwise the base is -1.
        if (i2 != i3) {
            i = -1;
        } else {
            i = i3;
        }
        int i4 = this.newCursorPosition;
        // Positive offsets count from the base minus one, the rest from the base minus the text
        // length; e.g. base 5 with text "abc": offset 1 gives 5, offset 0 gives 2, offset -2 gives
        // 0.
        int i5 = (i4 > 0 ? (i + i4) - 1 : (i + i4) - this.annotatedText.text.length());
        // Clamped to 0..length, so base -1 with offset 1 gives -1, which becomes 0.
        int iLength = Coroutines.coerceIn(i5, 0, ((TextSource) editingBuffer.text).length());
        editingBuffer.setCursor(iLength, iLength);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommitTextCommand)) {
            return false;
        }
        CommitTextCommand commitTextCommand = (CommitTextCommand) obj;
        if (!ObjectsUtil.equal(this.annotatedText.text, commitTextCommand.annotatedText.text) || this.newCursorPosition != commitTextCommand.newCursorPosition) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.annotatedText.text.hashCode() * 31) + this.newCursorPosition;
    }

    @Override
    public final String toString() {
        return "CommitTextCommand(text='" + this.annotatedText.text + "', newCursorPosition=" + this.newCursorPosition + ')';
    }
}
