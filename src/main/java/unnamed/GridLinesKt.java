/*
 * Renders cards as grid lines inside a Compose composition and drives scrolling to a line.
 * gridLines resolves its defaults and derives per-list facts from the cards: range count,
 * per-entry range indices, widest column count, first and alternate card sizes, pixel heights and
 * size entries. Each of these is cached in a remembered slot, the line sync effect is started
 * through drawLines, and everything goes to GridLinesContent under a provided list-state supplier.
 * animateToItem, computeLineOffset and createItemInfo work on a PageLoader2 together with the
 * current cards held in a MutableState. rememberLineState builds that PageLoader2 with an initial
 * offset computed from the cursor's line.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import java.util.Iterator;
import java.util.List;

public abstract class GridLinesKt {

    /**
     * Key under which gridLines provides the list-state supplier to its content.
     */
    public static final ByteKeyHolder DEFAULT_LINE_STYLE = new ByteKeyHolder(new DefaultLocalProvider((byte) 9), (byte) 1);

    /**
     * Each $changed word holds three bits per parameter in argument order, starting at bit 1, and
     * 4 in a slot means changed while 2 means unchanged. $default has one bit per parameter index:
     * 64 for verticalArrangement, 256 for itemSpacing and 1024 for itemContent. Remembered values
     * are read back in call order, so adding, removing, reordering or making conditional any
     * rememberedValue/updateRememberedValue pair shifts every later slot.
     */
    public static final void gridLines(List cards, Invokable key, PageLoader2 state, float arrangement, Deferred2 contentPadding, Combinable reverseLayout, float verticalArrangement, float horizontalAlignment, float itemSpacing, Supplier2 flingBehavior, Invokable itemContent, DisplayCallback userScrollEnabled, Composer $composer, int $changed, int $changed1, int $default) {
        // Fails with a NullPointerException when key, state or contentPadding is null; theme is
        // read from state.loader once and reused as the fallback card size throughout.
        key.getClass();
        state.getClass();
        CardSlot theme = state.loader;
        contentPadding.getClass();
        $composer.startRestartGroup(721003398);
        int $dirty;
        // With no caller information for cards, the composer is asked; bit 8 of the caller's slot
        // selects an instance comparison instead of an equality check.
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? $composer.changed(cards) : $composer.changedInstance(cards)) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(key) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changed(state) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changed(arrangement) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= $composer.changed(contentPadding) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= $composer.changed(reverseLayout) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            // A defaulted verticalArrangement is reported as unchanged here, because its real
            // value is fixed only in the defaults block below; itemSpacing is handled the same way
            // a few lines down.
            $dirty |= ($default & 64) == 0 && $composer.changed(verticalArrangement) ? 1048576 : 524288;
        }
        if (($changed & 12582912) == 0) {
            $dirty |= $composer.changed(horizontalAlignment) ? 8388608 : 4194304;
        }
        if (($changed & 100663296) == 0) {
            $dirty |= ($default & 256) == 0 && $composer.changed(itemSpacing) ? 67108864 : 33554432;
        }
        if (($changed & 805306368) == 0) {
            $dirty |= $composer.changedInstance(flingBehavior) ? 536870912 : 268435456;
        }
        int itemContentDefault = $default & 1024;
        // itemContent lives in $dirty1: a defaulted one gets the fixed 54, otherwise its slot is
        // filled like the others.
        int $dirty1 = itemContentDefault != 0 ? 54 : ($changed1 & 6) == 0 ? $changed1 | ($composer.changedInstance(itemContent) ? 4 : 2) : $changed1;
        float verticalArrangementResult;
        Invokable itemContentResult;
        // The body is skipped only when every slot in $dirty and $dirty1 reads as unchanged and
        // bit 0 is clear; otherwise everything below runs again.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 306783379) != 306783378 || ($dirty1 & 19) != 18)) {
            $composer.startDefaults();
            Object empty = ComposerConstants.EMPTY;
            boolean recompute;
            Invokable resolvedItemContent;
            // With bit 0 of $changed set and the defaults still valid, the defaults group is
            // skipped and the incoming arguments are kept; only the defaulted slots in $dirty are
            // cleared.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if (($default & 64) != 0) {
                    // Clears verticalArrangement's slot, bits 19 to 21, so the later
                    // scroll-callback check asks the composer instead of trusting a caller flag.
                    $dirty &= -3670017;
                }
                // The mask clears itemSpacing's slot, bits 25 to 27, in the same way.
                $dirty = ($default & 256) != 0 ? $dirty & 0xf1ffffff : $dirty;
                recompute = true;
                resolvedItemContent = itemContent;
            } else {
                if (($default & 64) != 0) {
                    $dirty &= -3670017;
                    // Applied only when the matching $default bit is set: 513 for
                    // verticalArrangement and 48 for itemSpacing.
                    verticalArrangement = 513.0F;
                }
                if (($default & 256) != 0) {
                    $dirty &= 0xf1ffffff;
                    itemSpacing = 48.0F;
                }
                if (itemContentDefault != 0) {
                    // The default itemContent is remembered, so the same DefaultItemType instance
                    // is reused across recompositions.
                    Object itemContentValue = $composer.rememberedValue();
                    if (itemContentValue == empty) {
                        itemContentValue = new DefaultItemType();
                        $composer.updateRememberedValue(itemContentValue);
                    }
                    resolvedItemContent = (Invokable) itemContentValue;
                    recompute = true;
                } else {
                    recompute = true;
                    resolvedItemContent = itemContent;
                }
            }
            $composer.endDefaults();
            // Density, the current query and the layout start come from composition locals. Query,
            // layout start and cards are wrapped in MutableState holders, and the objects built
            // below receive those holders instead of the raw values.
            Density density = (Density) $composer.consume(CompositionLocals.LocalDensity);
            MutableState currentQuery = TextNormalizer.rememberState($composer.consume(QueryLocals.LOCAL_QUERY), $composer);
            MutableState currentLayoutStart = TextNormalizer.rememberState($composer.consume(LayoutStartLocals.LOCAL_LAYOUT_START), $composer);
            int cardsBits = $dirty & 14;
            MutableState currentCards = TextNormalizer.rememberState(cards, $composer);
            // The coroutine scope is created once, remembered, and later passed to
            // GridLinesContent.
            Object scopeValue = $composer.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = ComposeUtilKt.rememberScope($composer);
                $composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            boolean densityOrCardsChanged = $composer.changed(density) | $composer.changed(currentCards);
            int stateBits = $dirty & 896;
            // stateBits == 256 means state's slot reads changed (4 shifted left by 6). Together
            // with a change in density or the cards holder, it rebuilds the FloatIndexMapper.
            boolean indexMapperChanged = densityOrCardsChanged | stateBits == 256;
            Object indexMapperValue = $composer.rememberedValue();
            if (indexMapperChanged || indexMapperValue == empty) {
                indexMapperValue = new FloatIndexMapper(density, state, currentCards, (byte) 0);
                $composer.updateRememberedValue(indexMapperValue);
            }
            Invokable indexMapper = (Invokable) indexMapperValue;
            List cardsValue = (List) currentCards.getValue();
            Options4 queryValue = (Options4) currentQuery.getValue();
            // The scroll callback is rebuilt when density, the cards holder, state,
            // verticalArrangement or arrangement changed. A verticalArrangement slot reading 4
            // counts as changed directly, while a cleared slot falls back to asking the composer.
            boolean scrollChanged = $composer.changed(density) | $composer.changed(currentCards) | stateBits == 256
                    | ((3670016 & $dirty ^ 1572864) > 1048576 && $composer.changed(verticalArrangement) || ($dirty & 1572864) == 1048576);
            int arrangementBits = $dirty & 7168;
            boolean scrollCallbackChanged = scrollChanged | arrangementBits == 2048;
            Object scrollCallbackValue = $composer.rememberedValue();
            if (scrollCallbackChanged || scrollCallbackValue == empty) {
                scrollCallbackValue = new LineScrollCallback(density, state, verticalArrangement, arrangement, currentCards);
                $composer.updateRememberedValue(scrollCallbackValue);
            }
            // Forwards change information into drawLines' slots: state's bits go to $state,
            // verticalArrangement's to absolutePx and arrangement's to vertical. The remaining
            // drawLines slots are left at zero, so drawLines compares those arguments itself.
            drawLines(state, cardsValue, verticalArrangement, arrangement, queryValue, (Invokable) scrollCallbackValue, indexMapper, $composer, arrangementBits | ($dirty >> 6 & 14 | $dirty >> 12 & 896));
            CardsRange cardsRange;
            // A CardsRange list answers range count, column fit, widest columns and card sizes
            // itself; any other list is scanned entry by entry below.
            if (cards instanceof CardsRange) {
                cardsRange = (CardsRange) cards;
            } else {
                cardsRange = null;
            }
            // Recounts only when the cards slot reads changed, or when bit 8 of that slot is set
            // and the composer reports cards changed. The same test gates the other cards-derived
            // caches below.
            int countChanged = cardsBits != 4 && (($dirty & 8) == 0 || !$composer.changed(cards)) ? 0 : 1;
            Object countValue = $composer.rememberedValue();
            if (countChanged != 0 || countValue == empty) {
                int count;
                if (cardsRange != null) {
                    count = cardsRange.rangeCount();
                } else if (cards.isEmpty()) {
                    count = 0;
                } else {
                    Iterator iterator = cards.iterator();
                    count = 0;
                    while (iterator.hasNext()) {
                        // Counts only CardRange entries, so [range, header, range] gives 2. A
                        // count that wraps past Integer.MAX_VALUE turns negative and raises the
                        // overflow error.
                        if (iterator.next() instanceof CardRange && ++count < 0) {
                            ComposeUtilKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                countValue = count;
                $composer.updateRememberedValue(countValue);
            }
            int totalRangeCount = ((Number) countValue).intValue();
            int indicesChanged = cardsBits != 4 && (($dirty & 8) == 0 || !$composer.changed(cards)) ? 0 : 1;
            Object indicesValue = $composer.rememberedValue();
            if (indicesChanged != 0 || indicesValue == empty) {
                // A CardsRange needs no index table, so null is remembered.
                if (cardsRange != null) {
                    indicesValue = null;
                } else {
                    // Index of each entry among the ranges, or -1 for entries that are not ranges.
                    int size = cards.size();
                    int[] indices = new int[size];
                    indicesValue = indices;
                    int position = 0;
                    int rangeIndex = 0;
                    // Trace for [range, header, range]: position 0 stores 0; position 1 stores -1
                    // while rangeIndex keeps 1 for the next entry; position 2 stores 1. The result
                    // is [0, -1, 1].
                    while (position < size) {
                        int nextRangeIndex;
                        if (cards.get(position) instanceof CardRange) {
                            nextRangeIndex = rangeIndex + 1;
                        } else {
                            nextRangeIndex = rangeIndex;
                            rangeIndex = -1;
                        }
                        indices[position] = rangeIndex;
                        position++;
                        rangeIndex = nextRangeIndex;
                    }
                }
                $composer.updateRememberedValue(indicesValue);
            }
            int[] rangeIndices = (int[]) indicesValue;
            // The fit, column, first-size and alternate-size caches also depend on theme, so they
            // are rebuilt when state.loader changes even if cards did not.
            boolean fitsChanged = (cardsBits == 4 || ($dirty & 8) != 0 && $composer.changed(cards)) | $composer.changed(theme);
            Object fitsValue = $composer.rememberedValue();
            if (fitsChanged || fitsValue == empty) {
                boolean fits;
                check: {
                    if (cardsRange != null) {
                        fits = cardsRange.fitsColumns(theme);
                    } else {
                        if (!cards.isEmpty()) {
                            for (Object spec : cards) {
                                if (spec instanceof CardRange) {
                                    CardRange range = (CardRange) spec;
                                    // A row spans end - start columns and must fit its size's
                                    // capacity. For example, start 2 and end 9 against capacity 6
                                    // gives 7 > 6, which fails the whole list. Non-range entries
                                    // are ignored, and an empty list fits.
                                    if (range.end - range.start > range.orFallback(theme).capacity) {
                                        fits = false;
                                        break check;
                                    }
                                }
                            }
                        }
                        fits = true;
                    }
                }
                fitsValue = fits;
                $composer.updateRememberedValue(fitsValue);
            }
            // The fit result is checked on every pass, including when it comes from the cache.
            if (!(Boolean) fitsValue) {
                Preconditions3.failArgument("a row is longer than its card size's columns: build the lines with gridLines(\u2026, size = state.size)");
                return;
            }
            boolean columnsChanged = (cardsBits == 4 || ($dirty & 8) != 0 && $composer.changed(cards)) | $composer.changed(theme);
            Object columnsValue = $composer.rememberedValue();
            if (columnsChanged || columnsValue == empty) {
                int columns;
                if (cardsRange != null) {
                    columns = cardsRange.maxColumns(theme);
                } else {
                    // Takes the widest capacity across entries, counting non-range entries as 0
                    // and never going below theme.capacity. Capacities 4 and 7 with theme 5 give
                    // 7; capacities 3 and 4 give 5; an empty list gives theme.capacity.
                    Iterator iterator = cards.iterator();
                    Integer widest;
                    if (!iterator.hasNext()) {
                        widest = null;
                    } else {
                        Object first = iterator.next();
                        CardRange firstRange;
                        if (first instanceof CardRange) {
                            firstRange = (CardRange) first;
                        } else {
                            firstRange = null;
                        }
                        widest = firstRange != null ? (int) firstRange.orFallback(theme).capacity : 0;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            CardRange nextRange;
                            if (next instanceof CardRange) {
                                nextRange = (CardRange) next;
                            } else {
                                nextRange = null;
                            }
                            Integer candidate = nextRange != null ? (int) nextRange.orFallback(theme).capacity : 0;
                            if (widest.compareTo(candidate) < 0) {
                                widest = candidate;
                            }
                        }
                    }
                    if (widest != null) {
                        columns = widest;
                        byte themeColumns = theme.capacity;
                        if (columns < themeColumns) {
                            columns = themeColumns;
                        }
                    } else {
                        columns = theme.capacity;
                    }
                }
                columnsValue = columns;
                $composer.updateRememberedValue(columnsValue);
            }
            int maxColumns = ((Number) columnsValue).intValue();
            boolean firstSizeChanged = (cardsBits == 4 || ($dirty & 8) != 0 && $composer.changed(cards)) | $composer.changed(theme);
            Object firstSizeValue = $composer.rememberedValue();
            if (firstSizeChanged || firstSizeValue == empty) {
                // Takes the size of the first CardRange through orFallback(theme). Non-range
                // entries are skipped, and theme is used when no range yields a size.
                if (cardsRange == null) {
                    Iterator iterator = cards.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            Object spec = iterator.next();
                            CardRange range;
                            if (spec instanceof CardRange) {
                                range = (CardRange) spec;
                            } else {
                                range = null;
                            }
                            if (range != null) {
                                firstSizeValue = range.orFallback(theme);
                            } else {
                                firstSizeValue = null;
                            }
                            if (firstSizeValue == null) {
                                continue;
                            }
                        } else {
                            firstSizeValue = null;
                        }
                        if (firstSizeValue == null) {
                            firstSizeValue = theme;
                        }
                        break;
                    }
                } else {
                    firstSizeValue = cardsRange.firstCardSize(theme);
                }
                $composer.updateRememberedValue(firstSizeValue);
            }
            CardSlot firstCardSize = (CardSlot) firstSizeValue;
            PickerShape listState = state.source;
            Invokable sizeFactory = (Invokable) $composer.consume(CardMetrics.LOCAL_SIZE_FACTORY);
            // The theme's card height in pixels for this density. SizeResourceEntry pairs the
            // factory's resource for that height with the height itself, and it is rebuilt when
            // the factory or the height changes.
            float heightPx = DensityUnits.toPx(density, CardMetrics.heightOf(theme));
            boolean entryChanged = $composer.changed(sizeFactory) | $composer.changed(heightPx);
            Object entryValue = $composer.rememberedValue();
            if (entryChanged || entryValue == empty) {
                entryValue = new SizeResourceEntry((SizeResource) sizeFactory.call(heightPx), heightPx);
                $composer.updateRememberedValue(entryValue);
            }
            SizeResourceEntry sizeEntry = (SizeResourceEntry) entryValue;
            // recompute is true on every path through the defaults block, so this cache is rebuilt
            // when cards changed by the usual test or when theme changed.
            boolean alternateChanged = (cardsBits != 4 && (($dirty & 8) == 0 || !$composer.changed(cards)) ? false : recompute) | $composer.changed(theme);
            Object alternateValue = $composer.rememberedValue();
            if (alternateChanged || alternateValue == empty) {
                // First range size whose height differs from the state's card size.
                search: {
                    if (cardsRange == null) {
                        for (Object spec : cards) {
                            CardRange range;
                            if (spec instanceof CardRange) {
                                range = (CardRange) spec;
                            } else {
                                range = null;
                            }
                            CardSlot rangeSize;
                            if (range != null && (rangeSize = range.size) != null && !ObjectsEquality.areEqual(CardMetrics.heightOf(rangeSize), CardMetrics.heightOf(theme))) {
                                alternateValue = rangeSize;
                            } else {
                                alternateValue = null;
                            }
                            if (alternateValue == null) {
                                continue;
                            }
                            break search;
                        }
                        // When no range has a differing height, null is remembered, which leaves
                        // alternateHeightPx and alternateEntry null below.
                        alternateValue = null;
                    } else {
                        alternateValue = cardsRange.alternateCardSize(theme);
                    }
                }
                $composer.updateRememberedValue(alternateValue);
            }
            CardSlot alternateCardSize = (CardSlot) alternateValue;
            Float alternateHeightPx;
            if (alternateCardSize != null) {
                alternateHeightPx = DensityUnits.toPx(density, CardMetrics.heightOf(alternateCardSize));
            } else {
                alternateHeightPx = null;
            }
            // The alternate entry mirrors sizeEntry for the alternate height and stays null when
            // there is no alternate size.
            boolean alternateEntryChanged = $composer.changed(sizeFactory) | $composer.changed(alternateHeightPx);
            Object alternateEntryValue = $composer.rememberedValue();
            if (alternateEntryChanged || alternateEntryValue == empty) {
                if (alternateHeightPx != null) {
                    float alternateHeight = alternateHeightPx.floatValue();
                    alternateEntryValue = new SizeResourceEntry((SizeResource) sizeFactory.call(alternateHeight), alternateHeight);
                } else {
                    alternateEntryValue = null;
                }
                $composer.updateRememberedValue(alternateEntryValue);
            }
            SizeResourceEntry alternateEntry = (SizeResourceEntry) alternateEntryValue;
            Invokable lineTransform = (Invokable) $composer.consume(CardMetrics.LOCAL_LINE_TRANSFORM);
            boolean listStateChanged = $composer.changed(listState);
            Object supplierValue = $composer.rememberedValue();
            // The supplier wraps state.source and is rebuilt only when that list state changes.
            if (listStateChanged || supplierValue == empty) {
                supplierValue = new ListStateSupplier(listState, (byte) 0);
                $composer.updateRememberedValue(supplierValue);
            }
            Supplier2 listStateSupplier = (Supplier2) supplierValue;
            // These resolved values are also what the restart scope passes back, so a restarted
            // call keeps the defaults applied here.
            verticalArrangementResult = verticalArrangement;
            itemContentResult = resolvedItemContent;
            // Provides listStateSupplier under DEFAULT_LINE_STYLE's key and composes
            // GridLinesContent with every derived value, wrapped by rememberLambda under a fixed
            // key.
            ComposeUtilKt.ProvideSingleLocal(DEFAULT_LINE_STYLE.withValue(listStateSupplier),
                    ObjectsUtil.rememberLambda(1069897798,
                    new GridLinesContent(reverseLayout, state, currentCards, arrangement, density, lineTransform, alternateEntry, alternateHeightPx, heightPx, sizeEntry, key, verticalArrangementResult, currentLayoutStart, coroutineScope, cards, totalRangeCount, maxColumns,
                    itemContentResult, horizontalAlignment, cardsRange, rangeIndices, contentPadding, itemSpacing, flingBehavior, userScrollEnabled, firstCardSize, (byte) 1), $composer), $composer, 56);
        } else {
            // In the skipped case nothing is recomposed, and the incoming values go to the restart
            // scope unchanged.
            $composer.skipToGroupEnd();
            itemContentResult = itemContent;
            verticalArrangementResult = verticalArrangement;
        }
        RestartScope restartScope = $composer.endRestartGroup();
        // A restart scope exists only when the composer returns one; its onRestart calls gridLines
        // again with the same arguments and flags.
        if (restartScope != null) {
            restartScope.onRestart = new GridLinesRestart(cards, key, state, arrangement, contentPadding, reverseLayout, verticalArrangementResult, horizontalAlignment, itemSpacing, flingBehavior, itemContentResult, userScrollEnabled, $changed, $changed1, $default);
        }
    }

    /**
     * Hands the cursor, both values wrapped as boxed Dp values, and a LineSyncEffect to launchEffect. The
     * effect object is rebuilt only when the state slot is 4 or a holder instance changes.
     */
    public static final void drawLines(PageLoader2 $state, List cards, float absolutePx, float vertical, Options4 state2, Invokable fetcher, Invokable gridCoordinator, Composer $composer, int $changed) {
        $composer.startRestartGroup(1653167303);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed($state) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // cards is compared by instance when bit 64 of the caller's flags is set, and by equality
        // otherwise.
        if (($changed & 48) == 0) {
            $dirty |= ((64 & $changed) == 0 ? $composer.changed(cards) : $composer.changedInstance(cards)) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changed(absolutePx) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changed(vertical) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= $composer.changed(state2) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= $composer.changedInstance(fetcher) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            $dirty |= $composer.changedInstance(gridCoordinator) ? 1048576 : 524288;
        }
        // Skipped only when all seven argument slots read unchanged and bit 0 is clear.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 599187) != 599186)) {
            // Cards, query, fetcher and coordinator are each wrapped in a remembered MutableState
            // holder, and LineSyncEffect receives those holders.
            MutableState currentCards = TextNormalizer.rememberState(cards, $composer);
            MutableState currentQuery = TextNormalizer.rememberState(state2, $composer);
            MutableState currentFetcher = TextNormalizer.rememberState(fetcher, $composer);
            MutableState currentCoordinator = TextNormalizer.rememberState(gridCoordinator, $composer);
            Integer cursor = $state.cursor.g();
            ObjectsEquality absoluteDp = new ObjectsEquality(absolutePx);
            ObjectsEquality verticalDp = new ObjectsEquality(vertical);
            boolean changed = ($dirty & 14) == 4 | $composer.changed(currentCards) | $composer.changed(currentFetcher) | $composer.changed(currentCoordinator) | $composer.changed(currentQuery);
            Object effect = $composer.rememberedValue();
            if (changed || effect == ComposerConstants.EMPTY) {
                effect = new LineSyncEffect($state, currentCards, currentFetcher, currentCoordinator, currentQuery, null);
                $composer.updateRememberedValue(effect);
            }
            ComposeUtilKt.launchedEffectTriple(cursor, absoluteDp, verticalDp, (SuspendFunction2) effect, $composer);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope restartScope = $composer.endRestartGroup();
        if (restartScope != null) {
            // The restart scope reruns drawLines with the original arguments and caller flags.
            restartScope.onRestart = new DrawLinesRestart($state, cards, absolutePx, vertical, state2, fetcher, gridCoordinator, $changed);
        }
    }

    /**
     * Gets the line offset for the entry at targetCardIndex. The entry's CardRange size, or
     * state.loader when the entry is not a CardRange, supplies the metrics, and the fetcher's
     * cursor is the starting point. densityValue - fontScale is passed as the last argument, so
     * 120 and 16 give 104.
     */
    public static final int computeLineOffset(Density density, PageLoader2 state, float densityValue, float fontScale, MutableState currentCards, int targetCardIndex) {
        Object item = CollectionUtils.elementOrNull(targetCardIndex, (List) currentCards.getValue());
        CardRange range;
        if (item instanceof CardRange) {
            range = (CardRange) item;
        } else {
            range = null;
        }
        CardSlot loadCardSize = range != null ? range.orFallback(state.loader) : state.loader;
        return Paging.lineOffset((List) currentCards.getValue(), targetCardIndex, state.fetcher.cursor.get(), new FloatIndexMapper(density, state, currentCards, (byte) 1), Paging.metricsOf(loadCardSize), densityValue - fontScale);
    }

    public static final void animateToItem(PageLoader2 $this$animateToItem, CoroutineScope scope, Invokable indexedRangeForModelIndex, MutableState onFocusReset, Density density, float paddingTop, float topArrangement, MutableState currentCards, int fromCardIndex, int index, Integer requestedOffset, int offset, boolean scrollIntoViewEnabled) {
        // An index with no indexed range is ignored without touching any state.
        if (!hasItem(index, indexedRangeForModelIndex)) {
            return;
        }
        boolean directScrollToCursor;
        // Jumps straight to the cursor only when no offset was requested, no earlier call left a
        // pivot, and the fetcher's limiter has not changed; otherwise a target offset is computed.
        if (requestedOffset == null && $this$animateToItem.pivot < 0 && !$this$animateToItem.fetcher.limiter.changed) {
            directScrollToCursor = true;
        } else {
            directScrollToCursor = false;
        }
        // The previous job is cancelled and pivot cleared first, so an early return below leaves
        // no pending animation or pivot behind.
        Job cancellable = $this$animateToItem.pendingJob;
        if (cancellable != null) {
            cancellable.cancel(null);
        }
        $this$animateToItem.pivot = -1;
        Deferred2 measuredItem = getMeasuredItem(index, $this$animateToItem);
        // If the item at index is already measured and ready, the function held in onFocusReset is
        // called with offset and the scroll flag, and no scroll job is launched.
        if (measuredItem != null && CoroutineLauncher.isReady(measuredItem)) {
            ((SuspendFunction2) onFocusReset.getValue()).call(new LineOffset(offset), scrollIntoViewEnabled);
            return;
        }
        // The cursor before moving is captured here and passed to ScrollToLineTask.
        int previousCursor = $this$animateToItem.cursor.g();
        if (directScrollToCursor) {
            $this$animateToItem.setCursor(fromCardIndex);
        } else {
            $this$animateToItem.fetcher.onTargetChanged(computeLineOffset(density, $this$animateToItem, paddingTop, topArrangement, currentCards, fromCardIndex));
        }
        // pivot marks the target index until the next call resets it. The launched job is stored
        // so that the next call can cancel it.
        $this$animateToItem.pivot = index;
        $this$animateToItem.pendingJob = CoroutineUtils.launch(scope, null, null, new ScrollToLineTask($this$animateToItem, fromCardIndex, index, offset, scrollIntoViewEnabled, directScrollToCursor, previousCursor, onFocusReset, null), 3);
    }

    public static final boolean hasItem(int index, Invokable indexedRangeForModelIndex) {
        return indexedRangeForModelIndex.call(index) != null;
    }

    public static final Deferred2 getMeasuredItem(int cursor, PageLoader2 $this$measuredItem) {
        return $this$measuredItem.loaded.get(cursor);
    }

    /**
     * Builds LineInfo from the CardRange at cursor, using the capacity of its own size or the
     * loader's; it returns null when that entry is not a CardRange.
     */
    public static final LineInfo createItemInfo(MutableState currentCards, PageLoader2 state, int cursor) {
        Object item = CollectionUtils.elementOrNull(cursor, (List) currentCards.getValue());
        CardRange range;
        if (item instanceof CardRange) {
            range = (CardRange) item;
        } else {
            range = null;
        }
        if (range != null) {
            return new LineInfo(range.start, range.end, range.first, range.last, range.orFallback(state.loader).capacity);
        }
        return null;
    }

    public static final PageLoader2 rememberLineState(List list, int cursor, float extra, float layoutWidth, CardSlot cardSlot, boolean option, Composer $composer, int $changed, int $changed1) {
        list.getClass();
        // Bit 8 of $changed1 marks layoutWidth as defaulted, and 513 is used in that case.
        if (($changed1 & 8) != 0) {
            layoutWidth = 513.0F;
        }
        // cardIndex is the line holding cursor; a negative result leaves the initial index at 0.
        int cardIndex = Paging.lineIndexOf(cursor, list);
        Density density = (Density) $composer.consume(CompositionLocals.LocalDensity);
        Object empty = ComposerConstants.EMPTY;
        int initialIndex = 0;
        if (cardIndex < 0) {
            // The two branches use separate replace groups with distinct keys, so their remembered
            // slots never mix.
            $composer.startReplaceGroup(-564935386);
            $composer.end(false);
        } else {
            $composer.startReplaceGroup(-564904603);
            Object item = CollectionUtils.elementOrNull(cardIndex, list);
            CardRange range;
            if (item instanceof CardRange) {
                range = (CardRange) item;
            } else {
                range = null;
            }
            CardSlot rangeCardSize = range != null ? range.orFallback(cardSlot) : cardSlot;
            // The height measure is rebuilt when density, the list instance or cardSlot changes.
            boolean changed = $composer.changed(density) | $composer.changedInstance(list) | $composer.changed(cardSlot);
            Object measure = $composer.rememberedValue();
            if (changed || measure == empty) {
                measure = new LineHeightMeasure(density, list, cardSlot, (byte) 1);
                $composer.updateRememberedValue(measure);
            }
            // Offset of the cursor's line, starting from 0, using that line's card size and
            // layoutWidth - extra as the last argument.
            initialIndex = Paging.lineOffset(list, cardIndex, 0, (Invokable) measure, Paging.metricsOf(rangeCardSize), layoutWidth - extra);
            $composer.end(false);
        }
        // The loader is rebuilt when listState or cardSlot changes.
        PickerShape listState = ListStates.rememberListState(initialIndex, $composer, 2);
        boolean listStateChanged = $composer.changed(listState) | $composer.changed(cardSlot);
        Object remembered = $composer.rememberedValue();
        if (listStateChanged || remembered == empty) {
            remembered = new PageLoader2(listState, cardSlot);
            $composer.updateRememberedValue(remembered);
        }
        return (PageLoader2) remembered;
    }

}
