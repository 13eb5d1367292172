package unnamed;

/**
 * The genre a re-imported VOD row is filed under: the genre's code, the tab it shows under (may be
 * null), and whether it was kept from the collection that holds the series.
 */
public final class RefreshFill {
    public final int code;
    public final String tabKey;
    public final boolean collectionHeld;

    public RefreshFill(int code, String tabKey, boolean collectionHeld) {
        this.code = code;
        this.tabKey = tabKey;
        this.collectionHeld = collectionHeld;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefreshFill)) {
            return false;
        }
        RefreshFill that = (RefreshFill) other;
        return code == that.code && java.util.Objects.equals(tabKey, that.tabKey) && collectionHeld == that.collectionHeld;
    }

    @Override
    public int hashCode() {
        return ((Integer.hashCode(code) * 31 + (tabKey == null ? 0 : tabKey.hashCode())) * 31)
                + Boolean.hashCode(collectionHeld);
    }

    @Override
    public String toString() {
        return "RefreshFill(code=" + code + ", tabKey=" + tabKey + ", collectionHeld=" + collectionHeld + ")";
    }
}
