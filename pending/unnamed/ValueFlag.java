package unnamed;

public final class ValueFlag {
   public boolean changed;
   public final ValueSource source;

   public ValueFlag(final ValueSource source) {
      super();
      // Throws NullPointerException when source is null.
      source.getClass();
      this.source = source;
   }
}
