package unnamed;

/**
 * Name of java.lang.Class.
 */
public abstract class ClassNames {
    public static final AnnotationTarget javaClass;

    static {
        // Created once at class initialization and shared by all users.
        javaClass = new AnnotationTarget("java.lang.Class");
    }
}
