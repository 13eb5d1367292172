/*
 * Immutable selection inside one tab, made of the tab, the focused position and an optional
 * focused key.
 */
package unnamed;

public final class TabSelection {
    public final int focusedIndex;
    public final String focusedKey;
    public final TabType tab;

    public TabSelection(TabType tab, int i, String str) {
        this.tab = tab;
        this.focusedIndex = i;
        this.focusedKey = str;
    }

    public static TabSelection copy(TabSelection selection, int i, String str) {
        // The copy keeps the tab and replaces both index and key; a null selection throws
        // NullPointerException.
        selection.getClass();
        return new TabSelection(selection.tab, i, str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TabSelection) {
            TabSelection o = (TabSelection) obj;
            // focusedKey may be null and is compared null-safely, while tab must be non-null.
            return this.tab.equals(o.tab) && this.focusedIndex == o.focusedIndex && ObjectsUtil.equal(this.focusedKey, o.focusedKey);
        }
        return false;
    }

    public final int hashCode() {
        // The tab's hash times 31 is combined with focusedIndex by HashUtils.mixInt, and then the
        // key's hash is added, with a null key adding 0.
        int hashCode = HashUtils.mixInt(this.focusedIndex, this.tab.hashCode() * 31, 31);
        String str = this.focusedKey;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Selection(tab=");
        sb.append(this.tab);
        sb.append(", focusedIndex=");
        sb.append(this.focusedIndex);
        sb.append(", focusedKey=");
        // For index 2 and a null key, the text ends with focusedIndex=2, focusedKey=null).
        return StringHelpers.appendTwoAndGet(sb, this.focusedKey, ")");
    }
}
