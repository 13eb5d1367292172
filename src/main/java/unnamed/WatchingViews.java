/*
 * Builds the full-screen watching overlay from composable functions. Each one opens a restart
 * group, compares its inputs with what the composer holds, and then either emits layout nodes or
 * skips to the end of its group. WatchingOverlay sizes a box, picks a solid or scrim background,
 * and hands OverlayLayout a content lambda that captures the channel, time, formatter and hint
 * values. InfoColumn, Hints and WatchingClock take those same kinds of values. InfoColumn turns
 * its inputs into a NowPlayingInfo through the speech formatter and draws it with EntryRow plus
 * title, time and next rows. WatchingClock feeds ClockLabel through a TimeFormatter built by
 * rememberTimeFormatter.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import app.norverio.R;

import java.time.Clock;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.Arrangement;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** Full-screen presentational views for Watching. */
public abstract class WatchingViews {
    public static final float labelSize;
    public static final AppTextStyle nameStyle;
    public static final AppTextStyle bodyStyle;
    public static final AppTextStyle titleStyle;
    public static final AppTextStyle timeStyle;
    public static final AppTextStyle timeRangeStyle;
    public static final AppTextStyle captionStyle;

    static {
        // labelSize is the caption font size times 1.19, so a 12-unit caption gives 14.28. The
        // other styles are named WatchingTextStyles entries passed through onAppFont.
        AppTextStyle baseStyle = WatchingTextStyles.caption;
        labelSize = baseStyle.fontSizeValue() * 1.19F;
        nameStyle = WatchingTextStyles.onAppFont(WatchingTextStyles.channelName);
        bodyStyle = WatchingTextStyles.onAppFont(WatchingTextStyles.status);
        titleStyle = WatchingTextStyles.onAppFont(WatchingTextStyles.title);
        timeStyle = WatchingTextStyles.onAppFont(WatchingTextStyles.times);
        // Reads timeStyle, so this assignment has to stay after timeStyle's. It therefore inherits
        // the app font that onAppFont applied.
        timeRangeStyle = AppTextStyle.copy(timeStyle, TextStyleCopy.copy(timeStyle.textStyle, 0L, 0L, null, 0L, 0, 0L, null, null, 0, 16777151), 14);
        captionStyle = WatchingTextStyles.onAppFont(baseStyle);
    }

    /**
     * Shows clockText in a row tagged "watching.clock". A null clockText throws at getClass().
     * When defaults has bit 2 set, the modifier falls back to IdentityModifier.INSTANCE.
     */
    public static final void ClockLabel(ClockText clockText, Combinable modifier, Composer composer, int changed, int defaults) {
        clockText.getClass();
        composer.startRestartGroup(-1598480603);
        int dirty;
        // Each parameter owns a slot in dirty: clockText uses bits 1–3 and modifier uses bits 4–6.
        // A slot the caller left at 0 is filled from composer.changed, with 4 meaning changed and
        // 2 meaning unchanged. A nonzero slot from changed is taken as given.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(clockText) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bit 2 of defaults means modifier was omitted. Its slot is then set to 0x30, which has
        // bit 4 set and so does not block skipping, and IdentityModifier.INSTANCE is substituted
        // below.
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        Combinable actualModifier;
        // Skipping needs dirty & 0x13 to equal 18: bit 0 clear, clockText's slot at 2 and bit 4 of
        // modifier's slot set. Example: clockText unchanged and modifier defaulted give 2 | 0x30 =
        // 0x32, and 0x32 & 0x13 = 18, so the group may skip.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (modifierDefault != 0) {
                actualModifier = IdentityModifier.INSTANCE;
            } else {
                actualModifier = modifier;
            }
            // The chain is built inside out. testTag goes on the caller's modifier first, then
            // height 28, then the background in PillShape.PILL, then PaddingUtils.padding with 11
            // and 0.
            Combinable padded = PaddingUtils.padding(CardModifiers.background(SizeModifiers.height(CursorUtils.testTag(actualModifier, "watching.clock"), 28.0F), PlayerStrings.n, PillShape.PILL), 11.0F, 0.0F, 2);
            // The semantics block has no inputs, so it is created on the first composition and the
            // same instance is reused afterwards. The remember calls must run in the same order on
            // every pass for rememberedValue to return the matching slot.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerConstants.EMPTY) {
                remembered = new ModifierLambdas((byte) 18);
                composer.updateRememberedValue(remembered);
            }
            Combinable rowModifier = SemanticsModifiers.clearAndSetSemantics(padded, (Invokable) remembered);
            Alignment.Vertical verticalAlignment = LayoutConstants.CENTER_VERTICALLY;
            MeasurePolicy measurePolicy = ModifierCache.rememberModifier(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            // Node emission follows a fixed order. The node is created or reused, then measure
            // policy, locals and key hash are set, reconcile runs, and the modifier is set.
            // Children are composed after that, and end(true) closes the node.
            composer.startReusableNode();
            // inserting is true when this group is new, so a node is built from the ComposeUiNode
            // constructor. On later passes the existing node is reused through useNode.
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, measurePolicy);
            NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, locals);
            Integer boxedHash = keyHash;
            NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, boxedHash);
            NodeUpdater.reconcile(composer);
            NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
            ClockViews.b(clockText.time, clockText.date, null, true, null, composer, 3072, 20);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
            // On the skipped path actualModifier is the modifier argument, even when defaults
            // asked for the identity one.
            actualModifier = modifier;
        }
        // The stored PosterBlockLambda2 gets the caller's original changed and defaults, not
        // dirty.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new PosterBlockLambda2(clockText, actualModifier, changed, defaults, (byte) 1);
        }
    }

    /**
     * Tag handling has three cases. Bit 2 of defaults gives watching.hint.hold, an explicit string
     * tags modifier with it, and an explicit null leaves modifier untagged, as Hints does for the
     * HOLD_ROOM copy.
     */
    public static final void HoldHint(Combinable modifier, String tag, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(315188567);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int tagDefault = defaults & 2;
        if (tagDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(tag) ? 32 : 16;
        }
        // Uses the same 0x13/18 skip test as ClockLabel, here over the modifier and tag slots.
        // Both string resources are looked up again on every run that does not skip.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (tagDefault != 0) {
                tag = "watching.hint.hold";
            }
            HintViews.a(ResourcesKt.stringResource(R.string.watching_hint_hold_key, composer), ResourcesKt.stringResource(R.string.watching_hint_hold, composer),
                    tag != null ? CursorUtils.testTag(modifier, tag) : modifier, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Receives tag after any defaulting in the executing branch, together with the
            // original changed and defaults.
            scope.d = new HoldHintRestart(modifier, tag, changed, defaults);
        }
    }

    /**
     * Shows label.name as the name and label.rest as the rest. Their tags are actualTag plus ".name" and
     * ".rest". label must not be null.
     */
    public static final void EntryRow(LabelLine label, Combinable modifier, String tag, boolean animate, Composer composer, int changed, int defaults) {
        label.getClass();
        // restIsStatus decides both whether rest may animate and which text call draws it further
        // down.
        boolean scrolling = label.restIsStatus;
        String rest = label.rest;
        composer.startRestartGroup(-107462772);
        // The label slot always asks composer.changed(label) and ORs in whatever the caller put in
        // changed, unlike the next three slots, which trust a nonzero caller slot.
        int labelDirty = (composer.changed(label) ? 4 : 2) | changed;
        int modifierDefault = defaults & 2;
        int dirty;
        Combinable actualModifier;
        if (modifierDefault != 0) {
            dirty = labelDirty | 0x30;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            dirty = labelDirty | (composer.changed(modifier) ? 32 : 16);
        }
        // Defaults bits map 2 to modifier, 4 to tag and 8 to animate. A set bit marks that slot as
        // 3 so it never blocks skipping, and the default value is substituted inside the executing
        // branch.
        int tagDefault = defaults & 4;
        if (tagDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(tag) ? 256 : 128;
        }
        int animateDefault = defaults & 8;
        if (animateDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(animate) ? 2048 : 1024;
        }
        String actualTag;
        // Example: all four slots unchanged give 2 | 16 | 128 | 1024 = 1170, which equals the
        // masked value and allows a skip. Any slot at 4 breaks the match.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            IdentityModifier empty = IdentityModifier.INSTANCE;
            if (modifierDefault != 0) {
                actualModifier = empty;
            }
            if (tagDefault != 0) {
                actualTag = "watching.label";
            } else {
                actualTag = tag;
            }
            if (animateDefault != 0) {
                animate = false;
            }
            boolean hasName;
            if (label.name.length() > 0) {
                hasName = true;
            } else {
                hasName = false;
            }
            String animatedKey;
            // Only a status rest with animate on yields a key. Otherwise animatedKey is null and
            // shouldAnimate below is false.
            if (animate && scrolling) {
                animatedKey = rest;
            } else {
                animatedKey = null;
            }
            MotionMode motion = (MotionMode) composer.consume(MotionLocals.mode);
            Object remembered = composer.rememberedValue();
            Object emptyValue = ComposerConstants.EMPTY;
            if (remembered == emptyValue) {
                // alpha starts at 1.0 and is created once. The effect and the reader built below
                // both hold this same instance.
                remembered = UiKit.animatable(1.0F);
                composer.updateRememberedValue(remembered);
            }
            Animatable alpha = (Animatable) remembered;
            Object rememberedKey = composer.rememberedValue();
            if (rememberedKey == emptyValue) {
                rememberedKey = KClassUtils.mutableStateOf(animatedKey);
                composer.updateRememberedValue(rememberedKey);
            }
            State previousKey = (MutableState) rememberedKey;
            // shouldAnimate requires three things: a non-null animatedKey that differs from the
            // value held in previousKey, and motion.animationsEnabled. previousKey is created only from the
            // animatedKey present on the first composition.
            MutableState shouldAnimate = KClassUtils.createState(animatedKey != null && !animatedKey.equals((String) previousKey.getValue()) && motion.animationsEnabled, composer);
            // The effect object is rebuilt when animatedKey, motion or the alpha instance changes.
            // It is passed to LaunchedEffect with animatedKey as its key, carrying previousKey and
            // alpha.
            boolean effectChanged = composer.changed(animatedKey) | composer.changed(motion) | composer.changedInstance(alpha);
            Object effect = composer.rememberedValue();
            if (effectChanged || effect == emptyValue) {
                effect = new EffectBlocks(animatedKey, motion, alpha, previousKey, null, (byte) 17);
                composer.updateRememberedValue(effect);
            }
            EffectsAndCollections.LaunchedEffect((SuspendFunction2) effect, composer, animatedKey);
            // alphaReader is rebuilt when the shouldAnimate state object or alpha changes. The
            // layer block on the rest text reads through it.
            boolean readerChanged = composer.changed(shouldAnimate) | composer.changedInstance(alpha);
            Object rememberedReader = composer.rememberedValue();
            if (readerChanged || rememberedReader == emptyValue) {
                rememberedReader = new StateLambdas(alpha, shouldAnimate, (byte) 6);
                composer.updateRememberedValue(rememberedReader);
            }
            Supplier2 alphaReader = (Supplier2) rememberedReader;
            Combinable tagged = CursorUtils.testTag(actualModifier, actualTag);
            // The measure policy captures hasName and label. It is rebuilt when hasName flips or
            // when the label slot is exactly 4 (changed), and reused otherwise.
            boolean policyChanged = composer.changed(hasName) | (dirty & 0xe) == 4;
            Object rememberedPolicy = composer.rememberedValue();
            if (policyChanged || rememberedPolicy == emptyValue) {
                rememberedPolicy = new LabelRowMeasurePolicy(hasName, label);
                composer.updateRememberedValue(rememberedPolicy);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) rememberedPolicy;
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, tagged);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, measurePolicy);
            NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, locals);
            Integer boxedHash = keyHash;
            NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, boxedHash);
            NodeUpdater.reconcile(composer);
            NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
            // The name text exists only when label.name is non-empty. The other branch opens an
            // empty group under its own key, so the groups after it line up across compositions.
            if (hasName) {
                composer.startReplaceGroup(1588352300);
                String name = label.name;
                long primary = PlayerStrings.b;
                String nameTag = StringUtil.concat(actualTag, ".name");
                KitchenLabels.d(name, WatchingViews.nameStyle, primary, nameTag, 1, null, 0, null, composer, 24624, 224);
            } else {
                composer.startReplaceGroup(1994364653);
            }
            composer.end(false);
            // Rest is omitted only when it is empty and a name exists. Example: name "News" with
            // rest "" draws just the name, while name "" with rest "" gives hasName false, so an
            // empty rest text is still composed.
            if (rest.length() <= 0 && hasName) {
                composer.startReplaceGroup(1994813037);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1994430559);
                boolean layerChanged = composer.changed(alphaReader);
                Object rememberedLayer = composer.rememberedValue();
                if (layerChanged || rememberedLayer == emptyValue) {
                    rememberedLayer = new LayerLambdas(alphaReader, (byte) 14);
                    composer.updateRememberedValue(rememberedLayer);
                }
                // The layer modifier starts from IdentityModifier, not from actualModifier, so the
                // caller's modifier only reaches the row node.
                Combinable restModifier = ShellModifiers.layer(empty, (Invokable) rememberedLayer);
                // A status rest goes through KitchenLabels.e and any other rest through
                // KitchenLabels.d. Both get restModifier and so both read alphaReader.
                if (scrolling) {
                    composer.startReplaceGroup(1994537230);
                    long secondary = PlayerStrings.c;
                    String restTag = StringUtil.concat(actualTag, ".rest");
                    KitchenLabels.e(rest, WatchingViews.bodyStyle, secondary, restTag, restModifier, composer, 48);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1994669414);
                    long secondary = PlayerStrings.c;
                    String restTag = StringUtil.concat(actualTag, ".rest");
                    KitchenLabels.d(rest, WatchingViews.bodyStyle, secondary, restTag, 1, restModifier, 0, null, composer, 24624, 192);
                    composer.end(false);
                }
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
            // On a skip, actualTag is the tag argument, which may be null when defaults asked for
            // the default tag.
            actualTag = tag;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new WatchingViewsBlock(label, actualModifier, actualTag, animate, changed, defaults);
        }
    }

    public static final void WatchingOverlay(WatchingChannel channel, ChannelPosition connection, ConnectionStatus status, String detail,
            LoadState5 loadState, StateFlow now, WatchingSpeechFormatter formatter, TimeFormatter timeFormatter, WatchingChannel upChannel,
            WatchingChannel downChannel, HintFlags hints, boolean solidBackground, Combinable modifier, String stillMessage, Composer composer,
            int changed) {
        // channel and timeFormatter are null-checked up front. loadState is read through
        // ordinal(), so it must be non-null too. status may be null and is then compared as -1.
        channel.getClass();
        timeFormatter.getClass();
        composer.startRestartGroup(1100836161);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(channel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(connection) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(status == null ? -1 : status.ordinal()) ? 256 : 128;
        }
        int unchangedFlag = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(detail) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(loadState.ordinal()) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            // For now and formatter, caller bit 0x40000 or 0x200000 switches the comparison to
            // changedInstance. Otherwise composer.changed is used.
            dirty |= ((0x40000 & changed) == 0 ? composer.changed(now) : composer.changedInstance(now)) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= ((0x200000 & changed) == 0 ? composer.changed(formatter) : composer.changedInstance(formatter)) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(timeFormatter) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(upChannel) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(downChannel) ? 536870912 : 268435456;
        }
        // The last four parameters go in a second word, dirty1, which always asks the composer and
        // never reads caller bits.
        int dirty1 = (composer.changed(hints) ? 4 : 2) | (composer.changed(solidBackground) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128)
                | (composer.changed(stillMessage) ? 2048 : unchangedFlag);
        // Example: ten unchanged slots in dirty give 0x12492492 = 306783378 under the mask, and
        // dirty1 with all four unchanged gives 1170. Only then may the group skip; a change in
        // either word runs it.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
            Object remembered = composer.rememberedValue();
            Object emptyValue = ComposerConstants.EMPTY;
            if (remembered == emptyValue) {
                // offset is created once, starting from a value read from OverlayMetrics. Later
                // passes keep whatever was last written to it.
                float initialOffset = OverlayMetrics.c.b;
                MutableFloatState created = AtomicHelper.create(initialOffset);
                composer.updateRememberedValue(created);
                remembered = created;
            }
            MutableFloatState offset = (MutableFloatState) remembered;
            IdentityModifier empty = IdentityModifier.INSTANCE;
            Combinable background;
            // With solidBackground the box gets a plain RECTANGLE background and offset is not
            // read here. Otherwise WatchingScrim receives a FloatStateReaders over offset.
            if (solidBackground) {
                composer.startReplaceGroup(1341612743);
                composer.end(false);
                background = CardModifiers.background(empty, PlayerStrings.o, CanvasShapes.RECTANGLE);
            } else {
                composer.startReplaceGroup(1341614469);
                Object rememberedReader = composer.rememberedValue();
                if (rememberedReader == emptyValue) {
                    rememberedReader = new FloatStateReaders(offset, (byte) 3);
                    composer.updateRememberedValue(rememberedReader);
                }
                background = WatchingScrim.a((Supplier2) rememberedReader, empty);
                composer.end(false);
            }
            // The overlay tag and fill-max-size are applied to the caller's modifier before the
            // background is added.
            Combinable boxModifier = CursorUtils.testTag(modifier.d(LayoutSizeModifiers.FILL_MAX_SIZE), "watching.overlay").d(background);
            MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(LayoutConstants.TOP_START, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, boxPolicy);
            NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, locals);
            Integer boxedHash = keyHash;
            NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, boxedHash);
            NodeUpdater.reconcile(composer);
            NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
            // getFontScale is read, so density holds the font scale, not the pixel density.
            // Example: 1.3 gives padding 36.4, while 0.85 is clamped to 1 and gives 28.
            float density = ((Density) composer.consume(CompositionLocals.LocalDensity)).getFontScale();
            // Padding grows with the density but never shrinks below 28.
            float padding = 28.0F * (density < 1.0F ? 1.0F : density);
            Object rememberedSize = composer.rememberedValue();
            if (rememberedSize == emptyValue) {
                rememberedSize = new ModifierLambdas((byte) 16);
                composer.updateRememberedValue(rememberedSize);
            }
            Invokable sizeBlock = (Invokable) rememberedSize;
            BoxedDp paddingValues = new BoxedDp(padding);
            Object rememberedWriter = composer.rememberedValue();
            if (rememberedWriter == emptyValue) {
                // This writer and the scrim reader above wrap the same offset state. The writer
                // reaches OverlayLayout as onOffset.
                rememberedWriter = new FloatStateWriters(offset, (byte) 2);
                composer.updateRememberedValue(rememberedWriter);
            }
            // Called with width 576 and defaults 0, so the given padding and writer are used
            // rather than replaced by null. The content lambda captures padding together with
            // every data argument.
            OverlayLayout(576.0F, sizeBlock, paddingValues, (Invokable) rememberedWriter,
                    ObjectsUtil.rememberComposableLambda(1154198637, new WatchingBlockContent(now, timeFormatter, channel, connection, status, detail, loadState,
                            formatter, stillMessage, upChannel, downChannel, hints, padding), composer), composer,
                    27696, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new WatchingViewsBlockLambda4(channel, connection, status, detail, loadState, now, formatter, timeFormatter,
                    upChannel, downChannel, hints, solidBackground, modifier, stillMessage, changed);
        }
    }

    /**
     * channel.name is always read, so channel must not be null even though it is not checked.
     */
    public static final void InfoColumn(WatchingChannel channel, ChannelPosition connection, ConnectionStatus status, String detail,
            LoadState5 loadState, StateFlow now, WatchingSpeechFormatter formatter, String stillMessage, Combinable modifier,
            Composer composer, int changed) {
        composer.startRestartGroup(1956720494);
        // Every slot here asks the composer regardless of the caller's changed, which is only ORed
        // in. formatter alone is compared by instance.
        int dirty = changed | (composer.changed(channel) ? 4 : 2) | (composer.changed(connection) ? 32 : 16)
                | (composer.changed(status == null ? -1 : status.ordinal()) ? 256 : 128)
                | (composer.changed(detail) ? 2048 : 1024) | (composer.changed(loadState.ordinal()) ? 16384 : 8192)
                | (composer.changed(now) ? 131072 : 65536) | (composer.changedInstance(formatter) ? 1048576 : 524288)
                | (composer.changed(stillMessage) ? 8388608 : 4194304) | (composer.changed(modifier) ? 67108864 : 33554432);
        // Nine unchanged slots give 0x2492492 = 38347922 under the mask, which is the only case
        // that may skip.
        if (composer.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            SearchHit progress;
            // Progress is computed only for LoadState.READ with at least one program. Any other
            // state, or an empty list, gives NoMatch, and now is not read through collectAsState on
            // that path.
            if (loadState == LoadState5.READ && !channel.programmes.isEmpty()) {
                composer.startReplaceGroup(1364452998);
                // dirty >> 15 & 0xe moves now's slot from bits 16–18 down to bits 1–3, the slot of
                // now as the first argument.
                State nowState = CoroutineIntrinsics.collectAsState(now, composer, dirty >> 15 & 0xe);
                List programs = channel.programmes;
                Instant value = (Instant) nowState.getValue();
                progress = ProgrammeStatusResolver.resolveState(programs, value);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1364565714);
                composer.end(false);
                progress = NoMatch.INSTANCE;
            }
            NowPlayingInfo info = formatter.nowPlaying(channel.name, connection, progress, status, detail, loadState);
            Resources resources = formatter.resources;
            Float fraction = info.progress;
            String start = info.startTime;
            boolean compact = info.compact;
            MeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), LayoutConstants.START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, modifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            // nodeFactory and the setter functions are kept in locals because the nested time and
            // next rows reuse them.
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, Object, Unit> setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer boxedHash = keyHash;
            Function2<ComposeUiNode, Object, Unit> setKeyHash = LayoutConstants.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, boxedHash);
            NodeUpdater.reconcile(composer);
            Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            // Defaults 6 make EntryRow fall back to IdentityModifier and watching.label. animate
            // is given as true, and 3072 marks its slot.
            EntryRow(info.label, null, null, true, composer, 3072, 6);
            IdentityModifier empty = IdentityModifier.INSTANCE;
            Spacers.Spacer(composer, SizeModifiers.height(empty, 4.0F));
            // The title gets two lines only when there is no start time. Example: a start of
            // "20:00" gives 1 line and null gives 2.
            int titleLines = start == null ? 2 : 1;
            String title = info.title;
            long primary = PlayerStrings.b;
            KitchenLabels.d(title, titleStyle, primary, "watching.title", titleLines, null, 0, null, composer, 3120, 224);
            if (stillMessage != null) {
                composer.startReplaceGroup(-980998380);
                Spacers.Spacer(composer, SizeModifiers.height(empty, 9.0F));
                // A compact info leaves the still text with no added semantics. Otherwise
                // ModifierBlocks semantics are attached.
                Combinable stillModifier = compact ? empty : SemanticsModifiers.semantics(empty, new ModifierBlocks((byte) 10));
                // stillMessage's slot is at bits 22–24. Shifting right by 21 and masking with 0xe
                // moves it to bits 1–3, the slot of stillMessage as the first argument. Example:
                // changed (8388608) becomes 4.
                int stillFlags = dirty >> 21 & 0xe | 0x6c30;
                KitchenLabels.d(stillMessage, WatchingViews.captionStyle, primary, "watching.still", 1, stillModifier, 0, null, composer, stillFlags, 192);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-980731222);
                composer.end(false);
            }
            Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
            // The time area is composed only when info is not compact and there is no still
            // message, so a still message takes its place.
            if (!compact && stillMessage == null) {
                composer.startReplaceGroup(-980654063);
                Spacers.Spacer(composer, SizeModifiers.height(empty, 9.0F));
                // The start–bar–end row needs start, end and fraction all present. If any is null,
                // the single detail text is shown instead.
                if (start != null && info.endTime != null && fraction != null) {
                    composer.startReplaceGroup(-980513478);
                    Combinable timeModifier = CursorUtils.testTag(empty, "watching.time");
                    MeasurePolicy rowPolicy = ModifierCache.rememberModifier(rowArrangement, LayoutConstants.CENTER_VERTICALLY, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Combinable rowMaterialized = ModifierMaterializer.materialize(composer, timeModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                    NodeUpdater.set(setLocals, composer, rowLocals);
                    OutlinedComposeSteps.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, rowMaterialized);
                    String startText = info.startTime;
                    long secondary = PlayerStrings.c;
                    AppTextStyle rangeStyle = WatchingViews.timeRangeStyle;
                    KitchenLabels.d(startText, rangeStyle, secondary, "watching.time.start", 1, null, 0, null, composer, 27696, 224);
                    Spacers.Spacer(composer, SizeModifiers.width(empty, 9.0F));
                    // fraction goes to EffectsAndCollections.n under a 320-wide modifier tagged
                    // watching.progress. 9-wide spacers separate it from the start and end texts.
                    EffectsAndCollections.n(fraction, CursorUtils.testTag(SizeModifiers.width(empty, 320.0F), "watching.progress"), 0L, 0L, composer, 0, 12);
                    Spacers.Spacer(composer, SizeModifiers.width(empty, 9.0F));
                    KitchenLabels.d(info.endTime, rangeStyle, secondary, "watching.time.end", 1, null, 0, null, composer, 27696, 224);
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-979873080);
                    // The fallback shows info.detail with timeStyle, not timeRangeStyle.
                    String timeText = info.detail;
                    long secondary = PlayerStrings.c;
                    KitchenLabels.d(timeText, WatchingViews.timeStyle, secondary, "watching.time", 1, null, 0, null, composer, 27696, 224);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(-979738230);
                composer.end(false);
            }
            // The next area is composed whenever info is not compact, even when a still message is
            // shown.
            if (!compact) {
                composer.startReplaceGroup(-979686832);
                Spacers.Spacer(composer, SizeModifiers.height(empty, 7.0F));
                ProgrammeEntry next = info.programme;
                if (next != null) {
                    composer.startReplaceGroup(-979566242);
                    MeasurePolicy rowPolicy = ModifierCache.rememberModifier(rowArrangement, LayoutConstants.TOP, composer, 0);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Combinable rowMaterialized = ModifierMaterializer.materialize(composer, empty);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                    NodeUpdater.set(setLocals, composer, rowLocals);
                    OutlinedComposeSteps.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, rowMaterialized);
                    // guide_next is resolved through formatter.resources rather than the
                    // composer's stringResource.
                    String nextLabel = resources.getString(R.string.guide_next);
                    nextLabel.getClass();
                    long secondary = PlayerStrings.c;
                    AppTextStyle nextStyle = WatchingViews.captionStyle;
                    KitchenLabels.d(nextLabel, nextStyle, secondary, "watching.next.label", 1, null, 0, null, composer, 27696, 224);
                    Spacers.Spacer(composer, SizeModifiers.width(empty, 4.0F));
                    Object[] args = new Object[2];
                    Instant startsAt = next.start;
                    // Argument 0 is next.start formatted by the speech formatter's nested
                    // formatter, and argument 1 is the programme title. Both fill
                    // guide_next_value.
                    args[0] = formatter.formatter.timeFormatter.formatter.format(startsAt);
                    args[1] = next.title;
                    String nextValue = resources.getString(R.string.guide_next_value, args);
                    nextValue.getClass();
                    KitchenLabels.d(nextValue, nextStyle, primary, "watching.next.value", 1, null, 0, null, composer, 27696, 224);
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-979175890);
                    long secondary = PlayerStrings.c;
                    // Without a next programme an empty string is still composed under
                    // watching.next.slot, so a text node keeps that place in the column.
                    KitchenLabels.d("", WatchingViews.captionStyle, secondary, "watching.next.slot", 1, null, 0, null, composer, 27702, 224);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(-979046806);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new InfoRestart(channel, connection, status, detail, loadState, now, formatter, stillMessage, modifier, changed);
        }
    }

    public static final void Hints(WatchingChannel upChannel, WatchingChannel downChannel, HintFlags hints, float scale, Composer composer, int changed) {
        composer.startRestartGroup(-60311070);
        int dirty = changed | (composer.changed(upChannel) ? 4 : 2) | (composer.changed(downChannel) ? 32 : 16) | (composer.changed(hints) ? 256 : 128)
                | (composer.changed(scale) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            IdentityModifier empty = IdentityModifier.INSTANCE;
            // A null up or down channel composes nothing, but its empty group uses a key distinct
            // from the non-null branch.
            if (upChannel == null) {
                composer.startReplaceGroup(-1430656666);
            } else {
                composer.startReplaceGroup(-1430656665);
                String upName = upChannel.name;
                Combinable upModifier = CursorUtils.testTag(LayoutIds.layoutId(empty, WatchingSlot.UP), "watching.up");
                // scale's slot sits at bits 10–12 here, and scale is also HintViews.b's fourth
                // argument, so dirty & 0x1c00 passes it through unshifted.
                HintViews.b(upName, ArrowDirection.Up, upModifier, scale, composer, dirty & 0x1c00 | 0x1b0, 0);
            }
            composer.end(false);
            if (downChannel == null) {
                composer.startReplaceGroup(-1430525536);
            } else {
                composer.startReplaceGroup(-1430525535);
                String downName = downChannel.name;
                Combinable downModifier = CursorUtils.testTag(LayoutIds.layoutId(empty, WatchingSlot.DOWN), "watching.down");
                HintViews.b(downName, ArrowDirection.Down, downModifier, scale, composer, dirty & 0x1c00 | 0x1b0, 0);
            }
            composer.end(false);
            boolean holdShown = hints.holdShown;
            boolean watching = hints.watching;
            Object emptyValue = ComposerConstants.EMPTY;
            // When hints.holdShown is false, the hold hint is still composed, placed in
            // WatchingSlot.HOLD_ROOM with the remembered ModifierLambdas.
            if (holdShown) {
                composer.startReplaceGroup(-2124351320);
                // changed 6 takes modifier as given, and defaults 2 makes HoldHint fall back to
                // the tag watching.hint.hold.
                HoldHint(LayoutIds.layoutId(empty, WatchingSlot.HOLD), null, composer, 6, 2);
            } else {
                composer.startReplaceGroup(-2124349871);
                Combinable holdRoom = LayoutIds.layoutId(empty, WatchingSlot.HOLD_ROOM);
                Object remembered = composer.rememberedValue();
                if (remembered == emptyValue) {
                    remembered = new ModifierLambdas((byte) 14);
                    composer.updateRememberedValue(remembered);
                }
                // Defaults 0 with a null tag leave this copy untagged.
                HoldHint(SemanticsModifiers.clearAndSetSemantics(holdRoom, (Invokable) remembered), null, composer, 48, 0);
            }
            composer.end(false);
            if (hints.okShown) {
                composer.startReplaceGroup(-1430225486);
                // The visible OK label follows hints.watching: watching_hint_watch while watching,
                // watching_hint_ok otherwise. The OK_ROOM copy below uses the other text.
                HintViews.a(ResourcesKt.stringResource(R.string.hint_ok_key, composer),
                        ResourcesKt.stringResource(watching ? R.string.watching_hint_watch : R.string.watching_hint_ok, composer),
                        CursorUtils.testTag(LayoutIds.layoutId(empty, WatchingSlot.OK), "watching.hint.ok"), composer, 384, 0);
                // Room is also reserved for the alternate OK label.
                String okKey = ResourcesKt.stringResource(R.string.hint_ok_key, composer);
                String otherLabel = ResourcesKt.stringResource(!watching ? R.string.watching_hint_watch : R.string.watching_hint_ok, composer);
                Combinable okRoom = LayoutIds.layoutId(empty, WatchingSlot.OK_ROOM);
                Object remembered = composer.rememberedValue();
                if (remembered == emptyValue) {
                    remembered = new ModifierLambdas((byte) 15);
                    composer.updateRememberedValue(remembered);
                }
                HintViews.a(okKey, otherLabel, SemanticsModifiers.clearAndSetSemantics(okRoom, (Invokable) remembered), composer, 0, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1429720000);
                composer.end(false);
            }
            // The back hint is composed on every run that does not skip, whatever hints holds.
            HintViews.a(ResourcesKt.stringResource(R.string.hint_back_key, composer), ResourcesKt.stringResource(R.string.watching_hint_back, composer),
                    CursorUtils.testTag(LayoutIds.layoutId(empty, WatchingSlot.BACK), "watching.hint.back"), composer, 384, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new WatchingHintsRestart(upChannel, downChannel, hints, scale, changed);
        }
    }

    public static final void WatchingClock(StateFlow now, TimeFormatter timeFormatter, Combinable modifier, Composer composer, int changed) {
        timeFormatter.getClass();
        composer.startRestartGroup(1436897150);
        int dirty = (composer.changed(now) ? 4 : 2) | changed | (composer.changedInstance(timeFormatter) ? 32 : 16);
        // modifier's slot (bits 7–9) is never filled from the composer, so a skip needs the
        // caller's changed to carry bit 7 there. With changed 0, dirty & 0x93 is at most 18, not
        // 146, and the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ClockLabel(timeFormatter.a((Instant) CoroutineIntrinsics.collectAsState(now, composer, dirty & 0xe).getValue()), modifier, composer, 48, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new ClockRestart(now, timeFormatter, modifier, changed, (byte) 0);
        }
    }

    /**
     * width, sizeBlock, padding and onOffset fill slots 1–4. Defaults bit 4 turns padding into
     * null and bit 8 turns onOffset into null inside the executing branch.
     */
    public static final void OverlayLayout(float width, Invokable sizeBlock, BoxedDp padding, Invokable onOffset, DisplayCallback content, Composer composer,
            int changed, int defaults) {
        sizeBlock.getClass();
        composer.startRestartGroup(-450478213);
        // width's slot always asks composer.changed. sizeBlock is compared by instance, and only
        // when the caller left its slot at 0.
        int widthDirty = (composer.changed(width) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            widthDirty |= composer.changedInstance(sizeBlock) ? 32 : 16;
        }
        int paddingDefault = defaults & 4;
        int dirty;
        BoxedDp actualPadding;
        if (paddingDefault != 0) {
            dirty = widthDirty | 0x180;
            actualPadding = padding;
        } else {
            actualPadding = padding;
            dirty = widthDirty | (composer.changed(padding) ? 256 : 128);
        }
        int offsetDefault = defaults & 8;
        Invokable actualOnOffset;
        if (offsetDefault != 0) {
            dirty |= 0xc00;
            actualOnOffset = onOffset;
        } else if ((changed & 0xc00) == 0) {
            actualOnOffset = onOffset;
            dirty |= composer.changedInstance(onOffset) ? 2048 : 1024;
        } else {
            actualOnOffset = onOffset;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (paddingDefault != 0) {
                actualPadding = null;
            }
            if (offsetDefault != 0) {
                actualOnOffset = null;
            }
            FillMaxSizeModifier fillMaxSize = LayoutSizeModifiers.FILL_MAX_SIZE;
            // The measure policy is rebuilt when padding (256), width (4), sizeBlock (32) or
            // onOffset (2048) shows its changed value, or when rememberedValue() still returns ComposerConstants.EMPTY.
            int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0)
                    | ((dirty & 0x1c00) == 2048 ? 1 : 0);
            // Example: only padding changed puts 256 in bits 7–9, so invalid is 1 and a new
            // OverlayMeasurePolicy is built from the current four values.
            Object remembered = composer.rememberedValue();
            if (invalid != 0 || remembered == ComposerConstants.EMPTY) {
                remembered = new OverlayMeasurePolicy(actualPadding, width, actualOnOffset, sizeBlock);
                composer.updateRememberedValue(remembered);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) remembered;
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, fillMaxSize);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, measurePolicy);
            NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, locals);
            Integer boxedHash = keyHash;
            NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, boxedHash);
            NodeUpdater.reconcile(composer);
            NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
            content.L(composer, 6);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Receives actualPadding and actualOnOffset, which are null after a defaulted run but
            // equal the arguments on a skipped one.
            scope.d = new OverlayLayoutRestart(width, sizeBlock, actualPadding, actualOnOffset, content, changed, defaults);
        }
    }

    /**
     * Opens no restart group. It remembers two values in order, the DateTimeFormatter and then the
     * TimeFormatter, and returns the latter.
     */
    public static final TimeFormatter rememberTimeFormatter(Clock clock, WatchingSpeechFormatter formatter, Composer composer, int changed) {
        clock.getClass();
        formatter.getClass();
        String pattern = ResourcesKt.stringResource(R.string.clock_date_pattern_short, composer);
        LocaleList locales = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales();
        boolean notChanged = false;
        // Takes the first configuration locale and falls back to Locale.ROOT when that yields
        // null.
        Locale locale = locales.get(0);
        if (locale == null) {
            locale = Locale.ROOT;
        }
        boolean patternChanged = composer.changed(pattern) | composer.changed(locale);
        Object remembered = composer.rememberedValue();
        Object emptyValue = ComposerConstants.EMPTY;
        if (patternChanged || remembered == emptyValue) {
            // DateTimeFormatter.ofPattern throws IllegalArgumentException for a malformed pattern,
            // so clock_date_pattern_short must resolve to a valid pattern.
            remembered = DateTimeFormatter.ofPattern(pattern, locale);
            composer.updateRememberedValue(remembered);
        }
        DateTimeFormatter dateFormatter = (DateTimeFormatter) remembered;
        // formatter's slot is bits 4–6. Slot 0, or any slot with bit 0x40, makes (slot ^ 0x30) >
        // 32, so composer.changed decides. Slot 32 counts as changed outright, and slots 16 and 48
        // count as unchanged. Example: 16 ^ 48 = 32 is not above 32, and 16 is not 32, so the
        // result is false.
        boolean inputsChanged = composer.changed(clock) | composer.changed(dateFormatter)
                | ((changed & 0x70 ^ 0x30) > 32 && composer.changed(formatter) || (changed & 0x30) == 32 ? true : notChanged);
        Object rememberedFormatter = composer.rememberedValue();
        if (inputsChanged || rememberedFormatter == emptyValue) {
            // Rebuilt when clock, the remembered DateTimeFormatter or formatter counts as changed.
            // A new DateTimeFormatter therefore also yields a new TimeFormatter.
            rememberedFormatter = new TimeFormatter(clock, Objects.requireNonNull(dateFormatter), formatter);
            composer.updateRememberedValue(rememberedFormatter);
        }
        return (TimeFormatter) rememberedFormatter;
    }
}
