/*
 * An immutable value that describes a catalogue country or region, with equals, hashCode and
 * toString over all five fields.
 */
package unnamed;

public final class CatalogueCountry {
    public final String code;
    public final String name;
    public final int count;
    public final boolean hidden;
    public final boolean isRegion;

    /**
     * count comes first in the argument list, unlike the field order.
     */
    public CatalogueCountry(int count, String code, String name, boolean hidden, boolean isRegion) {
        this.code = code;
        this.name = name;
        this.count = count;
        this.hidden = hidden;
        this.isRegion = isRegion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CatalogueCountry)) {
            return false;
        }
        CatalogueCountry catalogueCountry = (CatalogueCountry) obj;
        // code is compared null-safely, but name is dereferenced, so this instance's name must be
        // non-null; two instances are equal only when all five fields match.
        return ObjectsUtil.areEqual(this.code, catalogueCountry.code) && this.name.equals(catalogueCountry.name) && this.count == catalogueCountry.count && this.hidden == catalogueCountry.hidden && this.isRegion == catalogueCountry.isRegion;
    }

    @Override
    public final int hashCode() {
        // Combines code, name, count and hidden with multiplier 31, then adds the hash of
        // isRegion; code.hashCode() is called directly, so a null code throws
        // NullPointerException.
        return Boolean.hashCode(this.isRegion) + HashCombiner.hashBoolean(HashUtils.hashInt(this.count, HashUtils.hashString(this.code.hashCode() * 31, 31, this.name), 31), 31, this.hidden);
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendLast(StringHelpers.concatFiveToBuilder("CatalogueCountry(code=", this.code, ", name=", this.name, ", count=").append(this.count).append(", hidden=").append(this.hidden).append(", isRegion="), this.isRegion, ")");
    }
}
