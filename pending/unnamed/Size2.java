package unnamed;

/** A size that represents two dimensions. */
public final class Size2 {

/**
 * A shared instance with both dimensions set to Dimensions.ZERO.
 */
public static final Size2 ZERO = new Size2(Dimensions.ZERO, Dimensions.ZERO);

/** The size's width. */
public final Dimension width;

/** The size's height. */
public final Dimension height;

/**
 * Constructs a size.
 *
 * @param width The size's width.
 * @param height The size's height.
 */
public Size2(Dimension width, Dimension height) {
this.width = width;
this.height = height;
}

@Override
public boolean equals(Object other) {
if (this == other) {
return true;
} else {
boolean isSize = other instanceof Size2;
if (isSize) {
Size2 that = (Size2) other;
// Both fields are dereferenced, so a null width or height here throws NullPointerException.
if (this.width.equals(that.width)) {
if (this.height.equals(that.height)) {
return true;
}
}
return false;
} else {
return false;
}
}
}

@Override
public int hashCode() {
// Computes 31 * width hash + height hash. Swapping width and height usually changes the value, as
// equals distinguishes them.
var result = width.hashCode();
result *= 31;
result += height.hashCode();
return result;
}

@Override
public String toString() {
var result = "Size(";
result += "width=" + width + ", ";
result += "height=" + height;
result += ")";
return result;
}
}
