/*
 * Ends the current composition by setting both composition bounds on the buffer to -1. All
 * instances are equal, and the hash comes from the class, so it agrees with that equality.
 */
package unnamed;

public final class FinishComposingTextCommand implements TextEditCommand {

	@Override
	public final void applyTo(TextEditBuffer buffer) {
		buffer.compositionStart = -1;
		buffer.compositionEnd = -1;
	}

	@Override
	public final boolean equals(Object other) {
		return other instanceof FinishComposingTextCommand;
	}

	@Override
	public final int hashCode() {
		return ReflectionHolder.factory.kotlinClassOf(FinishComposingTextCommand.class).hashCode();
	}

	@Override
	public final String toString() {
		return "FinishComposingTextCommand()";
	}
}
