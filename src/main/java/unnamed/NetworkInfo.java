/*
 * Value object for a host name: equality and hash use host alone, and toString prints
 * Network(host=...).
 */
package unnamed;

public final class NetworkInfo implements Renderer {
   public final String host;

   public NetworkInfo(String host) {
      super();
      this.host = host;
   }

   @Override
   public final String getHost() {
      return this.host;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // An object of any other type is unequal, even when it returns the same host.
         return !(other instanceof NetworkInfo)
            ? false
            : this.host.equals(((NetworkInfo) other).host);
      }
   }

   @Override
   public final int hashCode() {
      return this.host.hashCode();
   }

   @Override
   public final String toString() {
      return StringOps.concat("Network(host=", this.host, ")");
   }
}
