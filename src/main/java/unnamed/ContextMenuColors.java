/*
 * Value holder for the five colors of a context menu. toString formats each color with
 * ColorValue.format, and equals compares each pair through ColorUtils.equalsColor.
 */
package unnamed;

public final class ContextMenuColors {
/**
 * Each color is held as the long value that ColorValue and ColorUtils take.
 */
public final long backgroundColor;
public final long textColor;
public final long iconColor;
public final long disabledTextColor;
public final long disabledIconColor;

public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
   this.backgroundColor = backgroundColor;
   this.textColor = textColor;
   this.iconColor = iconColor;
   this.disabledTextColor = disabledTextColor;
   this.disabledIconColor = disabledIconColor;
}

@Override
public final String toString() {
   String var1 = ColorValue.format(this.backgroundColor);
   String var2 = ColorValue.format(this.textColor);
   String var3 = ColorValue.format(this.iconColor);
   String var4 = ColorValue.format(this.disabledTextColor);
   String var5 = ColorValue.format(this.disabledIconColor);
   // Produces ContextMenuColors(backgroundColor=..., textColor=..., ...) with each value rendered
   // by ColorValue.format.
   return "ContextMenuColors(backgroundColor=" + var1 + ", textColor=" + var2 + ", iconColor=" + var3 + ", disabledTextColor=" + var4 + ", disabledIconColor=" + var5 + ')';
}

@Override
public final int hashCode() {
   // Combines the five Long hashes in field order, multiplying by 31 at each step.
   return ((((Long.hashCode(this.backgroundColor) * 31 + Long.hashCode(this.textColor)) * 31 + Long.hashCode(this.iconColor)) * 31 + Long.hashCode(this.disabledTextColor)) * 31 + Long.hashCode(this.disabledIconColor));
}

@Override
public final boolean equals(Object it) {
   if (this == it) {
      return true;
   } else if (!(it instanceof ContextMenuColors)) {
      return false;
   } else {
      ContextMenuColors var2 = (ContextMenuColors)it;
      // Fields are compared in declaration order, and the first mismatch returns false.
      if (!ColorUtils.equalsColor(this.backgroundColor, var2.backgroundColor)) {
         return false;
      } else if (!ColorUtils.equalsColor(this.textColor, var2.textColor)) {
         return false;
      } else if (!ColorUtils.equalsColor(this.iconColor, var2.iconColor)) {
         return false;
      } else if (!ColorUtils.equalsColor(this.disabledTextColor, var2.disabledTextColor)) {
         return false;
      } else {
         return ColorUtils.equalsColor(this.disabledIconColor, var2.disabledIconColor);
      }
   }
}
}
