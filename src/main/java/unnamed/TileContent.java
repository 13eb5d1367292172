/*
 * Renders one tile of a home channel list as a five-argument composable lambda taking index,
 * channel, modifier, composer and a changed mask. It builds a dirty mask for its three inputs and
 * skips when all are unchanged. Otherwise it runs an optional handler side effect and remembers
 * which section of the CardRange list the index falls in. It derives a visibility state from the
 * loader for that section. When the tile is enabled, visible and has neither an event nor
 * programmes, it collects programmes from a tile flow. It keeps a per-tile toggle holder that
 * feeds a selection side effect and a draw modifier, and finally hands everything to eventCard.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function5;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

public final class TileContent implements Function5 {
    public final List items;
    public final PageLoader2 scope;
    public final boolean enabled;
    public final TileGuideController tile;
    public final FlowSource model;
    public final Supplier2 onSelect;
    public final SuspendFunction2 content;
    public final GuideTextFormatter theme;
    public final Invokable onTap;
    public final Invokable onLongTap;
    public final String currentKey;
    public final String label;


    public TileContent(List items, PageLoader2 scope, boolean enabled, TileGuideController tile, FlowSource model, Supplier2 onSelect, SuspendFunction2 content, GuideTextFormatter theme, Invokable onTap, Invokable onLongTap, String currentKey, String label) {
        this.items = items;
        this.scope = scope;
        this.enabled = enabled;
        this.tile = tile;
        this.model = model;
        this.onSelect = onSelect;
        this.content = content;
        this.theme = theme;
        this.onTap = onTap;
        this.onLongTap = onLongTap;
        this.currentKey = currentKey;
        this.label = label;
    }


    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // obj is the item index, obj2 the channel, obj3 the modifier, obj4 the composer and obj5
        // the changed mask. The casts throw if a caller passes other types.
        int index = (Integer) obj;
        HomeChannel rs = (HomeChannel) obj2;
        Combinable modifier = (Combinable) obj3;
        Composer composer = (Composer) obj4;
        int changed = (Integer) obj5;
        rs.getClass();
        List list = rs.programmes;
        String cards = rs.key;
        modifier.getClass();
        int dirty;
        // Three slots: index uses bits 1-2, the channel bits 4-5 and the modifier bits 7-8. An
        // empty slot gets 4 if the composer reports a change and 2 if not.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(index) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(rs) ? 32 : 16;
        }
        int dirty1 = (changed & 0x180) == 0 ? dirty | (composer.changed(modifier) ? 256 : 128) : dirty;
        // 0x493 keeps bit 0 and the low bit of each slot. The body is skipped only when the result
        // is 1170 (0x492), meaning all three inputs are reported unchanged.
        if (composer.shouldExecute(dirty1 & 1, (dirty1 & 0x493) != 1170)) {
            Invokable invokable = (Invokable) composer.consume(HomeScreenUtils.primarySpec);
            Object empty = ComposerConstants.EMPTY;
            // With no handler from the composition local, an empty group with a neighbouring key
            // is opened, so both cases end with the single end call below.
            if (invokable == null) {
                composer.startReplaceGroup(-805518728);
            } else {
                composer.startReplaceGroup(-805518727);
                // (dirty1 & 0x70) == 32 means the channel slot reads changed, so the callback is
                // rebuilt for the new channel.
                boolean handlerChanged = composer.changed(invokable) | (dirty1 & 0x70) == 32;
                Object effect = composer.rememberedValue();
                if (handlerChanged || effect == empty) {
                    effect = new TileCallback(invokable, rs, (byte) 0);
                    composer.updateRememberedValue(effect);
                }
                ComposeUtilKt.sideEffect((Supplier2) effect, composer);
            }
            composer.end(false);

            List items = this.items;
            boolean itemsChanged = composer.changed(items);
            int indexBits = dirty1 & 0xe;
            // indexBits == 4 means index was reported changed. Either that or a new items list
            // forces the section to be recomputed.
            boolean sectionChanged = itemsChanged | indexBits == 4;
            Object sectionSlot = composer.rememberedValue();
            if (sectionChanged || sectionSlot == empty) {
                // Guess the section from the size of the last range, else search for it.
                Object last = ListUtils.lastOrNull(items);
                CardRange lastRange;
                if (last instanceof CardRange) {
                    lastRange = (CardRange) last;
                } else {
                    lastRange = null;
                }
                int section;
                if (lastRange != null) {
                    // The guess assumes equal-sized ranges. With ranges of 20 cards and index 45,
                    // the guess is section 2; if that range is [40, 60) it is kept, otherwise
                    // findSection searches. A size of zero or less skips the division and searches
                    // directly.
                    int size = lastRange.end - lastRange.start;
                    if (size > 0) {
                        section = index / size;
                        Object guess = ListUtils.getOrNull(section, items);
                        CardRange guessRange = guess instanceof CardRange ? (CardRange) guess : null;
                        if (guessRange != null) {
                            int start = guessRange.start;
                            // The guess stands only when index lies in [start, end) of the guessed
                            // range.
                            if (index >= guessRange.end || start > index) {
                                section = Paging.findSection(index, items);
                            }
                        } else {
                            section = Paging.findSection(index, items);
                        }
                    } else {
                        section = Paging.findSection(index, items);
                    }
                } else {
                    section = Paging.findSection(index, items);
                }
                sectionSlot = section;
                composer.updateRememberedValue(sectionSlot);
            }
            int section = ((Number) sectionSlot).intValue();

            PageLoader2 columns = this.scope;
            boolean visibleChanged = composer.changed(columns) | composer.changed(section);
            Object visibleSlot = composer.rememberedValue();
            if (visibleChanged || visibleSlot == empty) {
                // derivedStateOf wraps IndexedTask for the section and loader. It is rebuilt only
                // when either of them changes, so reads of visible stay cheap across passes.
                visibleSlot = SnapshotStateKt.derivedStateOf(new IndexedTask(section, columns));
                composer.updateRememberedValue(visibleSlot);
            }
            State visible = (State) visibleSlot;
            boolean enabled = this.enabled;
            // Loading is wanted only when the tile is enabled, the channel has no event, its own
            // programme list is empty, and the section is visible.
            boolean shouldLoad = enabled && rs.event == null && list.isEmpty() && ((Boolean) visible.getValue()).booleanValue();
            TileGuideController tile2 = this.tile;
            FlowSource model = this.model;
            TileAnswer tileAnswer;
            // The flow is remembered per channel key, controller and model, and collected with
            // WAITING as the initial value. Without a controller, or when loading is not wanted,
            // EMPTY is used instead.
            if (tile2 != null && shouldLoad) {
                composer.startReplaceGroup(-805033825);
                boolean sourceChanged = composer.changed(cards) | composer.changed(tile2) | composer.changed(model);
                Object flow = composer.rememberedValue();
                if (sourceChanged || flow == empty) {
                    flow = TileFlows.tileFlow(tile2, cards, true, model);
                    composer.updateRememberedValue(flow);
                }
                tileAnswer = (TileAnswer) CoroutineIntrinsics.collectAsState((Flow) flow, TileAnswer.WAITING, composer, 0).getValue();
                composer.end(false);
            } else {
                composer.startReplaceGroup(-804832542);
                composer.end(false);
                tileAnswer = TileAnswer.EMPTY;
            }
            // The channel's own programmes take precedence; loaded programmes are shown only while
            // that list is empty.
            List shown = list.isEmpty() ? tileAnswer.programmes : list;

            Object holderSlot = composer.rememberedValue();
            // The toggle holder is created on the first pass and kept in this slot for as long as
            // the tile stays in the composition.
            if (holderSlot == empty) {
                holderSlot = new ToggleState();
                composer.updateRememberedValue(holderSlot);
            }
            ToggleState holder = (ToggleState) holderSlot;
            boolean selectChanged = composer.changedInstance(holder) | indexBits == 4;
            Supplier2 onSelect = this.onSelect;
            selectChanged |= composer.changed(onSelect);
            SuspendFunction2 content = this.content;
            selectChanged |= composer.changed(content);
            int tileBits = dirty1 & 0x70;
            selectChanged |= tileBits == 32;
            Object selectEffect = composer.rememberedValue();
            // The selection side effect is rebuilt when the holder, index, onSelect, content or
            // channel changes.
            if (selectChanged || selectEffect == empty) {
                selectEffect = new AsTile(holder, index, onSelect, content, rs);
                composer.updateRememberedValue(selectEffect);
            }
            ComposeUtilKt.sideEffect((Supplier2) selectEffect, composer);

            cards.getClass();
            // cards must be non-null here. The test tag becomes "home.tile." plus the channel key,
            // and the caller's modifier is applied after it.
            String tag = "home.tile.".concat(cards);
            Combinable dropdown = CursorUtils.testTag(IdentityModifier.INSTANCE, tag).then(modifier);
            boolean keysChanged = composer.changedInstance(holder) | composer.changed(content) | indexBits == 4 | tileBits == 32;
            Object gates = composer.rememberedValue();
            // The draw callback has the same keys as the selection effect except onSelect.
            if (keysChanged || gates == empty) {
                gates = new DerivedStateRecalculator(holder, content, index, rs);
                composer.updateRememberedValue(gates);
            }
            Combinable selectionModifier = FlowBuilder.onDraw(dropdown, (Invokable) gates);
            // readyTime is true only for the tile whose key equals currentKey.
            boolean readyTime = cards.equals(this.currentKey);
            // Shifting right by 3 and masking with 0xe moves the channel slot from bits 4-6 into
            // bits 1-3, the slot of eventCard's first argument.
            HomeScreenSections.eventCard(rs, shown, enabled, model, this.theme, selectionModifier, this.onTap, this.onLongTap, readyTime, this.label, composer, dirty1 >> 3 & 0xe);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
