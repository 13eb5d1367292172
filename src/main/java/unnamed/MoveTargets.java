/*
 * Value listing where a channel can be moved: its key, its current country code and category name,
 * and the candidate category and country lists. It is compared and hashed over all five fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MoveTargets {
    public final String channelKey,
    currentCountryCode,
    currentCategoryName;
    /**
     * The getters hand back these same ArrayList objects, so changes a caller makes are seen
     * through this instance, including in equals and hashCode.
     */
    public final ArrayList categories;
    public final ArrayList countries;

    public MoveTargets(String channelKey,
    String currentCountryCode,
    String currentCategoryName, ArrayList categories, ArrayList countries) {
        // Only these three are null-checked. equals calls currentCategoryName.equals and
        // countries.equals directly, and hashCode calls countries.hashCode, so those two must be
        // non-null as well.
        channelKey.getClass();
        currentCountryCode.getClass();
        categories.getClass();
        this.channelKey = channelKey;
        this.currentCountryCode = currentCountryCode;
        this.currentCategoryName = currentCategoryName;
        this.categories = categories;
        this.countries = countries;
    }

    public final List getCategories() {
        return this.categories;
    }

    public final List getCountries() {
        return this.countries;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoveTargets)) {
            return false;
        }
        MoveTargets moveTargets = (MoveTargets) other;
        return ObjectsUtil.areEqual(this.channelKey, moveTargets.channelKey) && ObjectsUtil.areEqual(this.currentCountryCode, moveTargets.currentCountryCode) && this.currentCategoryName.equals(moveTargets.currentCategoryName) && this.categories.equals(moveTargets.categories) && this.countries.equals(moveTargets.countries);
    }

    @Override
    public final int hashCode() {
        // Folds channelKey times 31 with the country code and then the category name, adds the
        // categories hash, multiplies by 31 and adds the countries hash last.
        return this.countries.hashCode() + ((this.categories.hashCode() + HashUtils.combine(HashUtils.combine(this.channelKey.hashCode() * 31, 31, this.currentCountryCode), 31, this.currentCategoryName)) * 31);
    }

    @Override
    public final String toString() {
        // Prints all five fields, with both lists in their own toString form.
        return ComposeUtilKt.builderOf("MoveTargets(channelKey=", this.channelKey, ", currentCountryCode=",
                this.currentCountryCode, ", currentCategoryName=").append(this.currentCategoryName)
                .append(", categories=").append(this.categories).append(", countries=").append(this.countries)
                .append(")").toString();
    }
}
