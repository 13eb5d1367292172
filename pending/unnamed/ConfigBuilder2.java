/*
 * Mutable configuration holder: every field is public and has a plain setter, and build() hands
 * this same object to the ConfigSnapshot constructor. The two constructors start from different
 * values, so the choice of constructor changes mode and pivot whenever no setter overrides them.
 */
package unnamed;

public final class ConfigBuilder2 {
    public boolean ascending;
    public boolean enabled;
    public boolean lenient;
    public boolean visible;
    public int limit;
    public int anchorIndex;
    public int anchorOffset;
    public int scanLimit;
    public LayoutMode mode;
    public int level;
    public int pivot;

    /**
     * Differs from the int constructor: mode becomes LayoutMode.DEFAULT and pivot -1, while that
     * constructor leaves mode null and pivot 0.
     */
    public ConfigBuilder2() {
        this.mode = LayoutMode.DEFAULT;
        this.level = 0;
        this.pivot = -1;
    }

    /** Leaves every field at its zero value. */
    public ConfigBuilder2(int unused) {}

    public final ConfigSnapshot build() {
        return new ConfigSnapshot(this);
    }

    public final void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
    }

    public final void setAnchorOffset(int anchorOffset) {
        this.anchorOffset = anchorOffset;
    }

    public final void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setLenient(boolean lenient) {
        this.lenient = lenient;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setMode(LayoutMode mode) {
        this.mode = mode;
    }

    public final void setPivot(int pivot) {
        this.pivot = pivot;
    }

    public final void setScanLimit(int scanLimit) {
        this.scanLimit = scanLimit;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
