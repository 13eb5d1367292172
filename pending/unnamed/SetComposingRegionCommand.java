/*
 * An input command that sets the composing region of a text buffer. It clears any existing
 * composition, clamps both ends to the text length and orders them. Equality, hashing and toString
 * depend only on start and end.
 */
package unnamed;

public final class SetComposingRegionCommand implements BufferCommand {
    public final int start;
    public final int end;

    public SetComposingRegionCommand(int i, int i2) {
        this.start = i;
        this.end = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        if (this.start != setComposingRegionCommand.start) {
            return false;
        }
        return this.end == setComposingRegionCommand.end;
    }

    @Override
    public final int hashCode() {
        // Example: start 1, end 2 gives 1 * 31 + 2 = 33.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        return HashUtils.format("SetComposingRegionCommand(start=", this.start, ", end=", this.end, ")");
    }

    @Override
    public final void apply(CompositionBuffer compositionBuffer) {
        // An existing composition is cleared first, so a command whose clamped range is empty
        // leaves no composition at all.
        if (compositionBuffer.compositionStart != -1) {
            compositionBuffer.compositionStart = -1;
            compositionBuffer.compositionEnd = -1;
        }
        TextBuffer textBuffer = (TextBuffer) compositionBuffer.text;
        // Both ends are clamped to [0, length]. Example: length 5, start 7, end 2 gives 5 and 2,
        // which the swap below turns into setComposition(2, 5).
        int m = Coroutines.coerceIn(this.start, 0, textBuffer.length());
        int m2 = Coroutines.coerceIn(this.end, 0, textBuffer.length());
        if (m < m2) {
            compositionBuffer.setComposition(m, m2);
        } else if (m > m2) {
            compositionBuffer.setComposition(m2, m);
        }
    }
}
