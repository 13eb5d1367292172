package unnamed;

public final class PairPredicate implements SuspendFunction2
{
    public final ModuleSpec expectedFirst;
    public final ModuleSpec expectedSecond;

    public PairPredicate(ModuleSpec first, ModuleSpec second)
    {
        this.expectedFirst = first;
        this.expectedSecond = second;
    }

    /**
     * True only when both descriptors equal the expected specs in order; swapped arguments do not
     * match.
     */
    @Override
    public final Object invoke(Object first, Object second)
    {
        ModuleDescriptor a = (ModuleDescriptor) first;
        ModuleDescriptor b = (ModuleDescriptor) second;
        return ObjectsUtil.equal(a, expectedFirst) && ObjectsUtil.equal(b, expectedSecond);
    }
}
