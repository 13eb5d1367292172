/*
 * Function object that passes a String to TitleParser.isSuperscriptTag and returns the boolean
 * boxed; INSTANCE is the shared one, built with arity 1 and the method's name and JVM descriptor.
 */
package unnamed;

public final class SuperscriptTagFunction extends AbstractFunction implements Invokable {
    public static final SuperscriptTagFunction INSTANCE = new SuperscriptTagFunction(1, TitleParser.class, "isSuperscriptTag", "isSuperscriptTag(Ljava/lang/String;)Z", 1);

    @Override
    public final Object invoke(Object obj) {
        String p0 = (String) obj;
        p0.getClass();
        return TitleParser.isSuperscriptTag(p0);
    }

    public SuperscriptTagFunction(int arity, Class owner, String name, String descriptor, int flags) {
        super(arity, owner, name, descriptor, flags);
    }
}
