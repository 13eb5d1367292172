/*
 * Compose UI for a browse screen made of titled rows of cards. VodBrowseRows builds one box whose
 * modifier chain adds a fade, custom measuring and key handling, then composes only the rows near
 * selection.firstValue, each at a Y position that animates toward that row; each row is drawn by
 * VodBrowseRow, which composes a window of cards around the row's selected column, slides them on
 * an animated X offset, draws a placeholder for a null card and a see-all button for positions at
 * or past row.cards. VodBrowseHeader instead shows one row as a breadcrumb heading over
 * VodGrid.Grid. All three share the IndexedSelection state, and browseCardTitle builds card
 * descriptions from it. Each function reads and writes remembered composer values in a fixed
 * order, so remember blocks must keep their sequence.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.Density;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Brush;
import android.content.Context;
import android.content.res.Resources;

import app.norverio.R;

import java.util.ArrayList;
import java.util.List;

public abstract class VodBrowseKt {

   /**
    * Composition local read as a Number once per composed card in VodBrowseRow; a value above
    * zero, for a card that is ready, adds a RepeatedPutContinuation effect keyed by the card cell,
    * its focus requester and the value.
    */
   public static final ByteKeyHolder LocalCardPrefetch = new ByteKeyHolder(new ItemFilterStrategy((byte)9), (byte)1);


   /**
    * Draws one row: a heading at rowY and, below it, cards from a window around the row's selected
    * column. changed and changed1 carry the caller's per-argument change bits in three-bit slots
    * with bit 0 forcing recomposition, ten arguments in the first word and the rest in the second;
    * rowIndex, for example, sits in bits 1-3, where 4 means changed and 2 means unchanged.
    * rowFocused widens the window by one card on each side.
    */
   public static final void VodBrowseRow(int rowIndex, VodBrowseList row, float rowY, boolean rowFocused, IndexedSelection selection, StateOwner layout, String prefix, String seeAllLabel, Resources resources, Invokable cardKeyProvider, Invokable cardItemProvider, Invokable progressProvider, SuspendFunction2 cardTitleProvider, SuspendFunction3 positionTextProvider, Supplier2 onCardAction, Invokable onItemSelected, Invokable onItemLongSelected, Combinable cardModifier, Composer composer, int changed, int changed1) {
      ChannelList2 cards = row.items;
      int count = row.cards;
      composer.startRestartGroup(1486086286);
      // Each slot the caller left at zero is filled by comparing against the stored value; the
      // checks use | rather than || so every changed and changedInstance call runs in the same
      // order on each composition and stored values stay aligned.
      int dirty = changed | (composer.changed(rowIndex) ? 4 : 2) | (composer.changed(row) ? 32 : 16)
            | (composer.changed(rowY) ? 256 : 128) | (composer.changed(rowFocused) ? 2048 : 1024)
            | (composer.changed(selection) ? 16384 : 8192) | (composer.changed(layout) ? 131072 : 65536)
            | (composer.changed(prefix) ? 1048576 : 524288) | (composer.changed(seeAllLabel) ? 8388608 : 4194304)
            | (composer.changedInstance(resources) ? 67108864 : 33554432)
            | (composer.changedInstance(cardKeyProvider) ? 536870912 : 268435456);
      int dirty1 = changed1 | (composer.changedInstance(cardItemProvider) ? 4 : 2)
            | (composer.changedInstance(progressProvider) ? 32 : 16)
            | (composer.changedInstance(cardTitleProvider) ? 256 : 128);
      // Compared only when the caller left the slot empty; VodBrowseRows always passes
      // onCardAction's bits shifted into 0x2000 or 0x4000 and fills the next two slots with
      // 0x1b0000, so from there these three instance checks are skipped.
      if((changed1 & 0x6000) == 0) {
         dirty1 |= composer.changedInstance(onCardAction) ? 16384 : 8192;
      }

      if((changed1 & 0x30000) == 0) {
         dirty1 |= composer.changedInstance(onItemSelected) ? 131072 : 65536;
      }

      if((changed1 & 0x180000) == 0) {
         dirty1 |= composer.changedInstance(onItemLongSelected) ? 1048576 : 524288;
      }

      dirty1 |= composer.changed(cardModifier) ? 8388608 : 4194304;
      // The second argument is false only when bit 0 is clear and every slot under the masks holds
      // its unchanged marker, giving 0x12492492 and 0x492492; composer.shouldExecute then chooses
      // between running the body and skipToGroupEnd, which keeps the previous output.
      if(composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x492493) != 4793490)) {
         Options4 options = (Options4)composer.consume(QueryLocals.LOCAL_QUERY);
         String key = row.key;
         // Selected column for this row, looked up by the row key; it drives both the animated
         // scroll offset and the composed window.
         int column = selection.getCount(key);
         // Animates toward the selected column with the spec from the query local, so after a
         // selection change the card positions computed below slide over several frames instead of
         // jumping.
         State scrollOffset = CardAnimations.animateFloat((float) column, options.spec(), "browseRowOffset", composer, 20);
         String title = row.title;
         TypeRole headingStyle = BrowseStyles.headingStyle;
         long headerColor = BrowseStyles.headerColor;
         String headingTag = "vod.browse.heading.".concat(key);
         float iconSize = LayoutDimens.smallIconSize;
         IdentityModifier base = IdentityModifier.INSTANCE;
         // The heading sits 120 units from the left at rowY; cards are placed cardStep below it.
         Combinable headingModifier = SizeModifiers.height(FormModifiers.offset(base, 120.0F, rowY, 0), BrowseStyles.rowModifier);
         // Remembered without keys, so the heading semantics lambda is built on the first
         // composition only and reused afterwards; emptyMarker identifies a slot never written.
         Object headingSemantics = composer.rememberedValue();
         Object empty = ComposerConstants.emptyMarker;
         if(headingSemantics == empty) {
            headingSemantics = new ValueConverter2((byte)16);
            composer.updateRememberedValue(headingSemantics);
         }

         MiscUtilsKt.ComposeLabeledText(title, headingStyle, headerColor, headingTag, 1, Semantics.semantics(headingModifier, false, (Invokable)headingSemantics), 0, null, composer, 24576, 192);
         float cardsY = rowY + BrowseStyles.cardStep;
         // Only the cards around the selected column are composed.
         int first;
         // Example: selected column 4 on a focused row gives first 3 and, once column becomes 10,
         // last = min(lastCard, 11); an unfocused row at column 0 gives first 0 and last =
         // min(lastCard, 6). A display count of zero makes lastCard -1, so no card groups are
         // composed.
         if(rowFocused) {
            first = Math.max(0, column - 1);
         } else {
            first = column;
         }

         int lastCard = row.getDisplayCardCount() - 1;
         // column is reused from here as the window end; scrollOffset was already built from the
         // original value.
         column += 6;
         int last = Math.min(lastCard, column + (rowFocused ? 1 : 0));
         if(first <= last) {
            int index = first;
            while(true) {
               // Movable group keyed by card index, so when the window shifts, for example from
               // 3..10 to 4..11, the groups and remembered values for 4..10 are matched by key
               // rather than by position.
               composer.startMovableGroup(-2095137698, index);
               float cellIconSize = LayoutDimens.smallIconSize;
               float cardStride = BrowseStyles.cardPadding;
               // Horizontal position relative to the animated column: with the offset settled at
               // 4, card 4 lands at 120 and card 5 at 120 plus one cardPadding; while the
               // animation runs, the fractional offset slides every card together.
               float cardX = (index - ((Number)scrollOffset.getValue()).floatValue()) * cardStride + 120.0F;
               // Focus requester remembered per card group and created on first composition
               // through StringHelpers.collectResult; it is attached to the card's modifier below
               // and passed to both effects.
               Object focusValue = composer.rememberedValue();
               if(focusValue == empty) {
                  focusValue = StringHelpers.collectResult(composer);
               }

               Deferred2 focusRequester = (Deferred2)focusValue;
               Pair3 cellKey = new Pair3(key, Integer.valueOf(index));
               boolean cardReady;
               // A card counts as not ready only when its index is inside row.cards and its slot
               // in cards is still null; see-all positions at or past row.cards always count as
               // ready.
               if(index < count && cards.get(index) == null) {
                  cardReady = false;
               } else {
                  cardReady = true;
               }

               // Keys passed with the RowSelectionCallback to rememberLatestArray; the callback
               // itself is rebuilt whenever readiness, the prefetch value, the selection argument
               // or the cell key changes.
               Object[] effectKeys = new Object[4];
               effectKeys[0] = cellKey;
               effectKeys[1] = focusRequester;
               int prefetch = ((Number)composer.consume(VodBrowseKt.LocalCardPrefetch)).intValue();
               effectKeys[2] = Boolean.valueOf(cardReady);
               effectKeys[3] = Integer.valueOf(prefetch);
               // | instead of || keeps every composer.changed call running in each composition, so
               // later remembered slots stay aligned.
               boolean readyChanged = composer.changed(cardReady) | composer.changed(prefetch);
               // The selection slot, bits 13-15, equals 16384 when the caller or the check above
               // found a different IndexedSelection.
               boolean selectionChanged = (dirty & 0xe000) == 16384;
               boolean effectChanged = readyChanged | selectionChanged | composer.changed(cellKey);
               Object effect = composer.rememberedValue();
               if(effectChanged || effect == empty) {
                  effect = new RowSelectionCallback(cardReady, prefetch, selection, cellKey, focusRequester);
                  composer.updateRememberedValue(effect);
               }

               ComposeUtilKt.rememberLatestArray(effectKeys, (Invokable)effect, composer);
               // Two replace groups with different keys keep the prefetch branch's remembered
               // slots apart from the empty branch, so switching branches drops the old slots
               // instead of reading them in the wrong shape.
               if(cardReady && prefetch > 0) {
                  composer.startReplaceGroup(-524168522);
                  Integer prefetchKey = Integer.valueOf(prefetch);
                  boolean requestChanged = composer.changed(prefetch) | selectionChanged | composer.changed(cellKey);
                  Object request = composer.rememberedValue();
                  if(requestChanged || request == empty) {
                     request = new RepeatedPutContinuation(prefetch, selection, cellKey, focusRequester, null);
                     composer.updateRememberedValue(request);
                  }

                  ComposeUtilKt.rememberEffectTriple(cellKey, focusRequester, prefetchKey, (SuspendFunction2)request, composer);
                  composer.end(false);
               } else {
                  composer.startReplaceGroup(-523955180);
                  composer.end(false);
               }

               Combinable cellModifier = FormModifiers.focusRequester(FormModifiers.offset(base, cardX, cardsY, 0), focusRequester);
               // layoutBits and rowBits are the layout and row slots; 131072 and 32 are their
               // changed markers, reused by the see-all callback below.
               int layoutBits = dirty & 0x70000;
               int rowBits = dirty & 0x70;
               // The click callback is rebuilt when layout, rowIndex (bits 1-3 equal to 4), row,
               // index or onCardAction changed, so it captures the current values.
               boolean clickChanged = layoutBits == 131072 | (dirty & 0xe) == 4 | rowBits == 32 | composer.changed(index) | (dirty1 & 0xe000) == 16384;
               Object click = composer.rememberedValue();
               if(clickChanged || click == empty) {
                  click = new RowClickCallback(layout, rowIndex, row, index, onCardAction);
                  composer.updateRememberedValue(click);
               }

               Combinable clickable = ClickModifiers.onClick(cellModifier, (Invokable)click);
               // Positions at or past row.cards show the see-all button with row.countText and the
               // row's see-all description.
               if(index >= count) {
                  composer.startReplaceGroup(-523542756);
                  String countText = row.countText;
                  String description = browseCardTitle(selection, row, index, row.seeAllDescription);
                  int seeAllChanged = (layoutBits == 131072 ? 1 : 0) | (rowBits == 32 ? 1 : 0);
                  Object seeAll = composer.rememberedValue();
                  // The see-all LoadJob depends only on layout and row, so it is rebuilt only when
                  // one of those slots holds its changed marker.
                  if(seeAllChanged != 0 || seeAll == empty) {
                     seeAll = new LoadJob(layout, row, (byte)27);
                     composer.updateRememberedValue(seeAll);
                  }

                  // Moves seeAllLabel's slot, bits 22-24, down to bits 1-3, the slot of
                  // SeeAllButton's first argument.
                  ImportHelpers.SeeAllButton(seeAllLabel, countText, description, (Supplier2)seeAll, CursorUtils.testTag(clickable, "vod.browse.seeAll.".concat(key)), 0.0F, 0.0F, composer, dirty >> 21 & 0xe);
                  composer.end(false);
               } else {
                  composer.startReplaceGroup(-523140221);
                  Object card = cards.get(index);
                  // A null card inside row.cards is drawn as placeholder image content at the same
                  // position.
                  if(card == null) {
                     composer.startReplaceGroup(-523092357);
                     ComposeUtilsKt.ImageContent(PlayerDefaults.DEFAULT_BOUNDS, FormModifiers.offset(base, cardX, cardsY, 0), composer, 0, 0);
                     composer.end(false);
                  } else {
                     composer.startReplaceGroup(-522941728);
                     boolean titleChanged = composer.changed(card) | composer.changed(resources);
                     Object cardTitle = composer.rememberedValue();
                     // The title is recomputed only when the card or resources change, since
                     // cardTitleProvider is called with both.
                     if(titleChanged || cardTitle == empty) {
                        cardTitle = (String)cardTitleProvider.invoke(resources, card);
                        composer.updateRememberedValue(cardTitle);
                     }

                     // The description is the title, a space and the position text, whose provider
                     // gets a 1-based index and the display count; card index 2 in a row showing
                     // 10 yields a call with 3 and 10.
                     String description = browseCardTitle(selection, row, index, (String)cardTitle + " " + positionTextProvider.invoke(resources, index + 1, row.getDisplayCardCount()));
                     CardItem item = (CardItem)cardItemProvider.invoke(card);
                     Float progress = (Float)progressProvider.invoke(card);
                     float smallPadding = PlayerDefaults.SMALL_PADDING;
                     float padding = PlayerDefaults.PADDING;
                     String cardKey = (String)cardKeyProvider.invoke(card);
                     // The test tag has the form vod.browse.card.<row key>.<card key>, and
                     // cardModifier is appended after the click handling.
                     Combinable cardTagged = CursorUtils.testTag(clickable, "vod.browse.card." + key + "." + cardKey).combine(cardModifier);
                     // Select and long-select callbacks are rebuilt when their handler slot holds
                     // the changed marker or the card instance differs; each wraps its handler
                     // together with the card.
                     boolean selectChanged = (dirty1 & 0x70000) == 131072 | composer.changedInstance(card);
                     Object select = composer.rememberedValue();
                     if(selectChanged || select == empty) {
                        select = new CardCallback(onItemSelected, card, (byte)2);
                        composer.updateRememberedValue(select);
                     }

                     Supplier2 onSelect = (Supplier2)select;
                     boolean longSelectChanged = (dirty1 & 0x380000) == 1048576 | composer.changedInstance(card);
                     Object longSelect = composer.rememberedValue();
                     if(longSelectChanged || longSelect == empty) {
                        longSelect = new CardCallback(onItemLongSelected, card, (byte)3);
                        composer.updateRememberedValue(longSelect);
                     }

                     VodCardKt.VodCard(item, onSelect, cardTagged, description, progress, null, prefix, (Supplier2)longSelect, smallPadding, padding, composer, dirty << 3 & 0x1c00000, 578);
                     composer.end(false);
                  }

                  composer.end(false);
               }

               composer.end(false);
               // Ends with last included; breaking before the increment keeps index from passing
               // last.
               if(index == last) {
                  break;
               }

               index++;
            }
         }
      } else {
         // When skipped, the row's previous output stays in place.
         composer.skipToGroupEnd();
      }

      // When a restart scope is returned, the stored VodBrowseRowUpdate keeps every argument and
      // both original masks so this row can be re-run on its own.
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new VodBrowseRowUpdate(rowIndex, row, rowY, rowFocused, selection, layout, prefix, seeAllLabel, resources, cardKeyProvider, cardItemProvider, progressProvider, cardTitleProvider, positionTextProvider, onCardAction, onItemSelected, onItemLongSelected, cardModifier, changed, changed1);
      }

   }

   /**
    * Shows one row in full: a breadcrumb heading and a VodGrid.Grid of all its cards inside one
    * box node, plus effects tied to the grid state and the selection. Arguments use the same
    * three-bit change slots as VodBrowseRow, but only changed is passed in; the second word is
    * built here.
    */
   public static final void VodBrowseHeader(VodBrowseList row, IndexedSelection selection, float topInset, String prefix, ClickEvent clickEvent, Deferred2 focusRequester, Invokable cardKeyProvider, Invokable cardItemProvider, Invokable progressProvider, SuspendFunction2 cardTitleProvider, Supplier2 onListAction, Supplier2 onCardFocus, Supplier2 onCardAction, Invokable onItemSelected, Invokable onItemLongSelected, Supplier2 cardEventHandler, Supplier2 listEventHandler, Composer composer, int changed) {
      String key = row.key;
      String title = row.title;
      composer.startRestartGroup(-691594000);
      int dirty = changed | (composer.changed(row) ? 4 : 2) | (composer.changed(selection) ? 32 : 16)
            | (composer.changed(topInset) ? 256 : 128) | (composer.changed(prefix) ? 2048 : 1024)
            | (composer.changed(clickEvent) ? 16384 : 8192) | (composer.changed(focusRequester) ? 131072 : 65536);
      dirty |= (composer.changedInstance(cardKeyProvider) ? 1048576 : 524288)
            | (composer.changedInstance(cardItemProvider) ? 8388608 : 4194304)
            | (composer.changedInstance(progressProvider) ? 67108864 : 33554432)
            | (composer.changedInstance(cardTitleProvider) ? 536870912 : 268435456);
      // 0x6c00 fills the onItemSelected (bits 10-12) and onItemLongSelected (bits 13-15) slots
      // without comparing those callbacks.
      int dirty1 = 0x6c00 | (composer.changedInstance(onListAction) ? 4 : 2) | (composer.changedInstance(onCardFocus) ? 32 : 16)
            | (composer.changedInstance(onCardAction) ? 256 : 128)
            | (composer.changedInstance(cardEventHandler) ? 131072 : 65536)
            | (composer.changedInstance(listEventHandler) ? 1048576 : 524288);
      // The body can be skipped only when bit 0 is clear and all ten slots in dirty and the seven
      // in dirty1 are marked unchanged.
      if(composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x92493) != 599186)) {
         Resources resources = ((Context)composer.consume(PlatformLocals.context)).getResources();
         // The cardEventHandler slot, bits 16-18, equals 131072 when it changed; a null handler
         // leaves the plain base modifier, otherwise the handler is wrapped as a modifier and
         // remembered.
         int cardHandlerChanged = (dirty1 & 0x70000) == 131072 ? 1 : 0;
         Object cardHandler = composer.rememberedValue();
         IdentityModifier base = IdentityModifier.INSTANCE;
         Object empty = ComposerConstants.emptyMarker;
         if(cardHandlerChanged != 0 || cardHandler == empty) {
            if(cardEventHandler != null) {
               cardHandler = ModifierFactory.modify(base, new OpcodeFunction(cardEventHandler, (byte)7));
            } else {
               cardHandler = base;
            }

            composer.updateRememberedValue(cardHandler);
         }

         Combinable cardEventModifier = (Combinable)cardHandler;
         // Same pattern for listEventHandler, whose slot is bits 19-21.
         int listHandlerChanged = (dirty1 & 0x380000) == 1048576 ? 1 : 0;
         Object listHandler = composer.rememberedValue();
         if(listHandlerChanged != 0 || listHandler == empty) {
            if(listEventHandler != null) {
               listHandler = ModifierFactory.modify(base, new OpcodeFunction(listEventHandler, (byte)9));
            } else {
               listHandler = base;
            }

            composer.updateRememberedValue(listHandler);
         }

         Combinable listEventModifier = (Combinable)listHandler;
         String browseLabel = ResourcesKt.stringResource(R.string.vod_tab_browse, composer);
         String separator = ResourcesKt.stringResource(R.string.vod_list_breadcrumb_sep, composer);
         // The breadcrumb is rebuilt only when either string resource or the title changes.
         boolean breadcrumbChanged = composer.changed(browseLabel) | composer.changed(separator) | composer.changed(title);
         Object breadcrumbValue = composer.rememberedValue();
         if(breadcrumbChanged || breadcrumbValue == empty) {
            AnnotatedBuilder builder = new AnnotatedBuilder();
            StringBuilder text = builder.text;
            // The first span, in headerColor, holds the browse label, a space, the separator and a
            // space; the title follows in titleColor, so labels L and S with title T give the text
            // L S T.
            int labelStyle = builder.pushStyle(new SpanStyleSpec(BrowseStyles.headerColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
            // pop sits in finally so the style stack stays balanced even if an append throws.
            try {
               builder.append(browseLabel);
               StringBuilder appended = text.append(' ');
               builder.append(separator);
               appended.append(' ');
            } finally {
               builder.pop(labelStyle);
            }

            int titleStyle = builder.pushStyle(new SpanStyleSpec(BrowseStyles.titleColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
            try {
               builder.append(title);
            } finally {
               builder.pop(titleStyle);
            }

            breadcrumbValue = builder.toAnnotatedString();
            composer.updateRememberedValue(breadcrumbValue);
         }

         AnnotatedText breadcrumb = (AnnotatedText)breadcrumbValue;
         boolean headingLabelChanged = composer.changed(browseLabel) | composer.changed(title);
         Object headingLabelValue = composer.rememberedValue();
         if(headingLabelChanged || headingLabelValue == empty) {
            // Joined with ", ", so the same L and T give L, T; this string also labels the heading
            // semantics below.
            headingLabelValue = CollectionHelpers.joinToString(ComposeUtilKt.listOf(new String[]{browseLabel, title}), ", ", null, null, null, 62);
            composer.updateRememberedValue(headingLabelValue);
         }

         String[] descriptionParts = new String[2];
         String headingLabel = (String)headingLabelValue;
         descriptionParts[0] = headingLabel;
         descriptionParts[1] = row.headingDescription;
         // The list description combines that label with row.headingDescription.
         String listDescription = TextJoiner.rememberJoined(descriptionParts, composer);
         ChannelList2 cards = row.items;
         int cardCount = cards.size();
         // Slot widths depend only on the row key and the card count, so changes to card contents
         // reuse the remembered list.
         boolean slotsChanged = composer.changed(key) | composer.changed(cardCount);
         Object slotsValue = composer.rememberedValue();
         if(slotsChanged || slotsValue == empty) {
            int size = cards.size();
            CardSlot bounds = PlayerDefaults.DEFAULT_BOUNDS;
            slotsValue = Paging.itemWidths(size, EmptyLists.INSTANCE, bounds);
            composer.updateRememberedValue(slotsValue);
         }

         List slots = (List)slotsValue;
         // A negative selection index such as -1 is clamped to 0 for the grid's starting line.
         int listIndex = Math.max(selection.itemValue.getIntValue(), 0);
         float spacing = BrowseStyles.listSpacing;
         PageLoader2 gridState = GridLinesKt.rememberLineState(slots, listIndex, spacing, topInset, PlayerDefaults.DEFAULT_BOUNDS, false, composer, 0, 0);
         Combinable fill = SizeModifiers.fillMaxSize;
         boolean listLabelChanged = composer.changed(listDescription);
         Object listSemantics = composer.rememberedValue();
         if(listLabelChanged || listSemantics == empty) {
            listSemantics = new SemanticsLambda(listDescription, (byte)3);
            composer.updateRememberedValue(listSemantics);
         }

         Combinable listModifier = CursorUtils.testTag(Semantics.semantics(fill, false, (Invokable)listSemantics), "vod.browse.list").combine(listEventModifier);
         MeasurePolicy policy = BoxLayouts.measurePolicy(UiConstants.TOP_START, false);
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Combinable materialized = ModifierMaterializer.materialize(composer, listModifier);
         // Box node: created while inserting, otherwise reused, then measure policy, locals, key
         // hash and modifier are applied in this order; it stays open for the heading and grid and
         // is closed by end(true) after the grid.
         composer.startReusableNode();
         if(composer.inserting) {
            composer.createNode(Layout2.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(UiConstants.setMeasurePolicy, composer, policy);
         NodeUpdater.set(UiConstants.setLocals, composer, localMap);
         NodeUpdater.set(UiConstants.setKeyHash, composer, Integer.valueOf(keyHash));
         NodeUpdater.applyPending(composer);
         NodeUpdater.set(UiConstants.setModifier, composer, materialized);
         TypeRole headingStyle = BrowseStyles.headingStyle;
         long titleColor = BrowseStyles.titleColor;
         float iconSize = LayoutDimens.smallIconSize;
         Combinable headingModifier = SizeModifiers.height(FormModifiers.offset(base, 120.0F, BrowseStyles.startPadding, 0), BrowseStyles.rowModifier);
         boolean headingChanged = composer.changed(headingLabel);
         Object headingSemantics = composer.rememberedValue();
         if(headingChanged || headingSemantics == empty) {
            headingSemantics = new SemanticsLambda(headingLabel, (byte)4);
            composer.updateRememberedValue(headingSemantics);
         }

         MiscUtilsKt.ComposeAnnotatedText(breadcrumb, headingStyle, titleColor, "vod.browse.list.heading", 1, Semantics.semantics(headingModifier, false, (Invokable)headingSemantics), 0, composer, 27648, 192);
         // The grid's test tag comes from clickEvent.tag.
         Combinable gridModifier = CursorUtils.testTag(base, clickEvent.tag);
         boolean cardsChanged = composer.changedInstance(cards);
         Object cardKeys = composer.rememberedValue();
         // The item key lambda is rebuilt when the cards instance changes, not when its contents
         // change.
         if(cardsChanged || cardKeys == empty) {
            cardKeys = new ItemKeyLambda(cards, (byte)1);
            composer.updateRememberedValue(cardKeys);
         }

         // The flags move focusRequester from bits 16-18 down to 10-12, topInset from 7-9 up to
         // 19-21, and onListAction from the second word's bits 1-3 up to 28-30, matching their
         // positions in Grid.
         VodGrid.Grid(slots, (Invokable)cardKeys, gridState, focusRequester, gridModifier, spacing, topInset, 120.0F, 0.0F, onListAction,
               ObjectsUtil.composableLambda(1337935594, new BrowseCardContent(resources, cardItemProvider, progressProvider, clickEvent, cardKeyProvider, cardEventModifier, onCardFocus, selection, onCardAction, onItemSelected, prefix, onItemLongSelected, cardTitleProvider), composer),
               composer, dirty >> 6 & 0x1c00 | dirty << 12 & 0x380000 | dirty1 << 27 & 0x70000000);
         composer.end(true);
         // The sync callback depends on the grid state and on selection, whose slot equals 32 when
         // changed.
         boolean gridChanged = composer.changed(gridState);
         int selectionBits = dirty & 0x70;
         boolean syncChanged = gridChanged | selectionBits == 32;
         Object sync = composer.rememberedValue();
         if(syncChanged || sync == empty) {
            sync = new TaskFunction(selection, gridState, (byte)25);
            composer.updateRememberedValue(sync);
         }

         ComposeUtilKt.rememberLatestPair(selection, gridState, (Invokable)sync, composer);
         boolean focusChanged = composer.changed(gridState) | selectionBits == 32;
         Object focusTask = composer.rememberedValue();
         if(focusChanged || focusTask == empty) {
            focusTask = new GridFocusTask((byte)21, null, gridState, selection);
            composer.updateRememberedValue(focusTask);
         }

         // Launched keyed by the row key, so showing a different row restarts the focus task.
         ComposeUtilKt.launchedEffect((SuspendFunction2)focusTask, composer, key);
      } else {
         composer.skipToGroupEnd();
      }

      // The stored VodBrowseRowUpdate-style VodBrowseHeaderUpdate keeps every argument and the
      // original mask so the header can be re-run alone.
      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new VodBrowseHeaderUpdate(row, selection, topInset, prefix, clickEvent, focusRequester, cardKeyProvider, cardItemProvider, progressProvider, cardTitleProvider, onListAction, onCardFocus, onCardAction, onItemSelected, onItemLongSelected, cardEventHandler, listEventHandler, changed);
      }

   }

   /**
    * Draws the scrolling list of rows: one box node with fade, measuring and key-handling
    * modifiers and, inside it, a VodBrowseRow for each row from one before selection.firstValue to
    * layout.visibleRowCount past it. Change bits use the same three-bit slots, with ten arguments
    * in the first word.
    */
   public static final void VodBrowseRows(ArrayList rows, IndexedSelection selection, StateOwner layout, String prefix, String seeAllLabel, Invokable cardKeyProvider, Invokable cardItemProvider, Invokable progressProvider, SuspendFunction2 cardTitleProvider, SuspendFunction3 positionTextProvider, Supplier2 onCardAction, Invokable onItemSelected, Invokable onItemLongSelected, Supplier2 cardEventHandler, Supplier2 listEventHandler, Composer composer, int changed) {
      Counter rowIndex = selection.firstValue;
      composer.startRestartGroup(1750010630);
      int dirty = changed | (composer.changed(rows) ? 4 : 2) | (composer.changed(selection) ? 32 : 16)
            | (composer.changed(layout) ? 256 : 128) | (composer.changed(prefix) ? 2048 : 1024)
            | (composer.changed(seeAllLabel) ? 16384 : 8192) | (composer.changedInstance(cardKeyProvider) ? 131072 : 65536)
            | (composer.changedInstance(cardItemProvider) ? 1048576 : 524288)
            | (composer.changedInstance(progressProvider) ? 8388608 : 4194304)
            | (composer.changedInstance(cardTitleProvider) ? 67108864 : 33554432);
      // 0x1b0 fills the onItemSelected and onItemLongSelected slots, bits 4-9, without comparing;
      // cardEventHandler and listEventHandler occupy bits 10-15.
      int dirty1 = 0x1b0 | (composer.changedInstance(onCardAction) ? 4 : 2)
            | (composer.changedInstance(cardEventHandler) ? 2048 : 1024)
            | (composer.changedInstance(listEventHandler) ? 16384 : 8192);
      if(composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x2493) != 9362)) {
         Options4 options = (Options4)composer.consume(QueryLocals.LOCAL_QUERY);
         Object densityKey = CompositionLocals.LocalDensity;
         Density density = (Density)composer.consume(densityKey);
         Resources resources = ((Context)composer.consume(PlatformLocals.context)).getResources();
         // The cardEventHandler slot equals 2048 when it changed; a null handler leaves the base
         // modifier. The result is passed to each row as its cardModifier.
         int cardHandlerChanged = (dirty1 & 0x1c00) == 2048 ? 1 : 0;
         Object cardHandler = composer.rememberedValue();
         IdentityModifier base = IdentityModifier.INSTANCE;
         Object empty = ComposerConstants.emptyMarker;
         if(cardHandlerChanged != 0 || cardHandler == empty) {
            if(cardEventHandler != null) {
               cardHandler = ModifierFactory.modify(base, new OpcodeFunction(cardEventHandler, (byte)10));
            } else {
               cardHandler = base;
            }

            composer.updateRememberedValue(cardHandler);
         }

         Combinable cardEventModifier = (Combinable)cardHandler;
         // listEventHandler, slot bits 13-15, is wrapped the same way and appended to the box
         // modifier.
         int listHandlerChanged = (dirty1 & 0xe000) == 16384 ? 1 : 0;
         Object listHandler = composer.rememberedValue();
         if(listHandlerChanged != 0 || listHandler == empty) {
            if(listEventHandler != null) {
               listHandler = ModifierFactory.modify(base, new OpcodeFunction(listEventHandler, (byte)8));
            } else {
               listHandler = base;
            }

            composer.updateRememberedValue(listHandler);
         }

         Combinable listEventModifier = (Combinable)listHandler;
         float boundsWidth = Paging.widthOf(PlayerDefaults.DEFAULT_BOUNDS);
         float headerSpacing = BrowseStyles.headerSpacing;
         float rowPadding = BrowseStyles.rowPadding;
         // topOffset subtracts the default card bounds width from startPadding and is one of the
         // MeasureLambda inputs.
         float topOffset = BrowseStyles.startPadding - boundsWidth;
         // Animates toward the first visible row index; the Y position of every row below is
         // computed from this value.
         State scrollOffset = CardAnimations.animateFloat((float) rowIndex.getIntValue(), options.spec(), "browseFirstRow", composer, 20);
         State layoutRef = TextNormalizer.rememberState(layout, composer);
         State inputRef = TextNormalizer.rememberState(composer.consume(InputLocals.localInput), composer);
         // Rows above and below the visible range are not composed.
         int first = Math.max(0, rowIndex.getIntValue() - 1);
         // Example: first row 2, visibleRowCount 3 and 10 rows give rows 1 to 5; with 4 rows, last
         // is 3. An empty list gives last -1, so no rows are composed.
         int last = Math.min(rows.size() - 1, rowIndex.getIntValue() + layout.visibleRowCount);
         Combinable fill = SizeModifiers.fillMaxSize;
         Invokable shaderFactory = (Invokable)composer.consume(ShapeDefaults.largeCornerShape);
         Density fadeDensity = (Density)composer.consume(densityKey);
         // 31.5 dp converted to pixels at the current density; the composition-local factory is
         // called with this height to produce the drawer's Brush, and the drawer is rebuilt when
         // the factory or the height changes.
         float fadeHeight = DensityUnits.toPx(fadeDensity, 31.5F);
         boolean drawerChanged = composer.changed(shaderFactory) | composer.changed(fadeHeight);
         Object drawer = composer.rememberedValue();
         if(drawerChanged || drawer == empty) {
            drawer = new ClippedDrawer((Brush)shaderFactory.invoke(fadeHeight), fadeHeight);
            composer.updateRememberedValue(drawer);
         }

         ClippedDrawer clippedDrawer = (ClippedDrawer)drawer;
         boolean fadeChanged = composer.changed(fadeDensity);
         Object fade = composer.rememberedValue();
         if(fadeChanged || fade == empty) {
            // Fade bounds are converted to pixels from the density, so a density change rebuilds
            // them.
            fade = new GridFade(DensityUnits.toPx(fadeDensity, 481.5F), DensityUnits.toPx(fadeDensity, 513.0F));
            composer.updateRememberedValue(fade);
         }

         GridFade gridFade = (GridFade)fade;
         // GridFadeHolder combines the drawer and the fade and is rebuilt when either remembered
         // object is replaced; it is then added after fillMaxSize.
         boolean holderChanged = composer.changedInstance(clippedDrawer) | composer.changed(gridFade);
         Object holder = composer.rememberedValue();
         if(holderChanged || holder == empty) {
            holder = new GridFadeHolder(clippedDrawer, gridFade, (byte)0);
            composer.updateRememberedValue(holder);
         }

         Combinable faded = fill.combine(ModifierFactory.modify(base, (Invokable)holder));
         boolean measureChanged = composer.changed(density) | composer.changed(headerSpacing) | composer.changed(topOffset) | composer.changed(rowPadding);
         Object measure = composer.rememberedValue();
         if(measureChanged || measure == empty) {
            measure = new MeasureLambda(density, headerSpacing, topOffset, rowPadding);
            composer.updateRememberedValue(measure);
         }

         Combinable measured = ModifierFactory.modify(faded, (Invokable)measure);
         // The pair handler and the key handler are both keyed on the remembered layout and input
         // states.
         boolean pairChanged = composer.changed(layoutRef) | composer.changed(inputRef);
         Object pair = composer.rememberedValue();
         if(pairChanged || pair == empty) {
            pair = new PairLambda(layoutRef, inputRef, (byte)1);
            composer.updateRememberedValue(pair);
         }

         Invokable pairHandler = (Invokable)pair;
         Combinable paired = ModifierFactory.modifyWith(measured, new DefaultLocalProvider((byte)4), pairHandler);
         boolean scrollChanged = composer.changed(layoutRef) | composer.changed(inputRef);
         Object scroll = composer.rememberedValue();
         if(scrollChanged || scroll == empty) {
            scroll = new ScrollLambda2(layoutRef, inputRef, (byte)13);
            composer.updateRememberedValue(scroll);
         }

         // Key events go through ScrollLambda2; the test tag and listEventModifier are appended
         // after it.
         Combinable rowsModifier = CursorUtils.testTag(FocusModifiers.onKeyEvent(paired, (Invokable)scroll), "vod.browse.rows").combine(listEventModifier);
         MeasurePolicy policy = BoxLayouts.measurePolicy(UiConstants.TOP_START, false);
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Combinable materialized = ModifierMaterializer.materialize(composer, rowsModifier);
         // Same node sequence as in VodBrowseHeader: create or reuse, set policy, locals and key
         // hash, then the modifier.
         composer.startReusableNode();
         if(composer.inserting) {
            composer.createNode(Layout2.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(UiConstants.setMeasurePolicy, composer, policy);
         NodeUpdater.set(UiConstants.setLocals, composer, localMap);
         NodeUpdater.set(UiConstants.setKeyHash, composer, Integer.valueOf(keyHash));
         NodeUpdater.applyPending(composer);
         NodeUpdater.set(UiConstants.setModifier, composer, materialized);
         // The replace group wraps the row loop so the varying number of movable row groups sits
         // inside one group.
         composer.startReplaceGroup(1153049562);
         if(first <= last) {
            int index = first;
            while(true) {
               VodBrowseList row = (VodBrowseList)rows.get(index);
               // Movable group keyed by row.key, so a row's remembered state follows it when the
               // composed range shifts.
               composer.startMovableGroup(1153051784, row.key);
               // Rows inside the visible range are focused and get a wider card window: with first
               // row 2 and visibleRowCount 3, rows 2 to 4 are focused while rows 1 and 5 are
               // composed unfocused.
               boolean rowFocused = index >= rowIndex.getIntValue() && index < rowIndex.getIntValue() + layout.visibleRowCount;
               float startPadding = BrowseStyles.startPadding;
               float rowStep = BrowseStyles.headerPadding;
               // Y follows the animated first-row offset: settled at 2, row 2 is at startPadding
               // and row 3 one headerPadding lower.
               float rowY = (index - ((Number)scrollOffset.getValue()).floatValue()) * rowStep + startPadding;
               // The first mask shifts the selection, layout, prefix and seeAllLabel slots up 9
               // bits and cardKeyProvider up 12, so a changed layout 256 becomes 131072,
               // VodBrowseRow's marker; the second shifts cardItemProvider through
               // positionTextProvider down 18, onCardAction up 12, and fills both
               // selection-handler slots with 0x1b0000. The rowIndex, row, rowY, rowFocused,
               // resources and cardModifier slots stay zero, so VodBrowseRow compares those
               // itself.
               VodBrowseRow(index, row, rowY, rowFocused, selection, layout, prefix, seeAllLabel, resources, cardKeyProvider, cardItemProvider, progressProvider, cardTitleProvider, positionTextProvider, onCardAction, onItemSelected, onItemLongSelected, cardEventModifier, composer,
                     dirty << 9 & 0x1ffe000 | dirty << 12 & 0x70000000,
                     dirty >> 18 & 0x1ffe | dirty1 << 12 & 0xe000 | 0x1b0000);
               composer.end(false);
               if(index == last) {
                  break;
               }

               index++;
            }
         }

         // Closes the replace group; end(true) then closes the box node.
         composer.end(false);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if(scope != null) {
         scope.block = new VodBrowseRowsUpdate(rows, selection, layout, prefix, seeAllLabel, cardKeyProvider, cardItemProvider, progressProvider, cardTitleProvider, positionTextProvider, onCardAction, onItemSelected, onItemLongSelected, cardEventHandler, listEventHandler, changed);
      }

   }

   /**
    * Returns text unchanged unless the selection is active, its key equals row.key and its index
    * equals index; only then is row.headingDescription joined with ". " and text through
    * StringHelpers.join. With row r1 selected at index 3, for example, only card 3 in r1 gets the
    * heading description added, while card 4 keeps its text as given.
    */
   public static final String browseCardTitle(IndexedSelection selection, VodBrowseList row, int index, String text) {
      if(!((Boolean)selection.selected.getValue()).booleanValue()) {
         return text;
      } else if(!ObjectsUtil.equal((String)selection.key.getValue(), row.key)) {
         return text;
      } else {
         return selection.indexValue.getIntValue() != index?text:StringHelpers.join(row.headingDescription, ". ", text);
      }
   }
}
