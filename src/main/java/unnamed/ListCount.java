/*
 * Counts for one list key: a total count and a rated count. The constructor takes the two ints
 * before the key and rejects a null key.
 */
package unnamed;

public final class ListCount {
    public final String listKey;
    public final int count;
    public final int rated;

    public ListCount(int i, int i2, String str) {
        str.getClass();
        this.listKey = str;
        this.count = i;
        this.rated = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListCount)) {
            return false;
        }
        ListCount ListCount = (ListCount) obj;
        if (!ObjectsUtil.isEqual(this.listKey, ListCount.listKey)) {
            return false;
        }
        if (this.count != ListCount.count) {
            return false;
        }
        if (this.rated != ListCount.rated) {
            return false;
        }
        return true;
    }

    /**
     * Example: a key hashing to 5 with count 2 and rated 1 gives (5*31 + 2)*31 + 1 = 4868.
     */
    public final int hashCode() {
        String str = this.listKey;
        return (((str.hashCode() * 31) + this.count) * 31) + this.rated;
    }

    public final String toString() {
        return "ListCount(listKey=" + this.listKey + ", count=" + this.count + ", rated=" + this.rated + ")";
    }
}
