/*
 * Renders the content of one themed card as a Compose row. The row holds a column with a text
 * block drawn by Typography.render and an optional title-styled line for the countryName text,
 * then an optional check icon. When highlighted is set, the card uses the PRIMARY text role and
 * border, the wider card width and activeColor; otherwise it uses SECONDARY, the regular width and
 * inactiveColor. The row and column nodes are each opened with startReusableNode, configured
 * through NodeUpdater setters and closed by end(true), while each optional part sits in its own
 * replace group.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CountryCardComposable implements SuspendFunction3 {
    public final long activeColor;
    public final String countryCode;
    public final String countryName;
    public final String flagUrl;
    public final boolean highlighted;
    public final boolean showTick;
    public final long inactiveColor;

    public CountryCardComposable(boolean z, String str, boolean z2, long j, String str2, String str3, long j2) {
        this.highlighted = z;
        this.countryName = str;
        this.showTick = z2;
        this.activeColor = j;
        this.countryCode = str2;
        this.flagUrl = str3;
        this.inactiveColor = j2;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        CardColumnScope scope = (CardColumnScope) arg1;
        Composer composer = (Composer) arg2;
        int iIntValue = (Integer) arg3;
        Intrinsics.checkNotNullParameter(scope, "$this$ThemedCard");
        // When shouldExecute declines, skipToGroupEnd() skips the whole body and the card emitted earlier stays as it was.
        if (composer.shouldExecute(iIntValue & 1, (iIntValue & 17) != 16)) {
            // The row modifier pads Modifiers.Fill with Spacing.Medium, and the alignment given to
            // its measure policy is CenterVerticalBias.
            Combinable rowModifier = Assertions.padded(Modifiers.Fill, Spacing.Medium, 0.0F, 2);
            ItemRepository alignment = CommonUtils3.CenterVerticalBias;
            MeasurePolicy rowPolicy = ModifierCache.rememberModifier(Arrangements.start, alignment, composer, 48);
            // The compound key hash and the current composition locals are read before
            // startReusableNode and written onto the node afterwards, together with the measure
            // policy and the modifier.
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Combinable rowAttached = CoroutinesKt.attach(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = Layout2.CONSTRUCTOR;
            // While the composer inserts, a new node is created; otherwise useNode() reuses the node
            // already at this position.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 policySetter = NodeUpdater.SET_MEASURE_POLICY;
            NodeUpdater.set(policySetter, composer, rowPolicy);
            Function2 localsSetter = NodeUpdater.SET_LOCALS;
            NodeUpdater.set(localsSetter, composer, rowLocals);
            Integer rowKey = rowKeyHash;
            Function2 keyHashSetter = NodeUpdater.SET_KEY_HASH;
            NodeUpdater.set(keyHashSetter, composer, rowKey);
            // reconcile runs after the key hash is set and before the modifier is applied; the
            // column below sets its key hash through StringHelpers.applyKeyHash instead of this
            // set-then-reconcile pair.
            NodeUpdater.reconcile(composer);
            Function2 modifierSetter = NodeUpdater.SET_MODIFIER;
            NodeUpdater.set(modifierSetter, composer, rowAttached);
            Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
            boolean z = this.highlighted;
            TypeRole role = z ? Typography.PRIMARY : Typography.SECONDARY;
            String countryName = this.countryName;
            // True when countryName is non-empty. It both narrows the width left for the text
            // block and adds the title-styled line under it.
            boolean countryName2 = countryName.length() > 0;
            // Worked example for maxLines: a cardWidth of 600px, a title line height of 40px,
            // Large of 32px and a role line height of 200px give (600 - 40 - 32) / 200 = 2.64,
            // truncated to 2. With an empty countryName, 600 / 200 = 3 is clamped down to 2, and a
            // result of 0 would be raised to 1.
            float cardWidth = DensityUnits.toPx(density, z ? Spacing.HighlightedCardWidth : Spacing.RegularCardWidth);
            // Number of lines that fit into the card width, limited to 1..2
            int maxLines = Coroutines.coerceIn((int) ((countryName2 ? cardWidth - MiscUtilsKt.lineHeightPx(density, Typography.TITLE.style) - DensityUnits.toPx(density, Spacing.Large) : cardWidth) / MiscUtilsKt.lineHeightPx(density, role.style)), 1, 2);
            FloatFlagValue weight = new FloatFlagValue(1.0F, true);
            float spacing = Spacing.Large;
            // The column's measure policy spaces its children by Spacing.Large with StartBias
            // alignment, and the FloatFlagValue(1.0F, true) above is the column's modifier.
            MeasurePolicy pairState = RememberedPairKt.rememberedPair(new Sizing(spacing, true, new SpacingAlignment((byte) 1)), CommonUtils3.StartBias, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Combinable columnAttached = CoroutinesKt.attach(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(policySetter, composer, pairState);
            NodeUpdater.set(localsSetter, composer, columnLocals);
            StringHelpers.applyKeyHash(columnKeyHash, composer, keyHashSetter, composer);
            NodeUpdater.set(modifierSetter, composer, columnAttached);
            long count = this.activeColor;
            long j = this.inactiveColor;
            BorderStyle border;
            long color;
            // When highlighted, render gets the PRIMARY border and activeColor for both colour
            // arguments; otherwise it gets the SECONDARY border with activeColor first and
            // inactiveColor second.
            if (z) {
                border = BorderStyle.PRIMARY;
                color = count;
            } else {
                border = BorderStyle.SECONDARY;
                color = j;
            }
            IdentityModifier base = IdentityModifier.INSTANCE;
            // CursorUtils.labelled attaches the string countryCard.name to the text block's
            // modifier; the other parts get countryCard.count and countryCard.tick.
            Combinable labelled = CursorUtils.labelled(base, "countryCard.name");
            Typography.render(maxLines, this.countryCode, this.flagUrl, role, count, color, border, labelled, composer, 12582912);
            if (countryName2) {
                // Each branch opens a group under its own key and closes it with end(false), even
                // when empty, so the group structure stays balanced either way.
                composer.startReplaceGroup(1571492399);
                String countText = countryName;
                // The countryName text is drawn in TITLE style with inactiveColor in both card
                // states.
                TextComposables.text(countText, Typography.TITLE, j, CursorUtils.labelled(base, "countryCard.count"), 5, null, 0, composer, 3120, 224);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1571803763);
                composer.end(false);
            }
            // Closes the column node; the end(true) after the tick closes the row, reversing the
            // order of opening.
            composer.end(true);
            // With showTick, a spacer Spacing.Padding wide and an Icon-sized check icon tinted
            // with activeColor follow the column inside the row.
            if (this.showTick) {
                composer.startReplaceGroup(62167101);
                AliasFactory.spacer(composer, SizeModifiers.width(base, Spacing.Padding));
                Assertions.showIcon(VectorIcon.Check, count, CursorUtils.labelled(SizeModifiers.size(base, Spacing.Icon), "countryCard.tick"), composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(62363145);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
