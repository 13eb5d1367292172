package unnamed;

/** An annotation held as the value of another annotation's argument. */
public interface AnnotationData {
}
