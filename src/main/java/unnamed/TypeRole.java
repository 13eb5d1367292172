/*
 * Immutable value giving the style of a piece of text, its minimum font size, its line limit and
 * whether it is uppercased; equality, hashing and toString cover all four fields.
 */
package unnamed;

/**
 * The visual role of one piece of on-screen text: its style, the smallest font size it may use, how many lines it
 * may wrap to, and whether it should be uppercased.
 */
public final class TypeRole {
    public final MinSize style;
    public final int maxLines;
    public final boolean uppercase;
    public final long minFontSize;

    public TypeRole(MinSize style, long minFontSize, int maxLines, boolean uppercase) {
        this.style = style;
        this.minFontSize = minFontSize;
        this.maxLines = maxLines;
        this.uppercase = uppercase;
    }

    public TypeRole(MinSize style, int maxLines, int mask) {
        // When mask has the 4 bit set, the line limit becomes Integer.MAX_VALUE; otherwise
        // maxLines is kept. minFontSize starts at the style's font size and uppercase at false.
        this(style, style.typography.fontSize, (mask & 4) != 0 ? Integer.MAX_VALUE : maxLines, false);
    }

    public static TypeRole withStyle(TypeRole typeRole, MinSize typography, int mask) {
        // Copies a role with new typography. Here the 4 bit keeps the old maxLines and its absence
        // sets maxLines to 2, while minFontSize and uppercase carry over.
        int maxLines = (mask & 4) != 0 ? typeRole.maxLines : 2;
        long minFontSize = typeRole.minFontSize;
        boolean uppercase = typeRole.uppercase;
        typeRole.getClass();
        return new TypeRole(typography, minFontSize, maxLines, uppercase);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TypeRole) {
                TypeRole typeRole = (TypeRole) obj;
                // minFontSize is compared with PackedConfig.equalsPacked rather than a plain long
                // comparison.
                if (ObjectsUtil.areEqual(this.style, typeRole.style) && PackedConfig.equalsPacked(this.minFontSize, typeRole.minFontSize) && this.maxLines == typeRole.maxLines && this.uppercase == typeRole.uppercase) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.style.hashCode() * 31;
        UnitKind[] units = PackedConfig.units;
        return Boolean.hashCode(this.uppercase) + HashUtils.mixInt(this.maxLines, HashUtils.mixLong(hashCode, 31, this.minFontSize), 31);
    }

    @Override
    public final String toString() {
        return "TypeRole(style=" + this.style + ", minFontSize=" + PackedConfig.format(this.minFontSize) + ", maxLines=" + this.maxLines + ", uppercase=" + this.uppercase + ")";
    }
}
