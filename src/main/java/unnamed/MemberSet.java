/*
 * A value holder for a map of members plus two boolean flags, with equality, hashing and a string
 * form over all three; toString labels it FakeOverrideMembers.
 */
package unnamed;

import java.util.HashMap;

public final class MemberSet {

    /**
     * The map is stored as given, not copied, so changes made through it alter the results of
     * equals and hashCode.
     */
    public final HashMap members;

    public final boolean containsInheritedStatics;

    public final boolean containsPackagePrivate;

    public MemberSet(HashMap members, boolean containsInheritedStatics, boolean containsPackagePrivate) {
        this.members = members;
        this.containsInheritedStatics = containsInheritedStatics;
        this.containsPackagePrivate = containsPackagePrivate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MemberSet) {
                MemberSet memberSet = (MemberSet) obj;
                if (this.members.equals(memberSet.members) && this.containsInheritedStatics == memberSet.containsInheritedStatics && this.containsPackagePrivate == memberSet.containsPackagePrivate) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the map's hash, mixes in containsInheritedStatics through
        // HashCombiner, then adds the hash of containsPackagePrivate.
        return Boolean.hashCode(this.containsPackagePrivate) + HashCombiner.hashBoolean(this.members.hashCode() * 31, 31, this.containsInheritedStatics);
    }

    @Override
    public final String toString() {
        return "FakeOverrideMembers(members=" + this.members + ", containsInheritedStatics=" + this.containsInheritedStatics + ", containsPackagePrivate=" + this.containsPackagePrivate
                + ")";
    }
}
