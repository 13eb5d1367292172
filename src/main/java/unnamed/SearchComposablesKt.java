/*
 * Draws a search screen's top bar and results row with Compose. SearchBox emits a row holding the
 * text field, a clear button shown only while the query is non-empty, and SearchClockDate, which
 * formats the current instant with a remembered DateTimeFormatter. SearchResultsRow shows a count
 * line above tiles taken category by category in layout order until the row width runs out;
 * SearchChannelTile draws the channel tiles. Each function builds dirty bits from changed checks
 * and skips its body when nothing changed. It stores a restart object carrying its arguments when
 * a restart scope exists.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.Density;
import androidx.compose.runtime.State;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.focus.FocusManager;

import android.content.res.Configuration;

import app.norverio.R;

import java.time.Clock;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.node.ComposeUiNode;

public abstract class SearchComposablesKt {
   /**
    * Text style for the count line in SearchResultsRow, built once from the default font family.
    */
   public static final TypeRole defaultSearchStyle = FontFamilies.roleOf(FontFamilies.defaultFamily);

   /**
    * Shows the date in clock's zone and the guide time text for the current instant collected from
    * nowProvider, with the date formatted by the localized short pattern.
    */
   public static final void SearchClockDate(ClockSource nowProvider, Clock clock, GuideTextFormatter guideFormatter, Combinable modifier, Composer composer,
                                            int changed) {
      nowProvider.getClass();
      clock.getClass();
      guideFormatter.getClass();
      composer.startRestartGroup(1611582772);
      // Each parameter gets a 3-bit slot OR-ed into the caller's bits: the lower value (2, 16,
      // 128, 1024) when changed reports false, the higher one (4, 32, 256, 2048) when it reports
      // true.
      int dirty = changed | (composer.changed(nowProvider) ? 4 : 2) | (composer.changedInstance(clock) ? 32 : 16)
         | (composer.changedInstance(guideFormatter) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
      // The body is skipped only when bit 0 is clear and every slot holds its unchanged value, so
      // (dirty & 0x493) equals 1170, which is 2 + 16 + 128 + 1024.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
         State now = CoroutineIntrinsics.collectAsState(nowProvider, composer, dirty & 0xe);
         String pattern = ResourcesKt.stringResource(R.string.clock_date_pattern_short, composer);
         // The first configured locale is used, with Locale.ROOT when that entry is null.
         Locale locale = ((Configuration) composer.consume(PlatformLocals.configuration)).getLocales().get(0);
         if (locale == null) {
            locale = Locale.ROOT;
         }
         boolean formatterChanged = composer.changed(pattern) | composer.changed(locale);
         Object cachedFormatter = composer.rememberedValue();
         // ComposerConstants.EMPTY is the value the code treats as an empty slot. The formatter is rebuilt only on
         // that first pass or when the pattern or locale changes.
         if (formatterChanged || cachedFormatter == ComposerConstants.EMPTY) {
            cachedFormatter = DateTimeFormatter.ofPattern(pattern, locale);
            composer.updateRememberedValue(cachedFormatter);
         }
         DateTimeFormatter formatter = (DateTimeFormatter) cachedFormatter;
         formatter.getClass();
         // The date is shifted into clock's zone before formatting, while the second text comes
         // from guideFormatter.timeFormatter on the same Instant.
         TitleBlock.render(formatter.format(((Instant) now.getValue()).atZone(clock.getZone())), guideFormatter.timeFormatter.a((Instant) now.getValue()),
            CursorUtils.testTag(modifier, "search.clock"), null, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.d = new SearchClockDateRestart(nowProvider, clock, guideFormatter, modifier, changed);
      }
   }

   /**
    * Draws the search bar row. It holds a text field tagged search.box, a clear button only when
    * the query is non-empty, a spacer and the clock. Its handlers are cached in remembered slots
    * and are rebuilt when the dirty bits of their inputs report a change.
    */
   public static final void SearchBox(final String query, final boolean expanded, final String placeholderText,
                                      final FocusManager focusDispatcher, final Deferred2 focusRequester, boolean rootFocused, final int selectedResultIndex,
                                      final Supplier2 searchExpandHeader, final ClockSource nowProvider, final Clock clock,
                                      final GuideTextFormatter guideFormatter, final Invokable onActiveEnterKey, final Supplier2 onActiveFocus,
                                      final Supplier2 onActiveClick, final Supplier2 onKeyEvent, final Supplier2 onQueryAction,
                                      final Supplier2 onClear, Composer composer, int changed) {
      query.getClass();
      placeholderText.getClass();
      focusRequester.getClass();
      searchExpandHeader.getClass();
      nowProvider.getClass();
      clock.getClass();
      guideFormatter.getClass();
      onActiveEnterKey.getClass();
      onActiveFocus.getClass();
      onActiveClick.getClass();
      onKeyEvent.getClass();
      onQueryAction.getClass();
      onClear.getClass();
      composer.startRestartGroup(547764733);
      // focusDispatcher and focusRequester get no changed check, so their slots carry only the
      // caller's bits from changed.
      int dirty = changed
         | (composer.changed(query) ? 4 : 2) | (composer.changed(expanded) ? 32 : 16) | (composer.changed(placeholderText) ? 256 : 128)
         | (composer.changed(rootFocused) ? 131072 : 65536) | (composer.changed(selectedResultIndex) ? 1048576 : 524288)
         | (composer.changedInstance(searchExpandHeader) ? 8388608 : 4194304) | (composer.changed(nowProvider) ? 67108864 : 33554432)
         | (composer.changedInstance(clock) ? 536870912 : 268435456);
      // The constant 0x1b0180 sets the slots of onActiveFocus (bits 7-9), onQueryAction (bits
      // 16-18) and onClear (bits 19-21) to 0b011 without any changed call, so those three lambdas
      // never trigger a rebuild.
      int dirty1 = 0x1b0180 | (composer.changedInstance(guideFormatter) ? 4 : 2)
         | (composer.changedInstance(onActiveEnterKey) ? 32 : 16) | (composer.changedInstance(onActiveClick) ? 2048 : 1024) | (composer.changedInstance(onKeyEvent) ? 16384 : 8192);
      // The body is skipped only when bit 0 is clear and every checked slot in both words has its
      // low bit set, so the masked values equal 0x12492492 and 0x92492.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (0x92493 & dirty1) != 599186)) {
         // hasQuery chooses between the clear-button branch and the empty branch, and is captured
         // by the box's focus rule.
         boolean hasQuery = query.length() > 0;
         float searchHeight = Spacing.SMALL;
         float headerHeight = SearchRowBounds.b;
         Combinable topBarModifier = PaddingUtils.padding(IdentityModifier.INSTANCE, searchHeight, 27.0F, 48.0F, 0.0F, 8);
         // The same 1.0 is the fillMaxWidth fraction here and the value given to FloatFlagValue
         // for the trailing spacer.
         float iconSize = 1.0F;
         topBarModifier = SizeModifiers.fillMaxWidth(topBarModifier, iconSize);
         topBarModifier = SizeModifiers.height(topBarModifier, 28.0F);
         androidx.compose.ui.Alignment.Vertical alignment = LayoutConstants.CENTER_VERTICALLY;
         MeasurePolicy rowMeasurePolicy = ModifierCache.rememberModifier(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
         int hash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Combinable materializedModifier = ModifierMaterializer.materialize(composer, topBarModifier);
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         // The row node is created on the first composition while inserting and reused afterwards;
         // then its measure policy, locals, key hash and modifier are set in that order.
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(ComposeUiNode.Companion.getConstructor());
         } else {
            composer.useNode();
         }

         NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, rowMeasurePolicy);
         NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, localMap);
         NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, hash);
         NodeUpdater.reconcile(composer);
         NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materializedModifier);
         // enterKeyBits holds onActiveEnterKey's slot, where 32 means changed; the value-change
         // handler and the clear button's click handler both capture that lambda and use this
         // test.
         int enterKeyBits = dirty1 & 0x70;
         Object empty = ComposerConstants.EMPTY;
         // Every rememberedValue/updateRememberedValue pair reads and stores the next cached slot in sequence. These blocks must
         // run in the same order on every pass, or the cached values get mixed up.
         Object cachedValueChange = composer.rememberedValue();
         // Rebuilt only when onActiveEnterKey changed, because onActiveFocus is marked static in
         // dirty1.
         if (enterKeyBits == 32 || cachedValueChange == empty) {
            cachedValueChange = new SearchQueryChange(onActiveFocus, onActiveEnterKey, (byte) 1);
            composer.updateRememberedValue(cachedValueChange);
         }
         Invokable onValueChange = (Invokable) cachedValueChange;

         // expanded selects which of the two placeholder resources is shown.
         String placeholder = ResourcesKt.stringResource(expanded ? R.string.search_placeholder_all : R.string.search_placeholder, composer);
         // Rebuilt when selectedResultIndex (1048576) or onActiveClick (2048) reports a change.
         boolean indexChanged = ((dirty & 0x380000) == 1048576) | ((dirty1 & 0x1c00) == 2048);
         Object cachedKeyAction = composer.rememberedValue();
         if (indexChanged || cachedKeyAction == empty) {
            cachedKeyAction = new wy(selectedResultIndex, onActiveClick, (byte) 2);
            composer.updateRememberedValue(cachedKeyAction);
         }
         Invokable onKeyAction = (Invokable) cachedKeyAction;

         Combinable boxModifier = CursorUtils.testTag(IdentityModifier.INSTANCE, "search.box");
         // headerBits holds searchExpandHeader's slot, where 8388608 means changed.
         int headerBits = dirty & 0x1c00000;
         // composer.changed(hasQuery) records the emptiness of the query, so the focus handler is
         // rebuilt when text first appears or is cleared. It is also rebuilt when
         // searchExpandHeader changes (8388608).
         boolean boxFocusChanged = composer.changed(hasQuery) | headerBits == 8388608;
         Object cachedBoxFocus = composer.rememberedValue();
         if (boxFocusChanged || cachedBoxFocus == empty) {
            cachedBoxFocus = new SearchBoxFocusRule(hasQuery, focusRequester, searchExpandHeader);
            composer.updateRememberedValue(cachedBoxFocus);
         }
         // The modifier chain is focusProperties, then onPreviewKeyEvent, then onFocusChanged, and
         // the text field receives the whole chain.
         Combinable focusedBoxModifier = FocusModifiers.focusProperties(boxModifier, (Invokable) cachedBoxFocus);

         // Rebuilt when rootFocused (131072) or onKeyEvent (16384) reports a change.
         boolean keyHandlerChanged = ((dirty & 0x70000) == 131072) | ((dirty1 & 0xe000) == 16384);
         Object cachedKeyHandler = composer.rememberedValue();
         if (keyHandlerChanged || cachedKeyHandler == empty) {
            cachedKeyHandler = new SearchBoxKeys(focusDispatcher, rootFocused, onKeyEvent);
            composer.updateRememberedValue(cachedKeyHandler);
         }
         // The box's keys are seen before its text field's, which would take Down as a move of the cursor.
         Combinable keyedBoxModifier = HomeModifiers.onPreviewKeyEvent(focusedBoxModifier, (Invokable) cachedKeyHandler);

         Object cachedBoxClick = composer.rememberedValue();
         // Created once and never rebuilt, since onQueryAction is marked static in dirty1.
         if (cachedBoxClick == empty) {
            cachedBoxClick = new SearchFocusReport(onQueryAction, (byte) 3);
            composer.updateRememberedValue(cachedBoxClick);
         }

         // The packed changed bits forward query's slot as is, and dirty << 3 & 0x1c00 moves
         // placeholderText's slot from bits 7-9 to 10-12, matching its fourth position here;
         // 0x6000 and 0x180000 set the fifth and seventh slots to 0b011.
         SearchTextField.a(query, onValueChange, placeholder, placeholderText, focusDispatcher, onKeyAction,
            HomeModifiers.onFocusChanged(keyedBoxModifier, (Invokable) cachedBoxClick),
            composer, dirty & 0xe | 0x180000 | dirty << 3 & 0x1c00 | 0x6000);
         // The spacer width is SearchRowBounds.b minus Spacing.SMALL minus 500.
         Spacers.Spacer(composer, SizeModifiers.width(IdentityModifier.INSTANCE, headerHeight - searchHeight - 500.0F));
         // The two branches open groups with different keys, and each startReplaceGroup is closed by end(false).
         // This keeps the clear button's cached slots apart from the empty branch.
         if (hasQuery) {
            composer.startReplaceGroup(1626302852);
            MaterialIcon clearIcon = MaterialIcon.CLOSE;
            String clearLabel = ResourcesKt.stringResource(R.string.search_clear_spoken, composer);
            Combinable clearModifier = FocusModifiers.withRequester(CursorUtils.testTag(IdentityModifier.INSTANCE, "search.clear"), focusRequester);
            Object cachedClearFocus = composer.rememberedValue();
            // The clear button's focus rule is rebuilt only when searchExpandHeader changed.
            if (headerBits == 8388608 || cachedClearFocus == empty) {
               cachedClearFocus = new ClearButtonFocusRule(focusDispatcher, searchExpandHeader, (byte) 0);
               composer.updateRememberedValue(cachedClearFocus);
            }
            clearModifier = FocusModifiers.focusProperties(clearModifier, (Invokable) cachedClearFocus);
            Object cachedClearClick = composer.rememberedValue();
            // Created once, since onClear is marked static in dirty1.
            if (cachedClearClick == empty) {
               cachedClearClick = new SearchFocusReport(onClear, (byte) 4);
               composer.updateRememberedValue(cachedClearClick);
            }
            clearModifier = HomeModifiers.onFocusChanged(clearModifier, (Invokable) cachedClearClick);
            Object cachedOnClick = composer.rememberedValue();
            // Rebuilt on the same onActiveEnterKey test as the text field's value-change handler.
            if (enterKeyBits == 32 || cachedOnClick == empty) {
               cachedOnClick = new yc(onActiveFocus, onActiveEnterKey, onQueryAction, focusDispatcher);
               composer.updateRememberedValue(cachedOnClick);
            }

            // The clear button is bound to focusRequester, the same requester the box's focus rule
            // captures.
            Icon.clickableIcon(clearIcon, clearModifier, clearLabel, (Supplier2) cachedOnClick, 0.0F, composer, 0, 16);
            composer.end(false);
         } else {
            composer.startReplaceGroup(1627078689);
            composer.end(false);
         }

         Spacers.Spacer(composer, new FloatFlagValue(iconSize, true));
         // dirty >> 24 & 0x7e moves the nowProvider and clock slots from bits 25-30 to bits 1-6,
         // and dirty1 << 6 & 0x380 moves guideFormatter's slot from bits 1-3 to bits 7-9, matching
         // SearchClockDate's parameter order.
         SearchClockDate(nowProvider, clock, guideFormatter, new WrapContentWidthEnd(), composer, dirty >> 24 & 0x7e | dirty1 << 6 & 0x380);
         // end(true) pairs with startReusableNode, just as each end(false) pairs with a
         // startReplaceGroup.
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.d = new SearchBoxRestart(query, expanded, placeholderText, focusDispatcher, focusRequester, rootFocused, selectedResultIndex, searchExpandHeader, nowProvider, clock, guideFormatter, onActiveEnterKey, onActiveFocus, onActiveClick, onKeyEvent, onQueryAction, onClear, changed);
      }
   }

   /**
    * Draws the result count text and, below it, one row of channel, film and series tiles. A
    * channel tile is flagged when its index is at or past flaggedFromIndex.
    */
   public static final void SearchResultsRow(String countText, EnumRanges layout, ChannelList2 channels, int flaggedFromIndex, ChannelList2 films,
                                             ChannelList2 series, ClockSource nowProvider, GuideTextFormatter guideFormatter, boolean showPrograms, Composer composer, int changed) {
      countText.getClass();
      channels.getClass();
      films.getClass();
      series.getClass();
      nowProvider.getClass();
      guideFormatter.getClass();
      composer.startRestartGroup(1729057190);
      int dirty = changed | (composer.changed(countText) ? 4 : 2) | (composer.changed(layout) ? 32 : 16) | (composer.changed(channels) ? 256 : 128)
         | (composer.changed(flaggedFromIndex) ? 2048 : 1024) | (composer.changed(films) ? 16384 : 8192)
         | (composer.changed(series) ? 131072 : 65536) | (composer.changed(nowProvider) ? 1048576 : 524288)
         | (composer.changedInstance(guideFormatter) ? 8388608 : 4194304) | (composer.changed(showPrograms) ? 67108864 : 33554432);
      // All nine parameter slots are checked; 0x2492493 masks bit 0 and each slot's low bit, and
      // 38347922 is that same mask without bit 0.
      if (composer.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
         long countColor = PlayerStrings.MUTED_COLOR;
         float startPadding = Spacing.SMALL;
         float topPadding = Spacing.LARGE;
         Combinable countModifier = CursorUtils.testTag(PaddingUtils.padding(IdentityModifier.INSTANCE, startPadding, topPadding, 0.0F, 0.0F, 12), "search.count");
         // dirty & 0xe forwards countText's slot as the text's first argument.
         TextComposables.text(countText, defaultSearchStyle, countColor, countModifier, 1, null, 0, composer, dirty & 0xe | 0x6030, 96);
         // rowTop puts the tiles below the count line: the value of SearchCountLine.f at the
         // current density plus topPadding.
         float rowTop = SearchCountLine.f((Density) composer.consume(CompositionLocals.LocalDensity)) + topPadding;
         float maxRowWidth = SearchRowBounds.h;
         float spacing = TypingRowSizes.M;
         Combinable rowPadding = PaddingUtils.padding(IdentityModifier.INSTANCE, startPadding, rowTop, 0.0F, 0.0F, 12);
         Object cachedRowSemantics = composer.rememberedValue();
         Object empty = ComposerConstants.EMPTY;
         if (cachedRowSemantics == empty) {
            cachedRowSemantics = new UnfocusableRule((byte) 28);
            composer.updateRememberedValue(cachedRowSemantics);
         }
         Combinable rowModifier = CursorUtils.testTag(FocusModifiers.focusProperties(rowPadding, (Invokable) cachedRowSemantics), "search.typing");
         SpacingAlignment rowAlignment = new SpacingAlignment((byte) 1);
         MeasurePolicy rowMeasurePolicy = ModifierCache.rememberModifier(new Sizing(spacing, true, rowAlignment), LayoutConstants.TOP, composer, 48);
         int hash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Combinable materializedModifier = ModifierMaterializer.materialize(composer, rowModifier);
         androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(ComposeUiNode.Companion.getConstructor());
         } else {
            composer.useNode();
         }

         NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, rowMeasurePolicy);
         NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, localMap);
         NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, hash);
         NodeUpdater.reconcile(composer);
         NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materializedModifier);
         // This group wraps the whole category loop, and each category and each tile opens its own
         // group inside it, so the slot layout follows the sequence of tiles drawn.
         composer.startReplaceGroup(-1607838999);
         // Places tiles category by category until the next one would overflow the row width.
         float usedWidth = 0.0F;
         for (ChannelKind category : layout.order) {
            // Channel tiles count as LayoutDimens.carouselHeight wide, and films and series as
            // PosterSizes.s, the width also passed to PosterCard.
            float tileWidth = category == ChannelKind.CHANNELS ? LayoutDimens.carouselHeight : PosterSizes.s;
            composer.startReplaceGroup(-1607833956);
            category.getClass();
            // The tile count comes from layout.counts by ordinal, and the category's list is read
            // at indices 0 to count - 1.
            int count = layout.counts[category.ordinal()];
            int index = 0;
            while (index < count) {
               // Spacing is added only when BoxedDp.compare reports usedWidth above 0. Example: tile width w
               // and spacing s give w for one tile and 2w+s for two.
               float nextWidth = (BoxedDp.compare(usedWidth, 0.0F) > 0 ? spacing : 0.0F) + tileWidth + usedWidth;
               // A break ends only this category; usedWidth is kept, so the next category starts
               // from the same point and may still fit if its tiles are narrower.
               if (BoxedDp.compare(nextWidth, maxRowWidth) > 0) {
                  break;
               }
               int ordinal = category.ordinal();
               // Ordinal 0 draws a channel, 1 a film and 2 a series; any other ordinal throws
               // through UnreachableBranch.
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        throw UnreachableBranch.unexpectedLayout(-1607827367, composer, false);
                     }
                     composer.startReplaceGroup(1698393392);
                     // Each list is read from index 0, whatever tiles earlier categories placed.
                     TitleMatch seriesItem = (TitleMatch) series.get(index);
                     // A null entry still takes up its width and draws ResultPlaceholder.a in place of a tile.
                     if (seriesItem == null) {
                        composer.startReplaceGroup(1698457500);
                        ResultPlaceholder.a(PosterSizes.w, null, composer, 0, 2);
                        composer.end(false);
                     } else {
                        composer.startReplaceGroup(1698611973);
                        PosterInfo poster = new PosterInfo(seriesItem.key, h27.SERIES, seriesItem.title, seriesItem.countryCode, seriesItem.year);
                        // The search's rows carry no rating or artwork (TitleMatch).
                        Float rating = null;
                        String artwork = null;
                        Integer year = seriesItem.year;
                        // The subtitle is built from the country code and the year, and a missing
                        // year is passed as null.
                        String subtitle = mh8.x(new String[]{seriesItem.countryCode, year != null ? String.valueOf(year.intValue()) : null},
                           composer);
                        String title = seriesItem.title;
                        title.getClass();
                        Combinable tileModifier = CursorUtils.testTag(IdentityModifier.INSTANCE, "search.series.".concat(title));
                        Object cachedSemantics = composer.rememberedValue();
                        if (cachedSemantics == empty) {
                           cachedSemantics = new UnfocusableRule((byte) 26);
                           composer.updateRememberedValue(cachedSemantics);
                        }
                        PosterCard.a(poster, null, FocusModifiers.focusProperties(tileModifier, (Invokable) cachedSemantics), subtitle, rating, null, artwork, null,
                           PosterSizes.s, PosterSizes.t, composer, 1572912, 772);
                        composer.end(false);
                     }
                     composer.end(false);
                  } else {
                     composer.startReplaceGroup(1697405546);
                     TitleMatch film = (TitleMatch) films.get(index);
                     if (film == null) {
                        composer.startReplaceGroup(1697470460);
                        ResultPlaceholder.a(PosterSizes.w, null, composer, 0, 2);
                        composer.end(false);
                     } else {
                        composer.startReplaceGroup(1697623166);
                        PosterInfo poster = new PosterInfo(film.key, h27.FILM, film.title, film.countryCode, film.year);
                        Float rating = null;
                        String artwork = null;
                        // Films take their subtitle from FilmLine.t rather than from the
                        // country-and-year pair used for series.
                        String subtitle = FilmLine.t(film, composer);
                        String title = film.title;
                        title.getClass();
                        Combinable tileModifier = CursorUtils.testTag(IdentityModifier.INSTANCE, "search.film.".concat(title));
                        Object cachedSemantics = composer.rememberedValue();
                        if (cachedSemantics == empty) {
                           cachedSemantics = new UnfocusableRule((byte) 29);
                           composer.updateRememberedValue(cachedSemantics);
                        }
                        PosterCard.a(poster, null, FocusModifiers.focusProperties(tileModifier, (Invokable) cachedSemantics), subtitle, rating, null, artwork, null,
                           PosterSizes.s, PosterSizes.t, composer, 48, 836);
                        composer.end(false);
                     }
                     composer.end(false);
                  }
               } else {
                  composer.startReplaceGroup(1696953814);
                  EntitlementState channel = (EntitlementState) channels.get(index);
                  if (channel == null) {
                     composer.startReplaceGroup(1697038878);
                     ResultPlaceholder.a(TypingRowSizes.P, null, composer, 0, 2);
                     composer.end(false);
                  } else {
                     composer.startReplaceGroup(1697144371);
                     // flagged is true from flaggedFromIndex onward, so flaggedFromIndex 2 flags
                     // the third channel and every one after it.
                     SearchChannelTile(channel, index >= flaggedFromIndex, nowProvider, guideFormatter, showPrograms, composer,
                        dirty >> 12 & 0xff80);
                     composer.end(false);
                  }
                  composer.end(false);
               }
               index++;
               // usedWidth advances after every drawn entry, placeholders included.
               usedWidth = nextWidth;
            }
            composer.end(false);
         }
         // Closes the outer category group; the next call closes the row node.
         composer.end(false);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.d = new SearchResultsRowRestart(countText, layout, channels, flaggedFromIndex, films, series, nowProvider, guideFormatter, showPrograms, changed);
      }
   }

   /**
    * Renders one channel as a WideCard. Its caption and spoken description come from
    * DisplayTextUtils, its progress comes from an on-now programme, and its test tags are built
    * from the channel id.
    */
   public static final void SearchChannelTile(EntitlementState channel, boolean flagged, ClockSource nowProvider, GuideTextFormatter guideFormatter,
                                              boolean showPrograms, Composer composer, int changed) {
      List programs = channel.programmes;
      composer.startRestartGroup(-1059138404);
      int dirty = changed | (composer.changed(channel) ? 4 : 2) | (composer.changed(flagged) ? 32 : 16) | (composer.changed(nowProvider) ? 256 : 128)
         | (composer.changedInstance(guideFormatter) ? 2048 : 1024) | (composer.changed(showPrograms) ? 16384 : 8192);
      // The five slots are checked; 0x2493 masks bit 0 and each slot's low bit, and 9362 is that
      // mask without bit 0.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
         SearchHit programState;
         // Program state is resolved only when programs are shown and the list is non-empty.
         // Otherwise it is NoMatch.INSTANCE and now is never read.
         if (showPrograms && !programs.isEmpty()) {
            composer.startReplaceGroup(-1962216581);
            // This moves the nowProvider slot (bits 6-8) down to bits 0-2 for collectAsState.
            State now = CoroutineIntrinsics.collectAsState(nowProvider, composer, dirty >> 6 & 0xe);
            ProgrammeStatusResolver stateResolver = ProgrammeStatusResolver.INSTANCE;
            Instant nowValue = (Instant) now.getValue();
            stateResolver.getClass();
            // The state is computed again from the collected instant on every pass and is not
            // remembered.
            programState = ProgrammeStatusResolver.resolveState(programs, nowValue);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1962106748);
            composer.end(false);
            programState = NoMatch.INSTANCE;
         }
         String name = channel.title;
         String channelId = channel.id;
         String title = DisplayTextUtils.getCaptionName(channel, flagged, programState, guideFormatter, showPrograms, composer);
         String subtitle = DisplayTextUtils.getSpokenResultDescription(channel, programState, guideFormatter, showPrograms, composer);
         Float progress = null;
         OnNowProgress liveState = programState instanceof OnNowProgress ? (OnNowProgress) programState : null;
         // Progress stays null unless the state is an OnNowProgress and showPrograms is true.
         if (liveState != null) {
            if (!showPrograms) {
               liveState = null;
            }
            if (liveState != null) {
               progress = liveState.progress;
            }
         }
         // The width matches the channel tile width that SearchResultsRow uses to fit tiles, so
         // changing carouselHeight changes both.
         float tileWidth = LayoutDimens.carouselHeight;
         float tileHeight = LayoutDimens.tabHeight;
         float captionSpacing = LayoutDimens.iconSpacing;
         channelId.getClass();
         Combinable captionModifier = CursorUtils.testTag(IdentityModifier.INSTANCE, "search.caption.".concat(channelId));
         Object cachedSemantics = composer.rememberedValue();
         Object empty = ComposerConstants.EMPTY;
         if (cachedSemantics == empty) {
            cachedSemantics = new UnfocusableRule((byte) 27);
            composer.updateRememberedValue(cachedSemantics);
         }
         Combinable tileModifier = CursorUtils.testTag(FocusModifiers.focusProperties(IdentityModifier.INSTANCE, (Invokable) cachedSemantics), "search.tile.".concat(channelId));
         Object cachedClick = composer.rememberedValue();
         if (cachedClick == empty) {
            // Created once and never rebuilt, because it captures only a constant byte.
            cachedClick = new IgnoredPress((byte) 2);
            composer.updateRememberedValue(cachedClick);
         }
         WideCardKt.WideCard(name, title, subtitle, (Supplier2) cachedClick, tileModifier, progress, null, null, null, captionModifier, 0L, false, false,
            null, tileWidth, tileHeight, captionSpacing, composer, 3072, 0, 31680);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.d = new SearchChannelTileRestart(channel, flagged, nowProvider, guideFormatter, showPrograms, changed);
      }
   }
}
