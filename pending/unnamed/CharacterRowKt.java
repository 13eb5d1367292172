/*
 * Composes a column that shows the given text as two rows of single-character boxes, cutting the
 * text at (length + 1) / 2 and building one row from the prefix and one from the suffix at that
 * cut. CharacterRow follows the restartable-group pattern: it skips all work when the composer
 * allows it, and otherwise emits three nested levels of layout nodes, one column, one row per part
 * and one box per character. Each node is opened with prepareNode, created or reused, and then
 * given its measure policy, locals, key hash and modifier in that order. The restart scope it
 * registers re-runs the call with the same text, modifier and flags.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.CompositionLocalMap;

import kotlin.jvm.functions.Function2;
import java.util.List;

public abstract class CharacterRowKt {

    /**
     * Built once when the class loads, from Tokens.ROW_TEXT_TYPE; the character boxes below are
     * styled from Tokens.CHAR_TEXT_TYPE instead.
     */
    public static final TypeRole rowTextStyle;

    static {
        TypeRole value = FontFamilies.DEFAULT;
        rowTextStyle = FontFamilies.typeRole(Tokens.ROW_TEXT_TYPE);
    }

    // Shows the text split into two halves, each half as a row of single-character boxes.
    public static final void CharacterRow(String groups, Combinable modifier, Composer composer, int changed) {
        Function2 setModifier = NodeUpdater.SET_MODIFIER;
        Function2 setKeyHash = NodeUpdater.SET_KEY_HASH;
        Function2 setLocals = NodeUpdater.SET_LOCALS;
        Function2 setMeasurePolicy = NodeUpdater.SET_MEASURE_POLICY;
        ItemRepository defaultText = CommonUtils3.TopBias;
        // Dereferences groups so a null text fails here, before any group is opened.
        groups.getClass();
        composer.startRestartGroup(-1336640973);
        // Merges into the caller's flags a marker of whether groups changed since the last
        // composition; the next line uses the merged value to decide whether the body runs.
        int i = changed | (composer.changed(groups) ? 4 : 2);
        if (composer.shouldSkip(i & 1, (i & 0x13) != 18)) {
            // Cut position for prefix and suffix: a text of length 5 gives (5 + 1) / 2 = 3, length
            // 4 gives 2, and an empty text gives 0.
            int length = (groups.length() + 1) / 2;
            Object obj = composer.nextSlot();
            // The ActionHandler3 is created only when the slot is empty, then kept in the slot
            // table, so the modifier attached below gets the same instance on every recomposition.
            if (obj == ComposerConstants.EMPTY) {
                obj = new ActionHandler3((byte) 7);
                composer.updateValue(obj);
            }
            Combinable combinableCombined = ModifierUtils.attach(modifier, (Invokable) obj);
            float f = Tokens.ROW_PADDING;
            // Measure policy for the outer node, spaced by Tokens.ROW_PADDING with defaultText as
            // the alignment; each row below builds its own from Tokens.ROW_SPACING.
            MeasurePolicy columnMeasurePolicy = ModifierCache.rememberModifier(new Sizing(f, true, new Preconditions3((byte) 1)), defaultText, composer, 0);
            // Key hash, current locals and the materialized modifier are read before the node is
            // opened and written into it by the setters once createNode or useNode has run.
            int iHashCode = Long.hashCode(composer.compositionKey);
            CompositionLocalMap persistentMapA = composer.getCurrentCompositionLocalMap();
            Combinable combinableC2 = NodeUtils.materialize(composer, combinableCombined);
            NodeTypes.LayoutNode.getClass();
            composer.prepareNode();
            boolean inserting = composer.inserting;
            Function0 constructor = Layout2.CONSTRUCTOR;
            // On first composition of this position a new node is built from Layout2.CONSTRUCTOR;
            // on recomposition the existing node is reused and only the setters below update it.
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnMeasurePolicy);
            NodeUpdater.set(setLocals, composer, persistentMapA);
            ComposeHelpers.applyKeyHash(iHashCode, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, combinableC2);
            composer.startReplaceableGroup(-885135935);
            // Two rows, prefix first and suffix second, each repeating the node sequence used for
            // the column.
            for (String str : (List<String>) ComposeUtilKt.listOf(new String[]{StringSlices.prefix(length, groups), StringSlices.suffix(length, groups)})) {
                float spacing = Tokens.ROW_SPACING;
                MeasurePolicy horizontal = ModifierCache.rememberModifier(new Sizing(spacing, true, new Preconditions3((byte) 1)), defaultText, composer, 0);
                int iHashCode2 = Long.hashCode(composer.compositionKey);
                CompositionLocalMap persistentMapA2 = composer.getCurrentCompositionLocalMap();
                IdentityModifier identityModifier = IdentityModifier.INSTANCE;
                Combinable combinableC3 = NodeUtils.materialize(composer, identityModifier);
                NodeTypes.LayoutNode.getClass();
                composer.prepareNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, horizontal);
                NodeUpdater.set(setLocals, composer, persistentMapA2);
                ComposeHelpers.applyKeyHash(iHashCode2, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, combinableC3);
                composer.startReplaceableGroup(1081506170);
                int length2 = str.length();
                for (int i5 = 0; i5 < length2; i5++) {
                    char cCharAt = str.charAt(i5);
                    // Each character gets its own box: padded by BOX_START_PAD and BOX_END_PAD,
                    // filled with PlayerStrings.textColor in the CHAR_SHAPE percent shape, and
                    // centred by the box measure policy.
                    Combinable combinableD = ObjectsUtil.background(PaddingUtils.padding(identityModifier, Tokens.BOX_START_PAD, Tokens.BOX_END_PAD), PlayerStrings.textColor, PercentSizes.fromPercent(Tokens.CHAR_SHAPE));
                    MeasurePolicy boxMeasurePolicyBoxMeasure = BoxLayouts.boxMeasure(CommonUtils3.Center, false);
                    int iHashCode3 = Long.hashCode(composer.compositionKey);
                    CompositionLocalMap persistentMapA3 = composer.getCurrentCompositionLocalMap();
                    Combinable combinableC4 = NodeUtils.materialize(composer, combinableD);
                    NodeTypes.LayoutNode.getClass();
                    composer.prepareNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, boxMeasurePolicyBoxMeasure);
                    NodeUpdater.set(setLocals, composer, persistentMapA3);
                    ComposeHelpers.applyKeyHash(iHashCode3, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, combinableC4);
                    String strValueOf = String.valueOf(cCharAt);
                    TypeRole typeRoleTypeRole = FontFamilies.DEFAULT;
                    TextComposables.text(strValueOf, FontFamilies.typeRole(Tokens.CHAR_TEXT_TYPE), PlayerStrings.charColor, null, 0, null, 0, composer, 0, 248);
                    // The endGroup calls with false match the startReplaceableGroup calls and
                    // those with true match the nodes, closed innermost first; the same pairing
                    // closes each row and finally the column.
                    composer.endGroup(true);
                }
                composer.endGroup(false);
                composer.endGroup(true);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            // Skipping leaves the nodes from the previous composition in place.
            composer.skipToGroupEnd();
        }
        RestartScope scopeUpdateScopeEndRestartGroup = composer.endRestartGroup();
        // A null scope means there is nothing to restart; otherwise the update block recreates
        // this call with the same text, modifier and flags.
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateBlock = new ActionLambda2(groups, modifier, changed, (byte) 1);
        }
    }
}
