/*
 * Holds one titled row of items with a card count, a see-all switch and three texts, as a value
 * with field-wise equals, hashCode and toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class VodBrowseList {
    public final int cards;
    public final String countText;
    public final String headingDescription;
    public final ChannelList2 items;
    public final String key;
    public final boolean seeAll;
    public final String seeAllDescription;
    public final String title;

    public VodBrowseList(
            String key,
            String title,
            ChannelList2 items,
            int cards,
            boolean seeAll,
            String countText,
            String headingDescription,
            String seeAllDescription) {
        // Only key, title and items are checked for null here, each throwing NullPointerException
        // through getClass. The three texts are stored as given.
        key.getClass();
        title.getClass();
        items.getClass();
        this.key = key;
        this.title = title;
        this.items = items;
        this.cards = cards;
        this.seeAll = seeAll;
        this.countText = countText;
        this.headingDescription = headingDescription;
        this.seeAllDescription = seeAllDescription;
    }

    public final int getDisplayCardCount() {
        // Counts one extra slot when the see-all card is shown: 8 cards with seeAll give 9, and
        // without it 8.
        return this.cards + (this.seeAll ? 1 : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof VodBrowseList)) {
                return false;
            }
            VodBrowseList vodBrowseList = (VodBrowseList) other;
            // key, title and items are compared through Intrinsics.areEqual, cards and seeAll directly, and the
            // three texts with String.equals.
            if (!Intrinsics.areEqual(this.key, vodBrowseList.key) || !Intrinsics.areEqual(this.title, vodBrowseList.title) || !Intrinsics.areEqual(this.items, vodBrowseList.items) || this.cards != vodBrowseList.cards || this.seeAll != vodBrowseList.seeAll || !this.countText.equals(vodBrowseList.countText) || !this.headingDescription.equals(vodBrowseList.headingDescription) || !this.seeAllDescription.equals(vodBrowseList.seeAllDescription)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with factor 31 in the order key, title, items, cards, seeAll,
        // countText, headingDescription, seeAllDescription. These are the same fields equals
        // compares, so equal rows hash alike.
        return this.seeAllDescription.hashCode() + HashUtils.combineString(HashUtils.combineString(HashCombiner.combineBoolean(HashUtils.combineInt(this.cards, (this.items.hashCode() + HashUtils.combineString(this.key.hashCode() * 31, 31, this.title)) * 31, 31), 31, this.seeAll), 31, this.countText), 31, this.headingDescription);
    }

    @Override
    public final String toString() {
        // Writes every field in the same order as the constructor, starting with key and title
        // through StringHelpers.concatFiveToBuilder.
        StringBuilder concatFiveToBuilder = StringHelpers.concatFiveToBuilder("VodBrowseList(key=", this.key, ", title=", this.title, ", items=");
        concatFiveToBuilder.append(this.items);
        concatFiveToBuilder.append(", cards=");
        concatFiveToBuilder.append(this.cards);
        concatFiveToBuilder.append(", seeAll=");
        concatFiveToBuilder.append(this.seeAll);
        concatFiveToBuilder.append(", countText=");
        concatFiveToBuilder.append(this.countText);
        concatFiveToBuilder.append(", headingDescription=");
        return StringHelpers.appendFourAndGet(concatFiveToBuilder, this.headingDescription, ", seeAllDescription=", this.seeAllDescription, ")");
    }
}
