/*
 * Hands back the shared TrackType instance as the serializer whenever one is requested.
 */
package unnamed;

public final class ModelSerializerHolder {
   public final KSerializer serializer() {
      return TrackType.INSTANCE;
   }
}
