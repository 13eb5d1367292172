/*
 * Renders an episode list screen as a six-argument composable lambda: two callbacks, a boolean,
 * options, the composer and change bits. It reads EpisodeListState from the shared MutableState.
 * It builds or reuses one stored callback each for navigation, retry, load, select, move choices
 * and move. These go to EpisodeListScreen.show together with the series clock, a count from
 * dateFormatter and the captured enabled flag. A stored callback is rebuilt only when a composer
 * check on one of its inputs returns true, or when the slot read back is the EMPTY sentinel.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.compose.runtime.MutableState;
import java.time.Clock;

public final class EpisodeListContent implements SixArgFunction {
    public final NavBackStackEntry navigator;
    public final ChannelSource seriesRepo;
    public final SeriesViewModel series;
    public final long seriesId;
    public final String title;
    public final MutableState state;
    public final Supplier2 onSelect;
    public final boolean enabled;
    public final Counter dateFormatter;

    public EpisodeListContent(
            NavBackStackEntry navigator,
            ChannelSource seriesRepo,
            SeriesViewModel series,
            long seriesId,
            String title,
            MutableState state,
            Supplier2 onSelect,
            boolean enabled,
            Counter dateFormatter) {
        this.navigator = navigator;
        this.seriesRepo = seriesRepo;
        this.series = series;
        this.seriesId = seriesId;
        this.title = title;
        this.state = state;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        Supplier2 supplier2 = (Supplier2) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Options options = (Options) obj3;
        Supplier2 supplier22 = (Supplier2) obj4;
        Composer composer = (Composer) obj5;
        int intValue = ((Integer) obj6).intValue();
        // Each of the three object arguments must be non-null, or getClass throws
        // NullPointerException.
        supplier2.getClass();
        options.getClass();
        supplier22.getClass();
        int i = intValue;
        // Each argument owns a bit group. When that group's bits are clear, the composer is asked
        // about the argument and sets 4, 32, 256 or 2048 for a true answer, or 2, 16, 128 or 1024
        // otherwise. With incoming bits 0 and four false answers, i becomes 2 + 16 + 128 + 1024 =
        // 1170.
        if ((intValue & 6) == 0) {
            i |= composer.h(supplier2) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            i |= composer.g(booleanValue) ? 32 : 16;
        }
        if ((intValue & 384) == 0) {
            i |= composer.f(options) ? 256 : 128;
        }
        if ((intValue & 3072) == 0) {
            i |= composer.h(supplier22) ? 2048 : 1024;
        }
        // 9363 covers bits 0, 1, 4, 7, 10 and 13, and 9362 is the same set without bit 0. The body
        // runs only when the composer check on these passes; otherwise the else branch runs.
        if (composer.T(i & 1, (i & 9363) != 9362)) {
            EpisodeListState listState = (EpisodeListState) this.state.getValue();
            NavBackStackEntry navBackStackEntry = this.navigator;
            boolean h = composer.h(navBackStackEntry) | composer.f(this.seriesRepo);
            Object rememberedNav = composer.Q();
            Object empty = ComposerConstants.EMPTY;
            // This navigation lambda is rebuilt when the navigator or repository check returns
            // true, or when the slot holds EMPTY. Otherwise the stored instance is reused.
            if (h || rememberedNav == empty) {
                rememberedNav = new TaggedLambda2(navBackStackEntry, this.seriesRepo, (byte) 16);
                composer.l0(rememberedNav);
            }
            SuspendFunction2 suspendFunction2 = (SuspendFunction2) rememberedNav;
            boolean h2 = composer.h(this.series);
            Object rememberedRetry = composer.Q();
            if (h2 || rememberedRetry == empty) {
                // Bound reference to retryEpisodes on the current series, so it depends on the
                // series alone.
                rememberedRetry = new DispatchAction3(0, this.series, SeriesViewModel.class, "retryEpisodes", "retryEpisodes()V", 0, (byte) 29);
                composer.l0(rememberedRetry);
            }
            Supplier2 supplier23 = (Supplier2) (ItemStateFlags) rememberedRetry;
            boolean h3 = composer.h(this.series);
            long j = this.seriesId;
            boolean e = h3 | composer.e(j);
            String str = this.title;
            boolean f = e | composer.f(str);
            Object rememberedLoad = composer.Q();
            if (f || rememberedLoad == empty) {
                // The load callback captures series, seriesId and title, so a change in any one of
                // them replaces it.
                rememberedLoad = new TaskDispatcher4(this.series, j, str, (byte) 5);
                composer.l0(rememberedLoad);
            }
            Supplier2 supplier24 = (Supplier2) rememberedLoad;
            boolean f2 = composer.f(this.state) | composer.h(this.series);
            Supplier2 supplier25 = this.onSelect;
            boolean f3 = f2 | composer.f(supplier25);
            Object rememberedSelect = composer.Q();
            if (f3 || rememberedSelect == empty) {
                // The selection callback depends on the shared state, the series and onSelect, and
                // is rebuilt when any check on those returns true.
                rememberedSelect = new SeriesSelectionAction(this.series, supplier25, this.state, (byte) 24);
                composer.l0(rememberedSelect);
            }
            Supplier2 supplier26 = (Supplier2) rememberedSelect;
            // The clock is read from the series view model on every run, not taken from a stored
            // value.
            Clock clock = this.series.clock;
            Counter counter = this.dateFormatter;
            // count() is called on every run, and its int goes to show unchanged.
            int g = counter.count();
            boolean h4 = composer.h(this.series);
            Object rememberedChoices = composer.Q();
            if (h4 || rememberedChoices == empty) {
                // Bound references to seriesMoveChoices here and moveSeries below are kept per
                // series. Their descriptor strings give the parameter and return types.
                rememberedChoices = new BinaryFunctionReference(2, this.series, SeriesViewModel.class, "seriesMoveChoices", "seriesMoveChoices(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 23);
                composer.l0(rememberedChoices);
            }
            SuspendFunction2 suspendFunction22 = (SuspendFunction2) ((ItemStateFlags) rememberedChoices);
            boolean h5 = composer.h(this.series);
            Object rememberedMove = composer.Q();
            if (h5 || rememberedMove == empty) {
                rememberedMove = new QuaternaryFunctionReference(4, this.series, SeriesViewModel.class, "moveSeries", "moveSeries(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 7);
                composer.l0(rememberedMove);
            }
            ChannelSource channelSource = (ChannelSource) ((ItemStateFlags) rememberedMove);
            // The flags for show are rebuilt by shifting. i & 14 keeps the first argument's group,
            // i << 3 moves the boolean and options groups up, and (i >> 3) & 896 moves the last
            // callback's group down. For i = 1170 this gives 128 for the first mask and 2 | 128 |
            // 1024 = 1154 for the second.
            int i2 = i << 3;
            EpisodeListScreen.show(listState, suspendFunction2, supplier22, supplier23, supplier24, supplier26, clock, null, false, this.enabled, supplier2, g, booleanValue, options, suspendFunction22, channelSource, composer, (i >> 3) & 896, (i & 14) | (i2 & 896) | (i2 & 7168));
        } else {
            composer.W();
        }
        return UnitValue.INSTANCE;
    }
}
