/*
 * Value object pairing a tab key with a WeakLevel. Equality compares tabKey by value and weak by
 * reference, and hashing dereferences both, so neither may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectionResult {

    public final String tabKey;

    public final WeakLevel weak;

    public TabSelectionResult(String tabKey, WeakLevel weakness) {
        this.tabKey = tabKey;
        this.weak = weakness;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabSelectionResult)) {
            return false;
        }
        TabSelectionResult other = (TabSelectionResult) obj;
        if (!Intrinsics.areEqual(this.tabKey, other.tabKey)) {
            return false;
        }
        return this.weak == other.weak;
    }

    @Override
    public final int hashCode() {
        return this.weak.hashCode() + (this.tabKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text reads Result(tabKey=..., weak=...), without the class name.
        return "Result(tabKey=" + this.tabKey + ", weak=" + this.weak + ")";
    }
}
