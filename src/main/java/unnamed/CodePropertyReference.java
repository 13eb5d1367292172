/*
 * Property reference for ResultItem's code. The shared CODE instance reads the field from a
 * ResultItem receiver and throws ClassCastException for any other type.
 */
package unnamed;

public final class CodePropertyReference extends PropertyReference {
    public static final CodePropertyReference CODE = new CodePropertyReference(ResultItem.class, "code", "getCode()Ljava/lang/String;", 0);

    public CodePropertyReference(Class owner, String name, String descriptor, int flags) {
        super(owner, name, descriptor, flags);
    }

    @Override
    public Object get(Object receiver) {
        ResultItem item = (ResultItem) receiver;
        return item.code;
    }
}
