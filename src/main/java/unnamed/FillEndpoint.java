package unnamed;

public final class FillEndpoint {
   /**
    * Stateless singleton: equals accepts any FillEndpoint, so separate instances compare equal.
    */
   public static final FillEndpoint INSTANCE = new FillEndpoint();

   @Override
   public final boolean equals(Object other) {
      return this == other ? true : other instanceof FillEndpoint;
   }

   @Override
   public final int hashCode() {
      // A fixed hash shared by every instance, as equals requires.
      return -1387799339 + 443;
   }

   @Override
   public final String toString() {
      return "FillEndpoint(url=https://service.example/config/fill.json, allowedHost=service.example, requireHttps=true, allowedPort=" + 443 + ")";
   }
}
