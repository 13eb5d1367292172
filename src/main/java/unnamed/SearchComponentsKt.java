/*
 * Renders the search result area of a Compose screen: a spoken announcement of the match counts, a
 * helper line, a no-results block, a results row or a results grid, plus the captions that label
 * result ranges. SearchResultsScreen is the entry point. It calls SearchAnnouncement, then shows
 * at most one of SearchNoResults, SearchResultsRow or SearchEmptyLine, and adds the grid only when
 * the row layout is off and there are results. Each composable opens a restartable group, folds
 * change checks for its parameters into a flag word, then runs or skips its body and registers a
 * restart block. The static text styles are shared by the helper line and the no-results text.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import app.norverio.R;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public abstract class SearchComponentsKt {
    /**
     * Built once in the static block below. SearchEmptyLine uses this style, and SearchNoResults
     * uses the two styles after it.
     */
    public static final TypeRole emptyLineTextStyle;
    public static final TypeRole noneLineTextStyle;
    public static final TypeRole noneHeadlineTextStyle;
    public static final ByteKeyHolder defaultShape;

    static {
        // The helper line and the no-results headline both derive from the default family; the
        // headline only adds FontWeights.NORMAL, while the no-results line uses the mono family.
        TypeRole defaultFamily = FontFamilies.defaultFamily;
        emptyLineTextStyle = FontFamilies.roleOf(defaultFamily);
        noneLineTextStyle = FontFamilies.roleOf(FontFamilies.monoFamily);
        noneHeadlineTextStyle = FontFamilies.roleOf(FontFamilies.withWeight(defaultFamily, FontWeights.NORMAL));
        ByteCallback shape = new ByteCallback((byte) 5);
        defaultShape = new ByteKeyHolder(shape, (byte) 1);
    }

    public static final void SearchEmptyLine(int i, Composer composer, boolean z) {
        composer.startReplaceGroup(-407212052);
        // Folds the change state of z into the caller's flags: 4 means z differs from the last
        // composition, 2 means it is the same. Bits 0 and 1 belong to the caller.
        int i2 = (composer.changed(z) ? 4 : 2) | i;
        // The body runs unless the masked flags show the single parameter as unchanged (value 2).
        // For example, a changed z adds 4 and not 2, so (i2 & 3) comes from the caller's bits
        // alone and usually differs from 2.
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            // z chooses between the two helper strings. SearchResultsScreen passes its own z here,
            // so the same flag picks the "all" wording in the headline and in the spoken text.
            String stringRes = ResourcesKt.stringRes(z ? R.string.search_empty_line_all : R.string.search_empty_line, composer);
            long j = PlayerStrings.MUTED_COLOR;
            float f = Spacing.SMALL;
            float f2 = Spacing.LARGE;
            // Padding is applied first and the minimum height second. The test tag "search.helper"
            // is what UI tests look up.
            Combinable modifier = LazyFactory.testTag(SizeModifiers.minHeight(Assertions.padding(IdentityModifier.INSTANCE, f, f2, 0.0f, 0.0f, 12), Spacing.MEDIUM), "search.helper");
            TypeRole typeRole = emptyLineTextStyle;
            TextComposables.text(stringRes, typeRole, j, modifier, 1, null, 0, composer, 24624, 96);
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope means nothing can restart this call. Otherwise the block gets the original
        // flags and z, so a restart repeats the same call.
        RestartScope scopeUpdateScopeEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.block = new EmptyLineBlock(i, z);
        }
    }

    public static final void SearchNoResults(String query, boolean showAll, Composer composer, int i) {
        composer.startReplaceGroup(2712474);
        // Each parameter gets a three-bit slot: query uses bits 1 to 3 (4 changed, 2 same),
        // showAll uses bits 4 to 6 (32 changed, 16 same).
        int i3 = (composer.changed(query) ? 4 : 2) | i | (composer.changed(showAll) ? 32 : 16);
        // Mask 19 covers bit 0 plus the "same" bit of each slot (2 and 16). The body is skipped
        // only when both report "same" (sum 18). For example, a changed query sets 4 rather than
        // 2, which gives 16 and not 18, so the body runs.
        if (composer.shouldExecute(i3 & 1, (i3 & 19) != 18)) {
            float f = Spacing.SMALL;
            float f2 = Spacing.LARGE;
            IdentityModifier identity = IdentityModifier.INSTANCE;
            Combinable modifier = Assertions.padding(identity, f, f2, 0.0f, 0.0f, 12);
            // The measure pair is built from a top arrangement and a start bias, so the children
            // below stack from the top and align to the start.
            MeasurePair layoutElement = RememberedPairKt.rememberedPair(Arrangements.top, CommonUtils3.StartBias, composer, 0);
            int hashCode = Long.hashCode(composer.compositionKey);
            CompositionLocalMap currentLocals = composer.getCurrentCompositionLocalMap();
            Combinable modifier2 = CoroutinesKt.withScope(composer, modifier);
            // The layout node must be created when the composer is inserting for the first time
            // and reused otherwise. Calling the wrong one would misalign the node tree.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            // The measure pair, the composition locals and the key hash are written through
            // NodeUpdater.set. NodeUpdater.end runs before the modifier is set, and this order has
            // to stay in step with how Layout2 nodes are read.
            NodeUpdater.set(CommonUtils3.TypeSeven, composer, layoutElement);
            NodeUpdater.set(CommonUtils3.TypeSix, composer, currentLocals);
            Integer numValueOf = hashCode;
            NodeUpdater.set(CommonUtils3.TypeEight, composer, numValueOf);
            NodeUpdater.end(composer);
            NodeUpdater.set(CommonUtils3.TypeFive, composer, modifier2);
            // The headline puts the display form of the query into a format string. showAll
            // chooses the "all" variant, matching the spoken text that SearchAnnouncement builds
            // for the same case.
            String formatString = ResourcesKt.formatString(showAll ? R.string.search_none_headline_all : R.string.search_none_headline, new Object[]{DisplayTextUtils.displayName(query, composer)}, composer);
            long j = PlayerStrings.HEADLINE_COLOR;
            Combinable modifier4 = LazyFactory.testTag(identity, "search.none.headline");
            TypeRole typeRole = noneHeadlineTextStyle;
            TextComposables.text(formatString, typeRole, j, modifier4, 1, null, 0, composer, 27696, 96);
            // An XLARGE spacer separates the headline from the muted explanatory line below it.
            AliasFactory.spacer(composer, SizeModifiers.height(identity, Spacing.XLARGE));
            String stringRes = ResourcesKt.stringRes(R.string.search_none_line, composer);
            long j2 = PlayerStrings.MUTED_COLOR;
            Combinable modifier6 = LazyFactory.testTag(identity, "search.none.line");
            TypeRole typeRole2 = noneLineTextStyle;
            TextComposables.text(stringRes, typeRole2, j2, modifier6, 1, null, 0, composer, 27696, 96);
            // Closes the node opened by startReusableNode. The true argument ends a node group
            // rather than a plain group, so it must pair with that earlier call.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scopeUpdateScopeEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart block carries both arguments and the original flags, so a restart
            // rebuilds the same headline and line.
            scopeUpdateScopeEndRestartGroup.block = new DeferredAction2(query, showAll, i, (byte) 2);
        }
    }

    public static final void SearchAnnouncement(String query, SearchGrid searchGrid, boolean z, Composer composer, int i) {
        composer.startReplaceGroup(-926388434);
        // The slots are query (4 or 2), searchGrid (32 or 16) and z (256 or 128). The check below
        // masks 147 = 1 + 2 + 16 + 128 and skips only on 146, meaning all three are the same and
        // bit 0 is clear.
        int i2 = i | (composer.changed(query) ? 4 : 2) | (composer.changed(searchGrid) ? 32 : 16) | (composer.changed(z) ? 256 : 128);
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            Object pair3Invoke = null;
            // With no grid the value stays null. The empty group still has to be opened and closed
            // so both branches keep the group structure balanced.
            if (searchGrid == null) {
                composer.startReplaceableGroup(1422129687);
                composer.end(false);
            } else {
                int i3 = searchGrid.count;
                int i4 = searchGrid.filmCount;
                int i5 = searchGrid.seriesCount;
                String str = searchGrid.query;
                composer.startReplaceableGroup(1422129688);
                composer.startReplaceableGroup(-1470918608);
                // An empty query leaves the spoken text null, so the pair below then holds the
                // grid's query and no text.
                if (!searchGrid.emptyQuery) {
                    String spoken;
                    // Counts how many of the three counts are positive. With two or more, one
                    // combined plural over the total is spoken. For example, counts 3, 2 and 0
                    // give two positive counts and "5" with the plural chosen for 5.
                    if ((i3 > 0 ? 1 : 0) + (i4 > 0 ? 1 : 0) + (i5 > 0 ? 1 : 0) >= 2) {
                        composer.startReplaceableGroup(-508531845);
                        spoken = ResourcesKt.pluralRes(R.plurals.search_results_found_spoken, i3 + i4 + i5, new Object[]{CoroutineLauncher.formatCount(i3 + i4 + i5, composer)}, composer);
                        composer.end(false);
                    } else if (i3 > 0) {
                        composer.startReplaceableGroup(-508527575);
                        spoken = ResourcesKt.pluralRes(R.plurals.search_found_spoken, i3, new Object[]{CoroutineLauncher.formatCount(i3, composer)}, composer);
                        composer.end(false);
                    } else if (i4 > 0) {
                        composer.startReplaceableGroup(-508523721);
                        spoken = ResourcesKt.pluralRes(R.plurals.search_films_found_spoken, i4, new Object[]{CoroutineLauncher.formatCount(i4, composer)}, composer);
                        composer.end(false);
                    } else if (i5 > 0) {
                        composer.startReplaceableGroup(-508519364);
                        spoken = ResourcesKt.pluralRes(R.plurals.search_series_found_spoken, i5, new Object[]{CoroutineLauncher.formatCount(i5, composer)}, composer);
                        composer.end(false);
                    } else {
                        composer.startReplaceableGroup(1415897242);
                        String[] strArr = new String[2];
                        strArr[0] = ResourcesKt.formatString(z ? R.string.search_none_headline_all : R.string.search_none_headline, new Object[]{DisplayTextUtils.displayName(str, composer)}, composer);
                        strArr[1] = ResourcesKt.stringRes(R.string.search_none_line, composer);
                        spoken = SpokenText.joinSpokenList(strArr, composer);
                        composer.end(false);
                    }
                    pair3Invoke = spoken;
                }
                composer.end(false);
                // The pair keeps the query the text was built for together with the text, so
                // whatever reads this state can tell which query the announcement belongs to.
                Pair3 pair32 = new Pair3(str, pair3Invoke);
                composer.end(false);
                pair3Invoke = pair32;
            }
            // Wraps the pair, or null when there is no grid, in a state object that the remembered
            // coroutine body below receives.
            MutableState mutableStateState = KClassUtils.createState(pair3Invoke, composer);
            Object[] objArr = new Object[0];
            Object obj = composer.rememberedValue();
            Object sentinel = ComposerConstants.EMPTY;
            // The ByteCallback factory is created only on first composition and then reused. It is
            // passed to LazyFactory.remember with no keys, so the resulting state is created once.
            if (obj == sentinel) {
                obj = new ByteCallback((byte) 3);
                composer.updateRememberedValue(obj);
            }
            State animatedValue = (MutableState) LazyFactory.remember(objArr, (Supplier2) obj, composer, 48);
            Object[] objArr2 = new Object[0];
            Object obj2 = composer.rememberedValue();
            if (obj2 == sentinel) {
                obj2 = new ByteCallback((byte) 4);
                composer.updateRememberedValue(obj2);
            }
            MutableState mutableState = (MutableState) LazyFactory.remember(objArr2, (Supplier2) obj2, composer, 48);
            // (i2 & 14) == 4 means query changed. The coroutine body is rebuilt on a query change
            // or when any of the three state objects is a new instance, and is reused otherwise.
            boolean changed = ((i2 & 14) == 4) | composer.changed(animatedValue) | composer.changed(mutableState) | composer.changed(mutableStateState);
            Object obj3 = composer.rememberedValue();
            if (changed || obj3 == sentinel) {
                obj3 = new CoroutineBody(query, animatedValue, mutableState, mutableStateState, null, (byte) 12);
                composer.updateRememberedValue(obj3);
            }
            // query is passed as the key, so the callback registration is tied to the current
            // query.
            ComposeUtilKt.rememberUpdatedCallback((SuspendFunction2) obj3, composer, query);
            // The label shows the string held in the first remembered state, not the pair built
            // above, so whatever updates that state decides what is announced.
            String str2 = (String) animatedValue.getValue();
            float f = Spacing.SMALL;
            float f2 = Spacing.LARGE;
            AnnouncementLabel.ShowLabel(str2, LazyFactory.testTag(Assertions.padding(IdentityModifier.INSTANCE, f, f2, 0.0f, 0.0f, 12), "search.announcement"), 0, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scopeUpdateScopeEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.block = new SearchAnnouncementBlock(query, searchGrid, z, i, (byte) 2);
        }
    }

    public static final void SearchResultsContent(EntitlementState entitlementState, List list, boolean z, boolean z2, ClockSource clockSource, GuideTextFormatter guideTextFormatter, ActionHandler actionHandler, Combinable combinable, Invokable invokable, Invokable invokable2, Composer composer, int i) {
        composer.startReplaceGroup(1209547561);
        // Eight parameters fill slots at 4, 32, 256, 2048, 16384, 131072, 1048576 and 8388608 for
        // changed. The 2-times-8^k "same" bits add up to the 306783378 compared below, so the body
        // is skipped only when every slot reports "same" and bit 0 is clear.
        int i2 = i | (composer.changed(entitlementState) ? 4 : 2) | (composer.changed(list) ? 32 : 16) | (composer.changed(z) ? 256 : 128) | (composer.changed(z2) ? 2048 : 1024) | (composer.changed(clockSource) ? 16384 : 8192) | (composer.changedInstance(guideTextFormatter) ? 131072 : 65536) | (composer.changed(actionHandler) ? 1048576 : 524288) | (composer.changed(combinable) ? 8388608 : 4194304);
        if (composer.shouldExecute(i2 & 1, (i2 & 306783379) != 306783378)) {
            SearchHit hit;
            // Live status is computed only when z2 is set and the list has entries. Otherwise hit
            // is NoMatch and the clock is not collected, so this card does not recompose on clock
            // ticks.
            if (z2 && !list.isEmpty()) {
                composer.startReplaceableGroup(-1143840589);
                // (i2 >> 12) & 14 moves clockSource's slot from bits 13 to 15 down to bits 1 to 3,
                // the first-parameter slot that collectAsState expects.
                State animatedValueObserve = CoroutineIntrinsics.collectAsState(clockSource, composer, (i2 >> 12) & 14);
                Instant instant = (Instant) animatedValueObserve.getValue();
                hit = ProgrammeStatusResolver.resolveState(list, instant);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(-1143735561);
                composer.end(false);
                hit = NoMatch.INSTANCE;
            }
            TextPair fractionFormatProgramLine = null;
            // Progress and a programme line appear only when the resolved hit is an OnNowProgress.
            // Every other hit, NoMatch included, leaves both null.
            OnNowProgress onNowProgress = hit instanceof OnNowProgress ? (OnNowProgress) hit : null;
            if (onNowProgress == null || !z2) {
                onNowProgress = null;
            }
            String str = entitlementState.title;
            int i3 = i2 & 14;
            // The visible caption and the spoken description are derived from the same entitlement
            // and hit, so they change together when the clock moves the hit.
            String captionName = DisplayTextUtils.getCaptionName(entitlementState, z, hit, guideTextFormatter, z2, composer);
            // i2 >> 9 moves combinable's flag at bit 23 down to bit 14, which falls inside the
            // 57344 mask used for WideCard's fifth parameter, the slot where combinable is passed.
            int i4 = i2 >> 9;
            String spokenResultDescription = DisplayTextUtils.getSpokenResultDescription(entitlementState, hit, guideTextFormatter, z2, composer);
            Float fValueOf;
            if (onNowProgress != null) {
                fValueOf = onNowProgress.progress;
                // The formatter returns a pair, which is copied into a TextPair for the card.
                Pair3<String, String> programLine = guideTextFormatter.formatProgramLine(onNowProgress);
                fractionFormatProgramLine = new TextPair(programLine.first, programLine.second);
            } else {
                fValueOf = null;
            }
            float f = LayoutDimens.carouselHeight;
            float f2 = LayoutDimens.tabHeight;
            float f3 = LayoutDimens.iconSpacing;
            // The tag includes the entitlement id, so each result card is tagged separately in UI
            // tests.
            String captionTag = "search.caption." + entitlementState.id;
            Combinable modifier = LazyFactory.testTag(IdentityModifier.INSTANCE, captionTag);
            int i5 = i2 & 3670016;
            // i5 == 1048576 means actionHandler changed and i3 == 4 means entitlementState
            // changed. Either one rebuilds the remembered click task, so it never holds an old
            // handler or entitlement.
            boolean z3 = (i5 == 1048576) | (i3 == 4);
            Object objRememberedValue = composer.rememberedValue();
            Object sentinel = ComposerConstants.EMPTY;
            if (z3 || objRememberedValue == sentinel) {
                objRememberedValue = new DelayedTask3(actionHandler, invokable, entitlementState, (byte) 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            Supplier2 supplier2 = (Supplier2) objRememberedValue;
            // The second task uses the same condition but wraps invokable2 with mode 1. The two
            // tasks are stored in consecutive remembered slots, so their order must stay the same.
            boolean z4 = (i5 == 1048576) | (i3 == 4);
            Object objInvok = composer.rememberedValue();
            if (z4 || objInvok == sentinel) {
                objInvok = new DelayedTask3(actionHandler, invokable2, entitlementState, (byte) 1);
                composer.updateRememberedValue(objInvok);
            }
            // The card gets the title, caption, spoken text, both tasks, progress and programme
            // line. The dimension values come from LayoutDimens, and the trailing ints are default
            // and change masks for WideCard's optional parameters.
            WideCardKt.WideCard(str, captionName, spokenResultDescription, supplier2, combinable, fValueOf, fractionFormatProgramLine, (Supplier2) objInvok, null, modifier, 0L, false, false, null, f, f2, f3, composer, i4 & 57344, 0, 31488);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scopeUpdateScopeEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.block = new SearchResultsContentBlock(entitlementState, list, z, z2, clockSource, guideTextFormatter, actionHandler, combinable, invokable, invokable2, i);
        }
    }

    public static final void SearchResultsScreen(String str, SearchGrid searchGrid, boolean z, boolean z2, EnumRanges enumRanges, List list, PageLoader2 pageLoader2, ClockSource clockSource, GuideTextFormatter guideTextFormatter, Deferred2 deferred2, Supplier2 supplier2, ActionHandler actionHandler, Invokable invokable, SuspendFunction2 suspendFunction2, Invokable invokable2, Invokable invokable3, SuspendFunction2 suspendFunction22, Invokable invokable4, Invokable invokable5, SuspendFunction2 suspendFunction23, Invokable invokable6, Invokable invokable7, Composer composer, int i) {
        // getClass() serves as a null check: a null argument throws NullPointerException here,
        // before any group is opened. searchGrid, enumRanges, list and deferred2 are not checked
        // this way.
        str.getClass();
        pageLoader2.getClass();
        clockSource.getClass();
        guideTextFormatter.getClass();
        supplier2.getClass();
        actionHandler.getClass();
        invokable.getClass();
        suspendFunction2.getClass();
        invokable2.getClass();
        invokable3.getClass();
        suspendFunction22.getClass();
        invokable4.getClass();
        invokable5.getClass();
        suspendFunction23.getClass();
        invokable6.getClass();
        invokable7.getClass();
        composer.startReplaceGroup(822360995);
        // This screen has more parameters than one flag word can hold, so i12, i13 and i14 each
        // hold up to ten three-bit slots in order. The skip test below requires every word to show
        // only "same" bits.
        int i12 = i | (composer.changed(str) ? 4 : 2) | (composer.changed(searchGrid) ? 32 : 16) | (composer.changed(z) ? 256 : 128) | (composer.changed(z2) ? 2048 : 1024) | (composer.changed(enumRanges) ? 16384 : 8192) | (composer.changed(list) ? 131072 : 65536) | (composer.changed(pageLoader2) ? 1048576 : 524288) | (composer.changed(clockSource) ? 8388608 : 4194304) | (composer.changedInstance(guideTextFormatter) ? 67108864 : 33554432) | (composer.changed(deferred2) ? 536870912 : 268435456);
        int i13 = 48 | (composer.changedInstance(supplier2) ? 4 : 2) | (composer.changedInstance(invokable) ? 256 : 128) | (composer.changedInstance(suspendFunction2) ? 2048 : 1024) | (composer.changedInstance(invokable2) ? 16384 : 8192) | (composer.changedInstance(invokable3) ? 131072 : 65536) | (composer.changedInstance(suspendFunction22) ? 1048576 : 524288) | (composer.changedInstance(invokable4) ? 8388608 : 4194304) | (composer.changedInstance(invokable5) ? 67108864 : 33554432) | (composer.changedInstance(suspendFunction23) ? 536870912 : 268435456);
        int i14 = (!composer.changedInstance(invokable6) ? 2 : 4) | (composer.changedInstance(invokable7) ? 32 : 16);
        if (composer.shouldExecute(i12 & 1, (i12 & 306783379) != 306783378 || (i13 & 306783379) != 306783378 || (i14 & 19) != 18)) {
            // i12 & 1022 keeps bits 1 to 9, which are exactly the slots of str, searchGrid and z,
            // the same first three parameters SearchAnnouncement takes.
            SearchAnnouncement(str, searchGrid, z, composer, i12 & 1022);
            // A missing grid or an empty query counts as zero matches of every kind, so the count
            // summary below only describes real search results.
            int iLength = (searchGrid == null || searchGrid.emptyQuery) ? 0 : searchGrid.count;
            int iLength2 = (searchGrid == null || searchGrid.emptyQuery) ? 0 : searchGrid.filmCount;
            int iLength3 = (searchGrid == null || searchGrid.emptyQuery) ? 0 : searchGrid.seriesCount;
            int total = enumRanges.total;
            int i18 = searchGrid != null ? searchGrid.firstSection : 0;
            LoadState3 guideState;
            // A missing grid or guide state falls back to READY, so the grid is not shown as
            // loading when nothing is being fetched.
            if (searchGrid == null || (guideState = searchGrid.guide) == null) {
                guideState = LoadState3.READY;
            }
            boolean z6 = guideState.isLoading();
            // Missing lists fall back to ChannelListDefaults.EMPTY, so the row and grid code below
            // always receive a list object.
            ChannelList2 channelList2 = searchGrid != null ? searchGrid.channels : ChannelListDefaults.EMPTY;
            ChannelList2 channelList22;
            if (searchGrid == null || (channelList22 = searchGrid.films) == null) {
                channelList22 = ChannelListDefaults.EMPTY;
            }
            ChannelList2 channelList23;
            if (searchGrid == null || (channelList23 = searchGrid.series) == null) {
                channelList23 = ChannelListDefaults.EMPTY;
            }
            List order = enumRanges.order;
            composer.startReplaceableGroup(1570643076);
            // Builds the count summary in the order given by enumRanges.order. Ordinal 0 is
            // channels, 1 films and 2 series, and any other ordinal throws through
            // Errors.throwUnsupported.
            List textList = kotlin.collections.CollectionsKt.createListBuilder(3);
            composer.startReplaceableGroup(1570643783);
            for (ChannelKind channelKind : (List<ChannelKind>) order) {
                int ordinal = channelKind.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Errors.throwUnsupported();
                            return;
                        }
                        // A kind with no matches adds nothing but still opens and closes its own
                        // empty group, which keeps the group keys in line between passes.
                        if (iLength3 > 0) {
                            composer.startReplaceableGroup(-1326187750);
                            textList.add(ResourcesKt.pluralRes(R.plurals.search_series_count, iLength3, new Object[]{CoroutineLauncher.formatCount(iLength3, composer)}, composer));
                        } else {
                            composer.startReplaceableGroup(1837884425);
                        }
                        composer.end(false);
                    } else {
                        if (iLength2 > 0) {
                            composer.startReplaceableGroup(-1326190634);
                            textList.add(ResourcesKt.pluralRes(R.plurals.search_films, iLength2, new Object[]{CoroutineLauncher.formatCount(iLength2, composer)}, composer));
                        } else {
                            composer.startReplaceableGroup(1837791177);
                        }
                        composer.end(false);
                    }
                } else {
                    if (iLength > 0) {
                        composer.startReplaceableGroup(-1326193419);
                        textList.add(DisplayTextUtils.searchChannelsText(iLength, composer, 0));
                    } else {
                        composer.startReplaceableGroup(1837703881);
                    }
                    composer.end(false);
                }
            }
            composer.end(false);
            List textListMakeImmutable = ComposeUtilKt.makeImmutable(textList);
            composer.end(false);
            // The summary depends on how many kinds matched. For example, with order [series,
            // channels, films] and counts of 4 channels, 0 films and 2 series, the list holds the
            // series text and then the channel text, so size 2 selects search_count_join with
            // those two in that order.
            int size = textListMakeImmutable.size();
            String countSummary;
            // Zero entries still produce text: the channel count phrase formatted for 0. One entry
            // is used as it is.
            if (size != 0) {
                if (size != 1) {
                    if (size != 2) {
                        composer.startReplaceableGroup(1570660372);
                        countSummary = ResourcesKt.formatString(R.string.search_count_join_3, new Object[]{textListMakeImmutable.get(0), textListMakeImmutable.get(1), textListMakeImmutable.get(2)}, composer);
                        composer.end(false);
                    } else {
                        composer.startReplaceableGroup(1570657832);
                        countSummary = ResourcesKt.formatString(R.string.search_count_join, new Object[]{textListMakeImmutable.get(0), textListMakeImmutable.get(1)}, composer);
                        composer.end(false);
                    }
                } else {
                    composer.startReplaceableGroup(1570657074);
                    composer.end(false);
                    countSummary = (String) textListMakeImmutable.get(0);
                }
            } else {
                composer.startReplaceableGroup(1570656246);
                countSummary = DisplayTextUtils.searchChannelsText(0, composer, 6);
                composer.end(false);
            }
            // z4 means the search ran but found nothing. z5 means there is no grid or the query is
            // empty. The chain below shows at most one of the three blocks and otherwise opens an
            // empty group.
            boolean z4 = searchGrid != null && !searchGrid.emptyQuery && total == 0;
            boolean z5 = searchGrid == null || searchGrid.emptyQuery;
            if (z4) {
                composer.startReplaceableGroup(14986633);
                // (i12 >> 3) & 112 moves z's flag from 256 to 32, the slot of showAll. The grid's
                // own query is passed rather than str.
                SearchNoResults(searchGrid.query, z, composer, (i12 >> 3) & 112);
                composer.end(false);
            } else if (z2 && total > 0) {
                composer.startReplaceableGroup(14988960);
                int i19 = i12 >> 3;
                // The row layout is used only when z2 is set and there are results. (i12 >> 9) &
                // 112 moves enumRanges' flag into slot two, and i19 masked with 3670016 and
                // 29360128 moves clockSource and guideTextFormatter into slots seven and eight,
                // matching their positions in the call.
                SearchComposablesKt.SearchResultsRow(countSummary, enumRanges, channelList2, i18, channelList22, channelList23, clockSource, guideTextFormatter, z6, composer, ((i12 >> 9) & 112) | (i19 & 3670016) | (i19 & 29360128));
                composer.end(false);
            } else if (z5) {
                composer.startReplaceableGroup(14992602);
                // (i12 >> 6) & 14 moves z's flag from bit 8 to bit 2, the first slot of
                // SearchEmptyLine.
                SearchEmptyLine((i12 >> 6) & 14, composer, z);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(464798719);
                composer.end(false);
            }
            // Each of the ten callbacks is wrapped in a state object. The remembered wrappers
            // below are given these state objects rather than the callbacks themselves.
            MutableState mutableStateState = KClassUtils.createState(invokable, composer);
            MutableState mutableStateState2 = KClassUtils.createState(suspendFunction2, composer);
            MutableState mutableStateState3 = KClassUtils.createState(invokable2, composer);
            MutableState mutableStateState4 = KClassUtils.createState(invokable3, composer);
            MutableState mutableStateState5 = KClassUtils.createState(suspendFunction22, composer);
            MutableState mutableStateState6 = KClassUtils.createState(invokable4, composer);
            MutableState mutableStateState7 = KClassUtils.createState(invokable5, composer);
            MutableState mutableStateState8 = KClassUtils.createState(suspendFunction23, composer);
            MutableState mutableStateState9 = KClassUtils.createState(invokable6, composer);
            MutableState mutableStateState10 = KClassUtils.createState(invokable7, composer);
            Object obj = composer.rememberedValue();
            Object sentinel = ComposerConstants.EMPTY;
            // Every wrapper below is created only when its slot holds the empty sentinel, so it
            // keeps its identity for as long as the screen stays composed. Later changes to the
            // callbacks can reach it only through the state objects.
            if (obj == sentinel) {
                // The three SearchStateReader wrappers all share the first state object, each
                // paired with one of the suspend callbacks, and mode bytes 0 to 2 tell them apart.
                obj = new SearchStateReader(mutableStateState, mutableStateState2, (byte) 0);
                composer.updateRememberedValue(obj);
            }
            SuspendFunction2 suspendFunction24 = (SuspendFunction2) obj;
            Object obj2 = composer.rememberedValue();
            if (obj2 == sentinel) {
                obj2 = new SearchStateReader(mutableStateState, mutableStateState5, (byte) 1);
                composer.updateRememberedValue(obj2);
            }
            SuspendFunction2 suspendFunction25 = (SuspendFunction2) obj2;
            Object obj3 = composer.rememberedValue();
            if (obj3 == sentinel) {
                obj3 = new SearchStateReader(mutableStateState, mutableStateState8, (byte) 2);
                composer.updateRememberedValue(obj3);
            }
            SuspendFunction2 suspendFunction26 = (SuspendFunction2) obj3;
            Object obj4 = composer.rememberedValue();
            if (obj4 == sentinel) {
                // Six StateReaderLambda wrappers follow, each bound to a single state object with
                // modes 24 to 29. Their remembered slot order has to stay the same, or a stored
                // wrapper would be read back in the wrong place.
                obj4 = new StateReaderLambda(mutableStateState3, (byte) 24);
                composer.updateRememberedValue(obj4);
            }
            Invokable invokable8 = (Invokable) obj4;
            Object obj5 = composer.rememberedValue();
            if (obj5 == sentinel) {
                obj5 = new StateReaderLambda(mutableStateState4, (byte) 25);
                composer.updateRememberedValue(obj5);
            }
            Invokable invokable9 = (Invokable) obj5;
            Object obj6 = composer.rememberedValue();
            if (obj6 == sentinel) {
                obj6 = new StateReaderLambda(mutableStateState6, (byte) 26);
                composer.updateRememberedValue(obj6);
            }
            Invokable invokable10 = (Invokable) obj6;
            Object obj7 = composer.rememberedValue();
            if (obj7 == sentinel) {
                obj7 = new StateReaderLambda(mutableStateState7, (byte) 27);
                composer.updateRememberedValue(obj7);
            }
            Invokable invokable11 = (Invokable) obj7;
            Object obj8 = composer.rememberedValue();
            if (obj8 == sentinel) {
                obj8 = new StateReaderLambda(mutableStateState9, (byte) 28);
                composer.updateRememberedValue(obj8);
            }
            Invokable invokable12 = (Invokable) obj8;
            Object obj9 = composer.rememberedValue();
            if (obj9 == sentinel) {
                obj9 = new StateReaderLambda(mutableStateState10, (byte) 29);
                composer.updateRememberedValue(obj9);
            }
            Invokable invokable13 = (Invokable) obj9;
            // The grid appears only when the row layout is off, there are results and a grid
            // exists, so it never appears together with the results row or with the no-results and
            // empty blocks above.
            if (!z2 && total > 0 && searchGrid != null) {
                composer.startReplaceableGroup(466729926);
                TileGuideController tileGuideController = searchGrid.tileGuide;
                // Each kind's starting offset in the combined result list is looked up once, then
                // shared by the item action, the span function and the grid content so they all
                // agree on range boundaries.
                int iOffsetOf = enumRanges.offsetOf(ChannelKind.CHANNELS);
                int iOffsetOf2 = enumRanges.offsetOf(ChannelKind.MOVIES);
                int iOffsetOf3 = enumRanges.offsetOf(ChannelKind.SERIES);
                float f = Spacing.GRID;
                float f2 = Spacing.SMALL;
                Combinable modifier = LazyFactory.testTag(IdentityModifier.INSTANCE, "search.grid");
                Object objRememberedValue = composer.rememberedValue();
                // The scroll gesture block only captures actionHandler and is remembered with no
                // change check, so it keeps the actionHandler it was first built with.
                if (objRememberedValue == sentinel) {
                    objRememberedValue = new GridScrollBlock(actionHandler, (byte) 0);
                    composer.updateRememberedValue(objRememberedValue);
                }
                Combinable combinablePointerInput = SearchGestures.pointerInput(modifier, (Invokable) objRememberedValue);
                int i19 = i12 & 57344;
                // (i12 & 3670016) == 1048576 means pageLoader2 changed and i19 == 16384 means
                // enumRanges changed. Those, or any list or offset change, rebuild the item action
                // so it never resolves positions against old ranges.
                boolean zChanged = ((i12 & 3670016) == 1048576) | (i19 == 16384) | composer.changedInstance(channelList2) | composer.changed(iOffsetOf) | composer.changedInstance(channelList22) | composer.changed(iOffsetOf2) | composer.changedInstance(channelList23) | composer.changed(iOffsetOf3);
                Object objRememberedValue2 = composer.rememberedValue();
                if (zChanged || objRememberedValue2 == sentinel) {
                    objRememberedValue2 = new GridItemAction(pageLoader2, enumRanges, channelList2, iOffsetOf, channelList22, iOffsetOf2, channelList23, iOffsetOf3, actionHandler, invokable9, invokable11, invokable13);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                Combinable combinableOnGesture = SearchGestures.onGesture(combinablePointerInput, (Invokable) objRememberedValue2);
                // The span function does not depend on pageLoader2, so its rebuild check leaves
                // that flag out and otherwise uses the same inputs as the item action.
                boolean zChanged2 = (i19 == 16384) | composer.changedInstance(channelList2) | composer.changed(iOffsetOf) | composer.changedInstance(channelList22) | composer.changed(iOffsetOf2) | composer.changedInstance(channelList23) | composer.changed(iOffsetOf3);
                Object objRememberedValue3 = composer.rememberedValue();
                if (zChanged2 || objRememberedValue3 == sentinel) {
                    GridItemSpans gridItemSpans = new GridItemSpans(enumRanges, channelList2, iOffsetOf, channelList22, iOffsetOf2, channelList23, iOffsetOf3);
                    composer.updateRememberedValue(gridItemSpans);
                    objRememberedValue3 = gridItemSpans;
                }
                Invokable invokable14 = (Invokable) objRememberedValue3;
                Object objRememberedValue4 = composer.rememberedValue();
                if (objRememberedValue4 == sentinel) {
                    objRememberedValue4 = new CountSeriesStatement((byte) 0);
                    composer.updateRememberedValue(objRememberedValue4);
                }
                Invokable invokable15 = (Invokable) objRememberedValue4;
                // The grid content is kept under a fixed key by ObjectsUtil.rememberBlock and
                // receives the remembered wrappers, the loading flag, the first section and the
                // channel offset.
                DisplayCallback blockRememberBlock = ObjectsUtil.rememberBlock(-2126569400, new GridContentBlock(z6, tileGuideController, clockSource, iOffsetOf, i18, guideTextFormatter, actionHandler, invokable8, invokable9, suspendFunction24, suspendFunction25, invokable10, invokable11, suspendFunction26, invokable12, invokable13), composer);
                int i21 = i12 >> 15;
                // i21 = i12 >> 15 moves list's flag from 131072 to 4 (slot one) and deferred2's
                // from 536870912 to 16384 (slot five). (i12 >> 12) & 896 puts pageLoader2 in slot
                // three, and i13 << 27 lifts supplier2's bits 1 to 3 into the 1879048192 mask for
                // slot ten.
                GridLinesKt.gridLines(list, invokable14, pageLoader2, f, deferred2, combinableOnGesture, 0.0f, f2, 48.0f, supplier2, invokable15, blockRememberBlock, composer, (i21 & 14) | ((i12 >> 12) & 896) | (i21 & 57344) | ((i13 << 27) & 1879048192), 54, 64);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(473242623);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scopeUpdateScopeEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart block receives every argument and the original flags i, so a restart
            // repeats this whole call.
            scopeUpdateScopeEndRestartGroup.block = new SearchResultsScreenBlock(str, searchGrid, z, z2, enumRanges, list, pageLoader2, clockSource, guideTextFormatter, deferred2, supplier2, actionHandler, invokable, suspendFunction2, invokable2, invokable3, suspendFunction22, invokable4, invokable5, suspendFunction23, invokable6, invokable7, i);
        }
    }

    // Builds the captions placed at the start of each result range, splitting a range
    // where the matches for the given query end and the other countries begin.
    public static final List buildResultCaptions(EnumRanges enumRanges, int i, int i2, int i3, int i4, int i5, int i6, String str, Composer composer) {
        // All label strings are read every time so that a locale change or new counts are caught
        // by the change check below, even though the list itself is rebuilt only when something
        // changes.
        String strSearchChannelsText = DisplayTextUtils.searchChannelsText(i, composer, 0);
        String strPluralRes = ResourcesKt.pluralRes(R.plurals.search_films, i2, new Object[]{CoroutineLauncher.formatCount(i2, composer)}, composer);
        String strPluralRes2 = ResourcesKt.pluralRes(R.plurals.search_series_count, i3, new Object[]{CoroutineLauncher.formatCount(i3, composer)}, composer);
        String strStringRes = ResourcesKt.stringRes(R.string.search_other_countries, composer);
        String strStringRes2 = ResourcesKt.stringRes(R.string.mode_live, composer);
        String strStringRes3 = ResourcesKt.stringRes(R.string.search_movies, composer);
        String strStringRes4 = ResourcesKt.stringRes(R.string.search_series, composer);
        String strStringRes5 = ResourcesKt.stringRes(R.string.meta_join_2, composer);
        // The counts i, i2 and i3 are not checked directly. Their effect shows up through the
        // three formatted count strings, which are checked.
        boolean zChanged = composer.changed(enumRanges) | composer.changed(i4) | composer.changed(i5) | composer.changed(i6) | composer.changed(str) | composer.changed(strStringRes) | composer.changed(strStringRes2) | composer.changed(strStringRes3) | composer.changed(strStringRes4) | composer.changed(strStringRes5) | composer.changed(strSearchChannelsText) | composer.changed(strPluralRes) | composer.changed(strPluralRes2);
        Object obj = composer.rememberedValue();
        if (zChanged || obj == ComposerConstants.EMPTY) {
            KindLabels localizedLabels = new KindLabels(strStringRes2, strStringRes3, strStringRes4, (byte) 18);
            FormattedText formattedText = new FormattedText(strStringRes5, (byte) 3);
            ArrayList list = enumRanges.nonEmpty;
            // z2 is set when more than one kind has results. Labels then carry a kind prefix
            // through the meta_join_2 format so captions in different ranges can be told apart.
            boolean z2 = list.size() > 1;
            List entries = ComposeUtilKt.createSparseList();
            for (ChannelKind channelKind : (ArrayList<ChannelKind>) list) {
                int iOffsetOf = enumRanges.offsetOf(channelKind);
                int iLength = enumRanges.counts[channelKind.ordinal()];
                int iOrdinal = channelKind.ordinal();
                int position;
                // Chooses the split position for this kind: i4 for channels, i5 for movies, i6 for
                // series. Any other ordinal throws and returns null.
                if (iOrdinal != 0) {
                    if (iOrdinal != 1) {
                        if (iOrdinal != 2) {
                            Errors.throwUnsupported();
                            return null;
                        }
                        position = i6;
                    } else {
                        position = i5;
                    }
                } else {
                    position = i4;
                }
                // The position is passed to Coroutines.clampIndex with bounds 0 and the range
                // length. The branches below compare the result with 1 and with that length.
                int iClampIndex = Coroutines.clampIndex(position, 0, iLength);
                // With no query each range gets one caption. With several kinds, non-channel kinds
                // get their plain kind label and channels keep the count text. With one kind, the
                // count text is used.
                if (str == null) {
                    String str4;
                    if (z2 && channelKind != ChannelKind.CHANNELS) {
                        str4 = (String) localizedLabels.labelFor(channelKind);
                    } else {
                        int iOrdinal3 = channelKind.ordinal();
                        if (iOrdinal3 != 0) {
                            if (iOrdinal3 != 1) {
                                if (iOrdinal3 != 2) {
                                    Errors.throwUnsupported();
                                    return null;
                                }
                                str4 = strPluralRes2;
                            } else {
                                str4 = strPluralRes;
                            }
                        } else {
                            str4 = strSearchChannelsText;
                        }
                    }
                    entries.add(new RangeEntry(iOffsetOf, channelKind, str4));
                } else if (1 <= iClampIndex && iClampIndex < iLength) {
                    String str3 = z2 ? (String) formattedText.format(localizedLabels.labelFor(channelKind), str) : str;
                    entries.add(new RangeEntry(iOffsetOf, channelKind, str3));
                    int i7 = iOffsetOf + iClampIndex;
                    String otherLabel = z2 ? (String) formattedText.format(localizedLabels.labelFor(channelKind), strStringRes) : strStringRes;
                    entries.add(new RangeEntry(i7, channelKind, otherLabel));
                } else if (!z2) {
                    int iOrdinal2 = channelKind.ordinal();
                    String str2;
                    if (iOrdinal2 != 0) {
                        if (iOrdinal2 != 1) {
                            if (iOrdinal2 != 2) {
                                Errors.throwUnsupported();
                                return null;
                            }
                            str2 = strPluralRes2;
                        } else {
                            str2 = strPluralRes;
                        }
                    } else {
                        str2 = strSearchChannelsText;
                    }
                    entries.add(new RangeEntry(iOffsetOf, channelKind, str2));
                } else if (iClampIndex == iLength) {
                    String str3 = z2 ? (String) formattedText.format(localizedLabels.labelFor(channelKind), str) : str;
                    entries.add(new RangeEntry(iOffsetOf, channelKind, str3));
                } else {
                    String otherLabel = z2 ? (String) formattedText.format(localizedLabels.labelFor(channelKind), strStringRes) : strStringRes;
                    entries.add(new RangeEntry(iOffsetOf, channelKind, otherLabel));
                }
            }
            List textListMakeImmutable = ComposeUtilKt.makeImmutable(entries);
            // 10 is passed to ComposeUtilKt.sizeOrDefault along with the entry list, and the
            // result sizes the output list.
            ArrayList arrayList = new ArrayList<>(ComposeUtilKt.sizeOrDefault(textListMakeImmutable, 10));
            obj = arrayList;
            ListIterator listIterator = textListMakeImmutable.listIterator(0);
            while (true) {
                ListIterator listCursor = listIterator;
                if (!listCursor.hasNext()) {
                    break;
                }
                RangeEntry rangeEntry = (RangeEntry) listCursor.next();
                int slot = rangeEntry.offset;
                String title = rangeEntry.label;
                // Channel ranges get LayoutDimens.defaultEmphasis and every other kind gets
                // PlayerDefaults.DEFAULT_BOUNDS. Each GuideRow keeps the entry's offset and label.
                CardSlot cardSlot = rangeEntry.kind == ChannelKind.CHANNELS ? LayoutDimens.defaultEmphasis : PlayerDefaults.DEFAULT_BOUNDS;
                arrayList.add(new GuideRow(slot, title, cardSlot));
            }
            // The new list is stored only on the rebuild path. Otherwise the remembered list from
            // an earlier pass is returned unchanged.
            composer.updateRememberedValue(obj);
        }
        return (List) obj;
    }
}
