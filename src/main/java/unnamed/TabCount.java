/*
 * Value pair of a tab key, checked for null, and a count. Two pairs are equal only when both
 * fields match.
 */
package unnamed;

public final class TabCount {
    public final String tabKey;
    public final int count;

    public TabCount(String tabKey, int count) {
        tabKey.getClass();
        this.tabKey = tabKey;
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TabCount)) {
            return false;
        }
        TabCount other = (TabCount) o;
        if (ObjectsUtil.equal(this.tabKey, other.tabKey)) {
            return this.count == other.count;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is the key's hash times 31 plus the count, so a key hash of 10 with count 3 gives
        // 10*31+3 = 313.
        return Integer.hashCode(this.count) + (this.tabKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TabCount(tabKey=" + this.tabKey + ", count=" + this.count + ")";
    }
}
