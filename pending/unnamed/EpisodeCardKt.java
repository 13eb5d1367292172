/*
 * Draws an episode card with Compose. ActionEpisodeCard chooses between a picture face and a plain
 * text face, animates the card's scale on focus, and passes a content lambda to a clickable
 * surface. EpisodeCardImage lays a loaded picture under a scrimmed title and status column, with
 * an optional progress bar at the bottom. EpisodeCardText stacks the title, an optional status
 * line and an optional progress bar, with colors that change on focus. Each function packs
 * per-parameter change bits into an int, skips its body when no relevant parameter changed, and
 * registers a restart block that calls it again with the same arguments.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.reflect.KProperty;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.content.Context;

public abstract class EpisodeCardKt {
    /**
     * Holds one reference to episodeCardActionFill; its signature shows a boolean getter on a
     * SemanticsPropertyReceiver.
     */
    public static final KProperty[] properties = {new PropertyReference(EpisodeCardKt.class, "episodeCardActionFill",
            "getEpisodeCardActionFill(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Z", 1)};
    /**
     * Semantics key registered under the name EpisodeCardActionFill, paired with the property
     * reference above.
     */
    public static final SemanticsPropertyKey episodeCardActionTag = Semantics.key("EpisodeCardActionFill");
    /**
     * Passed to universalImage in EpisodeCardImage together with the image request and the image
     * test tag.
     */
    public static final Theme pictureOffset = new Theme(0.0F, -0.1F);
    /**
     * Title and status styles for the picture face only; the text face builds its own styles from
     * font families and colors.
     */
    public static final DefaultSize titleStyle = PlayerDefaults.TITLE_STYLE;
    public static final DefaultSize statusStyle = PlayerDefaults.STATUS_STYLE;

    public static final void ActionEpisodeCard(String title, String subtitle, String description, Supplier2 onClick,
            Combinable modifier, Key2 image, boolean textOnly, Float progress, Supplier2 onLongClick, Composer composer,
            int changed) {
        // getClass() acts as a null check, so a null title, description or onClick throws
        // NullPointerException before any group is opened.
        title.getClass();
        description.getClass();
        onClick.getClass();
        // Opens the restart group that endRestartGroup closes at the end; every path between them
        // must leave the groups balanced.
        composer.startRestartGroup(2008941027);
        // Change flags: a pair of bits per parameter.
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(subtitle) ? 32 : 16)
                | (composer.changed(description) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024)
                | (composer.changed(modifier) ? 16384 : 8192) | (composer.changedInstance(image) ? 131072 : 65536)
                | (composer.changedBoolean(textOnly) ? 1048576 : 524288)
                | (composer.changed(progress) ? 8388608 : 4194304) | 0x6000000
                | (composer.changedInstance(onLongClick) ? 536870912 : 268435456);
        // Mask 0x12492493 selects bit 0 and the low bit of each 3-bit parameter slot (title's 2,
        // subtitle's 16, and so on). The body is skipped only when bit 0 is clear and every
        // selected slot bit is set, which is the comparison value 0x12492492. The constant
        // 0x6000000 sets the low bit of the slot at bits 25–27, so that slot never forces
        // execution.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            // Gives the interaction channel its own replace group, so its remembered slot is
            // matched apart from the remembered values that follow.
            composer.startReplaceGroup(-2006722504);
            Object remembered = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // Reuses the remembered channel or builds one with newChannel. The same channel goes
            // to the focus collector and to the surface, which is how surface focus reaches
            // focused.
            EventChannel interactions = (EventChannel) (remembered == empty ? StringHelpers.newChannel(composer) : remembered);
            composer.end(false);
            // focused drives the scale target, glow, z-index, colors and the content lambda.
            boolean focused = (Boolean) ComposerUtils.collectIsFocused(interactions, composer, 0).getValue();
            Preconditions2 dimens = (Preconditions2) composer.consume(LocalPreconditions.KEY);
            StateHolder loader = (StateHolder) composer.consume(LocalStateHolder.KEY);
            // Resets the load state to LoadPending when the image, the loader or textOnly changes;
            // 0x380000 is textOnly's slot (bits 19–21) and 1048576 is its changed bit. Without
            // this reset, a stale LoadFailed from an old image would keep a new image on the text
            // face.
            boolean loadStateChanged = composer.changed(image) | (dirty & 0x380000) == 1048576 | composer.changed(loader);
            Object rememberedState = composer.rememberedValue();
            if (loadStateChanged || rememberedState == empty) {
                rememberedState = StringUtils.mutableState(LoadPending.INSTANCE);
                composer.updateRememberedValue(rememberedState);
            }
            MutableState loadState = (MutableState) rememberedState;
            // The text face is shown when there is no usable image.
            boolean showText;
            // Example: textOnly is false, image and loader are present and the state is
            // LoadInProgress, so showText is false. Once the state becomes LoadFailed, the same
            // card gives showText true.
            if (!textOnly && image != null && loader != null && !((LoadState) loadState.getValue() instanceof LoadFailed)) {
                showText = false;
            } else {
                showText = true;
            }
            boolean loading;
            // loading can be true only on the picture face; a text face never reports loading,
            // even while a load is pending.
            if (!showText && (LoadState) loadState.getValue() instanceof LoadInProgress) {
                loading = true;
            } else {
                loading = false;
            }
            float targetScale;
            // A focused text face grows to 1.06 and a focused picture face to 1.028. Losing focus
            // returns both to 1.0 through the same animation.
            if (!focused) {
                targetScale = 1.0F;
            } else {
                targetScale = showText ? 1.06F : 1.028F;
            }
            // Eases toward targetScale with the spec from dimens instead of jumping on each focus
            // change.
            State animatedScale = Animations.animateFloat(targetScale, dimens.animationSpec(), "episodeCardScale", composer, 20);
            boolean focusedText;
            if (showText && focused) {
                focusedText = true;
            } else {
                focusedText = false;
            }
            // A null or blank subtitle becomes null, so the content lambda never receives a blank
            // string.
            String visibleSubtitle = subtitle != null && !TextChecks.isBlank(subtitle) ? subtitle : null;
            // Glow is enabled only for a focused picture face; a text face shows focus through its
            // colors instead.
            GlowSpec glow = Glow.rememberSpec(focused && !showText, false, composer, 2);
            // Text faces always use the FOCUSED shape, whether or not they have focus.
            CardShape shape = showText ? CardShapes.FOCUSED : CardShapes.DEFAULT;
            CardBorder border = CardBorder.DEFAULT;
            long containerColor;
            long contentColor;
            // Resting colors: a text face uses the focused pair only while it has focus, and a
            // picture face always uses the plain pair.
            if (focusedText) {
                containerColor = PlayerStrings.FOCUSED_CONTAINER;
                contentColor = PlayerStrings.FOCUSED_CONTENT;
            } else {
                containerColor = PlayerStrings.CONTAINER;
                contentColor = PlayerStrings.CONTENT;
            }
            long focusedContainerColor;
            long focusedContentColor;
            // Focused colors for the surface: a text face gets the focused pair and a picture face
            // the plain pair. A focused picture card therefore changes only by scale and glow.
            if (showText) {
                focusedContainerColor = PlayerStrings.FOCUSED_CONTAINER;
                focusedContentColor = PlayerStrings.FOCUSED_CONTENT;
            } else {
                focusedContainerColor = PlayerStrings.CONTAINER;
                focusedContentColor = PlayerStrings.CONTENT;
            }
            // Puts a focused card at z-index 1 so its enlarged bounds draw over unfocused
            // neighbors at 0.
            float zIndex = focused ? 1.0F : 0.0F;
            Combinable layered = modifier.then(new ZIndexModifier(zIndex));
            // Keyed on the State object itself, so the scale block is rebuilt when a different
            // State arrives, not on every animation frame.
            boolean scaleChanged = composer.changed(animatedScale);
            Object scaleBlock = composer.rememberedValue();
            if (scaleChanged || scaleBlock == empty) {
                scaleBlock = new ScaleLayerBlock(animatedScale, (byte) 0);
                composer.updateRememberedValue(scaleBlock);
            }
            // Chain order: caller modifier, z-index, scale layer, glow, then the fixed WIDTH by
            // HEIGHT size.
            Combinable cardModifier = ModifierUtils.size(Glow.apply(Equality.withLayer(layered, (Invokable) scaleBlock),
                    focused && !showText, 0.0F, glow), CardDimens.WIDTH, CardDimens.HEIGHT);
            // Rebuilds the semantics block when description changes (0x380 is its slot and 256 its
            // changed bit) or when focusedText flips.
            boolean semanticsChanged = (dirty & 0x380) == 256 | composer.changedBoolean(focusedText);
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsChanged || semanticsBlock == empty) {
                semanticsBlock = new DescriptionSemantics(description, focusedText, (byte) 1);
                composer.updateRememberedValue(semanticsBlock);
            }
            // Final flags move onClick's slot (bits 10–12) down to bits 1–3 and onLongClick's slot
            // (bits 28–30) down to bits 4–6. This matches the order in which those handlers are
            // passed.
            LayoutHelpers.surfaceCard(onClick, onLongClick, shape, border, containerColor, contentColor, interactions,
                    Semantics.semantics(cardModifier, false, (Invokable) semanticsBlock), focusedContainerColor,
                    focusedContentColor, null, null,
                    Equality.composableLambda(1812220295, new EpisodeCardContent(showText, title, visibleSubtitle, progress,
                            focused, image, loader, loading, loadState), composer),
                    composer, dirty >> 9 & 0xe | dirty >> 24 & 0x70, 384, 3072);
        } else {
            // No relevant parameter changed, so the composer keeps this group's previous output.
            composer.skipToGroupEnd();
        }
        // A non-null scope lets this group recompose on its own. Its block calls ActionEpisodeCard
        // again with the original arguments and the caller's changed value, not dirty.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionEpisodeCardRestart(title, subtitle, description, onClick, modifier, image, textOnly,
                    progress, onLongClick, changed);
        }
    }

    /**
     * Picture face: the image fills a box, a bottom column holds the title and, when showStatus is
     * set and status is non-null, the status, and a progress bar sits at the bottom center when
     * progress is non-null.
     */
    public static final void EpisodeCardImage(Key2 image, StateHolder loader, String title, String status, Float progress,
            boolean showStatus, boolean scrim, Invokable onState, Composer composer, int changed) {
        composer.startRestartGroup(-2078986854);
        int dirty = changed | (composer.changedInstance(image) ? 4 : 2) | (composer.changed(loader) ? 32 : 16)
                | (composer.changed(title) ? 256 : 128) | (composer.changed(status) ? 2048 : 1024)
                | (composer.changed(progress) ? 16384 : 8192) | (composer.changedBoolean(showStatus) ? 131072 : 65536)
                | (composer.changedBoolean(scrim) ? 1048576 : 524288)
                | (composer.changedInstance(onState) ? 8388608 : 4194304);
        // Same skip test over eight slots: mask 0x492493 covers bit 0 and the low bits at 1, 4, 7,
        // 10, 13, 16, 19 and 22, compared against 0x492492.
        if (composer.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            Preconditions2 dimens = (Preconditions2) composer.consume(LocalPreconditions.KEY);
            Context context = (Context) composer.consume(LauncherContext.KEY);
            // Crossfade length is scaled from a base of 150 through dimens. The scaled value is a
            // key of the request, so changing it rebuilds the request.
            int duration = dimens.scaleDuration(150);
            boolean requestChanged = composer.changed(image) | composer.changed(context) | composer.changedInt(duration);
            Object remembered = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // Rebuilds the request when the image, the context or the scaled duration changes;
            // otherwise the same ImageRequest is passed on each recomposition.
            if (requestChanged || remembered == empty) {
                ImageRequestBuilder builder = new ImageRequestBuilder(context);
                builder.data = image;
                // Asks for a fixed 408 by 208 size regardless of the card's laid-out size.
                builder.size(408, 208);
                ImageRequests.crossfade(builder, dimens.scaleDuration(150));
                remembered = builder.build();
                composer.updateRememberedValue(remembered);
            }
            ImageRequest request = (ImageRequest) remembered;
            SizedNodeElement fill = ModifierUtils.SIZE;
            MeasurePolicy boxPolicy = BoxLayouts.box(CommonUtils3.TopStart, false);
            // Key hash and local map are read before the node starts. After createNode or useNode,
            // the measure policy, locals, key hash and modifier are written in that order.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Combinable boxModifier = CoroutinesKt.materialize(composer, fill);
            ComposerDefaults.INSTANCE.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = Layout2.CONSTRUCTOR;
            // While inserting, a new layout node is created; otherwise the node already at this
            // position is reused.
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeUpdater.SET_MEASURE_POLICY;
            Composers.set(setPolicy, composer, boxPolicy);
            Function2 setLocals = NodeUpdater.SET_LOCALS;
            Composers.set(setLocals, composer, localMap);
            Integer hash = keyHash;
            Function2 setHash = NodeUpdater.SET_KEY_HASH;
            Composers.set(setHash, composer, hash);
            Composers.applyCompositeKey(composer);
            Function2 setModifier = NodeUpdater.SET_MODIFIER;
            Composers.set(setModifier, composer, boxModifier);
            // The flags move loader's slot from bits 4–6 to bits 7–9 and onState's slot from bits
            // 22–24 to bits 16–18, plus fixed bits.
            AsyncImages.universalImage(request, loader, ComposeHelpers.testTag(fill, "episodeCard.image"), onState,
                    EpisodeCardKt.pictureOffset, composer, dirty << 3 & 0x380 | 0xd80c30 | dirty >> 6 & 0x70000);
            IdentityModifier base = IdentityModifier.INSTANCE;
            Combinable scrimModifier;
            // The scrim drawer captures no parameters, so it is remembered once without keys. Each
            // branch, including the empty else, has its own replace group, so toggling scrim swaps
            // one group without shifting later slots.
            if (scrim) {
                composer.startReplaceGroup(1037056712);
                Object drawer = composer.rememberedValue();
                if (drawer == empty) {
                    drawer = new ScrimDrawer((byte) 2);
                    composer.updateRememberedValue(drawer);
                }
                scrimModifier = DrawModifiers.drawBehind(base, (Invokable) drawer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1037396162);
                composer.end(false);
                scrimModifier = base;
            }
            Theme bottom = CommonUtils3.BottomStart;
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            // The column is pinned to the bottom start and spans the full width. The scrim draws
            // behind it before padding is applied, so the scrim also covers the padded area.
            Combinable stackBase = ModifierUtils.fillWidth(boxScope.align(base, bottom), 1.0F).then(scrimModifier);
            float horizontal = CardDimens.HORIZONTAL_PADDING;
            Combinable stackModifier = ComposeHelpers.testTag(PaddingUtils.padding(stackBase, horizontal,
                    CardDimens.TOP_PADDING, horizontal, CardDimens.BOTTOM_PADDING), "episodeCard.pictureStack");
            float spacing = CardDimens.SPACING;
            // Arranges the title and status with SPACING between them, starting from ColumnStart.
            MeasurePair columnPolicy = RememberedPairKt.rememberedPair(
                    new Sizing(spacing, true, new AlignmentLambda((byte) 1)), CommonUtils3.ColumnStart,
                    composer, 0);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.currentLocalMap();
            Combinable columnModifier = CoroutinesKt.materialize(composer, stackModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composers.set(setPolicy, composer, columnPolicy);
            Composers.set(setLocals, composer, columnLocals);
            StringHelpers.setHash(columnHash, composer, setHash, composer);
            Composers.set(setModifier, composer, columnModifier);
            // On the picture face the title is one line with soft wrap off, whatever its length.
            CoroutineIntrinsics.text(new AnnotatedText(title),
                    ComposeHelpers.testTag(LayoutHelpers.textModifier(composer, base), "episodeCard.title"),
                    EpisodeCardKt.titleStyle, null, 2, false, 1, 0, null, composer, 1794432, 1928);
            // The status shows only when both showStatus and a non-null status hold. The empty
            // else group keeps slot positions stable when that condition changes.
            if (showStatus && status != null) {
                composer.startReplaceGroup(382591648);
                CoroutineIntrinsics.text(new AnnotatedText(status),
                        ComposeHelpers.testTag(LayoutHelpers.textModifier(composer, base), "episodeCard.status"),
                        EpisodeCardKt.statusStyle, null, 2, false, 1, 0, null, composer, 1794432, 1928);
                composer.end(false);
            } else {
                composer.startReplaceGroup(382955340);
                composer.end(false);
            }
            // Closes the column node, so the progress bar below is a sibling inside the outer box
            // rather than a column child.
            composer.end(true);
            // A null progress draws no bar. The flags move progress's slot (bits 13–15) down to
            // bits 1–3.
            if (progress != null) {
                composer.startReplaceGroup(1038891199);
                float progressValue = progress;
                Combinable barBase = ModifierUtils.fillWidth(boxScope.align(base, CommonUtils3.BottomCenter), 1.0F);
                float barPadding = CardDimens.PROGRESS_HORIZONTAL_PADDING;
                ProgressIndicator.linear(progressValue,
                        ComposeHelpers.testTag(ComposerUtils.paddingWithDefaults(barBase, barPadding, 0.0F, barPadding,
                                CardDimens.PROGRESS_BOTTOM_PADDING, 2), "card.progress"),
                        0L, 0L, composer, dirty >> 12 & 0xe, 12);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1039386114);
                composer.end(false);
            }
            // Closes the outer box node opened before the image.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block repeats the call with the original arguments and the caller's changed
        // value.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new EpisodeCardImageRestart(image, loader, title, status, progress, showStatus, scrim, onState,
                    changed);
        }
    }

    /**
     * Text face: a title, an optional status and an optional progress bar, placed by a
     * TextFacePolicy built from status and progress. focused switches the text, bar and track to
     * their focused colors.
     */
    public static final void EpisodeCardText(String title, String status, Float progress, boolean focused,
            Composer composer, int changed) {
        composer.startRestartGroup(-89582090);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(status) ? 32 : 16)
                | (composer.changed(progress) ? 256 : 128) | (composer.changedBoolean(focused) ? 2048 : 1024);
        // Stays false unless the title has no status line below it.
        boolean softWrap = false;
        // Skip test over four slots: mask 0x493 covers bit 0 and bits 1, 4, 7 and 10, compared
        // against 1170 (0x492).
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            long titleColor;
            long statusColor;
            if (focused) {
                titleColor = PlayerStrings.FOCUSED_CONTENT;
                statusColor = PlayerStrings.FOCUSED_SECONDARY;
            } else {
                titleColor = PlayerStrings.CONTENT;
                statusColor = PlayerStrings.SECONDARY;
            }
            Combinable faceModifier = ComposeHelpers.testTag(ModifierUtils.SIZE, "episodeCard.textFace");
            // Rebuilds the policy when status (slot bits 4–6, changed bit 32) or progress (bits
            // 7–9, changed bit 256) changes. Title and focus never rebuild it.
            int policyChanged = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object remembered = composer.rememberedValue();
            if (policyChanged != 0 || remembered == ComposerConstants.EMPTY) {
                remembered = new TextFacePolicy(status, progress, (byte) 1);
                composer.updateRememberedValue(remembered);
            }
            MeasurePolicy facePolicy = (MeasurePolicy) remembered;
            // Same node set-up order as the picture face: the policy, local map, key hash and
            // modifier are written after the node is created or reused.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Combinable materialized = CoroutinesKt.materialize(composer, faceModifier);
            ComposerDefaults.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.NODE_FACTORY);
            } else {
                composer.useNode();
            }
            Composers.set(CommonUtils3.TypeSeven, composer, facePolicy);
            Composers.set(CommonUtils3.TypeSix, composer, localMap);
            Integer hash = keyHash;
            Composers.set(CommonUtils3.TypeEight, composer, hash);
            Composers.applyCompositeKey(composer);
            Composers.set(CommonUtils3.TypeFive, composer, materialized);
            int maxLines = 2;
            AnnotatedText titleText = new AnnotatedText(title);
            // Copies the TITLE font style, replacing only its color.
            DefaultSize titleTextStyle = DefaultSize.copyWith(FontFamilies.TITLE.style, titleColor, 0L, null, 0L, 0, 0L,
                    null, null, 0, 16777214);
            // Without a status line the title may take two wrapped lines.
            if (status != null) {
                // Worked cases: a title with a status gives maxLines 1 and softWrap false; a title
                // alone keeps maxLines 2 and sets softWrap true.
                maxLines = 1;
            } else {
                softWrap = true;
            }
            IdentityModifier base = IdentityModifier.INSTANCE;
            CoroutineIntrinsics.text(titleText,
                    ComposeHelpers.testTag(LayoutHelpers.textModifier(composer, base), "episodeCard.title"),
                    titleTextStyle, null, 2, softWrap, maxLines, 0, null, composer, 24576, 1928);
            // The status line is always one line in the LABEL font style with statusColor.
            if (status != null) {
                composer.startReplaceGroup(603418267);
                AnnotatedText statusText = new AnnotatedText(status);
                DefaultSize statusTextStyle = DefaultSize.copyWith(FontFamilies.LABEL.style, statusColor, 0L, null, 0L,
                        0, 0L, null, null, 0, 16777214);
                CoroutineIntrinsics.text(statusText,
                        ComposeHelpers.testTag(LayoutHelpers.textModifier(composer, base), "episodeCard.status"),
                        statusTextStyle, null, 2, false, 1, 0, null, composer, 1794048, 1928);
                composer.end(false);
            } else {
                composer.startReplaceGroup(603808867);
                composer.end(false);
            }
            if (progress != null) {
                composer.startReplaceGroup(603855181);
                float progressValue = progress;
                Combinable barModifier = ComposeHelpers.testTag(base, "card.progress");
                long barColor;
                long trackColor;
                // Bar and track follow focus in the same way as the text colors.
                if (focused) {
                    barColor = PlayerStrings.FOCUSED_CONTENT;
                    trackColor = PlayerStrings.FOCUSED_TRACK;
                } else {
                    barColor = PlayerStrings.CONTENT;
                    trackColor = PlayerStrings.TRACK;
                }
                // Moves progress's slot (bits 7–9) down to bits 1–3, with 0x30 as a fixed value in
                // the second slot.
                ProgressIndicator.linear(progressValue, barModifier, barColor, trackColor, composer,
                        dirty >> 6 & 0xe | 0x30, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(604214595);
                composer.end(false);
            }
            // Closes the node that TextFacePolicy lays out.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new EpisodeCardTextRestart(title, status, progress, focused, changed);
        }
    }
}
