/*
 * An immutable value made of a key, a name and a provider order; both strings are required, and
 * entries are compared by all three fields.
 */
package unnamed;

import java.util.Objects;

public final class MemberEntry {
    public final String key;
    public final String name;
    public final int providerOrder;

    public MemberEntry(int providerOrder, String key, String name) {
        // A null key or name throws NullPointerException here, so equals, hashCode and toString
        // never see null strings.
        Objects.requireNonNull(key);
        Objects.requireNonNull(name);
        this.key = key;
        this.name = name;
        this.providerOrder = providerOrder;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    public final int getProviderOrder() {
        return this.providerOrder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberEntry)) {
            return false;
        }
        MemberEntry provider = (MemberEntry)other;
        // Two entries match only when the key, the name and the order all match.
        return Equality.equal(this.key, provider.key) && Equality.equal(this.name, provider.name) && this.providerOrder == provider.providerOrder;
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields that equals compares: 31 times the key's hash is
        // combined with the name by CaseUtils, and the order is added.
        return Integer.hashCode(this.providerOrder) + CaseUtils.combine(31 * this.key.hashCode(), 31, this.name);
    }

    @Override
    public final String toString() {
        // Prints in the form Member(key=…, name=…, providerOrder=…).
        return CaseUtils.appendIntAndEnd(StringHelpers.concatFiveToBuilder("Member(key=", this.key, ", name=", this.name, ", providerOrder="), this.providerOrder, ")");
    }
}
