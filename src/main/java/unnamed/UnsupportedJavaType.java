/*
 * Singleton function object registered for CapturedTypes.javaTypeNotSupported. Its invoke always
 * throws ReflectionException, reporting that javaType is unsupported for captured types.
 * Construction just forwards the descriptor values to AbstractFunction.
 */
package unnamed;

public final class UnsupportedJavaType extends AbstractFunction implements Supplier2 {
    public static final UnsupportedJavaType JAVA_TYPE_UNSUPPORTED = new UnsupportedJavaType(0, CapturedTypes.class, "javaTypeNotSupported", "javaTypeNotSupported()Ljava/lang/Void;", 1);

    @Override // unnamed.Supplier2
    public final Object invoke() {
        throw new ReflectionException("javaType for captured types is not supported", 0);
    }

    public UnsupportedJavaType(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
