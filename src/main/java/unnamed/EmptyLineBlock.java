package unnamed;

/** The restart block of {@link SearchComponentsKt#SearchEmptyLine}: runs it again with the same inputs. */
public final class EmptyLineBlock implements SuspendFunction2 {
    public final int changed;
    public final boolean showAll;

    public EmptyLineBlock(int changed, boolean showAll) {
        this.changed = changed;
        this.showAll = showAll;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        SearchComponentsKt.SearchEmptyLine(Assertions.updateChangedFlags(changed | 1), (Composer) composer, showAll);
        return UnitValue.INSTANCE;
    }
}
