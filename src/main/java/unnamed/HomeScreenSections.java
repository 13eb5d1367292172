/*
 * Composable pieces of a home screen: an empty-state column, a channel card, a channel grid, the
 * screen that picks between them, and a builder for the trial pill's texts and width. Each
 * composable first packs per-parameter change flags, skips its body when nothing reads as changed,
 * and at the end hands the runtime a restart lambda holding all its arguments so it can be
 * recomposed alone. homeScreen opens one root box and chooses a pin screen, a guide,
 * homeEmptyState or homeGrid inside it. It then adds an optional top bar slot, an optional pin
 * indicator, and the trial pill drawn from a TrialPillState like the one trialPillState returns.
 * No type here keeps instance state; everything flows through parameters, the composer's
 * remembered slots and restart scopes.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import app.norverio.R;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * Abstract and made only of static members, so it acts as a namespace and is never instantiated
 * directly.
 */
public abstract class HomeScreenSections {

    /**
     * Built once when the class loads and shared by every empty-state headline, so changing the
     * headline family changes all of them.
     */
    public static final AppTextStyle headlineStyle = FontFamilies.textStyle(FontFamilies.headlineFamily);

    /**
     * Shared in the same way by the second, supporting line of the empty state.
     */
    public static final AppTextStyle lineStyle = FontFamilies.textStyle(FontFamilies.bodyFamily);

    // Column with the headline and the supporting line shown when there is nothing to list
    public static final void homeEmptyState(String headline, String line, Composer composer, int changed) {
        // The restart group opened here must be closed by endRestartGroup on both the executing
        // and the skipping path, or the composer's group stack goes out of step.
        composer.startRestartGroup(846238344);
        // Each parameter owns a three-bit slot: headline uses bits 1 to 3 (4 means changed, 2
        // means same) and line uses bits 4 to 6 (32 changed, 16 same). The caller's own flags in
        // changed are OR'd in.
        int dirty = (composer.changed(headline) ? 4 : 2) | changed | (composer.changed(line) ? 32 : 16);
        // 0x13 keeps bit 0 and the two "same" bits. The result equals 18 only when both texts read
        // as same and bit 0 is clear. Example: a new headline gives 4 instead of 2, so dirty &
        // 0x13 is 16, not 18, and the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            float topPadding = LayoutDimens.contentSpacing;
            IdentityModifier modifierBase = IdentityModifier.INSTANCE;
            Combinable modifier = PaddingUtils.padding(modifierBase, 120.0F, topPadding, 48.0F, 0.0F, 8);
            // Top arrangement with start alignment makes the children stack downward from the
            // top-left of the padded area.
            MeasurePolicy policy = RememberedPairKt.rememberedPair(Arrangements.top, UiConstants.START, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Combinable materialized = ScopeUtils.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            // Creates the layout node on first insertion and reuses the existing node on later
            // recompositions, so the node keeps its identity across updates.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            // Measure policy, composition locals and key hash are written before applyPending, and
            // the modifier after it; the same order is repeated for every node in this file.
            NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, policy);
            NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, localMap);
            Integer keyHash = hashCode;
            NodeUpdater.set(NodeUpdater.SET_KEY_HASH, composer, keyHash);
            NodeUpdater.applyPending(composer);
            NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialized);
            long headlineColor = PlayerStrings.primaryColor;
            // dirty & 0xe forwards headline's own slot, so the text can skip when only line
            // changed.
            MiscUtilsKt.ComposeLabeledText(headline, headlineStyle, headlineColor, "home.empty.headline", 1, null, 0, null, composer, dirty & 0xe | 0x6c30, 224);
            // Fixed 11 dp gap between headline and line.
            AliasFactory.spacer(composer, SizeModifiers.height(modifierBase, 11.0F));
            long lineColor = PlayerStrings.secondaryColor;
            // dirty >> 3 & 0xe moves line's slot (bits 4 to 6) down into the first slot position,
            // matching this call's first parameter.
            MiscUtilsKt.ComposeLabeledText(line, lineStyle, lineColor, "home.empty.line", 2, null, 0, null, composer, dirty >> 3 & 0xe | 0x6c30, 224);
            // true closes the node group begun by startReusableNode, not a plain group.
            composer.endGroup(true);
        } else {
            // Nothing reads as changed, so the previous output is kept as it is.
            composer.skipToGroupEnd();
        }

        // A scope comes back only when the runtime may need to recompose this call later. The
        // lambda stores the original arguments and changed so that call can be replayed.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new EmptyStateLambda((byte) 2, changed, headline, line);
        }
    }

    // Cards with a scheduled event show its time; other cards show the programme on now
    public static final void eventCard(HomeChannel channel, List programmes, boolean showProgrammes, FlowSource nowFlow,
            GuideTextFormatter formatter, Combinable modifier, Invokable onChannelClick, Invokable onChannelLongPress,
            boolean isFav, String channelLogoUrl, Composer composer, int changed) {
        // key becomes the card's test tag and name becomes the spoken title.
        String channelId = channel.key;
        String title = channel.name;
        // Calling getClass on a null reference throws NullPointerException, so these lines reject
        // null arguments before any group is opened.
        formatter.getClass();
        modifier.getClass();
        onChannelClick.getClass();
        onChannelLongPress.getClass();
        composer.startRestartGroup(742523133);
        int dirty;
        // When the caller already filled channel's slot (changed & 6 not zero), its verdict is
        // used and no comparison is made here; every later slot follows the same rule.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(channel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            // When the caller sets bit 0x40, programmes is compared by instance identity;
            // otherwise it is compared with changed. nowFlow at bit 0x1000 works the same way.
            dirty |= ((changed & 0x40) == 0 ? composer.changed(programmes) : composer.changedInstance(programmes)) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(showProgrammes) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composer.changed(nowFlow) : composer.changedInstance(nowFlow)) ? 2048 : 1024;
        }

        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(formatter) ? 16384 : 8192;
        }

        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        }

        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onChannelClick) ? 1048576 : 524288;
        }

        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(onChannelLongPress) ? 8388608 : 4194304;
        }

        if ((0x6000000 & changed) == 0) {
            dirty |= composer.changedBoolean(isFav) ? 67108864 : 33554432;
        }

        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(channelLogoUrl) ? 536870912 : 268435456;
        }

        RestartScope scope;
        ListPanelLambda restart;
        // The mask keeps bit 0 plus the "same" bit of all ten slots, and 306783378 is that mask
        // without bit 0. The body is therefore skipped only when every slot reads as same and no
        // force bit is set.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            HomeEvent event = channel.event;
            IdentityModifier modifierBase = IdentityModifier.INSTANCE;
            Object empty = ComposerConstants.EMPTY;
            TextPair progressPoint = null;
            String joined = null;
            // Cards with an event take this branch, finish their own restart group and return
            // early, so none of the programme logic below runs for them.
            if (event != null) {
                // Two replace groups are opened: the inner one closes after the when text is built
                // and the outer one closes just before the early return.
                composer.startReplaceGroup(1425443970);
                composer.startReplaceGroup(-978672436);
                Long startMillis = event.getStartUtc();
                String when;
                // A live event, or an event with no start time, shows the live label. Only a
                // scheduled, not-live start is formatted as a time.
                if (!event.getLive() && startMillis != null) {
                    // An empty group keeps the group structure the same shape in both branches.
                    composer.startReplaceGroup(-1392357066);
                    composer.endGroup(false);
                    TimeFormatSettings dateContext = formatter.timeFormatter;
                    Instant instant = Instant.ofEpochMilli(startMillis);
                    instant.getClass();
                    Locale locale = dateContext.locale;
                    ZoneId zone = dateContext.zone;
                    // The time of day comes from the formatter's own pattern, locale and zone.
                    when = dateContext.formatter.format(instant);
                    // Calendar dates are compared in the formatter's zone. Example: a start of
                    // 23:30 on one day and a getAt instant of 00:10 the next day fall on different
                    // dates, so the weekday is added.
                    if (!ObjectsUtil.areEqual(instant.atZone(zone).toLocalDate(), Instant.ofEpochMilli(event.getAt()).atZone(zone).toLocalDate())) {
                        // Events on another day also get the short weekday name
                        boolean formatChanged = composer.changed(locale) | composer.changed(zone);
                        // The "EEE" formatter is cached in a remembered slot and rebuilt only when
                        // locale or zone changes.
                        Object dayFormat = composer.rememberedValue();
                        if (formatChanged || dayFormat == empty) {
                            dayFormat = DateTimeFormatter.ofPattern("EEE", locale).withZone(zone);
                            composer.updateRememberedValue(dayFormat);
                        }
                        // The weekday goes first and the time second in the card_event_when_day
                        // format arguments.
                        Object[] args = new Object[2];
                        String day = (String) (args[0] = ((DateTimeFormatter) dayFormat).format(instant));
                        args[1] = when;
                        day.getClass();
                        when = ResourcesKt.formattedString(R.string.card_event_when_day, args, composer);
                    }
                } else {
                    when = CaseUtils.stringInGroup(composer, -1392407999, R.string.card_event_live, composer, false);
                }
                composer.endGroup(false);
                String cardTitle = channel.name;
                String detail = event.getSlot();
                // Each branch opens a group with its own key. Only a non-null slot is joined with
                // the time through meta_join_2; otherwise the subtitle is the time alone.
                if (detail == null) {
                    composer.startReplaceGroup(-1380086619);
                } else {
                    composer.startReplaceGroup(-1380086618);
                    joined = ResourcesKt.formattedString(R.string.meta_join_2, new Object[]{when, detail}, composer);
                }
                composer.endGroup(false);
                String subtitle = joined == null ? when : joined;
                // Spoken description: channel title, then the time text, then the slot, which is
                // passed even when it is null.
                String description = SpokenText.joinSpokenList(new String[]{title, when, event.getSlot()}, composer);
                channelId.getClass();
                // Each card is tagged "home.caption." followed by the channel key; the getClass
                // call before it rejects a null key.
                Combinable tagged = LazyFactory.testTag(modifierBase, "home.caption.".concat(channelId));
                float cardWidth = LayoutDimens.cardWidth;
                float cardHeight = LayoutDimens.cardHeight;
                float cardPadding = LayoutDimens.cardPadding;
                int channelBits = dirty & 0xe;
                // onChannelClick's slot spans bits 19 to 21, and 1048576 is its changed value. The
                // click lambda is rebuilt when that callback changed or when channel's slot reads
                // 4; otherwise the remembered one is reused.
                int clickChanged = ((dirty & 0x380000) == 1048576 ? 1 : 0) | (channelBits == 4 ? 1 : 0);
                Object onClick = composer.rememberedValue();
                if (clickChanged != 0 || onClick == empty) {
                    onClick = new RunnableAction(onChannelClick, channel, (byte) 1);
                    composer.updateRememberedValue(onClick);
                }
                Supplier2 clickAction = (Supplier2) onClick;
                // The same rule for the long press, using the slot at bits 22 to 24, whose changed
                // value is 8388608.
                int longPressChanged = ((dirty & 0x1c00000) == 8388608 ? 1 : 0) | (channelBits == 4 ? 1 : 0);
                Object onLongPress = composer.rememberedValue();
                if (longPressChanged != 0 || onLongPress == empty) {
                    onLongPress = new RunnableAction(onChannelLongPress, channel, (byte) 2);
                    composer.updateRememberedValue(onLongPress);
                }
                // Event cards pass null for both progress and progress text, so no progress is
                // drawn.
                WideCardKt.WideCard(cardTitle, subtitle, description, clickAction, modifier, null, null, (Supplier2) onLongPress, channelLogoUrl, tagged, 0L, isFav, false, null, cardWidth, cardHeight, cardPadding, composer,
                        dirty >> 3 & 0xe00e000, dirty >> 18 & 0x380, 27232);
                composer.endGroup(false);
                // The early return must still close the restart group and install a restart lambda
                // with the same arguments as the normal path below.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new ListPanelLambda(channel, programmes, showProgrammes, nowFlow, formatter, modifier, onChannelClick, onChannelLongPress, isFav, channelLogoUrl, changed, (byte) 0);
                    scope.block = restart;
                }
                return;
            }

            // Non-event path; this empty group uses a key next to the event branch's key, so the
            // two paths form distinct groups.
            composer.startReplaceGroup(1425443969);
            composer.endGroup(false);
            NoMatch none = NoMatch.INSTANCE;
            SearchHit status;
            // Programme status is resolved only when programmes are shown and the list is
            // non-empty. Otherwise the status is NoMatch. nowFlow is collected only inside
            // this branch.
            if (showProgrammes && !programmes.isEmpty()) {
                composer.startReplaceGroup(1426246591);
                // Collecting nowFlow subscribes to it, and its latest value drives recomposition.
                // dirty >> 9 & 0xe forwards nowFlow's slot (bits 10 to 12) as the first slot.
                State now = CoroutineIntrinsics.collectAsState(nowFlow, composer, dirty >> 9 & 0xe);
                ProgrammeStatusResolver resolver = ProgrammeStatusResolver.INSTANCE;
                Instant nowValue = (Instant) now.getValue();
                resolver.getClass();
                // The code below handles OnNowProgress, ItemHit and NoMatch results; any other
                // result reaches Unreachable.fail().
                status = ProgrammeStatusResolver.resolveState(programmes, nowValue);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1426351619);
                composer.endGroup(false);
                status = none;
            }

            int channelBits = dirty & 0xe;
            String description;
            // Descriptions: the title alone when programmes are hidden, or the title, programme
            // title and time left for a programme on now. Otherwise the title and the formatter's
            // description of the status.
            if (!showProgrammes) {
                composer.startReplaceGroup(1593969852);
                description = SpokenText.joinSpokenList(new String[]{title}, composer);
                composer.endGroup(false);
            } else if (status instanceof OnNowProgress) {
                composer.startReplaceGroup(1593972061);
                String[] parts = new String[3];
                parts[0] = title;
                OnNowProgress onNow = (OnNowProgress) status;
                parts[1] = onNow.programme.title;
                // Time left is given in minutes, spoken through the formatter.
                parts[2] = formatter.formatSpokenLeft(onNow.minutesLeft);
                description = SpokenText.joinSpokenList(parts, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1593975505);
                description = SpokenText.joinSpokenList(new String[]{title, formatter.formatGuideItem(status)}, composer);
                composer.endGroup(false);
            }

            // onNowProgress is non-null only for an on-now status while programmes are shown; it
            // alone drives the progress bar below.
            boolean isOnNow = status instanceof OnNowProgress;
            OnNowProgress onNowProgress;
            if (isOnNow) {
                onNowProgress = (OnNowProgress) status;
            } else {
                onNowProgress = null;
            }
            if (onNowProgress == null || !showProgrammes) {
                onNowProgress = null;
            }

            String cardTitle = channel.name;
            String subtitle;
            // Subtitle: the on-now programme's title, a short off-air text for an ItemHit, or null
            // for NoMatch or when programmes are hidden.
            if (showProgrammes) {
                if (isOnNow) {
                    subtitle = ((OnNowProgress) status).programme.title;
                } else if (status instanceof ItemHit) {
                    subtitle = formatter.formatOffAirShort((ItemHit) status);
                } else {
                    if (!status.equals(none)) {
                        Unreachable.fail();
                        return;
                    }
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }

            Float progress;
            // Only an on-now programme gets a progress value and a two-part text line built from
            // the formatter's pair.
            if (onNowProgress != null) {
                progress = onNowProgress.progress;
                Pair3<String, String> point = formatter.formatProgramLine(onNowProgress);
                progressPoint = new TextPair(point.first, point.second);
            } else {
                progress = null;
            }

            channelId.getClass();
            Combinable tagged = LazyFactory.testTag(modifierBase, "home.caption.".concat(channelId));
            float cardWidth = LayoutDimens.cardWidth;
            float cardHeight = LayoutDimens.cardHeight;
            float cardPadding = LayoutDimens.cardPadding;
            // Rebuilt under the same rule as the event branch, but with separate RunnableAction
            // tags 3 and 4.
            int clickChanged = ((dirty & 0x380000) == 1048576 ? 1 : 0) | (channelBits == 4 ? 1 : 0);
            Object onClick = composer.rememberedValue();
            if (clickChanged != 0 || onClick == empty) {
                onClick = new RunnableAction(onChannelClick, channel, (byte) 3);
                composer.updateRememberedValue(onClick);
            }
            Supplier2 clickAction = (Supplier2) onClick;
            int longPressChanged = ((dirty & 0x1c00000) == 8388608 ? 1 : 0) | (channelBits == 4 ? 1 : 0);
            Object onLongPress = composer.rememberedValue();
            if (longPressChanged != 0 || onLongPress == empty) {
                onLongPress = new RunnableAction(onChannelLongPress, channel, (byte) 4);
                composer.updateRememberedValue(onLongPress);
            }
            // Unlike the event branch, this call passes the progress and its text, which are null
            // when nothing is on now.
            WideCardKt.WideCard(cardTitle, subtitle, description, clickAction, modifier, progress, progressPoint, (Supplier2) onLongPress, channelLogoUrl, tagged, 0L, isFav, false, null, cardWidth, cardHeight, cardPadding, composer,
                    dirty >> 3 & 0xe00e000, dirty >> 18 & 0x380, 27136);
        } else {
            composer.skipToGroupEnd();
        }

        // Reached both after the body ran and after it was skipped. This restart lambda is tagged
        // 1, the event branch's lambda 0.
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new ListPanelLambda(channel, programmes, showProgrammes, nowFlow, formatter, modifier, onChannelClick, onChannelLongPress, isFav, channelLogoUrl, changed, (byte) 1);
        scope.block = restart;
    }

    public static final void homeGrid(HomeTab tab, List items, PageLoader2 skeleton, float pageHeightDp, FlowSource programmesInWindow,
            GuideTextFormatter formatter, boolean isJumpingToNow, TileGuideController tileGuide, Supplier2 preparePlaybackOf,
            Deferred2 playerBridge, Supplier2 restartPlaybackToNow, SuspendFunction2 openNowOnCurrentChannel, Invokable resetGuideToTodayHere,
            Invokable setGuideTimeCursor, String emptyState, Composer composer, int changed) {
        // Null checks on the non-optional callbacks and the formatter, done before the restart
        // group opens.
        formatter.getClass();
        preparePlaybackOf.getClass();
        playerBridge.getClass();
        restartPlaybackToNow.getClass();
        openNowOnCurrentChannel.getClass();
        resetGuideToTodayHere.getClass();
        setGuideTimeCursor.getClass();
        composer.startRestartGroup(1755894434);
        // All ten leading parameters are always compared here. Their results are OR'd with the
        // caller's flags, ten three-bit slots from bit 1.
        int dirty = changed | (composer.changed(tab) ? 4 : 2) | (composer.changed(items) ? 32 : 16) | (composer.changed(skeleton) ? 256 : 128)
                | (composer.changed(pageHeightDp) ? 2048 : 1024) | (composer.changed(programmesInWindow) ? 16384 : 8192)
                | (composer.changedInstance(formatter) ? 131072 : 65536) | (composer.changedBoolean(isJumpingToNow) ? 1048576 : 524288)
                | (composer.changed(tileGuide) ? 8388608 : 4194304) | (composer.changedInstance(preparePlaybackOf) ? 67108864 : 33554432)
                | (composer.changed(playerBridge) ? 536870912 : 268435456);
        // 0xd80 fills slots three and four (resetGuideToTodayHere and setGuideTimeCursor) with
        // 0b011 without comparing them. Those two therefore always read as same in the 0x2493
        // check and never force the body to run.
        int dirty1 = 0xd80 | (composer.changedInstance(restartPlaybackToNow) ? 4 : 2) | (composer.changedInstance(openNowOnCurrentChannel) ? 32 : 16)
                | (composer.changed(emptyState) ? 16384 : 8192);
        // The body runs when any compared slot in either word reads as changed, or when bit 0 is
        // set.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x2493) != 9362)) {
            // Item keys are taken from the tab's own row, not from the items list passed in.
            MappedList gridItems = tab.row;
            // The open-action label is resolved once per body run and passed into every tile
            // through TileContent.
            String openLabel = ResourcesKt.string(R.string.menu_open_action, composer);
            float spacing = LayoutDimens.contentSpacing;
            Combinable tagged = LazyFactory.testTag(IdentityModifier.INSTANCE, "home.grid");
            // The key lambda is compared by identity on the row, so a new row instance rebuilds it
            // even when its contents are equal.
            boolean itemsChanged = composer.changedInstance(gridItems);
            Object keyOf = composer.rememberedValue();
            if (itemsChanged || keyOf == ComposerConstants.EMPTY) {
                keyOf = new ItemKeyLambda(gridItems, (byte) 14);
                composer.updateRememberedValue(keyOf);
            }
            GridLinesKt.gridLines(items, (Invokable) keyOf, skeleton, spacing, playerBridge, tagged, pageHeightDp, 120.0F, 0.0F, restartPlaybackToNow, null,
                    ObjectsUtil.rememberLambda(898440153, new TileContent(items, skeleton, isJumpingToNow, tileGuide, programmesInWindow, preparePlaybackOf,
                            openNowOnCurrentChannel, formatter, resetGuideToTodayHere, setGuideTimeCursor, emptyState, openLabel), composer),
                    composer,
                    dirty >> 3 & 0xe | 0x30000 | dirty & 0x380 | dirty >> 15 & 0xe000 | dirty << 9 & 0x380000
                    | dirty1 << 27 & 0x70000000, 48, 1280);
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Replays this call with every argument and the original changed flags when the
            // runtime recomposes it alone.
            scope.block = new ScreenStateEffect(tab, items, skeleton, pageHeightDp, programmesInWindow, formatter, isJumpingToNow, tileGuide, preparePlaybackOf,
                    playerBridge, restartPlaybackToNow, openNowOnCurrentChannel, resetGuideToTodayHere, setGuideTimeCursor, emptyState, changed);
        }
    }

    // Pin dialog, guide, empty state or the channel grid, then the top bar slot and the pin indicator
    public static final void homeScreen(TvNavigationController nav, PlayerState media, ItemList2 uiState, int openDialog, HomeTab activeTab,
            List programmesInWindow, Mode searchOrigin, boolean searchFilterOpen, PinEntryState pinDialog, boolean windowLoaded,
            String emptySubtitle, String reloadItemsOf, List searchFilters, PageLoader2 resolvedHomeHeaderPx, TrialPillState guideOnlyView,
            Deferred2 trialPillState, FlowSource reobserveProgrammesInWindow, GuideTextFormatter guideTileHeightPx,
            boolean openChannelInGuide, DisplayCallback groupHeaderPadding, String onGuideSlotInvalidated, Options tileCalculator,
            Options goBack, Combinable getString, int onResume, SuspendFunction2 openNowOnCurrentChannel, Invokable onPause,
            Invokable onStop, Invokable onSystemPiP, Supplier2 navigateToGuideAnchoredAtChannelProg, DisplayCallback topBar, Composer composer,
            int changed) {
        // Calling getClass on a null argument throws, so a null for any of these parameters fails
        // here; the others may be null.
        uiState.getClass();
        programmesInWindow.getClass();
        emptySubtitle.getClass();
        reloadItemsOf.getClass();
        trialPillState.getClass();
        guideTileHeightPx.getClass();
        getString.getClass();
        openNowOnCurrentChannel.getClass();
        onPause.getClass();
        onStop.getClass();
        onSystemPiP.getClass();
        navigateToGuideAnchoredAtChannelProg.getClass();
        composer.startRestartGroup(-931174595);
        // 31 parameters need four flag words: ten slots each in dirty, dirty1 and dirty2, and one
        // for topBar in dirty3.
        int dirty = changed | (composer.changed(nav) ? 4 : 2) | (composer.changed(media) ? 32 : 16);
        dirty |= composer.changed(uiState) ? 256 : 128;
        dirty |= composer.changed(openDialog) ? 2048 : 1024;
        dirty |= composer.changed(activeTab) ? 16384 : 8192;
        dirty |= composer.changed(programmesInWindow) ? 131072 : 65536;
        // searchOrigin is compared by its ordinal, so only a move to a different enum constant
        // counts as changed.
        dirty |= composer.changed(searchOrigin.ordinal()) ? 1048576 : 524288;
        dirty |= composer.changedBoolean(searchFilterOpen) ? 8388608 : 4194304;
        dirty |= composer.changed(pinDialog) ? 67108864 : 33554432;
        dirty |= composer.changedBoolean(windowLoaded) ? 536870912 : 268435456;
        int dirty1 = (composer.changed(emptySubtitle) ? 4 : 2) | (composer.changed(reloadItemsOf) ? 32 : 16)
                | (composer.changed(searchFilters) ? 256 : 128) | (composer.changed(resolvedHomeHeaderPx) ? 2048 : 1024)
                | (composer.changed(guideOnlyView) ? 16384 : 8192) | (composer.changed(trialPillState) ? 131072 : 65536)
                | (composer.changed(reobserveProgrammesInWindow) ? 1048576 : 524288)
                | (composer.changedInstance(guideTileHeightPx) ? 8388608 : 4194304)
                | (composer.changedBoolean(openChannelInGuide) ? 67108864 : 33554432)
                | (composer.changedInstance(groupHeaderPadding) ? 536870912 : 268435456);
        int dirty2 = (composer.changed(onGuideSlotInvalidated) ? 4 : 2) | (composer.changed(tileCalculator) ? 32 : 16)
                | (composer.changed(goBack) ? 256 : 128) | (composer.changed(getString) ? 2048 : 1024)
                | (composer.changed(onResume) ? 16384 : 8192) | (composer.changedInstance(openNowOnCurrentChannel) ? 131072 : 65536)
                | (composer.changedInstance(onPause) ? 1048576 : 524288) | (composer.changedInstance(onStop) ? 8388608 : 4194304)
                | (composer.changedInstance(onSystemPiP) ? 67108864 : 33554432)
                | (composer.changedInstance(navigateToGuideAnchoredAtChannelProg) ? 536870912 : 268435456);
        int dirty3 = composer.changedInstance(topBar) ? 4 : 2;
        // The body runs when any of the 31 slots reads as changed or when bit 0 is set.
        if (composer.shouldExecute(dirty & 1,
                (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x12492493) != 306783378
                || (dirty3 & 0x3) != 2)) {
            // The remembered lambdas below capture these state holders rather than the callbacks.
            // resetGuide and setCursor are built only once, so these holders are what those
            // lambdas read each callback through.
            MutableState openNowState = TextNormalizer.rememberState(openNowOnCurrentChannel, composer);
            MutableState onPauseState = TextNormalizer.rememberState(onPause, composer);
            MutableState onStopState = TextNormalizer.rememberState(onStop, composer);
            State onSystemPiPState = TextNormalizer.rememberState(onSystemPiP, composer);
            State navigateState = TextNormalizer.rememberState(navigateToGuideAnchoredAtChannelProg, composer);
            int navBits = dirty & 0xe;
            int navChanged = navBits == 4 ? 1 : 0;
            Object preparePlaybackBlock = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // nav's slot equal to 4 means nav changed; the SidebarLambda is rebuilt then or when
            // no value is remembered yet.
            if (navChanged != 0 || preparePlaybackBlock == empty) {
                preparePlaybackBlock = new SidebarLambda(nav, (byte) 0);
                composer.updateRememberedValue(preparePlaybackBlock);
            }
            Supplier2 preparePlayback = (Supplier2) preparePlaybackBlock;
            int optionsBits = dirty2 & 0x380;
            // optionsBits is goBack's slot (bits 7 to 9 of dirty2), and 256 is its changed value.
            // openNow is rebuilt when either nav or goBack changed.
            int openNowChanged = (navBits == 4 ? 1 : 0) | (optionsBits == 256 ? 1 : 0);
            Object openNowBlock = composer.rememberedValue();
            if (openNowChanged != 0 || openNowBlock == empty) {
                openNowBlock = new OpenNowLambda(goBack, nav, openNowState, (byte) 2);
                composer.updateRememberedValue(openNowBlock);
            }
            SuspendFunction2 openNow = (SuspendFunction2) openNowBlock;
            Object resetGuideBlock = composer.rememberedValue();
            // Built only on first composition and never rebuilt.
            if (resetGuideBlock == empty) {
                resetGuideBlock = new StateLambda(onPauseState, (byte) 2);
                composer.updateRememberedValue(resetGuideBlock);
            }
            Invokable resetGuide = (Invokable) resetGuideBlock;
            Object setCursorBlock = composer.rememberedValue();
            if (setCursorBlock == empty) {
                setCursorBlock = new StateLambda(onStopState, (byte) 3);
                composer.updateRememberedValue(setCursorBlock);
            }
            Invokable setCursor = (Invokable) setCursorBlock;
            int restartChanged = navBits == 4 ? 1 : 0;
            Object restartBlock = composer.rememberedValue();
            if (restartChanged != 0 || restartBlock == empty) {
                restartBlock = new SidebarLambda(nav, (byte) 1);
                composer.updateRememberedValue(restartBlock);
            }
            Supplier2 restartPlayback = (Supplier2) restartBlock;
            String originLabel;
            // A content label exists only while programmesInWindow is non-empty; otherwise
            // originLabel stays null and no semantics are added.
            if (!programmesInWindow.isEmpty()) {
                composer.startReplaceGroup(-1505524139);
                originLabel = SearchOrigins.label(searchOrigin, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(573421088);
                composer.endGroup(false);
                originLabel = null;
            }

            IdentityModifier modifierBase = IdentityModifier.INSTANCE;
            Combinable contentModifier;
            if (originLabel != null) {
                composer.startReplaceGroup(573486406);
                Combinable tagged = LazyFactory.testTag(modifierBase, "home.mode.content");
                boolean labelChanged = composer.changed(originLabel);
                Object semanticsBlock = composer.rememberedValue();
                // The semantics lambda is rebuilt only when the label text changes.
                if (labelChanged || semanticsBlock == empty) {
                    semanticsBlock = new SemanticsLambda(originLabel, (byte) 2);
                    composer.updateRememberedValue(semanticsBlock);
                }
                contentModifier = Semantics.semantics(tagged, false, (Invokable) semanticsBlock);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(573584397);
                composer.endGroup(false);
                contentModifier = modifierBase;
            }

            Combinable fillMaxSize = SizeModifiers.fillMaxSize;
            // Chained left to right: fill the size, apply insets from tileCalculator, add the
            // content semantics, then the caller's modifier last.
            Combinable rootModifier = InsetModifiers.insetsPadding(fillMaxSize, tileCalculator).then(contentModifier).then(getString);
            int optionsChanged = optionsBits == 256 ? 1 : 0;
            Object backBlock = composer.rememberedValue();
            if (optionsChanged != 0 || backBlock == empty) {
                backBlock = new BackLambda(goBack, (byte) 17);
                composer.updateRememberedValue(backBlock);
            }
            // The back handler wraps the whole root modifier and calls the remembered BackLambda,
            // which is rebuilt only when goBack changes.
            Combinable boxModifier = BackModifiers.onBack((Supplier2) backBlock, rootModifier);
            Alignment topStart = UiConstants.TOP_START;
            // Top-start box; every branch below draws inside this single node.
            MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(topStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Combinable materialized = ScopeUtils.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeUpdater.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocalMap = NodeUpdater.SET_LOCALS;
            NodeUpdater.set(setLocalMap, composer, localMap);
            Integer keyHash = hashCode;
            Function2 setCompositeKeyHash = NodeUpdater.SET_KEY_HASH;
            NodeUpdater.set(setCompositeKeyHash, composer, keyHash);
            NodeUpdater.applyPending(composer);
            Function2 setModifier = NodeUpdater.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            // Checked in priority order: pin screen, then guide, then empty state, then grid.
            // Example: with searchFilterOpen false, searchOrigin GUIDE, groupHeaderPadding set and
            // windowLoaded true, the guide wins over the empty state.
            if (searchFilterOpen && pinDialog != null) {
                composer.startReplaceGroup(-778666520);
                // The latest callbacks are read from their state holders at composition time.
                Invokable onSystemPiPValue = (Invokable) onSystemPiPState.getValue();
                Supplier2 navigateValue = (Supplier2) navigateState.getValue();
                Deferred2 playerBridge = nav.gridFocus;
                Deferred2 pinBridge = nav.pinPadFocus;
                int dismissChanged = navBits == 4 ? 1 : 0;
                Object dismissBlock = composer.rememberedValue();
                if (dismissChanged != 0 || dismissBlock == empty) {
                    dismissBlock = new SidebarLambda(nav, (byte) 2);
                    composer.updateRememberedValue(dismissBlock);
                }
                // The modifier is left to its default (0x40), as the first commit's call without it did.
                PinScreenKt.pinScreen(pinDialog, onSystemPiPValue, navigateValue, playerBridge, pinBridge, (Supplier2) dismissBlock, null, restartPlayback, composer, dirty >> 24 & 0xe, 64);
                composer.endGroup(false);
            } else if (searchOrigin == Mode.GUIDE && groupHeaderPadding != null) {
                composer.startReplaceGroup(-778204899);
                int keyChanged = navBits == 4 ? 1 : 0;
                Object keyBlock = composer.rememberedValue();
                if (keyChanged != 0 || keyBlock == empty) {
                    keyBlock = new SidebarKeyLambda(nav, (byte) 0);
                    composer.updateRememberedValue(keyBlock);
                }
                // The guide box fills the size and routes key events to a SidebarKeyLambda, which
                // is rebuilt when nav changes.
                Combinable guideModifier = FocusModifiers.onKeyEvent(fillMaxSize, (Invokable) keyBlock);
                MeasurePolicy guidePolicy = BoxLayouts.measurePolicy(topStart, false);
                int guideHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap guideLocals = composer.currentLocalMap();
                Combinable guideMaterialized = ScopeUtils.materializeModifier(composer, guideModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, guidePolicy);
                NodeUpdater.set(setLocalMap, composer, guideLocals);
                NodeUpdater.set(setCompositeKeyHash, composer, guideHash);
                NodeUpdater.set(setModifier, composer, guideMaterialized);
                // dirty1 >> 27 & 0xe moves groupHeaderPadding's slot (bits 28 to 30) to the first
                // slot for its own call.
                groupHeaderPadding.invoke(composer, dirty1 >> 27 & 0xe);
                // true closes the guide node and false closes the branch's replace group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else if (windowLoaded) {
                composer.startReplaceGroup(-778020418);
                // emptySubtitle and reloadItemsOf hold the first two slots of dirty1, so dirty1 &
                // 0x7e passes their flags through unchanged as homeEmptyState's two slots.
                homeEmptyState(emptySubtitle, reloadItemsOf, composer, dirty1 & 0x7e);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-785929665);
                String groupId = uiState.countryCode;
                int resetEpoch = nav.gridKey.g();
                groupId.getClass();
                // The grid sits in a movable group keyed by openDialog and the grid's reset epoch (as its line state is,
                // not by the focused tile, whose move would rebuild the grid and drop the focus). Tabs without a shared
                // key also add groupId, so switching groups there starts the grid under a new key.
                composer.startMovableGroup(944736855, activeTab.isFavourites ? new HomeFavouritesGridKey(openDialog, resetEpoch) : new HomeGridKey(openDialog, resetEpoch, groupId));
                float pillWidth = guideOnlyView.width;
                TileGuideController tileGuide = uiState.tileGuide;
                Deferred2 playerBridge = nav.gridFocus;
                int shifted3 = dirty1 >> 3;
                int shifted6 = dirty1 >> 6;
                // dirty >> 12 moves activeTab to the first slot. dirty1 >> 3 moves searchFilters
                // and resolvedHomeHeaderPx into slots two and three. dirty1 >> 6 moves the
                // programme flow, formatter and guide flag into slots five to seven.
                // pageHeightDp's slot is not forwarded; homeGrid compares it itself.
                homeGrid(activeTab, searchFilters, resolvedHomeHeaderPx, pillWidth, reobserveProgrammesInWindow, guideTileHeightPx, openChannelInGuide, tileGuide,
                        preparePlayback, playerBridge, restartPlayback, openNow, resetGuide, setCursor, onGuideSlotInvalidated, composer,
                        dirty >> 12 & 0xe | shifted3 & 0x70 | shifted3 & 0x380 | 0xe000 & shifted6 | 0x70000 & shifted6 | shifted6 & 0x380000);
                // The first endGroup closes the movable group and the second closes the grid
                // branch's replace group.
                composer.endGroup(false);
                composer.endGroup(false);
            }

            // Closes the root box node before the optional overlays below are added as its
            // siblings.
            composer.endGroup(true);
            // The top bar slot appears only when a player state is present.
            if (media != null) {
                composer.startReplaceGroup(575397990);
                Combinable slotSemantics;
                // A semantics lambda is added to the slot only while TopBarLocals.isActive reads
                // false; otherwise the bare modifier is used.
                if (!(Boolean) composer.consume(TopBarLocals.isActive)) {
                    composer.startReplaceGroup(-1505456030);
                    Object semanticsBlock = composer.rememberedValue();
                    if (semanticsBlock == empty) {
                        semanticsBlock = new SemanticsLambda((byte) 9);
                        composer.updateRememberedValue(semanticsBlock);
                    }
                    slotSemantics = Semantics.semantics(modifierBase, false, (Invokable) semanticsBlock);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1505454683);
                    composer.endGroup(false);
                    slotSemantics = modifierBase;
                }
                // Padding, then fixed width and height, then the optional semantics, with the tag
                // applied around the whole chain.
                Combinable slotModifier = LazyFactory.testTag(
                        SizeModifiers.height(SizeModifiers.width(PaddingUtils.padding(modifierBase, LayoutDimens.topBarHorizontalPadding, LayoutDimens.topBarVerticalPadding),
                                LayoutDimens.topBarWidth), LayoutDimens.topBarHeight).then(slotSemantics),
                        "browseShell.topBarSlot");
                MeasurePolicy slotPolicy = BoxLayouts.measurePolicy(topStart, false);
                int slotHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap slotLocals = composer.currentLocalMap();
                Combinable slotMaterialized = ScopeUtils.materializeModifier(composer, slotModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, slotPolicy);
                NodeUpdater.set(setLocalMap, composer, slotLocals);
                NodeUpdater.set(setCompositeKeyHash, composer, slotHash);
                NodeUpdater.set(setModifier, composer, slotMaterialized);
                topBar.invoke(Boolean.TRUE, composer, 54);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(575919813);
                composer.endGroup(false);
            }

            // onResume is used here as a count: any value above zero shows the pin-unlocked
            // indicator box, which is sized by PinIndicator and carries the spoken unlocked text.
            if (onResume > 0) {
                composer.startReplaceGroup(575970963);
                String unlockedText = ResourcesKt.string(R.string.pin_unlocked_spoken, composer);
                Combinable unlockedModifier = LazyFactory.testTag(SizeModifiers.size(modifierBase, PinIndicator.size()), "home.pin.unlocked");
                boolean textChanged = composer.changed(unlockedText);
                Object semanticsBlock = composer.rememberedValue();
                if (textChanged || semanticsBlock == empty) {
                    semanticsBlock = new SemanticsLambda(unlockedText, (byte) 1);
                    composer.updateRememberedValue(semanticsBlock);
                }
                BoxLayouts.box(Semantics.semantics(unlockedModifier, false, (Invokable) semanticsBlock), composer, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(576357285);
                composer.endGroup(false);
            }

            // dirty1 >> 9 & 0x380 moves trialPillState's slot (bits 16 to 18) into the third slot,
            // matching its third position in this call.
            TrialPillLayout.TrialPill(guideOnlyView.headline, guideOnlyView.line, trialPillState, null, composer, dirty1 >> 9 & 0x380);
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new HomeContentRestart(nav, media, uiState, openDialog, activeTab, programmesInWindow, searchOrigin, searchFilterOpen, pinDialog,
                    windowLoaded, emptySubtitle, reloadItemsOf, searchFilters, resolvedHomeHeaderPx, guideOnlyView, trialPillState,
                    reobserveProgrammesInWindow, guideTileHeightPx, openChannelInGuide, groupHeaderPadding, onGuideSlotInvalidated, tileCalculator,
                    goBack, getString, onResume, openNowOnCurrentChannel, onPause, onStop, onSystemPiP, navigateToGuideAnchoredAtChannelProg, topBar,
                    changed);
        }
    }

    /**
     * Returns a value instead of emitting UI and has no restart group; only replace groups keep
     * its branches apart in the slot table.
     */
    public static final TrialPillState trialPillState(ItemList2 uiState, Composer composer) {
        uiState.getClass();
        HomeNotice trial = uiState.notice;
        Pair3 messages;
        if (trial != null) {
            // A notice maps to a pair of string resource ids, headline first and supporting line
            // second.
            messages = HomeScreenUtils.errorStrings(trial);
        } else {
            messages = null;
        }

        Integer daysLeft = uiState.trialDaysLeft;
        // Days left count only when positive and when no notice is shown. Example: 3 days with a
        // notice gives null, and 0 days gives null.
        if (daysLeft == null || daysLeft.intValue() <= 0 || messages != null) {
            daysLeft = null;
        }

        String headline;
        if (messages != null) {
            composer.startReplaceGroup(179370812);
            // first holds a resource id, read as a Number and resolved to text.
            headline = ResourcesKt.string(((Number) messages.first).intValue(), composer);
            composer.endGroup(false);
        } else if (daysLeft != null) {
            composer.startReplaceGroup(179372713);
            // The count picks the plural form and is also the format argument. Example: 3 picks
            // the form for three and fills in 3.
            headline = ResourcesKt.pluralString(R.plurals.trial_pill_headline, daysLeft, new Object[]{daysLeft}, composer);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(1265673949);
            composer.endGroup(false);
            headline = null;
        }

        String line;
        if (messages != null) {
            composer.startReplaceGroup(179377565);
            line = ResourcesKt.string(((Number) messages.second).intValue(), composer);
            composer.endGroup(false);
        } else if (daysLeft != null) {
            // stringInGroup opens and closes its own group around the lookup.
            line = CaseUtils.stringInGroup(composer, 179379464, R.string.trial_pill_line, composer, false);
        } else {
            composer.startReplaceGroup(1265851517);
            composer.endGroup(false);
            line = null;
        }

        float width;
        // Both texts come from the same source in every branch, so headline and line are either
        // both set or both null; the measured width is used only when both exist.
        if (headline != null && line != null) {
            composer.startReplaceGroup(1265927375);
            width = TrialPillLayout.width(headline, line, composer);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(1265983237);
            width = TrialPillLayout.defaultWidth(null, composer, 1);
            composer.endGroup(false);
        }

        // Without a headline the pill uses a fixed width
        float pillWidth = headline == null ? 513.0F : width;
        // Example: with a notice both texts exist and the measured width is used; with no notice
        // and no positive days left the state holds 513 and two null texts.
        return new TrialPillState(pillWidth, headline, line);
    }
}
