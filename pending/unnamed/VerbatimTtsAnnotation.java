/*
 * An immutable text annotation holding one verbatim string, with equals and hashCode based on that
 * string.
 */
package unnamed;

public final class VerbatimTtsAnnotation implements TextAnnotation {


    public final String verbatim;


    public VerbatimTtsAnnotation(String verbatim) {

        super();
        this.verbatim = verbatim;
    }

    public final String getVerbatim() {
        return this.verbatim;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VerbatimTtsAnnotation(");
        builder.append("verbatim=").append(this.verbatim).append(", ");
        // Builds "VerbatimTtsAnnotation(verbatim=X, " first. The next steps drop the trailing
        // comma and space and add ")", giving "VerbatimTtsAnnotation(verbatim=X)".
        String text = builder.toString();

        int length = text.length();
        int end = length - 2;
        // Clamps the substring end at 0 so that substring never gets a negative bound.
        if (length - 2 < 0) {
            end = 0;
        }

        String trimmed = text.substring(0, end);

        text = trimmed + ")";
        return text;
    }


    @Override
    public final int hashCode() {
        return verbatim.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VerbatimTtsAnnotation)) {
            return false;
        } else {
            return this.verbatim.equals(((VerbatimTtsAnnotation) other).verbatim);
        }
    }
}
