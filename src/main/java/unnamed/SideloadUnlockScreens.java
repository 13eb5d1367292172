/*
 * Renders two Compose screens of the sideload unlock flow. ScanQrScreen draws a tagged card that
 * shows the QR image when the key has one, followed by a scan instruction line. TrialScreen picks
 * its title and subtitle from the trial state, keeps a live date and clock line, wires up back
 * handling and focus, and passes everything to the shared header bar with the sideload tags and a
 * content lambda. Both screens fold parameter changes into dirty bits, ask the composer whether to
 * run the body, and register a restarter that calls them again with the same arguments.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.CompositionLocalMap;

import android.content.Context;
import android.content.res.Configuration;
import android.text.format.DateFormat;

import app.norverio.R;

import java.time.Clock;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Objects;

public abstract class SideloadUnlockScreens {
    /**
     * Test tags for the back button, title, subtitle and clock, passed to the header bar.
     */
    public static final SetupPageTags sideloadTags = new SetupPageTags(48, "sideload_unlock.back", "sideload_unlock.title", "sideload_unlock.subtitle", "sideload_unlock.clock");

    public static final void ScanQrScreen(SideloadQrKey key, Composer composer, int changedMask) {
        composer.beginRestartGroup(-1719969181);
        // Bit 4 means the key changed and bit 2 means it did not; the caller's mask is ORed in.
        int dirty = (composer.changed(key) ? 4 : 2) | changedMask;
        // The second argument is false only when the low two bits are exactly 2, meaning the key
        // is unchanged and bit 0 is clear; for example, mask 0 with an unchanged key gives dirty
        // 2.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            String scanLabel = ResourcesKt.stringResource(R.string.su_scan, composer);
            float cardWidth = Sizes.qrCardWidth;
            float unspecified = DpValues.UNSPECIFIED;
            IdentityModifier base = IdentityModifier.INSTANCE;
            Combinable card = CursorUtils.withTag(Modifiers.background(SizeModifiers.height(SizeModifiers.widthIn(base, cardWidth, unspecified, 0), Sizes.qrCardHeight), PlayerStrings.surface, Sizes.qrCardShape), "sideload_unlock.qr_card");
            // The semantics lambda is rebuilt when the key slot reads changed or the label text
            // changes; otherwise the remembered one is reused.
            boolean invalid = (dirty & 0xe) == 4 | composer.changed(scanLabel);
            Object semantics = composer.rememberedValue();
            if (invalid || semantics == ComposerConstants.EMPTY) {
                semantics = new QrCardSemantics(key, scanLabel, (byte) 7);
                composer.updateRememberedValue(semantics);
            }

            Combinable cardModifier = SizeModifiers.padding(SemanticsModifiers.semantics(card, (Invokable) semantics), Sizes.qrCardPadding);
            MeasurePolicy policy = BoxLayouts.measurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentLocalMap();
            Combinable materialized = CoroutinesKt.materialize(composer, cardModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            // Opens the card's box node: a new node is created while inserting, otherwise the
            // existing one is reused and only the properties below are updated.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, policy);
            NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, locals);
            Integer keyHash = hashCode;
            NodeUpdater.set(NodeUpdater.SET_KEY_HASH, composer, keyHash);
            NodeUpdater.attach(composer);
            NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialized);
            // Each branch has its own replace group key, so the image and no-image cases keep
            // separate slots.
            if (key.image != null) {
                composer.startReplaceGroup(840792226);
                DeviceUi.qrCodeImage(key.image, CursorUtils.withTag(SizeModifiers.FILL, "sideload_unlock.qr"), 0L, 0L, composer, 48);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(840906585);
                composer.endGroup(false);
            }

            // Closes the card node, so the scan line below is a sibling of the card rather than
            // its child.
            composer.endGroup(true);
            MiscUtilsKt.ComposeLabeledText(scanLabel, AppTypography.subtitleStyle, AppColors.secondaryText, "sideload_unlock.scan_line", 4, Assertions.padded(SizeModifiers.widthIn(base, Sizes.scanLineWidth, unspecified, 0), 0.0F, Sizes.scanLineTopPadding, 1), 0, null, composer, 27648, 192);
        } else {
            composer.skipToGroupEnd();
        }

        // Null when no restart scope was recorded; otherwise the restarter calls this screen again
        // with the same key and mask.
        RestartScope callback = composer.endRestartGroup();
        if (callback != null) {
            callback.onRecompose = new GroupRestarter(key, changedMask, (byte) 19);
        }
    }

    public static final void TrialScreen(SideloadUnlockUiState state, boolean expired, Clock clock, Supplier2 onPrimary, Supplier2 onBack, Supplier2 onExpiredBack, Combinable modifier, boolean ticking, SideloadQrKey key, Composer composer, int changedMask) {
        Supplier2 backAction = onBack;
        // Only clock and the three callbacks are null-checked; state, modifier and key are not.
        clock.getClass();
        onPrimary.getClass();
        onBack.getClass();
        onExpiredBack.getClass();
        composer.beginRestartGroup(-316674997);
        int dirty;
        // Each parameter has a three-bit slot in the mask. When the caller leaves a slot at 0, the
        // composer is asked, and the slot gets its higher bit for changed or its lower bit for
        // unchanged, for example 4 or 2 for state.
        if ((changedMask & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changedMask;
        } else {
            dirty = changedMask;
        }

        if ((changedMask & 0x30) == 0) {
            dirty |= composer.changedFlag(expired) ? 32 : 16;
        }

        if ((changedMask & 0x180) == 0) {
            dirty |= composer.changedInstance(clock) ? 256 : 128;
        }

        if ((changedMask & 0xc00) == 0) {
            dirty |= composer.changedInstance(onPrimary) ? 2048 : 1024;
        }

        if ((changedMask & 0x6000) == 0) {
            dirty |= composer.changedInstance(onBack) ? 16384 : 8192;
        }

        Supplier2 expiredBack = onExpiredBack;
        // The modifier slot is always filled with 0x180000, whatever the caller passed.
        int dirtyAll = ((0x30000 & changedMask) == 0 ? dirty | (composer.changedInstance(onExpiredBack) ? 131072 : 65536) : dirty) | 0x180000;
        if ((0xc00000 & changedMask) == 0) {
            dirtyAll |= composer.changedFlag(ticking) ? 8388608 : 4194304;
        }

        if ((0x6000000 & changedMask) == 0) {
            dirtyAll |= composer.changed(key) ? 67108864 : 33554432;
        }

        Combinable resolvedModifier;
        // The mask keeps bit 0 and the lower bit of each slot. With every parameter unchanged the
        // result is exactly 0x2492492, because bit 20 of the fixed modifier slot falls outside the
        // mask, so the second argument is false.
        if (composer.shouldExecute(dirtyAll & 1, (0x2492493 & dirtyAll) != 38347922)) {
            // Back goes to onExpiredBack once expired and to onBack otherwise.
            BackHandlers.backHandler(false, expired ? expiredBack : backAction, composer, 0, 1);
            // Always the trial title, even when the displayed title is the ended or expired one;
            // it becomes the merged semantics label below.
            String trialTitle = ResourcesKt.stringResource(R.string.su_title_trial, composer);
            String title;
            if (!expired) {
                title = HashUtils.stringInGroup(composer, 618020466, R.string.su_title_trial, composer, false);
            } else {
                int groupKey;
                int titleRes;
                // When expired, state.ended chooses the ended text over the expired text, and each
                // choice has its own group key.
                if (state.ended) {
                    groupKey = 618022802;
                    titleRes = R.string.su_title_ended;
                } else {
                    groupKey = 618024596;
                    titleRes = R.string.su_title_expired;
                }

                title = HashUtils.stringInGroup(composer, groupKey, titleRes, composer, false);
            }

            TrialStatus status = state.status;
            String subtitle;
            // unreadable takes precedence over status. Active and grace trials share one plural,
            // with days as both the count and the argument, and any other status shows the saved
            // text.
            if (state.unreadable) {
                subtitle = HashUtils.stringInGroup(composer, 618029114, R.string.su_subtitle_unreadable, composer, false);
            } else if (status instanceof TrialActive) {
                composer.startReplaceGroup(618032632);
                Object[] args = new Object[1];
                int days = ((TrialActive) status).days;
                args[0] = days;
                subtitle = ResourcesKt.pluralStringResource(R.plurals.su_subtitle_trial, days, args, composer);
                composer.endGroup(false);
            } else if (status instanceof TrialGrace) {
                composer.startReplaceGroup(618037080);
                Object[] args = new Object[1];
                int days = ((TrialGrace) status).days;
                args[0] = days;
                subtitle = ResourcesKt.pluralStringResource(R.plurals.su_subtitle_trial, days, args, composer);
                composer.endGroup(false);
            } else {
                subtitle = HashUtils.stringInGroup(composer, 618040053, R.string.su_subtitle_saved, composer, false);
            }

            // Remembered slots are read by position, so these reads must stay in this order on
            // every composition.
            Object rememberedFocus = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            ActivityInfoCompat focusRequester = (ActivityInfoCompat) (rememberedFocus == empty ? StringHelpers.newRequester(composer) : rememberedFocus);
            Object rememberedExit = composer.rememberedValue();
            ActivityInfoCompat exitRequester = (ActivityInfoCompat) (rememberedExit == empty ? StringHelpers.newRequester(composer) : rememberedExit);
            Object focusTask = composer.rememberedValue();
            if (focusTask == empty) {
                // Created once and never replaced; it is bound to exitRequester, not to
                // focusRequester.
                focusTask = new RequestFocusEffect(exitRequester, null, (byte) 2);
                composer.updateRememberedValue(focusTask);
            }

            EffectsAndCollections.launchedEffect((SuspendFunction2) focusTask, composer, kotlin.Unit.INSTANCE);
            // An expired screen passes NONE to the content instead of the focus requester.
            ActivityInfoCompat activeRequester = expired ? ActivityInfoCompat.NONE : focusRequester;
            // Repacks two slots: clock moves from bits 7-9 to bits 1-3 and ticking moves from bits
            // 22-24 to bits 4-6, for the ticker check and the clock state call below.
            int flags = dirtyAll >> 6 & 0xe | dirtyAll >> 18 & 0x70;
            Context context = (Context) composer.currentValue(AndroidCompositionLocals.CONTEXT);
            // Uses the first configured locale and falls back to Locale.ROOT when there is none.
            Locale locale = ((Configuration) composer.currentValue(AndroidCompositionLocals.CONFIGURATION)).getLocales().get(0);
            if (locale == null) {
                locale = Locale.ROOT;
            }

            boolean is24HourFormat = DateFormat.is24HourFormat(context);
            // The time formatter is rebuilt when the clock, the locale or the 24-hour setting
            // changes.
            boolean formatterChanged = composer.changed(clock) | composer.changed(locale) | composer.changedFlag(is24HourFormat);
            Object rememberedClockFormatter = composer.rememberedValue();
            if (formatterChanged || rememberedClockFormatter == empty) {
                rememberedClockFormatter = new ClockFormatter(Objects.requireNonNull(clock.getZone()), is24HourFormat, Objects.requireNonNull(locale));
                composer.updateRememberedValue(rememberedClockFormatter);
            }

            ClockFormatter clockFormatter = (ClockFormatter) rememberedClockFormatter;
            String pattern = ResourcesKt.stringResource(R.string.clock_date_pattern_short, composer);
            // The date formatter depends only on the pattern string and the locale.
            boolean patternChanged = composer.changed(pattern) | composer.changed(locale);
            Object rememberedDateFormatter = composer.rememberedValue();
            if (patternChanged || rememberedDateFormatter == empty) {
                rememberedDateFormatter = DateTimeFormatter.ofPattern(pattern, locale);
                composer.updateRememberedValue(rememberedDateFormatter);
            }

            DateTimeFormatter formatter = (DateTimeFormatter) rememberedDateFormatter;
            // Read once per composition as the starting value of the produced clock state.
            Instant instant = clock.instant();
            Boolean tickingKey = ticking;
            // The ticker is rebuilt when the clock instance changes, or according to the ticking
            // slot in flags: 0x20 forces a rebuild, 0x10 or 0x30 skips the check, and 0 asks the
            // composer.
            boolean tickerChanged = composer.changedInstance(clock) | ((flags & 0x70 ^ 0x30) > 32 && composer.changedFlag(ticking) || (flags & 0x30) == 32);
            Object ticker = composer.rememberedValue();
            if (tickerChanged || ticker == empty) {
                ticker = new ClockTicker(clock, ticking, null, (byte) 1);
                composer.updateRememberedValue(ticker);
            }

            // Shifting flags left by 3 and masking with 0x3f0 moves clock and ticking into the
            // second and third slots, after instant.
            ObservableValue now = ResourcesKt.produceClockState(instant, clock, tickingKey, (SuspendFunction2) ticker, composer, flags << 3 & 0x3f0);
            Object nowValue = now.getValue();
            // Rejects a null state value; the date and the time below come from the same produced
            // instant, with the date taken in the clock's zone.
            nowValue.getClass();
            String dateText = formatter.format(((Instant) nowValue).atZone(clock.getZone()));
            Object nowValueAgain = now.getValue();
            nowValueAgain.getClass();
            String timeText = clockFormatter.format((Instant) nowValueAgain);
            IdentityModifier base = IdentityModifier.INSTANCE;
            HeaderAction action;
            // An expired screen gets no header action; otherwise the action calls onBack, and its
            // modifier attaches focusRequester plus a remembered callback built on exitRequester.
            if (expired) {
                composer.startReplaceGroup(1979926555);
                composer.endGroup(false);
                action = null;
            } else {
                composer.startReplaceGroup(1979973086);
                Combinable requesterModifier = FocusModifiers.withRequester(base, focusRequester);
                Object onFocus = composer.rememberedValue();
                if (onFocus == empty) {
                    onFocus = new RequesterLambda(exitRequester, (byte) 2);
                    composer.updateRememberedValue(onFocus);
                }

                Combinable actionModifier = Assertions.withCallback(requesterModifier, (Invokable) onFocus);
                action = new HeaderAction(onBack, actionModifier);
                composer.endGroup(false);
            }

            boolean labelChanged = composer.changed(trialTitle);
            Object labelSemantics = composer.rememberedValue();
            // The semantics label follows trialTitle, not the displayed title.
            if (labelChanged || labelSemantics == empty) {
                labelSemantics = new TextLambda(trialTitle, (byte) 25);
                composer.updateRememberedValue(labelSemantics);
            }

            Combinable labeled = SemanticsModifiers.mergedSemantics(base, false, (Invokable) labelSemantics);
            Object focusHandler = composer.rememberedValue();
            if (focusHandler == empty) {
                // Built once; the focus properties on the header refer to exitRequester.
                focusHandler = new SideloadFocusLambda(exitRequester, null, (byte) 0);
                composer.updateRememberedValue(focusHandler);
            }

            Combinable focused = HomeModifiers.focusProperties(labeled, true, (Invokable) focusHandler);
            // The content receives expired, key, onPrimary, exitRequester and the active requester
            // chosen above.
            DisplayCallback content = DisplayCallback.remember(-1653171092, new TrialScreenContent(expired, key, onPrimary, exitRequester, activeRequester), composer);
            HeaderBarKt.showHeaderBar(title, subtitle, dateText, timeText, focused, action, sideloadTags, 0, null, null, content, composer, 0, 896);
            // The restarter gets the identity modifier after a run and the caller's modifier after
            // a skip.
            resolvedModifier = base;
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }

        RestartScope callback = composer.endRestartGroup();
        if (callback != null) {
            // Recomposition calls the screen again with the same arguments and the original caller
            // mask.
            callback.onRecompose = new TrialScreenRestarter(state, expired, clock, onPrimary, onBack, onExpiredBack, resolvedModifier, ticking, key, changedMask);
        }
    }
}
