/*
 * Draws a header bar: a root box filled with a background brush holds a content box and, after it,
 * an overlay box in which actionSlot is called. The content box shows either a back icon, when
 * backHint resolves to non-null, or the brand mark and name. It then shows a column with the title
 * and any non-empty subtitle, followed by TitleBlock at the top end. $changed and $default decide
 * which arguments are compared and which take defaults, and a run with nothing to do skips the
 * whole group. Every start is matched by an end before endRestartGroup, where a HeaderBarUpdate is
 * stored for restarts.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

import app.norverio.R;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.node.ComposeUiNode;

public abstract class HeaderBarKt {
    static {
        new SetupPageTags(63, null, null, null, null);
    }

    public static final void showHeaderBar(String title, String subtitle, String brandAction, String profileA11yLabel, Combinable modifier,
            HeaderAction backHint, SetupPageTags tags, int subtitleMaxLines, Invokable onSubtitleRowClick, Combinable subtitleClickModifier,
            DisplayCallback actionSlot, Composer composer, int $changed, int $default) {
        // The restart group opened here is closed by endRestartGroup below; every group and node
        // started in between must be ended first, innermost first, or the composer's group
        // structure no longer matches.
        composer.startRestartGroup(406787226);
        int dirty;
        // Each argument owns a 3-bit slot in $changed and dirty, starting at bit 1 (title bits
        // 1-3, subtitle 4-6, and so on), and bit 0 stands apart. A slot the caller left at 0 gets
        // 4 when composer.changed reports true, else 2.
        if (($changed & 6) == 0) {
            // Example: $changed = 0 and a changed title give dirty = 4; a caller that already set
            // bits 1-2 keeps its value, and title is not compared.
            dirty = (composer.changed(title) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changed(subtitle) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            dirty |= composer.changed(brandAction) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            dirty |= composer.changed(profileA11yLabel) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        // $default has one bit per parameter position: 0x20 for backHint (sixth), 0x80 for
        // subtitleMaxLines, 0x100 for onSubtitleRowClick and 0x200 for subtitleClickModifier.
        // backHint's slot sits at bits 16-18, so 0x30000 covers its two low bits.
        int backHintDefault = $default & 0x20;
        HeaderAction backHint2;
        if (backHintDefault != 0) {
            // A defaulted argument is not compared; both low bits of its slot are set instead.
            dirty |= 0x30000;
            backHint2 = backHint;
        } else if ((0x30000 & $changed) == 0) {
            backHint2 = backHint;
            dirty |= composer.changed(backHint) ? 131072 : 65536;
        } else {
            backHint2 = backHint;
        }
        if ((0x180000 & $changed) == 0) {
            // Bit 0x200000 of the caller's flags selects composer.changedInstance over composer.changed for tags.
            dirty |= ((0x200000 & $changed) == 0 ? composer.changed(tags) : composer.changedInstance(tags)) ? 1048576 : 524288;
        }
        int maxLinesDefault = $default & 0x80;
        if (maxLinesDefault != 0) {
            dirty |= 0xc00000;
        } else if ((0xc00000 & $changed) == 0) {
            dirty |= composer.changed(subtitleMaxLines) ? 8388608 : 4194304;
        }
        int onClickDefault = $default & 0x100;
        Invokable onSubtitleRowClick2;
        if (onClickDefault != 0) {
            dirty |= 0x6000000;
            onSubtitleRowClick2 = onSubtitleRowClick;
        } else {
            onSubtitleRowClick2 = onSubtitleRowClick;
            // The click callback is compared with changedInstance rather than changed.
            if (($changed & 0x6000000) == 0) {
                dirty |= composer.changedInstance(onSubtitleRowClick) ? 67108864 : 33554432;
            }
        }
        int clickModifierDefault = $default & 0x200;
        if (clickModifierDefault != 0) {
            dirty |= 0x30000000;
        } else if (($changed & 0x30000000) == 0) {
            dirty |= composer.changed(subtitleClickModifier) ? 536870912 : 268435456;
        }
        Combinable subtitleClickModifier2;
        // The second argument is false only when bit 0 of dirty is clear and the lower bit of each
        // of the ten slots (bits 1, 4, 7 and so on up to 28) is set, as in dirty = 0x12492492; any
        // other mix passes true.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            composer.startDefaults();
            // With bit 0 of $changed set and defaults still valid, the defaults block is skipped
            // and every argument is used as passed; otherwise each parameter flagged in $default
            // takes its default below.
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                subtitleClickModifier2 = subtitleClickModifier;
            } else {
                if (backHintDefault != 0) {
                    backHint2 = null;
                }
                if (maxLinesDefault != 0) {
                    subtitleMaxLines = 1;
                }
                if (onClickDefault != 0) {
                    onSubtitleRowClick2 = null;
                }
                if (clickModifierDefault != 0) {
                    subtitleClickModifier2 = null;
                } else {
                    subtitleClickModifier2 = subtitleClickModifier;
                }
            }
            composer.endDefaults();
            FillMaxSizeModifier fillMaxSize = LayoutSizeModifiers.FILL_MAX_SIZE;
            // The root's modifier is built from the caller's modifier and fillMaxSize, then given
            // HeaderBackground.BRUSH as its background.
            Combinable rootModifier = BackgroundAndClip.background(modifier.d(fillMaxSize), HeaderBackground.BRUSH, null, 6);
            // Each SwitchingMapper in this method is built only when Q returns the ComposerConstants.EMPTY marker
            // and is then passed to updateRememberedValue. The byte argument differs per node, from 9 to 17.
            Object rootSemantics = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (rootSemantics == empty) {
                rootSemantics = new SwitchingMapper((byte) 9);
                composer.updateRememberedValue(rootSemantics);
            }
            Combinable rootNode = SemanticsModifiers.semantics(rootModifier, false, (Invokable) rootSemantics);
            Alignment topStart = LayoutConstants.TOP_START;
            MeasurePolicy rootPolicy = BoxLayouts.measurePolicy(topStart, false);
            // compoundKeyHash is a long; Long.hashCode folds it into the int that SET_KEY_HASH
            // stores.
            int rootHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            Combinable rootMaterialized = ModifierMaterializer.materialize(composer, rootNode);
            // This emit sequence repeats for every box below: startReusableNode, then createNode(nodeFactory) when
            // composer.inserting is set or useNode otherwise, then policy, locals, hash and modifier, in this
            // order.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            // nodeFactory is fetched once and reused by every box created below.
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The four setters are read once here and reused for every box below.
            Function2<ComposeUiNode, Object, Unit> setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, rootPolicy);
            Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, rootLocals);
            Integer rootHashKey = rootHash;
            Function2<ComposeUiNode, Object, Unit> setHash = LayoutConstants.SET_KEY_HASH;
            NodeUpdater.set(setHash, composer, rootHashKey);
            // Only the root calls NodeUpdater.reconcile between the hash and the modifier; the
            // boxes below set their hash through OutlinedComposeSteps.setKeyHash instead.
            NodeUpdater.reconcile(composer);
            Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, rootMaterialized);
            IdentityModifier base = IdentityModifier.INSTANCE;
            // The content box fills the root at fraction 1.0 and uses the same top-start box
            // policy.
            Combinable contentModifier = LayoutSizeModifiers.fillMaxSize(base, 1.0F);
            MeasurePolicy contentPolicy = BoxLayouts.measurePolicy(topStart, false);
            int contentHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
            Combinable contentMaterialized = ModifierMaterializer.materialize(composer, contentModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, contentPolicy);
            NodeUpdater.set(setLocals, composer, contentLocals);
            OutlinedComposeSteps.setKeyHash(contentHash, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, contentMaterialized);
            // A back button when a back action is given, otherwise the brand mark and name
            if (backHint2 != null) {
                composer.startReplaceGroup(-570228683);
                MaterialIcon backIcon = MaterialIcon.ARROW_BACK;
                String backLabel = ResourcesKt.stringResource(R.string.back_spoken, composer);
                // backHint2.onClick must be a Supplier2, or the cast throws ClassCastException.
                Supplier2 onBack = (Supplier2) backHint2.onClick;
                float railGap = Dimens.railGap;
                // The back icon sits at x 48, y 27 inside the content box and carries the test tag
                // tags.back, with backHint2.modifier added to the same chain through d.
                Combinable backOffset = OffsetModifiers.offset(base, 48.0F, 27.0F);
                Object backSemantics = composer.rememberedValue();
                if (backSemantics == empty) {
                    backSemantics = new SwitchingMapper((byte) 10);
                    composer.updateRememberedValue(backSemantics);
                }
                Icon.clickableIcon(backIcon, CursorUtils.testTag(SemanticsModifiers.semantics(backOffset, false, (Invokable) backSemantics), tags.back).d((Combinable) backHint2.modifier),
                        backLabel, onBack, 17.0F, composer, 0, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-569645697);
                Painter brandMark = EffectsAndCollections.painterResource(R.drawable.ic_norverio_brand_mark, composer);
                float startInset = Dimens.startInset;
                float brandMarkSize = Dimens.brandMarkSize;
                // The brand mark is 22 square at (startInset, 31.75); the name box uses the same y
                // and height 22, shifted along x by railGap from the mark's start.
                Combinable markModifier = SizeModifiers.size(OffsetModifiers.offset(base, startInset, 31.75F), 22.0F);
                Object markSemantics = composer.rememberedValue();
                if (markSemantics == empty) {
                    markSemantics = new SwitchingMapper((byte) 11);
                    composer.updateRememberedValue(markSemantics);
                }
                PainterImages.image(brandMark, CursorUtils.testTag(SemanticsModifiers.semantics(markModifier, false, (Invokable) markSemantics), tags.brandMark), null, null, 0.0F, composer, 56, 120);
                Combinable nameBoxModifier = SizeModifiers.height(OffsetModifiers.offset(base, startInset + Dimens.railGap, 31.75F), 22.0F);
                Object nameBoxSemantics = composer.rememberedValue();
                if (nameBoxSemantics == empty) {
                    nameBoxSemantics = new SwitchingMapper((byte) 12);
                    composer.updateRememberedValue(nameBoxSemantics);
                }
                Combinable nameBoxNode = SemanticsModifiers.semantics(nameBoxModifier, false, (Invokable) nameBoxSemantics);
                // CENTER_START centers the brand name vertically at the start edge of its box.
                MeasurePolicy nameBoxPolicy = BoxLayouts.measurePolicy(LayoutConstants.CENTER_START, false);
                int nameBoxHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap nameBoxLocals = composer.getCurrentCompositionLocalMap();
                Combinable nameBoxMaterialized = ModifierMaterializer.materialize(composer, nameBoxNode);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, nameBoxPolicy);
                NodeUpdater.set(setLocals, composer, nameBoxLocals);
                OutlinedComposeSteps.setKeyHash(nameBoxHash, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, nameBoxMaterialized);
                String brandName = ResourcesKt.stringResource(R.string.rail_brand_name, composer);
                AppTextStyle brandStyle = BrandTypography.brandNameStyle;
                long brandColor = AppColors.primaryText;
                Object brandSemantics = composer.rememberedValue();
                if (brandSemantics == empty) {
                    brandSemantics = new SwitchingMapper((byte) 13);
                    composer.updateRememberedValue(brandSemantics);
                }
                AppText.text(brandName, brandStyle, brandColor, CursorUtils.testTag(SemanticsModifiers.semantics(base, false, (Invokable) brandSemantics), tags.brandLabel), 1, 0, null,
                        composer, 24576, 96);
                // Closes the name box, then the brand group opened by startReplaceGroup.
                composer.end(true);
                composer.end(false);
            }
            // The column starts at (startInset, topInset), its height goes through heightIn with 0
            // and Dimens.bottomPadding, and its children stack from the top at the start edge.
            Combinable columnModifier = LayoutSizeModifiers.heightIn(OffsetModifiers.offset(base, Dimens.startInset, Dimens.topInset), 0.0F, Dimens.bottomPadding, 1);
            MeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), LayoutConstants.START, composer, 0);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Combinable columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            OutlinedComposeSteps.setKeyHash(columnHash, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            AppTextStyle titleStyle = AppTypography.titleStyle;
            long titleColor = AppColors.primaryText;
            // tags must be non-null: its title and subtitle tags are read here on every run.
            String titleTag = tags.title;
            String subtitleTag = tags.subtitle;
            Object titleSemantics = composer.rememberedValue();
            if (titleSemantics == empty) {
                titleSemantics = new SwitchingMapper((byte) 14);
                composer.updateRememberedValue(titleSemantics);
            }
            // dirty & 0xe passes title's own slot, bits 1-3, into the callee's first slot
            // unchanged, because title is the first parameter of both.
            MiscUtilsKt.ComposeLabeledText(title, titleStyle, titleColor, titleTag, 1, SemanticsModifiers.semantics(base, false, (Invokable) titleSemantics), 0, null, composer,
                    dirty & 0xe | 0x6000, 192);
            // subtitle must be non-null, since length() is called on it; an empty subtitle skips
            // the spacer and the text.
            if (subtitle.length() > 0) {
                composer.startReplaceGroup(-162108152);
                Spacers.Spacer(composer, SizeModifiers.height(base, Dimens.lineGap));
                // A non-null click modifier wraps the subtitle in its own box, with semantics set
                // on that modifier and true as the second argument; otherwise the text gets a
                // plain semantics modifier.
                if (subtitleClickModifier2 != null) {
                    composer.startReplaceGroup(-162004085);
                    Object rowSemantics = composer.rememberedValue();
                    if (rowSemantics == empty) {
                        rowSemantics = new SwitchingMapper((byte) 15);
                        composer.updateRememberedValue(rowSemantics);
                    }
                    Combinable rowNode = SemanticsModifiers.semantics(subtitleClickModifier2, true, (Invokable) rowSemantics);
                    MeasurePolicy rowPolicy = BoxLayouts.measurePolicy(topStart, false);
                    int rowHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Combinable rowMaterialized = ModifierMaterializer.materialize(composer, rowNode);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                    NodeUpdater.set(setLocals, composer, rowLocals);
                    OutlinedComposeSteps.setKeyHash(rowHash, composer, setHash, composer);
                    NodeUpdater.set(setModifier, composer, rowMaterialized);
                    AppTextStyle subtitleStyle = AppTypography.subtitleStyle;
                    long subtitleColor = AppColors.secondaryText;
                    // The flags move into ComposeLabeledText's slots. >> 3 puts subtitle's bits
                    // 4-6 at 1-3 and onSubtitleRowClick's bits 25-27 at 22-24, its eighth
                    // parameter. >> 9 puts subtitleMaxLines' bits 22-24 at 13-15, its fifth.
                    int shifted = dirty >> 3;
                    MiscUtilsKt.ComposeLabeledText(subtitle, subtitleStyle, subtitleColor, subtitleTag, subtitleMaxLines, null, 0, onSubtitleRowClick2,
                            composer, shifted & 0xe | dirty >> 9 & 0xe000 | shifted & 0x1c00000, 96);
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-161398531);
                    AppTextStyle subtitleStyle = AppTypography.subtitleStyle;
                    long subtitleColor = AppColors.secondaryText;
                    Object subtitleSemantics = composer.rememberedValue();
                    if (subtitleSemantics == empty) {
                        subtitleSemantics = new SwitchingMapper((byte) 16);
                        composer.updateRememberedValue(subtitleSemantics);
                    }
                    Combinable subtitleModifier = SemanticsModifiers.semantics(base, false, (Invokable) subtitleSemantics);
                    // Same flag remapping as in the boxed branch; only the modifier and the last
                    // argument differ.
                    int shifted = dirty >> 3;
                    MiscUtilsKt.ComposeLabeledText(subtitle, subtitleStyle, subtitleColor, subtitleTag, subtitleMaxLines, subtitleModifier, 0,
                            onSubtitleRowClick2, composer, shifted & 0xe | dirty >> 9 & 0xe000 | shifted & 0x1c00000, 64);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                // An empty group with its own key is still opened and closed, so both outcomes of
                // the subtitle check leave a group here.
                composer.startReplaceGroup(-160876150);
                composer.end(false);
            }
            composer.end(true);
            Alignment topEnd = LayoutConstants.TOP_END;
            BoxChildScope boxScope = BoxChildScope.INSTANCE;
            // TitleBlock is aligned to the top end of the content box, padded with 27 and
            // Dimens.endPadding and tagged tags.clock. dirty >> 6 & 0x7e moves brandAction's bits
            // 7-9 and profileA11yLabel's bits 10-12 into its first two slots, bits 1-6.
            TitleBlock.render(brandAction, profileA11yLabel,
                    CursorUtils.testTag(PaddingUtils.padding(boxScope.align(base, topEnd), 0.0F, 27.0F, Dimens.endPadding, 0.0F, 9), tags.clock), null, composer,
                    dirty >> 6 & 0x7e);
            // Closes the content box, so the overlay below is its sibling inside the root.
            composer.end(true);
            Object overlaySemantics = composer.rememberedValue();
            if (overlaySemantics == empty) {
                overlaySemantics = new SwitchingMapper((byte) 17);
                composer.updateRememberedValue(overlaySemantics);
            }
            // The overlay box fills the root through fillMaxSize, not through the caller's
            // modifier.
            Combinable overlayNode = SemanticsModifiers.semantics(fillMaxSize, false, (Invokable) overlaySemantics);
            MeasurePolicy overlayPolicy = BoxLayouts.measurePolicy(topStart, false);
            int overlayHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap overlayLocals = composer.getCurrentCompositionLocalMap();
            Combinable overlayMaterialized = ModifierMaterializer.materialize(composer, overlayNode);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, overlayPolicy);
            NodeUpdater.set(setLocals, composer, overlayLocals);
            OutlinedComposeSteps.setKeyHash(overlayHash, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, overlayMaterialized);
            // actionSlot.x is the only call made inside the overlay box, with
            // BoxChildScope.INSTANCE as the scope.
            actionSlot.x(boxScope, composer, 54);
            composer.end(true);
            // Closes the root box opened at the top.
            composer.end(true);
        } else {
            // In the skip path the arguments flagged in $default are not replaced, so
            // HeaderBarUpdate receives them as passed.
            composer.skipToGroupEnd();
            subtitleClickModifier2 = subtitleClickModifier;
        }
        RestartScope scope = composer.endRestartGroup();
        // HeaderBarUpdate gets the resolved arguments together with the caller's original $changed
        // and $default. Nothing is stored when endRestartGroup() returns null.
        if (scope != null) {
            scope.d = new HeaderBarUpdate(title, subtitle, brandAction, profileA11yLabel, modifier, backHint2, tags, subtitleMaxLines,
                    onSubtitleRowClick2, subtitleClickModifier2, actionSlot, $changed, $default);
        }
    }
}
