/*
 * Runs a composable body that hands rememberEffectArray a remembered effect block, keyed on six
 * captured values. The block is an ArgumentsBlock built from the view model and those same six
 * values. It is rebuilt and stored again only when a tracked input changed or nothing was
 * remembered yet, so later passes reuse the stored block. When the composer decides not to
 * execute, the whole group is skipped.
 */
package unnamed;

public final class ArgumentsComposable implements SuspendFunction2 {
    public final long id;
    public final String primaryText;
    public final String secondaryText;
    public final int firstIndex;
    public final int secondIndex;
    public final boolean flag;
    public final EpisodePlayerViewModel viewModel;

    public ArgumentsComposable(int firstIndex, int secondIndex, long id, EpisodePlayerViewModel viewModel, String primaryText, String secondaryText, boolean flag) {
        this.id = id;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.flag = flag;
        this.viewModel = viewModel;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object input, Object extra) {
        Composer composer = (Composer) input;
        int changed = (Integer) extra;
        // The composer is given bit 0 of changed and whether the low two bits differ from 2. For
        // example, changed = 2 gives (2 & 3) != 2, which is false, while changed = 1 or 3 gives
        // true.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            long id = this.id;
            int firstIndex = this.firstIndex;
            int secondIndex = this.secondIndex;
            boolean flag = this.flag;
            String primaryText = this.primaryText;
            String secondaryText = this.secondaryText;
            // The key array holds the six plain values but not the view model. The change check
            // below, however, also tracks the view model.
            Object[] keys = new Object[]{Long.valueOf(id), primaryText, secondaryText, Integer.valueOf(firstIndex), Integer.valueOf(secondIndex), Boolean.valueOf(flag)};
            EpisodePlayerViewModel episodePlayerViewModel = this.viewModel;
            // The non-short-circuit | makes every changed call run on every pass, whatever the
            // earlier results are.
            boolean changedAny = composer.changedInstance(episodePlayerViewModel) | composer.changedLong(id) | composer.changedObject(primaryText) | composer.changedObject(secondaryText) | composer.changedInt(firstIndex) | composer.changedInt(secondIndex) | composer.changedBoolean(flag);
            Object remembered = composer.rememberedValue();
            // The EMPTY sentinel means no value has been remembered yet, so the first pass always
            // builds a block.
            if (changedAny || remembered == ComposerConstants.EMPTY) {
                ArgumentsBlock block = new ArgumentsBlock(episodePlayerViewModel, id, primaryText, secondaryText, firstIndex, secondIndex, flag, null);
                composer.updateRememberedValue(block);
                remembered = block;
            }
            ComposeUtilKt.rememberEffectArray(keys, (SuspendFunction2) remembered, composer);
        } else {
            // Not executing leaves the previously emitted content of this group as it was.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
