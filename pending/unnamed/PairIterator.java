package unnamed;

public final class PairIterator extends BasePairIterator {
   @Override
   public final Object next() {
      int position = this.score;
      // Each call consumes two slots, so the element count must be even.
      this.score = position + 2;
      Object[] elements = this.elements;
      // elements hold keys and values side by side
      return new Pair3(elements[position], elements[position + 1]);
   }
}
