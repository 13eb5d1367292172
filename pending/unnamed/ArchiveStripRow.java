/*
 * A Compose content lambda that draws one archive-strip row for the channel in archive, with the
 * shape chosen by variant. Variant 0 emits a layout node with a start-arranged, vertically centred
 * measure policy. It writes that node's policy, composition locals, key hash and modifier, then
 * places a tagged divider, a 6-unit gap spacer and a playing indicator inside it. Any other
 * variant emits only the tagged divider. Both branches return UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

public final class ArchiveStripRow implements SuspendFunction2 {
    public final byte variant;
    public final WatchingChannel archive;

    public ArchiveStripRow(WatchingChannel watchingChannel, byte variant) {
        this.variant = variant;
        this.archive = watchingChannel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the full row; every other byte value falls to the default branch, which
        // draws the divider alone.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // composer.T receives bit 0 of changed and whether the low two bits differ from 2;
                // when it returns false the branch calls composer.W instead of emitting anything.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    ItemRepository verticalBias = CommonUtils3.VerticalCenter;
                    MeasurePolicy measurePolicy = ModifierCache.rememberModifier(Arrangements.start, verticalBias, composer, 48);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMap locals = composer.l();
                    Combinable modifier = CoroutinesKt.materialize(composer, IdentityModifier.INSTANCE);
                    UiNodes.COMPANION.getClass();
                    composer.f0();
                    if (composer.S) {
                        composer.k(Layout2.nodeFactory);
                    } else {
                        composer.o0();
                    }
                    // The measure policy, locals and key hash are set before NodeUpdater.commit
                    // and the modifier after it; keep this order when adding or moving a set call.
                    NodeUpdater.set(CommonUtils3.TypeSeven, composer, measurePolicy);
                    NodeUpdater.set(CommonUtils3.TypeSix, composer, locals);
                    NodeUpdater.set(CommonUtils3.TypeEight, composer, Integer.valueOf(keyHash));
                    NodeUpdater.commit(composer);
                    NodeUpdater.set(CommonUtils3.TypeFive, composer, modifier);
                    long dividerColor = PlayerStrings.dividerColor;
                    TypeRole style = TypeRoles.primary;
                    String key = this.archive.key;
                    // A null channel key throws NullPointerException here, before the divider is
                    // emitted; otherwise the tag is the prefix plus the key, so key sports gives
                    // strip.archive.sports.
                    key.getClass();
                    ComposeHelpers2.Divider(dividerColor, CursorUtils.tagged(IdentityModifier.INSTANCE, "strip.archive.".concat(key)), composer, 0, 0);
                    CountryLanguageFactory.spacer(composer, Spacing.gap(IdentityModifier.INSTANCE, 6.0f));
                    WideCardKt.PlayingIndicator(0, composer);
                    composer.p(true);
                } else {
                    composer.W();
                }
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                if (composer2.T(changed2 & 1, (changed2 & 3) != 2)) {
                    long dividerColor2 = PlayerStrings.dividerColor;
                    TypeRole style2 = TypeRoles.primary;
                    String key2 = this.archive.key;
                    key2.getClass();
                    ComposeHelpers2.Divider(dividerColor2, CursorUtils.tagged(IdentityModifier.INSTANCE, "strip.archive.".concat(key2)), composer2, 0, 0);
                } else {
                    composer2.W();
                }
                return UnitValue.INSTANCE;
        }
    }
}
