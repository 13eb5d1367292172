/*
 * Singleton route object for the series graph, with a serializer built lazily from RouteRegistry
 * kind 26 and equality by type alone.
 */
package unnamed;

import kotlin.Lazy;

@ClassProvider
public final class SeriesGraph implements RouteObject {

   public static final SeriesGraph INSTANCE = new SeriesGraph();

   public static final Lazy serializerLazy$delegate;

   static {
      RouteRegistry factory = new RouteRegistry((byte)26);
      // The static initializer only registers the factory; RouteRegistry runs on the first
      // serializer() call.
      serializerLazy$delegate = LazyFactory.create(LazyMode.PUBLICATION, factory);
   }

   public final Deserializer serializer() {
      return (Deserializer)serializerLazy$delegate.getValue();
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof SeriesGraph) {
         // Any SeriesGraph counts as equal, matching the constant hash below.
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // A fixed hash is consistent with equals, since all instances compare equal.
      return 1067935069;
   }

   @Override
   public final String toString() {
      return "SeriesGraph";
   }
}
