package unnamed;

/** An annotation on a Java element, as the reflect model reads it. */
public interface AnnotationHolder {
}
