/*
 * Immutable wrapper around one AnnotationData whose equality, hash and text all come from that
 * value. equals and hashCode dereference value, so it must not be null.
 */
package unnamed;

public final class AnnotationValue extends AnnotationBase {
    public final AnnotationData value;

    public AnnotationValue(AnnotationData value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof AnnotationValue) && this.value.equals(((AnnotationValue) other).value);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "AnnotationValue(" + this.value + ')';
    }
}
