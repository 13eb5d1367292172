/*
 * Value holder for three candidate collections (lists, groups and partial lists), with equals,
 * hashCode and toString built from all three in that order. The collections are kept by reference,
 * so later changes to them change equality and hash results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class CandidateSet {
    public final ArrayList lists;
    public final ArrayList groups;
    public final HashSet partialLists;

    public CandidateSet(ArrayList arrayList, ArrayList arrayList2, HashSet hashSet) {
        this.lists = arrayList;
        this.groups = arrayList2;
        this.partialLists = hashSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CandidateSet && this.lists.equals(((CandidateSet) obj).lists) && this.groups.equals(((CandidateSet) obj).groups) && this.partialLists.equals(((CandidateSet) obj).partialLists);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This equals 31*(31*lists + groups) + partialLists. For example, hashes 1, 2 and 3 give
        // 31*33 + 3 = 1026.
        return this.partialLists.hashCode() + ((this.groups.hashCode() + (this.lists.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Candidates(lists=" + this.lists + ", groups=" + this.groups + ", partialLists=" + this.partialLists + ")";
    }
}
