/*
 * A single-argument function object: it casts its argument to String, throws NullPointerException
 * on null through getClass, and returns TitleParser.isQualityOrTierTag for it.
 */
package unnamed;

public final class QualityOrTierTagFunction extends AbstractFunction implements Invokable {
    public static final QualityOrTierTagFunction instance = new QualityOrTierTagFunction(1, TitleParser.class,
            "isQualityOrTierTag", "isQualityOrTierTag(Ljava/lang/String;)Z", 1);

    public QualityOrTierTagFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        String tag = (String) obj;
        tag.getClass();
        return TitleParser.isQualityOrTierTag(tag);
    }
}
