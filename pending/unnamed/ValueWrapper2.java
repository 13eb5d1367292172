/*
 * Outline for a rounded rectangle. Its path is built once in the constructor, and equality and
 * hashing depend only on range.
 */
package unnamed;

public final class ValueWrapper2 extends Outline {
public final RoundRect range;
public final PathBuilder path;

public ValueWrapper2(RoundRect range) {
   this.range = range;
   PathBuilder path;
   // An empty range gets no path, so path stays null.
   if (!ResourcesKt.isEmpty(range)) {
      path = PathFactory.create();
      PathBuilder.addRoundRect(path, range);
   } else {
      path = null;
   }
   this.path = path;
}

@Override
public final Rect2 toBounds() {
   RoundRect range = this.range;
   // Bounds keep only the four edges; the corner radii are dropped.
   return new Rect2(range.left, range.top, range.right, range.bottom);
}

@Override
public final int hashCode() {
   return this.range.hashCode();
}

@Override
public final boolean equals(Object it) {
   if (this == it) {
      return true;
   } else if (!(it instanceof ValueWrapper2)) {
      return false;
   } else {
      return this.range.equals(((ValueWrapper2)it).range);
   }
}
}
