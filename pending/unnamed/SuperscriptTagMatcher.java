/*
 * Wraps TitleParser.isSuperscriptTag as a shared one-argument function object: invoke casts its
 * argument to String and returns the boxed boolean result.
 */
package unnamed;

public final class SuperscriptTagMatcher extends AbstractFunction implements Invokable {
    /**
     * Function reference that delegates to TitleParser.isSuperscriptTag.
     */
    public static final SuperscriptTagMatcher INSTANCE = new SuperscriptTagMatcher(1, TitleParser.class, "isSuperscriptTag", "isSuperscriptTag(Ljava/lang/String;)Z", 1);

    public SuperscriptTagMatcher(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // unnamed.SuspendFunction1
    public final Object invoke(Object p0) {
        // Any argument that is not a String fails this cast with a ClassCastException.
        String p02 = (String) p0;
        // A null argument throws before delegation.
        p02.getClass();
        // Boolean.valueOf returns cached instances, so calls allocate nothing.
        return Boolean.valueOf(TitleParser.isSuperscriptTag(p02));
    }
}
