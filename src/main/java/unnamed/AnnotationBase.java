package unnamed;

/** A value that an annotation argument can hold. */
public abstract class AnnotationBase {
}
