package unnamed;

import android.content.res.Resources;
import kotlin.jvm.functions.Function5;

/**
 * A card of the film browse's full list (VodBrowseKt.VodBrowseHeader's grid content; the class was lost), drawn
 * from the index, card, modifier, composer and changed flags that VodGrid hands it, as VodBrowseRow draws a row's
 * card: a card still loading shows the placeholder at the slot's size; a loaded one is a VodCard whose press and
 * long press hand the card to onItemSelected and onItemLongSelected. A card that takes the focus becomes the list's
 * selected index (the selection's itemValue, as the see-all action sets it) and tells onCardFocus. clickEvent and
 * onCardAction are held as VodBrowseHeader hands them; no surviving line says what a list card does with them.
 */
public final class BrowseCardContent implements Function5 {
    public final Resources resources;
    public final Invokable cardItemProvider;
    public final Invokable progressProvider;
    public final ClickEvent clickEvent;
    public final Invokable cardKeyProvider;
    public final Combinable cardEventModifier;
    public final Supplier2 onCardFocus;
    public final IndexedSelection selection;
    public final Supplier2 onCardAction;
    public final Invokable onItemSelected;
    public final String prefix;
    public final Invokable onItemLongSelected;
    public final SuspendFunction2 cardTitleProvider;

    public BrowseCardContent(Resources resources, Invokable cardItemProvider, Invokable progressProvider, ClickEvent clickEvent, Invokable cardKeyProvider, Combinable cardEventModifier, Supplier2 onCardFocus, IndexedSelection selection, Supplier2 onCardAction, Invokable onItemSelected, String prefix, Invokable onItemLongSelected, SuspendFunction2 cardTitleProvider) {
        this.resources = resources;
        this.cardItemProvider = cardItemProvider;
        this.progressProvider = progressProvider;
        this.clickEvent = clickEvent;
        this.cardKeyProvider = cardKeyProvider;
        this.cardEventModifier = cardEventModifier;
        this.onCardFocus = onCardFocus;
        this.selection = selection;
        this.onCardAction = onCardAction;
        this.onItemSelected = onItemSelected;
        this.prefix = prefix;
        this.onItemLongSelected = onItemLongSelected;
        this.cardTitleProvider = cardTitleProvider;
    }

    @Override
    public final Object invoke(Object indexValue, Object card, Object modifierValue, Object composerValue, Object changedValue) {
        int index = (Integer) indexValue;
        Combinable modifier = (Combinable) modifierValue;
        Composer composer = (Composer) composerValue;
        if (card == null) {
            composer.startReplaceGroup(-1410385221);
            ComposeUtilsKt.ImageContent(PlayerDefaults.DEFAULT_BOUNDS, modifier, composer, 0, 0);
            composer.end(false);
            return UnitValue.INSTANCE;
        }
        composer.startReplaceGroup(-1410210433);
        String title = (String) this.cardTitleProvider.invoke(this.resources, card);
        CardItem item = (CardItem) this.cardItemProvider.invoke(card);
        Float progress = (Float) this.progressProvider.invoke(card);
        String cardKey = (String) this.cardKeyProvider.invoke(card);
        Combinable tagged = CursorUtils.testTag(modifier, "vod.browse.list.card." + cardKey).combine(this.cardEventModifier);
        IndexedSelection selection = this.selection;
        Supplier2 onCardFocus = this.onCardFocus;
        Supplier2 onFocused = () -> {
            selection.itemValue.setIntValue(index);
            return onCardFocus != null ? onCardFocus.invoke() : UnitValue.INSTANCE;
        };
        VodCardKt.VodCard(item, new CardCallback(this.onItemSelected, card, (byte) 2), tagged, title, progress, onFocused, this.prefix, new CardCallback(this.onItemLongSelected, card, (byte) 3), PlayerDefaults.SMALL_PADDING, PlayerDefaults.PADDING, composer, 0, 0);
        composer.end(false);
        return UnitValue.INSTANCE;
    }
}
