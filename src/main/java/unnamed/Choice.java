/*
 * Five stateless Choice constants built once in the static initializer. With no fields and no
 * equals override, they differ only by identity, so == and equals give the same result.
 */
package unnamed;

public final class Choice implements ChoiceType {
    public static final Choice FIFTH;
    public static final Choice FIRST;
    public static final Choice FOURTH;
    public static final Choice SECOND;
    public static final Choice THIRD;

    static {
        Choice first = new Choice();
        FIRST = first;
        Choice second = new Choice();
        SECOND = second;
        Choice third = new Choice();
        THIRD = third;
        Choice fourth = new Choice();
        FOURTH = fourth;
        Choice fifth = new Choice();
        FIFTH = fifth;
    }
}
