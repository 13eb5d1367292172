/*
 * Draws the movies screen as a Compose function that forwards a MoviesGridState's fields, the
 * static tables below and all of its callbacks to IptvUtils.modeScreen with Mode.MOVIES. The
 * tables are built once when the class loads, and the same instances go to every call. moviesGrid
 * packs a three-bit change slot per parameter into three words and passes a test on them to T;
 * when T returns true it builds the screen, otherwise it calls W and keeps the caller's modifier
 * and layout. Either way it ends by storing every argument in a MoviesGridRestart on the scope
 * that u returns.
 */
package unnamed;

import app.norverio.R;

import java.time.Clock;
import java.util.List;

public abstract class MoviesGridComposables {
   /**
    * Holds the grid and empty-state tag strings and a one-argument reference to MoviesTags.card,
    * described by its JVM signature as taking and returning a String.
    */
   public static final GridTags gridConfig = new GridTags("movies.grid", "movies.empty", "movies.empty.headline", "movies.empty.line",
         new ReferenceInvoker(1, MoviesTags.INSTANCE, MoviesTags.class, "card", "card(Ljava/lang/String;)Ljava/lang/String;", 0, (byte) 21));
   public static final PaneStrings paneStrings = new PaneStrings(R.string.movies_pane, R.string.movies_country_spoken,
         R.string.movies_search_spoken, R.string.mode_empty_movies_headline, R.plurals.movies_count,
         R.string.movies_tab_count_spoken, R.plurals.movies_see_all_spoken);
   public static final LazyContext menuActions = new LazyContext(
      MoviesMenuActionOne.INSTANCE,
      MoviesMenuActionTwo.INSTANCE,
      MoviesMenuActionThree.INSTANCE,
      MoviesMenuActionFour.INSTANCE,
      MoviesMenuActionFive.INSTANCE,
      MoviesMenuActionSix.INSTANCE,
      MoviesMenuActionSeven.INSTANCE,
      MoviesMenuActionEight.INSTANCE,
      MoviesMenuActionNine.INSTANCE
   );
   public static final TabActions tabActions = new TabActions(
      MoviesTabActionOne.INSTANCE,
      MoviesTabActionTwo.INSTANCE,
      MoviesTabActionThree.INSTANCE,
      MoviesTabActionFour.INSTANCE,
      MoviesTabActionFive.INSTANCE,
      MoviesTabActionSix.INSTANCE
   );

   public static final void moviesGrid(MoviesGridState state, int focusIndex, int scrollIndex, Invokable onItemFocus, SuspendFunction2 onItemClick, Invokable onCountry, Invokable onTab, Invokable onQuery, Invokable onItemMenu, Supplier2 onSearch, Invokable onMode, Supplier2 onBack, Combinable modifier, boolean topBarVisible, Supplier2 onSettings, Supplier2 onRefresh, Supplier2 onExit, boolean compact, Options options, LayoutStyle layoutStyle, int tabCount, Invokable onTabCount, TopBarTrailingSlot trailingSlot, Invokable onTrailing, int pinLength, Invokable onPinDigit, Supplier2 onPinCancel, Supplier2 onPinDone, ScreenRef screenRef, Composer composer, int changed) {
      composer.d0(242146670);
      // Compose change flags, three bits per parameter
      int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.d(focusIndex) ? 32 : 16) | (composer.d(scrollIndex) ? 256 : 128) | (composer.h(onItemFocus) ? 2048 : 1024)
            | (composer.h(onItemClick) ? 16384 : 8192);
      dirty |= composer.h(onCountry) ? 131072 : 65536;
      dirty |= composer.h(onTab) ? 1048576 : 524288;
      dirty |= composer.h(onQuery) ? 8388608 : 4194304;
      dirty |= composer.h(onItemMenu) ? 67108864 : 33554432;
      dirty |= composer.h(onSearch) ? 536870912 : 268435456;
      // The second word covers onMode through layoutStyle. modifier and layoutStyle are not
      // checked: their slots get the constants 0x180 and 0x30000000, which already hold the bit
      // the mask below tests, so neither argument alone can make the test true.
      int dirty1 = (composer.h(onMode) ? 4 : 2) | (composer.h(onBack) ? 32 : 16) | 0x180 | (composer.g(topBarVisible) ? 2048 : 1024) | (composer.h(onSettings) ? 16384 : 8192)
            | (composer.h(onRefresh) ? 131072 : 65536) | (composer.h(onExit) ? 1048576 : 524288) | (composer.g(compact) ? 8388608 : 4194304)
            | (composer.f(options) ? 67108864 : 33554432) | 0x30000000;
      // The third word starts with the constant 6 in slot 0 and ends with screenRef in slot 9,
      // bits 28 to 30.
      int dirty2 = 6 | (composer.d(tabCount) ? 32 : 16) | (composer.h(onTabCount) ? 256 : 128) | (composer.f(trailingSlot) ? 2048 : 1024) | (composer.h(onTrailing) ? 16384 : 8192)
            | (composer.d(pinLength) ? 131072 : 65536) | (composer.h(onPinDigit) ? 1048576 : 524288) | (composer.h(onPinCancel) ? 8388608 : 4194304)
            | (composer.h(onPinDone) ? 67108864 : 33554432) | (composer.f(screenRef) ? 536870912 : 268435456);
      Combinable resolvedModifier;
      LayoutStyle resolvedLayout;
      // The mask 0x12492493 keeps bit 0 and the lowest bit of each three-bit slot, and 306783378
      // is 0x12492492, with every such bit set and bit 0 clear. A slot holds that bit only when
      // its check picked the second, smaller value. So if state's check gives 4 instead of 2, with
      // changed 0 and every other check at its smaller value, the first word masks to 0x12492490
      // and the second argument is true.
      if (composer.T(dirty & 1,
            (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x12492493) != 306783378)) {
         String title = state.title;
         String countryLabel = state.countryLabel;
         List countries = state.countries;
         Clock clock = state.clock;
         List films = state.films;
         int selectedIndex = state.selectedIndex;
         boolean loading = state.loading;
         boolean searching = state.searching;
         GridScrollState gridState = state.gridState;
         int columns = state.columns;
         MoviesSelectorOne selectorOne = MoviesSelectorOne.INSTANCE;
         MoviesSelectorTwo selectorTwo = MoviesSelectorTwo.INSTANCE;
         MoviesSelectorThree selectorThree = MoviesSelectorThree.INSTANCE;
         // Each of the three reads of Q below builds its object only when Q returns
         // ComposerConstants.EMPTY and then passes the new object to l0; the reads come in this
         // fixed order every time this branch runs.
         Object cached = composer.Q();
         Object empty = ComposerConstants.EMPTY;
         if (cached == empty) {
            cached = new BinaryLambdas((byte) 24);
            composer.l0(cached);
         }
         SuspendFunction2 binaryCallback = (SuspendFunction2) cached;
         Object cachedTernary = composer.Q();
         if (cachedTernary == empty) {
            cachedTernary = new TernaryLambdas((byte) 7);
            composer.l0(cachedTernary);
         }
         SuspendFunction3 ternaryCallback = (SuspendFunction3) cachedTernary;
         Object cachedSpoken = composer.Q();
         if (cachedSpoken == empty) {
            cachedSpoken = new BinaryReferenceInvoker(2, MoviesSpoken.INSTANCE, MoviesSpoken.class, "filmSpokenDescription",
                  "filmSpokenDescription(Landroid/content/res/Resources;Lapp/norverio/feature/movies/MoviesFilm;)Ljava/lang/String;",
                  0, (byte) 10);
            composer.l0(cachedSpoken);
         }
         SuspendFunction2 spokenDescription = (SuspendFunction2) (en4) cachedSpoken;
         // The layoutStyle argument is not read here: the layout is always LayoutStyle.Grid, and
         // this value, together with IdentityModifier below, is what the restart stores.
         resolvedLayout = LayoutStyle.Grid;
         TabPlacement placement;
         // The ordinal comes from the fixed Grid constant, so placement is the same on every run;
         // an ordinal above 7 goes to Unreachable.fail and leaves placement null.
         switch (resolvedLayout.ordinal()) {
            case 0:
               placement = TabPlacement.Pill;
               break;
            case 1:
               placement = TabPlacement.Phone;
               break;
            case 2:
               placement = TabPlacement.Modes;
               break;
            case 3:
               placement = TabPlacement.Search;
               break;
            case 4:
               placement = TabPlacement.Tabs;
               break;
            case 5:
               placement = TabPlacement.Trailing;
               break;
            case 6:
               placement = TabPlacement.Grid;
               break;
            case 7:
               placement = TabPlacement.PinPad;
               break;
            default:
               Unreachable.fail();
               placement = null;
               break;
         }
         // A null screenRef passes a null screen on instead of failing.
         IptvScreen screen = screenRef != null ? screenRef.screen : null;
         int shifted = dirty1 << 3;
         // Repacks the flags into modeScreen's slot order. dirty >> 27 & 0xe moves onSearch's slot
         // from bits 28 to 30 down to bits 1 to 3, so a check value of 536870912 becomes 4. The
         // shifted second word moves every slot up by one, putting onMode in slot 1, and 0xc00
         // fills slot 3 for the fixed modifier.
         int flags = dirty >> 27 & 0xe | shifted & 0x70 | shifted & 0x380 | 0xc00 | 0xe000 & shifted | 0x70000 & shifted | 0x380000 & shifted
               | 0x1c00000 & shifted | 0xe000000 & shifted | shifted & 0x70000000;
         // The third word moves up one slot for the same reason. The mask clears slots 0 and 1,
         // for placement and the null argument, and drops screenRef's slot, which is shifted past
         // bit 30.
         int flags2 = dirty2 << 3 & 0x7fffff80;
         Mode mode = Mode.MOVIES;
         GridTags tags = MoviesGridComposables.gridConfig;
         PaneStrings strings = MoviesGridComposables.paneStrings;
         LazyContext menu = MoviesGridComposables.menuActions;
         TabActions tabs = MoviesGridComposables.tabActions;
         IdentityModifier defaultModifier = IdentityModifier.INSTANCE;
         IptvUtils.modeScreen(mode, title, countryLabel, countries, clock, films, null, selectedIndex, loading, searching, gridState, columns, focusIndex, scrollIndex, tags, strings, menu, tabs, selectorOne, selectorTwo, selectorThree, binaryCallback, ternaryCallback, spokenDescription, onItemFocus, onItemClick, onCountry,
               onTab, onQuery, onItemMenu, onSearch, onMode, onBack, defaultModifier, topBarVisible, onSettings, onRefresh, onExit, compact, options, placement, null, tabCount, onTabCount, trailingSlot, onTrailing, pinLength, onPinDigit, onPinCancel, onPinDone, screen,
               composer, 6, flags, flags2);
         resolvedModifier = defaultModifier;
      } else {
         composer.W();
         resolvedModifier = modifier;
         resolvedLayout = layoutStyle;
      }

      // The restart gets the caller's original changed word, not the computed flag words; in the
      // skipped branch the modifier and layoutStyle passed in are stored unchanged.
      RestartScope scope = composer.u();
      if (scope != null) {
         scope.d = new MoviesGridRestart(state, focusIndex, scrollIndex, onItemFocus, onItemClick, onCountry, onTab, onQuery, onItemMenu, onSearch, onMode, onBack, resolvedModifier, topBarVisible, onSettings, onRefresh, onExit, compact, options, resolvedLayout, tabCount, onTabCount, trailingSlot, onTrailing,
               pinLength, onPinDigit, onPinCancel, onPinDone, screenRef, changed, (byte) 0);
      }
   }
}
