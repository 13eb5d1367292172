/*
 * Composable content that reads the picker state from the menu state and passes it to
 * MovieChannelSelector.SubtitlePicker with the view model's clock and callbacks. The callbacks are
 * built from the view model and remembered in the composer. The remembered slots are read in a
 * fixed order, so the four remember blocks must keep their sequence. Each block is rebuilt only
 * when its inputs change or its slot is still empty.
 */
package unnamed;

import java.time.Clock;
import java.util.List;

/**
 * The country picker route's content lambda (its caller, the route's content, was lost: CountryPickerRouteContent):
 * the view model's remembered actions around the picker's screen, MovieChannelSelector.SubtitlePicker.
 */
public final class CountryMenuContent implements ChannelSource {
    public final Job4 $viewModel;
    public final Invokable $onSelect;
    public final NavActions $nav;
    public final List $movies;
    public final String $selectedCountryCard;
    public final String $selectedTab;
    public final String $shelfTitle;
    public final Supplier2 $onItemChosen;
    public final Invokable $onBack;
    public final Invokable $onLongPress;
    /**
     * Read on every run for the CountryPickerState shown by the picker.
     */
    public final ObservableValue $menuState;
    /**
     * Passed only into the DispatchTask4 callback.
     */
    public final ObservableValue $dialogState;

    public CountryMenuContent(Job4 job4, Invokable onSelect, NavActions nav, List movies, String selectedCountryCard,
            String selectedTab, String shelfTitle, Supplier2 onItemChosen, Invokable onBack, Invokable onLongPress,
            ObservableValue menuState, ObservableValue dialogState) {
        this.$viewModel = job4;
        this.$onSelect = onSelect;
        this.$nav = nav;
        this.$movies = movies;
        this.$selectedCountryCard = selectedCountryCard;
        this.$selectedTab = selectedTab;
        this.$shelfTitle = shelfTitle;
        this.$onItemChosen = onItemChosen;
        this.$onBack = onBack;
        this.$onLongPress = onLongPress;
        this.$menuState = menuState;
        this.$dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object changed, Object scopeArg, Object composerArg, Object changedArg) {
        boolean isTvLayout = (Boolean) changed;
        Options options = (Options) scopeArg;
        Composer composer = (Composer) composerArg;
        int changedFlags = (Integer) changedArg;
        options.getClass();
        int dirty;
        // Bits 1 to 2 of the flags describe isTvLayout. When both are clear, the composer is
        // asked: 4 means changed and 2 means unchanged. For example, flags 0 with a changed value
        // give dirty 4.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changedBoolean(isTvLayout) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // Bits 4 to 5 do the same for options, using 32 for changed and 16 for unchanged.
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(options) ? 32 : 16;
        }
        // 146 is 2 plus 16 plus 128, so the body is skipped only when both parameters are reported
        // unchanged, bit 128 is set and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            CountryPickerState value = (CountryPickerState) this.$menuState.getValue();
            Job4 viewModel = this.$viewModel;
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Invokable onSelect = this.$onSelect;
            boolean invalid = viewModelChanged | composer.changed(onSelect);
            Object selectAction = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // A fresh SelectAction is built if the view model instance or onSelect changed, or if
            // the slot holds nothing yet.
            if (invalid || selectAction == empty) {
                selectAction = new SelectAction(viewModel, onSelect, (byte) 4);
                composer.updateRememberedValue(selectAction);
            }
            Supplier2 onSelectAction = (Supplier2) selectAction;
            // The clock is read directly each run, not remembered.
            Clock clock = viewModel.clock;
            boolean hideChanged = composer.changedInstance(viewModel);
            Object hideCountry = composer.rememberedValue();
            if (hideChanged || hideCountry == empty) {
                // Wraps the view model's hideCountry(String) as a one-argument callback that is
                // kept until the view model instance changes.
                ReferenceInvoker invoker = new ReferenceInvoker(1, viewModel, Job4.class, "hideCountry",
                        "hideCountry(Ljava/lang/String;)V", 0, (byte) 4);
                composer.updateRememberedValue(invoker);
                hideCountry = invoker;
            }
            Invokable onHideCountry = (Invokable) hideCountry;
            NavActions nav = this.$nav;
            Invokable navigate = nav.onNavigate;
            boolean menuChanged = composer.changedInstance(viewModel);
            Object menuOpened = composer.rememberedValue();
            if (menuChanged || menuOpened == empty) {
                DispatchSuspendLambda lambda = new DispatchSuspendLambda(0, viewModel, Job4.class, "menuOpened",
                        "menuOpened()V", 0, (byte) 17);
                composer.updateRememberedValue(lambda);
                menuOpened = lambda;
            }
            Supplier2 onMenuOpened = (Supplier2) menuOpened;
            // The same onNavigate field is passed a second time, into a later parameter of the
            // picker.
            Invokable navigateAgain = nav.onNavigate;
            boolean taskChanged = composer.changedInstance(viewModel);
            Object task = composer.rememberedValue();
            if (taskChanged || task == empty) {
                // Captures the dialog state as well as the view model, but it is rebuilt only on a
                // view model change.
                task = new DispatchTask4(viewModel, this.$dialogState, (byte) 27);
                composer.updateRememberedValue(task);
            }
            Supplier2 onDispatch = (Supplier2) task;
            // The last argument moves dirty bits 1 to 6 up to bits 25 to 30 for the callee. For
            // example, dirty 0x24 becomes 0x24000000, and bit 0 is dropped by the mask.
            MovieChannelSelector.SubtitlePicker(value, onSelectAction, onSelect, null, clock, false, null, onHideCountry,
                    navigate, onMenuOpened, this.$movies, this.$selectedCountryCard, this.$selectedTab, this.$shelfTitle,
                    this.$onItemChosen, this.$onBack, navigateAgain, onDispatch, isTvLayout, options, this.$onLongPress,
                    composer, 0, dirty << 24 & 0x7e000000);
        } else {
            // When nothing relevant changed, the previous output of this group is kept.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
