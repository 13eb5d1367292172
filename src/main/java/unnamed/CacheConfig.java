/*
 * Immutable pair of a required SealedValueCodec and an enabled flag, with getters; a null codec
 * fails in the constructor through getClass.
 */
package unnamed;

public final class CacheConfig {
   public final SealedValueCodec cache;
   public final boolean enabled;

   public CacheConfig(final SealedValueCodec cache, final boolean enabled) {
      super();
      cache.getClass();
      this.cache = cache;
      this.enabled = enabled;
   }

   public final SealedValueCodec getCache() {
      return this.cache;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }
}
